/*
 * Maps array resource names to IDs with the shared prefix 0x7f09. The low index sets each value,
 * and declaration order does not.
 */
package com.mirito.liuxue;

public final class R$array {
	public static final int dialog_delete_draft = 0x7f090000;
	public static final int dialog_upload_pic_items = 0x7f090001;
	public static final int weibo_list = 0x7f090002;
	public static final int weibo_uid_list = 0x7f090003;
	public static final int operation_list = 0x7f090004;
	/**
	 * Listed before operation_list_withfavorite, yet its index (0x0006) is one higher than that
	 * entry's (0x0005).
	 */
	public static final int operation_list_nofavorite = 0x7f090006;
	public static final int operation_list_withfavorite = 0x7f090005;
}
