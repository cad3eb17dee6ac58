package com.zxing.lib;
public final class R {
    public static final class color {
        public static final int viewfinder_mask = 0x7f0900cf;
        public static final int viewfinder_laser = 0x7f0900ce;
        public static final int viewfinder_border = 0x7f0900cd;
    }
    public static final class drawable {
        public static final int img_scaner_window = 0x7f0203d2;
        public static final int img_scaner_sliding_line = 0x7f0203d1;
    }
    public static final class id {
        public static final int view_finder_view = 0x7f0b0343;
        public static final int content_frame = 0x7f0b00ba;
        public static final int camera_preview = 0x7f0b0342;
    }
    public static final class layout {
        public static final int merge_camera_preview_view_finder = 0x7f0300d9;
        public static final int activity_simple_scanner = 0x7f030016;
    }
    public static final class integer {
        public static final int viewfinder_border_width = 0x7f0c0016;
        public static final int viewfinder_border_length = 0x7f0c0015;
    }
    public static final class string {
        public static final int viewfinderview_status_text1 = 0x7f0d0732;
    }
}
