/*
 * Maps layout resource names to IDs with the prefix 0x7f03, in alphabetical order with consecutive
 * indices from 0x0000 to 0x0034 (53 entries). Activities and adapters pass these values to
 * inflation calls such as setContentView or LayoutInflater.inflate.
 */
package com.mirito.liuxue;

public final class R$layout {
	/**
	 * Because the index follows alphabetical position, a layout added with a name that sorts
	 * before the end renumbers every later entry. Every class reading these constants must then be
	 * recompiled.
	 */
	public static final int activity_launcher = 0x7f030000;
	public static final int at_teacher_activity = 0x7f030001;
	public static final int at_teacher_adapter = 0x7f030002;
	public static final int banner_back = 0x7f030003;
	public static final int comment_item = 0x7f030004;
	public static final int comment_item_for_detail = 0x7f030005;
	public static final int comment_write_bar = 0x7f030006;
	public static final int draft_list = 0x7f030007;
	public static final int draft_list_item = 0x7f030008;
	public static final int edit_name_and_signature_activity = 0x7f030009;
	/**
	 * foot_view (0x000a) and foot_view2 (0x000b) are separate layouts with distinct IDs, and
	 * inflating one never yields the other.
	 */
	public static final int foot_view = 0x7f03000a;
	public static final int foot_view2 = 0x7f03000b;
	public static final int forum_activity = 0x7f03000c;
	public static final int forum_detail_activity = 0x7f03000d;
	public static final int header_back = 0x7f03000e;
	public static final int interaction_fragment = 0x7f03000f;
	public static final int item_detail_activity = 0x7f030010;
	public static final int lib_web_browser_activity = 0x7f030011;
	public static final int line = 0x7f030012;
	public static final int login = 0x7f030013;
	public static final int login_activity = 0x7f030014;
	public static final int login_edit_personal_activity = 0x7f030015;
	public static final int main = 0x7f030016;
	public static final int pictures_list_adapter = 0x7f030017;
	public static final int post_activity = 0x7f030018;
	public static final int post_item = 0x7f030019;
	public static final int post_list_fragment = 0x7f03001a;
	public static final int publish_activity = 0x7f03001b;
	public static final int pulltorefreshlistview_head = 0x7f03001c;
	public static final int recent_interaction_activity = 0x7f03001d;
	public static final int settings_activity = 0x7f03001e;
	public static final int share = 0x7f03001f;
	public static final int show_picture_activity = 0x7f030020;
	public static final int show_picture_item = 0x7f030021;
	public static final int tag_item = 0x7f030022;
	public static final int teacher_activity = 0x7f030023;
	public static final int teacher_detail_activity = 0x7f030024;
	public static final int teacher_info_activity = 0x7f030025;
	public static final int teacher_item = 0x7f030026;
	public static final int travel_wb = 0x7f030027;
	public static final int travel_wb_sub = 0x7f030028;
	public static final int user_activity = 0x7f030029;
	public static final int user_center_activity = 0x7f03002a;
	public static final int user_info_activity = 0x7f03002b;
	public static final int user_item_list_activity = 0x7f03002c;
	public static final int user_item_list_fragment = 0x7f03002d;
	public static final int weibo = 0x7f03002e;
	public static final int weibo_cmtlist = 0x7f03002f;
	public static final int weibo_cmtlist_item = 0x7f030030;
	public static final int weibo_detail = 0x7f030031;
	public static final int weibo_new = 0x7f030032;
	public static final int weibo_timeline = 0x7f030033;
	/**
	 * weibo_timeline_item holds the highest index, 0x0034. A layout sorting after it would take
	 * 0x7f030035 without changing the existing values.
	 */
	public static final int weibo_timeline_item = 0x7f030034;
}
