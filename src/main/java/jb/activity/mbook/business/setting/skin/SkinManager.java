package jb.activity.mbook.business.setting.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;

/**
 * The colours and pictures of the app's skin. The app ships one skin, the default: a red top
 * bar with white text and icons, grey tabs that turn red when selected.
 * The top bars take two drawables, their background and their foreground (the colour of their
 * text and icons); each getTop / getTitle / getSkin pair below gives those two.
 */
public class SkinManager {

    private static final int[] TAB_ICONS = {
            R.drawable.skin_tab_shelf, R.drawable.skin_tab_recommend, R.drawable.skin_tab_listen,
            R.drawable.skin_tab_classify, R.drawable.skin_tab_account};
    private static final int[] TAB_SELECTED_ICONS = {
            R.drawable.skin_tab_shelf_selected, R.drawable.skin_tab_recommend_selected,
            R.drawable.skin_tab_listen_selected, R.drawable.skin_tab_classify_selected,
            R.drawable.skin_tab_account_selected};

    public static SkinResources getSkinResources(Resources resources, Context context) {
        return new SkinResources(resources);
    }

    private static int color(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    private static Drawable colorDrawable(Context context, int colorRes) {
        return new ColorDrawable(color(context, colorRes));
    }

    private static Drawable drawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    // ---- top bar: background

    public static Drawable getTopBackground(Context context) {
        return colorDrawable(context, R.color.skin_top_background);
    }

    public static Drawable getTopBackgroundColor(Context context) {
        return getTopBackground(context);
    }

    public static Drawable getTopBarColor(Context context) {
        return getTopBackground(context);
    }

    public static Drawable getTopDrawable(Context context) {
        return getTopBackground(context);
    }

    public static Drawable getTitleBackground(Context context) {
        return getTopBackground(context);
    }

    public static Drawable getSkinColor(Context context) {
        return getTopBackground(context);
    }

    public static Drawable getBackgroundColor(Context context) {
        return getTopBackground(context);
    }

    public static Drawable getPrimaryDrawable(Context context) {
        return getTopBackground(context);
    }

    // ---- top bar: foreground

    public static Drawable getTopForeground(Context context) {
        return colorDrawable(context, R.color.skin_top_foreground);
    }

    public static Drawable getTopTextColor(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getTopBarTextColor(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getTopBarAccentColor(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getTopBackIcon(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getTopStyle(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getTitleTextColor(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getTitleColor(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getSkinTextColor(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getTextColor(Context context) {
        return getTopForeground(context);
    }

    public static Drawable getSecondaryDrawable(Context context) {
        return getTopForeground(context);
    }

    // ---- tabs

    /** The status bar colour behind the tabbed pages. */
    public static Drawable getTabDrawable(Context context) {
        return getTopBackground(context);
    }

    public static int getTabTextColor(Context context) {
        return color(context, R.color.skin_tab_text);
    }

    public static int getTabSelectedTextColor(Context context) {
        return color(context, R.color.skin_tab_text_selected);
    }

    public static int getTabTextSelectedColor(Context context) {
        return getTabSelectedTextColor(context);
    }

    public static int getTabIndicatorColor(Context context) {
        return color(context, R.color.skin_tab_indicator);
    }

    public static int getTabBackgroundColor(Context context) {
        return color(context, R.color.skin_tab_background);
    }

    /** The five tab icons in tab order: shelf, recommend, listen, classify, account. */
    public static List<Drawable> getTabIcons(Context context) {
        return drawables(context, TAB_ICONS);
    }

    public static List<Drawable> getTabSelectedIcons(Context context) {
        return drawables(context, TAB_SELECTED_ICONS);
    }

    private static List<Drawable> drawables(Context context, int[] ids) {
        List<Drawable> list = new ArrayList<Drawable>();
        for (int id : ids) {
            list.add(drawable(context, id));
        }
        return list;
    }

    // ---- shelf and pages

    public static Drawable getShelfBackground(Context context, Context themed) {
        return colorDrawable(themed, R.color.skin_shelf_background);
    }

    public static Drawable getDotDrawable(Context context) {
        return drawable(context, R.drawable.skin_dot);
    }

    public static Drawable getAllSelectNormal(Context context) {
        return drawable(context, R.drawable.skin_all_select_normal);
    }

    public static Drawable getAllSelectSelected(Context context) {
        return drawable(context, R.drawable.skin_all_select_selected);
    }

    public static Drawable getDialogBackground(Context context) {
        return colorDrawable(context, R.color.skin_dialog_background);
    }

    public static Drawable getDialogIcon(Context context) {
        return drawable(context, R.drawable.skin_dialog_icon);
    }

    public static Drawable getDeleteButtonBackground(Context context) {
        return colorDrawable(context, R.color.skin_button_background);
    }

    public static Drawable getButtonBackground(Context context) {
        return colorDrawable(context, R.color.skin_button_background);
    }

    public static Drawable getCancelButtonBackground(Context context) {
        return colorDrawable(context, R.color.skin_cancel_button_background);
    }

    public static int getCancelTextColor(Context context) {
        return color(context, R.color.skin_cancel_text);
    }

    public static Drawable getOptionBackground(Context context) {
        return colorDrawable(context, R.color.skin_option_background);
    }
}
