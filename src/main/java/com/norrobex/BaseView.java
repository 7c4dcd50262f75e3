package com.norrobex;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

	void showLoading();

	void hideLoading();

	void showToast(String text);
}
