/*
 * Maps string resource names to IDs with the prefix 0x7f07, for calls that resolve text such as
 * getString or setText. Values run from 0x0000 (app_name) up to 0x00b0 (message_support), but
 * declaration order does not follow them: related names are grouped by feature, and their indices
 * are scattered. Each value must match the packaged resource table, otherwise a lookup shows
 * another string or throws Resources.NotFoundException.
 */
package com.mirito.liuxue;

public final class R$string {
	public static final int app_name = 0x7f070000;
	public static final int action_settings = 0x7f070001;
	public static final int bottom_more = 0x7f070002;
	public static final int bottom_more_no = 0x7f070003;
	public static final int title_forum = 0x7f070004;
	public static final int title_post = 0x7f070005;
	public static final int title_teacher = 0x7f070006;
	public static final int title_user = 0x7f070007;
	public static final int title_settings = 0x7f070008;
	/**
	 * digest_post is listed before hotest_post but has the higher index (0x000a against 0x0009).
	 */
	public static final int digest_post = 0x7f07000a;
	public static final int hotest_post = 0x7f070009;
	public static final int latest_post = 0x7f07000b;
	public static final int hint_comment_edittext = 0x7f07000c;
	public static final int title_my_like = 0x7f07000e;
	public static final int title_my_post = 0x7f07000d;
	public static final int title_my_reply = 0x7f07000f;
	public static final int login_username = 0x7f070010;
	public static final int login_password = 0x7f070011;
	public static final int login_explanation_1 = 0x7f070012;
	public static final int login_explanation_2 = 0x7f070013;
	public static final int login = 0x7f070014;
	public static final int login_success = 0x7f070015;
	public static final int login_fail = 0x7f070016;
	public static final int user_phone_error = 0x7f070017;
	public static final int user_phone_invalid = 0x7f070018;
	public static final int user_code_error = 0x7f070019;
	/**
	 * The comment and message strings are interleaved by index. For example,
	 * message_fetch_comment_failed is 0x002f, comment_source is 0x002c, and
	 * message_comment_disabled is 0x0039, so the listing order cannot predict a value.
	 */
	public static final int message_fetch_comment_failed = 0x7f07002f;
	public static final int comment_source = 0x7f07002c;
	public static final int comment_source_deleted = 0x7f07002d;
	public static final int message_comment_succeed_approval = 0x7f070031;
	public static final int message_comment_disabled = 0x7f070039;
	public static final int message_comment_failed = 0x7f070032;
	public static final int comment_disabled = 0x7f070033;
	public static final int comment_list_header = 0x7f070034;
	public static final int comment_list_header_no = 0x7f070035;
	public static final int send = 0x7f070036;
	public static final int message_comment_sending = 0x7f070037;
	public static final int message_comment_empty = 0x7f070038;
	public static final int message_comment_too_short = 0x7f07003a;
	public static final int message_comment_succeed = 0x7f07003b;
	public static final int message_comment_already_liked = 0x7f07003c;
	public static final int get_forum_list_failed = 0x7f07003d;
	public static final int get_post_list_by_tag_failed = 0x7f07003e;
	public static final int get_post_list_fail = 0x7f07003f;
	public static final int share_content_end2 = 0x7f070040;
	public static final int share_app = 0x7f070041;
	public static final int share_title = 0x7f070042;
	public static final int share_method = 0x7f070043;
	public static final int dialog_share_by_wechart = 0x7f070046;
	public static final int dialog_share_by_wechart_moments = 0x7f070047;
	public static final int dialog_share_to_weibo = 0x7f070044;
	public static final int dialog_share_to_qqweibo = 0x7f070045;
	public static final int dialog_share_by_mail = 0x7f070048;
	/**
	 * cancel (0x008f) and btn_cancel (0x005f) are separate entries with different values, and
	 * choosing one over the other picks a different string resource.
	 */
	public static final int cancel = 0x7f07008f;
	public static final int website = 0x7f07004a;
	public static final int weibo_oauth_regiseter = 0x7f070049;
	public static final int google_plus_client_inavailable = 0x7f07004d;
	public static final int wechat_client_inavailable = 0x7f07004c;
	public static final int weibo_upload_content = 0x7f07004b;
	public static final int share_failed = 0x7f07004e;
	/**
	 * This block runs from 0x0023 through 0x002b and is followed by lower and higher values, so it
	 * is not a consecutive range starting where the previous block ended.
	 */
	public static final int comment_count = 0x7f070023;
	public static final int title_my_comment = 0x7f070024;
	public static final int title_my_collect = 0x7f070025;
	public static final int fav_pmt_del_fav = 0x7f070026;
	public static final int message_webview_error = 0x7f070027;
	public static final int fav_empty = 0x7f070028;
	public static final int fav_more = 0x7f070029;
	public static final int fav_no_more = 0x7f07002a;
	public static final int fav_fetching = 0x7f07002b;
	public static final int bottom_no_comment = 0x7f07002e;
	public static final int footer_btn_more = 0x7f070030;
	public static final int msg_loading = 0x7f070022;
	public static final int save_image_success = 0x7f07001d;
	public static final int do_like_completed = 0x7f07001e;
	public static final int do_like_failed = 0x7f07001f;
	public static final int delete_like_completed = 0x7f070020;
	public static final int delete_like_failed = 0x7f070021;
	public static final int get_message_failed = 0x7f07001b;
	public static final int text = 0x7f07001a;
	public static final int message_image_failed = 0x7f07001c;
	public static final int delete_reply_completed = 0x7f07007e;
	public static final int delete_reply_failed = 0x7f07007f;
	public static final int msg_put_name_out_of_range = 0x7f07007d;
	public static final int hint_put_name = 0x7f070077;
	public static final int hint_put_signature = 0x7f070078;
	public static final int change_icon = 0x7f070079;
	public static final int update_icon_complete = 0x7f07007a;
	public static final int update_icon_failed = 0x7f07007b;
	public static final int put_icon_failed = 0x7f07007c;
	public static final int none = 0x7f070076;
	public static final int personalized_signature = 0x7f070075;
	public static final int login_edit_complete = 0x7f070074;
	public static final int gender = 0x7f070071;
	public static final int male = 0x7f070072;
	public static final int female = 0x7f070073;
	public static final int name = 0x7f070070;
	public static final int email = 0x7f070055;
	public static final int message_sight_image_failed = 0x7f070056;
	public static final int message_sending_status = 0x7f070057;
	public static final int message_no_network = 0x7f070058;
	public static final int message_no_content = 0x7f070059;
	public static final int message_status_succeed = 0x7f07005a;
	public static final int message_status_failed = 0x7f07005b;
	public static final int message_timeline_fetch_failed = 0x7f07005c;
	public static final int btn_close = 0x7f07005d;
	public static final int btn_send = 0x7f07005e;
	public static final int btn_cancel = 0x7f07005f;
	public static final int btn_save = 0x7f070060;
	public static final int text_weibo = 0x7f070061;
	public static final int title_weibo = 0x7f070062;
	public static final int banner_title_weibo = 0x7f070063;
	public static final int banner_title_weibo2 = 0x7f070064;
	public static final int banner_title_weibo3 = 0x7f070065;
	/**
	 * title_moreapps sits in a run of 0x006x values but has index 0x00a9, close to the more_
	 * entries further down.
	 */
	public static final int title_moreapps = 0x7f0700a9;
	public static final int title_image = 0x7f070066;
	public static final int title_login = 0x7f070067;
	public static final int weibo_login = 0x7f070068;
	public static final int edit_personal_info = 0x7f070069;
	public static final int edit_personal_info_other = 0x7f07006a;
	public static final int weibo_font_in = 0x7f07004f;
	public static final int weibo_font_out = 0x7f070050;
	public static final int sinaweibo = 0x7f070051;
	public static final int tencentweibo = 0x7f070052;
	public static final int wechat = 0x7f070053;
	public static final int wechatmoments = 0x7f070054;
	public static final int attention = 0x7f07006e;
	public static final int is_attention = 0x7f07006f;
	public static final int recent_interaction = 0x7f07006d;
	public static final int my_comment = 0x7f07006c;
	public static final int my_favourite_article = 0x7f07006b;
	public static final int get_user_info_fail = 0x7f070084;
	public static final int get_my_reply_fail = 0x7f070085;
	public static final int edit_user_description = 0x7f070086;
	public static final int user_my_like = 0x7f070087;
	public static final int user_my_post = 0x7f070088;
	public static final int user_my_reply = 0x7f070089;
	public static final int user_edit_icon = 0x7f07008a;
	public static final int user_edit_name = 0x7f07008b;
	public static final int user_edit_desc = 0x7f07008c;
	public static final int other_icon = 0x7f07008d;
	public static final int other_name = 0x7f07008e;
	public static final int my_liked_article = 0x7f070082;
	public static final int my_commentated_article = 0x7f070083;
	public static final int delete_article_completed = 0x7f070080;
	public static final int delete_article_failed = 0x7f070081;
	/**
	 * draft_title (0x0092), publish_title (0x0091) and share (0x0090) count downward, while
	 * publish (0x0093) is listed last in its block.
	 */
	public static final int draft_title = 0x7f070092;
	public static final int publish_title = 0x7f070091;
	public static final int share = 0x7f070090;
	public static final int add_content = 0x7f070094;
	public static final int add_tag = 0x7f070095;
	public static final int add_location = 0x7f070096;
	public static final int at_teacher = 0x7f070097;
	public static final int add_location_cancel = 0x7f07009a;
	public static final int confirm = 0x7f070098;
	public static final int dialog_title_poi_busy = 0x7f070099;
	public static final int network_failed = 0x7f07009b;
	public static final int publish_complete = 0x7f07009c;
	public static final int publish_failed = 0x7f07009d;
	public static final int at_teachers_null = 0x7f07009e;
	public static final int publish = 0x7f070093;
	/**
	 * The someone_ strings are listed as reply, replied, at, ated with indices 0x00ac, 0x00ae,
	 * 0x00ad, 0x00af. Their names, not their listed positions, tell them apart.
	 */
	public static final int someone_reply_me = 0x7f0700ac;
	public static final int someone_replied_me = 0x7f0700ae;
	public static final int someone_at_me = 0x7f0700ad;
	public static final int someone_ated_me = 0x7f0700af;
	public static final int get_teacher_list_fail = 0x7f0700ab;
	public static final int more = 0x7f07009f;
	public static final int more_sina_bind = 0x7f0700a0;
	public static final int more_draft_box = 0x7f0700a1;
	/**
	 * more_text is also an ID name (R$id.more_text is 0x7f05007f). This value, 0x7f0700a2, is
	 * valid only for string lookups.
	 */
	public static final int more_text = 0x7f0700a2;
	public static final int more_feedback = 0x7f0700a3;
	public static final int more_about = 0x7f0700a4;
	public static final int more_advertisement = 0x7f0700a5;
	public static final int more_application = 0x7f0700a6;
	public static final int more_logout = 0x7f0700a7;
	public static final int logout_success = 0x7f0700aa;
	public static final int more_version = 0x7f0700a8;
	/**
	 * message_support holds the highest index, 0x00b0, so a new string can take 0x7f0700b1 without
	 * renumbering.
	 */
	public static final int message_support = 0x7f0700b0;
}
