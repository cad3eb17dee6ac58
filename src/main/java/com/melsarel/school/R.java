package com.melsarel.school;
public final class R {
    public static final class drawable {
        public static final int answer_background_normal = 0x7f020013;
        public static final int answer_background_pressed = 0x7f020014;
    }
    public static final class id {
        public static final int btn_submit = 0x7f0b0700;
        public static final int gv_answer_container = 0x7f0b0701;
        public static final int lly_back = 0x7f0b0702;
        public static final int lly_refresh = 0x7f0b0703;
        public static final int tv_answer_result = 0x7f0b0704;
        public static final int tv_choose_the_answer = 0x7f0b0705;
        public static final int tv_page = 0x7f0b0706;
    }
    public static final class layout {
        public static final int answer_main = 0x7f030300;
    }
    public static final class string {
        public static final int str_answer_page = 0x7f0d0900;
        public static final int str_answer_result_right = 0x7f0d0901;
        public static final int str_answer_result_wrong = 0x7f0d0902;
        public static final int str_answer_submited = 0x7f0d0903;
        public static final int str_answer_submiting = 0x7f0d0904;
        public static final int str_answer_titletips = 0x7f0d0905;
        public static final int str_choose_mul = 0x7f0d0906;
        public static final int str_choose_single = 0x7f0d0907;
        public static final int str_choose_the_answer = 0x7f0d0908;
        public static final int str_nswer_title_closing = 0x7f0d0909;
        public static final int str_operate_fail = 0x7f0d050d;
    }
}
