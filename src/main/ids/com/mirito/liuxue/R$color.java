/*
 * Maps color resource names to IDs 0x7f0a0000 to 0x7f0a0007, assigned consecutively in declaration
 * order.
 */
package com.mirito.liuxue;

public final class R$color {
	public static final int main_blue = 0x7f0a0000;
	public static final int default_image_loading_background = 0x7f0a0001;
	public static final int color_subtitle = 0x7f0a0002;
	public static final int color_weibo_nickname = 0x7f0a0003;
	/**
	 * The name user_name also appears in R$id (0x7f05009d). The type byte (0x0a here, 0x05 there)
	 * keeps the two values distinct, so a lookup must use the class that matches the resource
	 * type.
	 */
	public static final int user_name = 0x7f0a0004;
	public static final int divide_line = 0x7f0a0005;
	public static final int text_time = 0x7f0a0006;
	public static final int text_main_gray = 0x7f0a0007;
}
