package com.mirito.liuxue;

/**
 * Maps custom attribute names to IDs with the prefix 0x7f01, covering indices 0x0000 to 0x000e,
 * one per name. R$styleable builds its Panel and SliderView arrays from these values, so changing
 * one here means changing the matching array element there.
 */
public final class R$attr {
	public static final int animateOnClick = 0x7f010006;
	public static final int allowSingleTap = 0x7f010005;
	public static final int animationDuration = 0x7f01000a;
	public static final int handlePositionOffset = 0x7f010008;
	public static final int linearFlying = 0x7f01000b;
	/**
	 * handle (0x7f010000) is the first element of both R$styleable.Panel and
	 * R$styleable.SliderView, which is why Panel_handle and SliderView_handle are both 0.
	 */
	public static final int handle = 0x7f010000;
	public static final int content = 0x7f010001;
	public static final int position = 0x7f010002;
	public static final int weight = 0x7f01000c;
	public static final int openedHandle = 0x7f01000d;
	public static final int handlePosition = 0x7f010007;
	public static final int bottomOffset = 0x7f010003;
	public static final int fillContent = 0x7f010009;
	public static final int topOffset = 0x7f010004;
	public static final int closedHandle = 0x7f01000e;
}
