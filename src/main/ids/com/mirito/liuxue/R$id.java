/*
 * Maps view and element ID names to values with the prefix 0x7f05. Layout code finds views by
 * these values, for example through findViewById. Unlike most of the other classes, the low
 * indices here are not in declaration order. The entries up to user_reply_me_noti are grouped by
 * screen area, and the rest, from RelativeLayout01 on, are listed alphabetically. Because of this,
 * a new entry's value must be checked against every existing one rather than taken from its
 * neighbours.
 */
package com.mirito.liuxue;

public final class R$id {
	/**
	 * The four header_ IDs are consecutive (0x0029 to 0x002c), but nothing else keeps the ones
	 * listed next to them in sequence.
	 */
	public static final int header_back_ibtn = 0x7f050029;
	public static final int header_title = 0x7f05002a;
	public static final int header_progress = 0x7f05002b;
	public static final int header_write_ibtn = 0x7f05002c;
	public static final int interaction_viewPager = 0x7f05007a;
	/**
	 * main_group_container is 0x0054 and main_bottom, listed further down, is 0x0055. The
	 * btn_main_ and noti_main_user entries then continue from 0x0056 to 0x005b.
	 */
	public static final int main_group_container = 0x7f050054;
	public static final int btn_main_forum = 0x7f050056;
	public static final int btn_main_post = 0x7f050057;
	public static final int btn_main_teacher = 0x7f050058;
	public static final int btn_main_user = 0x7f050059;
	public static final int noti_main_user = 0x7f05005a;
	public static final int btn_main_settings = 0x7f05005b;
	public static final int main_bottom = 0x7f050055;
	public static final int post_rg = 0x7f05005d;
	/**
	 * Listing order is hottest, latest, digest, but the values run hottest 0x005e, digest 0x005f,
	 * latest 0x0060. The same relative order appears in R$string, where hotest_post, digest_post
	 * and latest_post are 0x0009, 0x000a and 0x000b.
	 */
	public static final int post_rb_hottest = 0x7f05005e;
	public static final int post_rb_latest = 0x7f050060;
	public static final int post_rb_digest = 0x7f05005f;
	public static final int post_viewPager = 0x7f050061;
	
	/**
	 * post_list (0x0069) is listed before the other post_ entries even though it has the highest
	 * index of the group.
	 */
	public static final int post_list = 0x7f050069;
    /**
     * post_user_icon_area takes 0x000d, which falls among the low-numbered comment and back
     * entries (back_header 0x000c, comment_icon 0x000e), not next to the other post_user_ values
     * from 0x0062 up.
     */
    public static final int post_user_icon_area = 0x7f05000d;
    public static final int post_user_icon = 0x7f050062;
    public static final int post_user_name = 0x7f050063;
    public static final int post_user_name_noti = 0x7f050064;
    public static final int post_content = 0x7f050066;
    public static final int post_reply_counts = 0x7f050067;
	
	
	/**
	 * Same name as user_icon_area's neighbours in spirit but numbered 0x009e, while user_icon is
	 * 0x009f. Keep the two distinct when editing, since layouts look views up by the exact value.
	 */
	public static final int user_icon_area = 0x7f05009e;
	public static final int comment_icon = 0x7f05000e;
	public static final int comment_name = 0x7f05000f;
	/**
	 * btn_verify shares its name with a drawable (0x7f02002d), and login_username below shares one
	 * with a string. The type byte keeps each pair apart, so each constant is only good for its
	 * own resource type.
	 */
	public static final int btn_verify = 0x7f050048;
	public static final int btn_login_qq = 0x7f05004a;
	public static final int btn_login_sina = 0x7f05004b;
	public static final int btn_login_renren = 0x7f05004c;
	public static final int btn_login_tx_weibo = 0x7f05004d;
	public static final int edit_type = 0x7f05001e;
	public static final int edit_cancel = 0x7f05001d;
	public static final int edit_confirm = 0x7f05001f;
	public static final int edit_name_part = 0x7f050020;
	public static final int edit_name = 0x7f050021;
	public static final int edit_signature_part = 0x7f050022;
	public static final int edit_signature = 0x7f050023;
	public static final int foot_btn = 0x7f050025;
	public static final int last_counts = 0x7f050024;
	public static final int foot_pb = 0x7f050026;
	public static final int forum_tag_list = 0x7f050027;
	public static final int tag_item_name = 0x7f050092;
	public static final int forum_detail_list = 0x7f050028;
	/**
	 * pictures_list_item (0x005c) fills the gap between btn_main_settings (0x005b) and post_rg
	 * (0x005d).
	 */
	public static final int pictures_list_item = 0x7f05005c;
	public static final int back_header = 0x7f05000c;
	public static final int back_content = 0x7f05000b;
	public static final int at_teacher_icon = 0x7f050008;
	public static final int at_teacher_name = 0x7f050009;
	public static final int at_teacher_check = 0x7f05000a;
	public static final int user_icon = 0x7f05009f;
	public static final int user_name = 0x7f05009d;
	public static final int user_mark = 0x7f0500a1;
	public static final int user_desc_text = 0x7f0500a0;
	public static final int user_item_rg = 0x7f0500a2;
	public static final int user_rb_like = 0x7f0500a3;
	public static final int user_rb_post = 0x7f0500a4;
	public static final int user_rb_reply = 0x7f0500a5;
	public static final int user_rb_at = 0x7f0500a6;
	public static final int user_rb_reply_me = 0x7f0500a7;
	public static final int user_center_item_container = 0x7f0500bd;
	public static final int user_center_post_detail = 0x7f0500ab;
	public static final int user_center_reply_detail = 0x7f0500ad;
	public static final int teacher_icon = 0x7f050094;
	public static final int teacher_name = 0x7f05009a;
	public static final int teacher_info_mark = 0x7f050097;
	public static final int reply_count = 0x7f05003a;
	public static final int comment_item_teacher_mark = 0x7f050014;
	public static final int user_reply_me = 0x7f0500b0;
	public static final int user_reply_me_noti = 0x7f0500b1;
	public static final int user_at_me = 0x7f0500b3;
	public static final int user_at_me_noti = 0x7f0500b4;
	public static final int title_user_icon = 0x7f0500b6;
	public static final int title_user_name = 0x7f0500b9;
	public static final int user_info_edit_icon = 0x7f0500b7;
	public static final int title_user_desc = 0x7f0500bb;
	public static final int user_info_name = 0x7f0500ba;
	public static final int user_info_desc = 0x7f0500bc;
	public static final int draft_box = 0x7f05007c;
	public static final int sina_box = 0x7f05007b;
	public static final int interaction_rg = 0x7f050076;
	public static final int interaction_reply = 0x7f050077;
	public static final int interaction_at = 0x7f050078;
	public static final int interaction_title = 0x7f050079;
	public static final int more_feedback = 0x7f05007d;
	public static final int more_about = 0x7f05007e;
	public static final int more_text = 0x7f05007f;
	public static final int more_version_code = 0x7f050080;
	public static final int more_logout = 0x7f050081;
	public static final int progressBar = 0x7f050086;
	public static final int sightimage_viewpager = 0x7f050085;
	public static final int share_btn = 0x7f050084;
	public static final int sightimage_back = 0x7f050088;
	public static final int sightimage_name_text = 0x7f050089;
	public static final int sightimage_save = 0x7f05008a;
	public static final int sightimage_delete = 0x7f05008b;
	public static final int sightimage_bottom = 0x7f05008c;
	public static final int sightimage_count_text = 0x7f05008d;
	public static final int sightimage_desc_text = 0x7f05008e;
	public static final int sightimage_image = 0x7f05008f;
	public static final int progressBar_small = 0x7f050090;
	public static final int sightimage_item_text = 0x7f050091;
	/**
	 * Starts the alphabetical part of the list. RelativeLayout01 comes first because uppercase
	 * letters sort before lowercase ones.
	 */
	public static final int RelativeLayout01 = 0x7f0500d1;
	public static final int at_teacher_cancel = 0x7f050005;
	public static final int at_teacher_confirm = 0x7f050006;
	public static final int at_teacher_list = 0x7f050007;
	/**
	 * bottom (0x0001), left (0x0002), right (0x0003), middle (0x0004) and top (0x0000) hold the
	 * five lowest indices in the class, even though alphabetical order spreads them across the
	 * list.
	 */
	public static final int bottom = 0x7f050001;
	public static final int btns_bottom = 0x7f0500db;
	public static final int btns_operation = 0x7f0500dc;
	public static final int comment_content = 0x7f050012;
	public static final int comment_detail_main = 0x7f050015;
	public static final int comment_name_noti = 0x7f050010;
	public static final int comment_time = 0x7f050011;
	/**
	 * The name is spelled commtent_detail, which is not the same as comment_detail_main just above
	 * it. References must use this exact spelling.
	 */
	public static final int commtent_detail = 0x7f050013;
	public static final int draft_content = 0x7f05001b;
	public static final int draft_list = 0x7f05001a;
	public static final int draft_list_main = 0x7f050019;
	public static final int draft_time = 0x7f05001c;
	public static final int edit_complete = 0x7f050053;
	public static final int edit_icon_arrow = 0x7f0500b8;
	public static final int et_mblog = 0x7f0500e1;
	public static final int head_arrowImageView = 0x7f050071;
	public static final int head_contentLayout = 0x7f050070;
	public static final int head_lastUpdatedTextView = 0x7f050074;
	public static final int head_progressBar = 0x7f050072;
	public static final int head_tipsTextView = 0x7f050073;
	public static final int ib_insert_localpic = 0x7f0500de;
	public static final int ib_insert_pic = 0x7f0500dd;
	public static final int id_article_comment_bar = 0x7f05003c;
	public static final int id_cmt_list = 0x7f0500bf;
	public static final int id_comment_btn_send = 0x7f050017;
	public static final int id_comment_edittext = 0x7f050016;
	public static final int id_small_comment = 0x7f0500c7;
	public static final int id_small_favorite = 0x7f0500c5;
	public static final int id_small_share = 0x7f0500c6;
	public static final int id_timeline_content = 0x7f0500ef;
	public static final int id_timeline_date = 0x7f0500ee;
	public static final int id_timeline_list = 0x7f0500ec;
	public static final int id_timeline_nickname = 0x7f0500ed;
	public static final int id_timeline_pb = 0x7f0500eb;
	public static final int id_weibo_new_back = 0x7f0500d8;
	public static final int id_weibo_new_text = 0x7f0500d9;
	public static final int id_weibo_new_write = 0x7f0500da;
	public static final int interaction_back = 0x7f050075;
	public static final int interaction_list = 0x7f05002d;
	public static final int item_comment_pb = 0x7f050038;
	public static final int item_detail_comment = 0x7f050037;
	public static final int item_detail_content = 0x7f05002f;
	public static final int item_detail_counts = 0x7f05002e;
	public static final int item_detail_picture = 0x7f050034;
	public static final int item_detail_teacher_mark = 0x7f050036;
	public static final int item_detail_user_info = 0x7f050030;
	public static final int ivSuggestionTopLine = 0x7f0500e2;
	public static final int iv_insertpic = 0x7f0500e4;
	public static final int left = 0x7f050002;
	public static final int like_count = 0x7f050039;
	public static final int login_btn = 0x7f050049;
	public static final int login_edit_name = 0x7f05004e;
	public static final int login_edit_signature = 0x7f050052;
	public static final int login_gender = 0x7f05004f;
	public static final int login_password = 0x7f050047;
	public static final int login_username = 0x7f050046;
	public static final int lySuggestion = 0x7f0500e0;
	public static final int marks = 0x7f0500e3;
	public static final int master_content = 0x7f050035;
	public static final int master_icon = 0x7f050031;
	public static final int master_name = 0x7f050032;
	public static final int master_time = 0x7f050033;
	public static final int middle = 0x7f050004;
	public static final int need_login_layout = 0x7f0500e7;
	public static final int no_item_bg = 0x7f050018;
	public static final int post_item_teacher_mark = 0x7f050068;
	public static final int post_time = 0x7f050065;
	public static final int progress = 0x7f050045;
	public static final int progressLayout_rank = 0x7f0500ea;
	public static final int publish_at_teachers = 0x7f05006e;
	public static final int publish_cancel = 0x7f05006a;
	public static final int publish_content = 0x7f05006d;
	public static final int publish_pictures = 0x7f05006f;
	public static final int publish_send = 0x7f05006c;
	public static final int publish_title = 0x7f05006b;
	public static final int radioFemale = 0x7f050051;
	public static final int radioMale = 0x7f050050;
	public static final int right = 0x7f050003;
	public static final int rlTextDescBlock = 0x7f0500d3;
	public static final int share_button = 0x7f05003b;
	public static final int share_text = 0x7f050082;
	public static final int sightimage_top = 0x7f050087;
	public static final int src_text_block = 0x7f0500ca;
	public static final int teacher_desc = 0x7f050095;
	public static final int teacher_desc_text = 0x7f050098;
	public static final int teacher_info_icon_area = 0x7f050096;
	public static final int teacher_info_list = 0x7f050099;
	public static final int teacher_list = 0x7f050093;
	public static final int top = 0x7f050000;
	public static final int tvItemCmtContent = 0x7f0500c2;
	public static final int tvItemCmtDate = 0x7f0500c1;
	public static final int tvItemCmtNickname = 0x7f0500c0;
	public static final int tv_text_limit = 0x7f0500df;
	public static final int tweet_comment = 0x7f0500d5;
	public static final int tweet_comment_rt = 0x7f0500d0;
	public static final int tweet_comment_rt_ly = 0x7f0500cf;
	public static final int tweet_main_view = 0x7f0500c8;
	public static final int tweet_message = 0x7f0500c9;
	public static final int tweet_operation_bar = 0x7f0500c3;
	public static final int tweet_oriTxt = 0x7f0500cb;
	public static final int tweet_redirect = 0x7f0500d4;
	public static final int tweet_redirect_rt = 0x7f0500ce;
	public static final int tweet_redirect_rt_ly = 0x7f0500cd;
	public static final int tweet_time = 0x7f0500c4;
	public static final int tweet_updated = 0x7f0500d6;
	public static final int tweet_upload_pic = 0x7f0500d2;
	public static final int tweet_upload_pic2 = 0x7f0500cc;
	/**
	 * tweet_upload_pic_relation, at 0x00f0, is the highest index in the class.
	 */
	public static final int tweet_upload_pic_relation = 0x7f0500f0;
	public static final int tweet_via = 0x7f0500d7;
	public static final int user_at_me_tab = 0x7f0500b2;
	public static final int user_back = 0x7f05009c;
	public static final int user_back_rl = 0x7f05009b;
	public static final int user_center_collection_detail = 0x7f0500a9;
	public static final int user_center_container = 0x7f0500b5;
	public static final int user_collection_count = 0x7f0500aa;
	public static final int user_item_list = 0x7f0500a8;
	public static final int user_post_count = 0x7f0500ac;
	public static final int user_reply_count = 0x7f0500ae;
	public static final int user_reply_me_tab = 0x7f0500af;
	public static final int webbrowser_back = 0x7f050040;
	public static final int webbrowser_bottom_bar = 0x7f05003e;
	public static final int webbrowser_close = 0x7f050043;
	public static final int webbrowser_forward = 0x7f050041;
	/**
	 * The name is spelled webbrowser_proress, and code that locates this view must use that
	 * spelling.
	 */
	public static final int webbrowser_proress = 0x7f05003f;
	public static final int webbrowser_refresh = 0x7f050042;
	public static final int webbrowser_webview = 0x7f05003d;
	public static final int webview = 0x7f050044;
	public static final int weibo_head = 0x7f0500e5;
	public static final int weibo_listview = 0x7f0500be;
	public static final int weibo_login = 0x7f0500e9;
	public static final int weibo_login_text = 0x7f0500e8;
	public static final int weibo_publish = 0x7f0500e6;
	/**
	 * weibo_size closes the alphabetical part. Its index (0x0083) sits between webbrowser and
	 * share values, not near the other weibo_ entries.
	 */
	public static final int weibo_size = 0x7f050083;
}
