/*
 * Maps every drawable resource name to its ID with the prefix 0x7f02. The entries run in
 * alphabetical order with consecutive low indices, from add_pic_bg at 0x0000 to xinlang at 0x00a5,
 * which gives 166 entries. Code hands these values to view and resource calls, and each value must
 * equal the ID the packaged resource table holds for that name. Otherwise a lookup returns another
 * drawable or fails with Resources.NotFoundException.
 */
package com.mirito.liuxue;

public final class R$drawable {
	/**
	 * The index follows alphabetical position, so adding a drawable whose name sorts in the middle
	 * shifts the index of every later entry by one. Any class compiled against the old constants
	 * then has to be rebuilt.
	 */
	public static final int add_pic_bg = 0x7f020000;
	public static final int arrow_left = 0x7f020001;
	public static final int arrow_left_gray = 0x7f020002;
	public static final int arrow_right = 0x7f020003;
	public static final int arrow_right_gray = 0x7f020004;
	public static final int back_bg = 0x7f020005;
	public static final int bg_rb_left = 0x7f020006;
	public static final int bg_rb_left_active = 0x7f020007;
	public static final int bg_rb_right = 0x7f020008;
	/**
	 * The name is spelled bg_rb_right_acitve, unlike bg_rb_left_active just above it, so any code
	 * that refers to it must use this exact spelling.
	 */
	public static final int bg_rb_right_acitve = 0x7f020009;
	public static final int btn_add_picture = 0x7f02000a;
	public static final int btn_camera = 0x7f02000b;
	public static final int btn_cancel = 0x7f02000c;
	public static final int btn_circle_bg = 0x7f02000d;
	public static final int btn_confirm = 0x7f02000e;
	/**
	 * The five btn_default_*_holo_light entries sit next to each other (0x000f to 0x0013) only
	 * because they sort together alphabetically. The numbering carries no grouping.
	 */
	public static final int btn_default_disabled_focused_holo_light = 0x7f02000f;
	public static final int btn_default_disabled_holo_light = 0x7f020010;
	public static final int btn_default_focused_holo_light = 0x7f020011;
	public static final int btn_default_normal_holo_light = 0x7f020012;
	public static final int btn_default_pressed_holo_light = 0x7f020013;
	public static final int btn_detail_comment = 0x7f020014;
	public static final int btn_detail_comment_active = 0x7f020015;
	public static final int btn_detail_comment_nor = 0x7f020016;
	public static final int btn_detail_redirect = 0x7f020017;
	public static final int btn_detail_redirect_active = 0x7f020018;
	public static final int btn_detail_redirect_nor = 0x7f020019;
	public static final int btn_icon_blue = 0x7f02001a;
	public static final int btn_icon_camera_active = 0x7f02001b;
	public static final int btn_icon_camera_normal = 0x7f02001c;
	public static final int btn_icon_like = 0x7f02001d;
	public static final int btn_icon_like_active = 0x7f02001e;
	public static final int btn_icon_login = 0x7f02001f;
	public static final int btn_icon_login_click = 0x7f020020;
	public static final int btn_icon_pic_normal = 0x7f020021;
	public static final int btn_icon_qq = 0x7f020022;
	public static final int btn_icon_renren = 0x7f020023;
	public static final int btn_icon_reply = 0x7f020024;
	public static final int btn_icon_share = 0x7f020025;
	public static final int btn_icon_sina = 0x7f020026;
	public static final int btn_login = 0x7f020027;
	public static final int btn_login_tx = 0x7f020028;
	public static final int btn_login_tx_weibo = 0x7f020029;
	public static final int btn_main_write = 0x7f02002a;
	public static final int btn_picture = 0x7f02002b;
	public static final int btn_publish_cancel = 0x7f02002c;
	public static final int btn_verify = 0x7f02002d;
	public static final int circle_icon_center = 0x7f02002e;
	/**
	 * comment_icon is also a name in R$id (0x7f05000e). The drawable value 0x7f02002f differs only
	 * in the type byte and index, so passing the id constant where a drawable is expected names a
	 * different resource.
	 */
	public static final int comment_icon = 0x7f02002f;
	public static final int comment_weibo = 0x7f020030;
	public static final int comment_weibo_active = 0x7f020031;
	public static final int detail_pic_bg = 0x7f020032;
	public static final int favorite_weibo = 0x7f020033;
	public static final int favorite_weibo_active = 0x7f020034;
	public static final int gray_circle_background = 0x7f020035;
	public static final int ic_launcher = 0x7f020036;
	public static final int ic_pulltorefresh_arrow = 0x7f020037;
	public static final int icon_about = 0x7f020038;
	public static final int icon_advertisement = 0x7f020039;
	public static final int icon_application = 0x7f02003a;
	public static final int icon_bg = 0x7f02003b;
	public static final int icon_bg_active = 0x7f02003c;
	public static final int icon_bg_normal = 0x7f02003d;
	public static final int icon_btn_blue_bg_active = 0x7f02003e;
	public static final int icon_btn_blue_bg_normal = 0x7f02003f;
	public static final int icon_caogao = 0x7f020040;
	public static final int icon_close = 0x7f020041;
	public static final int icon_feedback = 0x7f020042;
	public static final int icon_forum_active = 0x7f020043;
	public static final int icon_forum_normal = 0x7f020044;
	public static final int icon_forward_sina = 0x7f020045;
	public static final int icon_interaction_at = 0x7f020046;
	public static final int icon_interaction_at_active = 0x7f020047;
	public static final int icon_interaction_reply = 0x7f020048;
	public static final int icon_interaction_reply_active = 0x7f020049;
	public static final int icon_like = 0x7f02004a;
	public static final int icon_main_write = 0x7f02004b;
	public static final int icon_news = 0x7f02004c;
	public static final int icon_news_active = 0x7f02004d;
	public static final int icon_no_draft = 0x7f02004e;
	public static final int icon_post_active = 0x7f02004f;
	public static final int icon_post_normal = 0x7f020050;
	public static final int icon_reply = 0x7f020051;
	public static final int icon_send = 0x7f020052;
	public static final int icon_settings_active = 0x7f020053;
	public static final int icon_settings_normal = 0x7f020054;
	public static final int icon_teacher = 0x7f020055;
	public static final int icon_teacher_active = 0x7f020056;
	public static final int icon_teacher_mark = 0x7f020057;
	public static final int icon_teacher_normal = 0x7f020058;
	public static final int icon_user_active = 0x7f020059;
	public static final int icon_user_bg_small = 0x7f02005a;
	public static final int icon_user_default_small = 0x7f02005b;
	public static final int icon_user_normal = 0x7f02005c;
	public static final int icon_verify_click = 0x7f02005d;
	public static final int icon_verify_disable = 0x7f02005e;
	public static final int icon_verify_normal = 0x7f02005f;
	public static final int icon_version = 0x7f020060;
	public static final int icon_write = 0x7f020061;
	public static final int icon_write_bg_active = 0x7f020062;
	public static final int icon_write_bg_normal = 0x7f020063;
	public static final int input_bg = 0x7f020064;
	public static final int interaction_bar = 0x7f020065;
	public static final int interaction_tab_at = 0x7f020066;
	public static final int interaction_tab_reply = 0x7f020067;
	public static final int launcher_background = 0x7f020068;
	public static final int launcher_company = 0x7f020069;
	public static final int launcher_logo = 0x7f02006a;
	/**
	 * The lib_ names take a contiguous run from 0x006b to 0x0083 (25 entries), again only as a
	 * result of alphabetical order.
	 */
	public static final int lib_btn_back = 0x7f02006b;
	public static final int lib_btn_back_active = 0x7f02006c;
	public static final int lib_btn_back_disable = 0x7f02006d;
	public static final int lib_btn_default_holo_light = 0x7f02006e;
	public static final int lib_btn_forward = 0x7f02006f;
	public static final int lib_btn_forward_active = 0x7f020070;
	public static final int lib_btn_forward_disable = 0x7f020071;
	public static final int lib_btn_quit = 0x7f020072;
	public static final int lib_btn_quit_active = 0x7f020073;
	public static final int lib_btn_refresh = 0x7f020074;
	public static final int lib_btn_refresh_active = 0x7f020075;
	public static final int lib_btn_share = 0x7f020076;
	public static final int lib_btn_share_active = 0x7f020077;
	public static final int lib_defaultshadow = 0x7f020078;
	public static final int lib_defaultshadowright = 0x7f020079;
	public static final int lib_line = 0x7f02007a;
	public static final int lib_line_dashed = 0x7f02007b;
	public static final int lib_page_control = 0x7f02007c;
	public static final int lib_page_control_active = 0x7f02007d;
	public static final int lib_web_bottom_bar = 0x7f02007e;
	public static final int lib_web_btn_back_bg = 0x7f02007f;
	public static final int lib_web_btn_forward_bg = 0x7f020080;
	public static final int lib_web_btn_quit_bg = 0x7f020081;
	public static final int lib_web_btn_refresh_bg = 0x7f020082;
	public static final int lib_web_btn_share_bg = 0x7f020083;
	public static final int load_bg = 0x7f020084;
	public static final int login_background = 0x7f020085;
	public static final int mail = 0x7f020086;
	public static final int main_btns_bg = 0x7f020087;
	public static final int more_bg = 0x7f020088;
	public static final int pengyouquan = 0x7f020089;
	public static final int popup = 0x7f02008a;
	public static final int post_tab = 0x7f02008b;
	public static final int post_tab_active = 0x7f02008c;
	public static final int post_tab_normal = 0x7f02008d;
	public static final int post_top_bg = 0x7f02008e;
	public static final int preview_pic_loading = 0x7f02008f;
	public static final int progress_horizontal = 0x7f020090;
	public static final int redirect_icon = 0x7f020091;
	public static final int search_bg = 0x7f020092;
	public static final int share_weibo = 0x7f020093;
	public static final int share_weibo_active = 0x7f020094;
	public static final int teacher_divide = 0x7f020095;
	public static final int tengxun = 0x7f020096;
	public static final int texture_background = 0x7f020097;
	public static final int web_btn_back_bg = 0x7f020098;
	public static final int web_btn_forward_bg = 0x7f020099;
	public static final int weibo_btn_comment = 0x7f02009a;
	public static final int weibo_btn_fav = 0x7f02009b;
	public static final int weibo_btn_login = 0x7f02009c;
	public static final int weibo_btn_share = 0x7f02009d;
	public static final int weibo_line = 0x7f02009e;
	public static final int weibo_login_pic = 0x7f02009f;
	public static final int weixin = 0x7f0200a0;
	public static final int white_circle_background = 0x7f0200a1;
	public static final int write1_icon = 0x7f0200a2;
	public static final int write2_icon = 0x7f0200a3;
	public static final int write_comments = 0x7f0200a4;
	/**
	 * xinlang has the highest index in the class, 0x00a5. A new drawable that sorts after it would
	 * take 0x7f0200a6 without renumbering any other entry.
	 */
	public static final int xinlang = 0x7f0200a5;
}
