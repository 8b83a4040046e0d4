/*
 * Converts dip to pixels by screen density, rounding positive results to nearest.
 */
package cn.dradaria.sdk.util;

import android.content.Context;

public class DensityUtil {

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
