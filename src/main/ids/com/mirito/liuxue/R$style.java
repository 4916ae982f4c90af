/*
 * Maps style and theme names to IDs 0x7f080000 to 0x7f08000b, assigned consecutively in
 * declaration order.
 */
package com.mirito.liuxue;

public final class R$style {
	public static final int LibButton = 0x7f080000;
	public static final int LibImageButton = 0x7f080001;
	public static final int LibListView = 0x7f080002;
	public static final int LibEditText = 0x7f080003;
	public static final int LibTextView = 0x7f080004;
	public static final int LibAutoCompleteTextView = 0x7f080005;
	public static final int LibAppTheme = 0x7f080006;
	public static final int Lib_ProgressBar_Horizontal = 0x7f080007;
	/**
	 * AppBaseTheme (0x0008) and AppTheme (0x0009) follow the Lib-prefixed styles in index order.
	 * Names alone do not show any parent relation between styles.
	 */
	public static final int AppBaseTheme = 0x7f080008;
	public static final int AppTheme = 0x7f080009;
	public static final int head_text = 0x7f08000a;
	public static final int more_button = 0x7f08000b;
}
