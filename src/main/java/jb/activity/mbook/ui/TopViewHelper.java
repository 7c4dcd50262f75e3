package jb.activity.mbook.ui;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jb.skin.model.SkinStyle;
import com.norrobex.view.TitleTopView;

import jb.activity.mbook.R;

/**
 * Gives a screen's TitleTopView the skin's title colour and back icon; the screen's applySkin
 * paints the bar behind them.
 */
public class TopViewHelper {

    public static void setup(Activity activity, View topView) {
        SkinStyle style = new SkinStyle();
        style.titleTextColor = ContextCompat.getColor(activity, R.color.skin_top_foreground);
        style.backIconRes = R.drawable.topview_item_back;
        ((TitleTopView) topView).applyStyle(style);
    }
}
