/*
 * Same pattern for dimensions: static int fields, zero until assigned.
 */
package cn.dradaria.sdk.resource;

public final class DimenRes {
	public static int my_activity_padding;
	public static int my_actionbar_heght;
	public static int activity_horizontal_margin;
	public static int activity_vertical_margin;

}
