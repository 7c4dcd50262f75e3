package com.jb.ui.theme;

/**
 * A theme for the top bar: the colour of its titles and its back icon.
 */
public class ThemeConfig {
    public int textColor;
    public int backIconRes;
}
