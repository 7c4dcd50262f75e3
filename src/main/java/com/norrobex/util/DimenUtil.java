package com.norrobex.util;

import android.content.Context;

public class DimenUtil {
	public static int dipToPx(Context context, float dip) {
		return ScreenUtil.dp2px(context, dip);
	}

	public static float pxToSp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}
}
