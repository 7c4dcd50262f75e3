package com.jb.skin.model;

/**
 * How a skin draws a title bar: its title colour and back icon.
 */
public class SkinStyle {
	public int titleTextColor;
	public int backIconRes;
}
