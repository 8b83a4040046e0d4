/*
 * Holds a single style handle in a static int that starts at 0.
 */
package cn.dradaria.sdk.resource;

public final class StyleRes {
	
	public static int RadioButtonStyles;
}
