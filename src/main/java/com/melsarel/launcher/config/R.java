package com.melsarel.launcher.config;

public final class R {
    public static final class string {
		public static final int action_settings = 2131558408;
        public static final int app_name = 2131558424;
        public static final int hello_world = 2131558605;
        public static final int config_main_dock_style = 2131558503;
    }

    public static final class menu {
        public static final int main = 2131689477;
    }

    public static final class layout {
        public static final int activity_main = 2130903052;
    }

    public static final class integer {
    	public static final int config_defaultScreen = 2131492865;
    	public static final int config_desk_rows = 2131492866;
    	public static final int config_desktopScreens = 2131492870;
    	public static final int default_screen_index = 2131492884;
    }
    
    public static final class id {
        public static final int action_settings = 2131428661;
    }
    
    public static final class drawable {
    	public static final int ic_launcher = 2130838320;
    }
    
    public static final class dimen {
    	public static final int activity_horizontal_margin = 2131361793;
        public static final int activity_vertical_margin = 2131361794;
    }
    
    public static final class style {
    	public static final int AppBaseTheme = 2131623938;
        public static final int AppTheme = 2131623939;
    }
    
    public static final class array {
    	public static final int recommended = 2131165240;
    }
    
}
