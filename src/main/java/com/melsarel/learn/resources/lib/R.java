package com.melsarel.learn.resources.lib;

/**
 * The resource ids of this package: the values that com.lanveno.lssw.child.R (or another R) gives
 * the same names, and values of the learn block (0x7f0b08xx ids, 0x7f0d0axx strings) for names
 * that no other R holds.
 */
public final class R {
    public static final class xml {
        public static final int grade = 0x7f050004;
        public static final int level = 0x7f050006;
        public static final int subject = 0x7f050009;
    }
    public static final class style {
        public static final int transparentDialogTheme = 0x7f0e0074;
    }
    public static final class string {
        public static final int str_all = 0x7f0d0a00;
        public static final int str_bookmark = 0x7f0d0312;
        public static final int str_data_error = 0x7f0d0385;
        public static final int str_data_init = 0x7f0d0386;
        public static final int str_data_isempty_local = 0x7f0d0387;
        public static final int str_delete = 0x7f0d038d;
        public static final int str_delete_all = 0x7f0d038e;
        public static final int str_exam_college = 0x7f0d03d6;
        public static final int str_exam_junior = 0x7f0d03d7;
        public static final int str_junior_middle = 0x7f0d0a01;
        public static final int str_junior_middle_grade1 = 0x7f0d0a02;
        public static final int str_junior_middle_grade2 = 0x7f0d0a03;
        public static final int str_junior_middle_grade3 = 0x7f0d0a04;
        public static final int str_sync_teach = 0x7f0d079a;
        public static final int str_tip_confirm_remove_book = 0x7f0d07a3;
        public static final int str_unzip_fail = 0x7f0d0651;
        public static final int str_unzip_ing = 0x7f0d0652;
        public static final int str_view = 0x7f0d0678;
        public static final int str_win_exam = 0x7f0d068a;
    }
    public static final class layout {
        public static final int book_dialog_confirm = 0x7f030045;
        public static final int book_operate_listitem = 0x7f030046;
        public static final int book_outline_childitem = 0x7f030047;
        public static final int book_outline_groupitem = 0x7f030048;
        public static final int book_reader = 0x7f030049;
        public static final int book_reader_html = 0x7f03004a;
        public static final int book_simple_listitem = 0x7f03004b;
        public static final int bookmark = 0x7f03004c;
        public static final int bookmark_dialog_listitem = 0x7f03004d;
        public static final int bookmark_listitem = 0x7f03004e;
        public static final int bookstore = 0x7f03004f;
        public static final int bookstore_listitem = 0x7f030050;
        public static final int choose_question_item = 0x7f03005e;
        public static final int dialog_liststview_book = 0x7f03007d;
        public static final int item_learn_resource_main = 0x7f0300b3;
        public static final int learn_resource_main = 0x7f0300c3;
        public static final int question_fill_blank = 0x7f030110;
        public static final int question_judge = 0x7f030111;
        public static final int question_q_and_a = 0x7f030112;
        public static final int question_single_choice = 0x7f030113;
        public static final int reader_question = 0x7f030119;
        public static final int search = 0x7f03013b;
        public static final int search_result = 0x7f03013d;
        public static final int sync_toturials = 0x7f03014c;
        public static final int sync_tutorials_bookshelf = 0x7f03014d;
        public static final int sync_tutorials_subject_item = 0x7f03014e;
        public static final int win_eaxm_book_listitem = 0x7f030195;
        public static final int win_exam = 0x7f030196;
        public static final int win_exam_booklist = 0x7f030197;
        public static final int win_exam_griditem = 0x7f030198;
    }
    public static final class id {
        public static final int btn_book_dialog_confirm_left = 0x7f0b0800;
        public static final int btn_book_dialog_confirm_right = 0x7f0b0801;
        public static final int btn_cancel = 0x7f0b01cb;
        public static final int btn_search = 0x7f0b0802;
        public static final int edit_keyword = 0x7f0b0803;
        public static final int elv_outline = 0x7f0b0804;
        public static final int flayout_reader_content = 0x7f0b0805;
        public static final int gv_exam_college = 0x7f0b0806;
        public static final int gv_exam_junior = 0x7f0b0807;
        public static final int gv_learn_resource_model = 0x7f0b0808;
        public static final int img_add_bookmark = 0x7f0b0809;
        public static final int img_bookmark = 0x7f0b080a;
        public static final int img_bookstore = 0x7f0b080b;
        public static final int img_clear = 0x7f0b036f;
        public static final int img_delete = 0x7f0b080c;
        public static final int img_status = 0x7f0b080d;
        public static final int img_tip_to_bookstore = 0x7f0b080e;
        public static final int iv_back = 0x7f0b0319;
        public static final int list_book_dialog = 0x7f0b080f;
        public static final int llayout_content = 0x7f0b0810;
        public static final int llayout_question_content = 0x7f0b0811;
        public static final int llayout_search = 0x7f0b0812;
        public static final int lv_book = 0x7f0b0813;
        public static final int lv_book_list = 0x7f0b0814;
        public static final int lv_booklist = 0x7f0b0815;
        public static final int lv_bookmark = 0x7f0b0917;
        public static final int lv_level = 0x7f0b0817;
        public static final int lv_search_element = 0x7f0b0818;
        public static final int lv_subject = 0x7f0b0819;
        public static final int lv_unit = 0x7f0b081a;
        public static final int pb_download = 0x7f0b081b;
        public static final int rb_exam_junior = 0x7f0b081c;
        public static final int rb_judge_error = 0x7f0b081d;
        public static final int rb_judge_right = 0x7f0b081e;
        public static final int rg_answer = 0x7f0b081f;
        public static final int rg_judge = 0x7f0b0820;
        public static final int rg_tab_switch_exam = 0x7f0b0821;
        public static final int rlayout_content = 0x7f0b0822;
        public static final int rly_download = 0x7f0b0823;
        public static final int sv_answer_desc = 0x7f0b0824;
        public static final int tv_answer = 0x7f0b0825;
        public static final int tv_before_answer = 0x7f0b0826;
        public static final int tv_book_dialog_confirm_message = 0x7f0b015e;
        public static final int tv_book_dialog_confirm_title = 0x7f0b015d;
        public static final int tv_book_dialog_title = 0x7f0b0236;
        public static final int tv_bookmark = 0x7f0b0072;
        public static final int tv_bookname = 0x7f0b0172;
        public static final int tv_booksize = 0x7f0b017c;
        public static final int tv_count = 0x7f0b0458;
        public static final int tv_current_subject = 0x7f0b0450;
        public static final int tv_datetime = 0x7f0b0176;
        public static final int tv_desc = 0x7f0b00ea;
        public static final int tv_download = 0x7f0b017e;
        public static final int tv_element = 0x7f0b0177;
        public static final int tv_front_cover = 0x7f0b0455;
        public static final int tv_index = 0x7f0b0175;
        public static final int tv_keyword = 0x7f0b0447;
        public static final int tv_name = 0x7f0b0161;
        public static final int tv_next_question = 0x7f0b03e0;
        public static final int tv_open = 0x7f0b017f;
        public static final int tv_outline = 0x7f0b016d;
        public static final int tv_pre_question = 0x7f0b03df;
        public static final int tv_question = 0x7f0b03c9;
        public static final int tv_question_index = 0x7f0b03e1;
        public static final int tv_show_answer = 0x7f0b03de;
        public static final int tv_subject = 0x7f0b0459;
        public static final int tv_title = 0x7f0b00f2;
        public static final int tv_unit = 0x7f0b016b;
        public static final int web_content_html = 0x7f0b0170;
    }
    public static final class drawable {
        public static final int bookmark_empty = 0x7f0200f4;
        public static final int bookmark_not_empty = 0x7f0200f5;
        public static final int choice_question_empty = 0x7f020196;
        public static final int choice_question_error = 0x7f020197;
        public static final int choice_question_right = 0x7f020198;
        public static final int front_cover_blue = 0x7f02025b;
        public static final int front_cover_cyan_blue = 0x7f02025c;
        public static final int front_cover_green = 0x7f02025d;
        public static final int front_cover_purple = 0x7f02025e;
        public static final int front_cover_red = 0x7f02025f;
        public static final int ic_menus_teaching = 0x7f020369;
        public static final int ic_menus_win_exam = 0x7f02036b;
        public static final int outline_closed = 0x7f0204b0;
        public static final int outline_opened = 0x7f0204b1;
        public static final int tip_to_bookstore = 0x7f02063c;
        public static final int win_exam_bookmark_has = 0x7f020704;
        public static final int win_exam_bookmark_nothas = 0x7f020705;
    }
    public static final class color {
        public static final int choose_list_bg = 0x7f090021;
        public static final int outline_child_unselected = 0x7f09007c;
        public static final int outlint_selected = 0x7f09007d;
        public static final int reader_bottom_disable = 0x7f09008c;
        public static final int reader_bottom_enable = 0x7f09008d;
        public static final int subject_selected = 0x7f0900a2;
    }
}
