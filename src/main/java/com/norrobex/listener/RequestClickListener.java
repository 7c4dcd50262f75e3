package com.norrobex.listener;

import android.view.View;

/**
 * Told when a view asks for its data again (a list footer's "more" or "retry").
 */
public interface RequestClickListener {
	void onRequestClick(View view);
}
