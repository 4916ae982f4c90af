/*
 * Groups the R$attr IDs into the two attribute sets Panel and SliderView, together with the index
 * of each attribute inside its set. A custom view passes one array to obtainStyledAttributes and
 * reads each attribute from the returned TypedArray at the matching index constant. For this to
 * work, each array must stay in ascending order, and each index constant must equal the position
 * of its attribute in the array.
 */
package com.mirito.liuxue;

public final class R$styleable {
	/**
	 * Panel holds eight attributes. Index 3 is 0x7f01000a, which is R$attr.animationDuration, so
	 * Panel_animationDuration is 3. Inserting an element would shift every later index constant,
	 * and reads would then return the wrong attribute.
	 */
	public static final int[] Panel = {0x7f010000,0x7f010001,0x7f010002,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e};
	public static final int Panel_handle = 0;
	public static final int Panel_content = 1;
	public static final int Panel_position = 2;
	public static final int Panel_animationDuration = 3;
	public static final int Panel_linearFlying = 4;
	public static final int Panel_weight = 5;
	public static final int Panel_openedHandle = 6;
	public static final int Panel_closedHandle = 7;
	/**
	 * SliderView holds R$attr values 0x7f010000 to 0x7f010009 in order, so each index equals the
	 * attribute's low byte. For example, SliderView_fillContent is 9 for 0x7f010009. Panel skips
	 * 0x0003 to 0x0009, so the shared attributes line up only for handle, content and position (0
	 * to 2).
	 */
	public static final int[] SliderView = {0x7f010000,0x7f010001,0x7f010002,0x7f010003,0x7f010004,0x7f010005,0x7f010006,0x7f010007,0x7f010008,0x7f010009};
	public static final int SliderView_handle = 0;
	public static final int SliderView_content = 1;
	public static final int SliderView_position = 2;
	public static final int SliderView_bottomOffset = 3;
	public static final int SliderView_topOffset = 4;
	public static final int SliderView_allowSingleTap = 5;
	public static final int SliderView_animateOnClick = 6;
	public static final int SliderView_handlePosition = 7;
	public static final int SliderView_handlePositionOffset = 8;
	public static final int SliderView_fillContent = 9;
}
