package com.norrobex.util;

import android.view.ViewGroup;

public class Dimens {
	/** The feedback form fills the height its parent leaves it. */
	public static float feedbackHeight = ViewGroup.LayoutParams.MATCH_PARENT;
}
