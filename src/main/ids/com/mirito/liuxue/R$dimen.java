/*
 * Maps dimension resource names to IDs 0x7f060000 to 0x7f060006, assigned consecutively in
 * declaration order.
 */
package com.mirito.liuxue;

public final class R$dimen {
	public static final int menu_item_padding = 0x7f060000;
	public static final int menu_header_padding_top = 0x7f060001;
	public static final int menu_header_line = 0x7f060002;
	public static final int menu_icon_side = 0x7f060003;
	public static final int activity_horizontal_margin = 0x7f060004;
	public static final int activity_vertical_margin = 0x7f060005;
	public static final int head_height = 0x7f060006;
}
