/*
 * Maps each animation resource name to its integer resource ID, which code passes to Android
 * animation-loading calls. Every value shares the high bytes 0x7f04, so entries differ only in the
 * low 16-bit index (0x0000 to 0x000e), assigned consecutively in alphabetical name order.
 */
package com.mirito.liuxue;

public final class R$anim {
	/**
	 * Fields are compile-time constants, so Java copies each value into every class that reads it.
	 * After a value changes, every such class must be recompiled, or it keeps the old ID and loads
	 * the wrong animation.
	 */
	public static final int edit_button_group_hide = 0x7f040000;
	public static final int edit_button_group_show = 0x7f040001;
	public static final int fade_in = 0x7f040002;
	public static final int fade_out = 0x7f040003;
	public static final int move_in_from_bottom = 0x7f040004;
	public static final int move_in_from_top = 0x7f040005;
	public static final int move_out_to_bottom = 0x7f040006;
	public static final int move_out_to_top = 0x7f040007;
	public static final int picture_show_animation = 0x7f040008;
	public static final int push_left_in = 0x7f040009;
	public static final int push_left_out = 0x7f04000a;
	public static final int push_right_in = 0x7f04000b;
	public static final int push_right_out = 0x7f04000c;
	public static final int tv_turn_off = 0x7f04000d;
	public static final int tv_turn_on = 0x7f04000e;
}
