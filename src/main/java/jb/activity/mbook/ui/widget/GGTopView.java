/*
 * A configurable top bar. It inflates a layout with a back/title area on the left, a centred
 * title, and right-side actions: search, selection, help, sign description, share, listen and two
 * custom slots. Getters and visibility setters let each screen choose what shows. onClick handles
 * the wired views and acts only after setBaseActivity supplies an activity that is not finishing;
 * until then the right buttons are hidden and clicks do nothing. The search input reports the IME
 * search action to a SearchListener. Colours come from a package-name check, a ThemeConfig or a
 * background drawable.
 */
package jb.activity.mbook.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.norrobex.help.HelpActivity;
import com.norrobex.sign.SignDescriptionActivity;
import com.norrobex.util.ActivityUtils;
import com.jb.ui.theme.ThemeConfig;
import com.umeng.analytics.MobclickAgent;

import jb.activity.mbook.R;
import com.norrobex.BaseActivity;
import jb.activity.mbook.ui.feed.FeedSearchActivity;
import jb.activity.mbook.utils.PlayPageLauncher;
import jb.activity.mbook.utils.log.LogUtil;

public class GGTopView extends FrameLayout implements View.OnClickListener {
    public interface SearchListener {
        void onSearch();
    }

    private EditText inputView;
    private View backView;
    private TextView leftTitle;
    private TextView centerTitle = null;
    private View searchView;
    private View selectView;
    private ImageView backIcon;
    private ImageView selectionIcon;
    private ImageView batchSelectIcon;
    private ImageView shareIconView = null;
    private View rightButtons;

    private View shareLayout;
    private View batchSelectAll;

    /**
     * The navigation target for clicks; while it is null, onClick does nothing.
     */
    private BaseActivity activity;
    private View searchInputLayout;
    private View closeIconLayout;
    private View closeContent;

    private View settingView;
    private ImageView settingIcon;

    private View signDescView;

    private View listenLayout;
    private ImageView listenIcon;


    private ImageView signDescIcon;
    private View leftCustomView;
    private ImageView leftCustomIcon;

    /**
     * A badge inside the first custom slot, toggled by setCustom1Dot.
     */
    private View dotView;
    private SearchListener searchListener;
    private View fakeSearchView;
    private View custom1View;
    private ImageView custom1Icon;
    private View custom2View;
    private ImageView custom2Icon;


    public GGTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's field initializers.
     * Every id looked up here must exist in the layout.
     */
    protected void initViews() {
        inflate(getContext(), R.layout.mvp_layout_topview, this);
        leftTitle = (TextView) findViewById(R.id.left_title);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        backView = findViewById(R.id.lyleft);
        centerTitle = (TextView) findViewById(R.id.center_title);
        selectionIcon = (ImageView) findViewById(R.id.selection_icon);
        closeIconLayout = findViewById(R.id.fl_close_icon);
        closeContent = findViewById(R.id.ll_close_content);
        rightButtons = findViewById(R.id.lyright);
        batchSelectAll = findViewById(R.id.batch_selectall);
        batchSelectIcon = (ImageView) findViewById(R.id.batch_selectall_view);
        inputView = (EditText) findViewById(R.id.input);
        searchInputLayout = findViewById(R.id.search_layout_in);
        selectView = findViewById(R.id.selection);
        searchView = findViewById(R.id.search);

        settingView = findViewById(R.id.setting);
        settingIcon = (ImageView) findViewById(R.id.setting_view);
        signDescView = findViewById(R.id.sign_desc);

        listenLayout = findViewById(R.id.listen_layout);
        listenIcon = (ImageView) findViewById(R.id.iv_listen);

        signDescIcon = (ImageView) findViewById(R.id.sign_desc_view);
        shareLayout = findViewById(R.id.flyt_share);
        shareIconView = (ImageView) findViewById(R.id.imv_share);
        custom1Icon = (ImageView) findViewById(R.id.iv_custom_1);
        custom2Icon = (ImageView) findViewById(R.id.iv_custom_2);
        custom1View = findViewById(R.id.fl_custom_1);
        custom2View = findViewById(R.id.fl_custom_2);
        leftCustomView = findViewById(R.id.fl_left_custom);
        leftCustomIcon = (ImageView) findViewById(R.id.ico_left_custom);
        dotView = findViewById(R.id.iv_dot);
        fakeSearchView = findViewById(R.id.tv_search_fake_view);

        // Only these eight views get this class as their click listener. The custom slots, left
        // custom view and batch select are handed out through getters for callers to wire.
        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        selectView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        signDescView.setOnClickListener(this);
        listenIcon.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        fakeSearchView.setOnClickListener(this);
        // Runs after the lookups because it touches centerTitle and backIcon.
        applyAppTheme();
    }

    /**
     * Uses the dedicated title colour and back icon for the com.jb.kdbook package.
     */
    private void applyAppTheme() {
        // Any other package keeps the colours and icon from the layout.
        if ("com.jb.kdbook".equals(getContext().getPackageName())) {
            centerTitle.setTextColor(getContext().getResources().getColor(R.color.topview_color));
            backIcon.setImageResource(R.drawable.topview_item_back);
        }
    }

    public void setSearchActionListener(SearchListener listener) {
        searchListener = listener;
        // The editor callback calls the listener passed to this method, so a later
        // setOnclickSearchListener does not change which listener runs.
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtil.log("actionId:" + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener != null) {
                        listener.onSearch();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * Only the first drawable is applied as the bar background. setSkinColors and applyTheme both
     * route here.
     */
    public void setTopBackground(Drawable drawable0, Drawable drawable1) {
        this.setBackgroundDrawable(drawable0);
    }

    public void setSkinColors(Drawable drawable0, Drawable drawable1) {
        setTopBackground(drawable0, drawable1);
    }

    public void applyTheme(Drawable drawable0, Drawable drawable1) {
        setTopBackground(drawable0, drawable1);
    }

    /**
     * Reapplies the package-based colours, which can override colours set earlier by setTheme.
     */
    public void refreshStyle() {
        applyAppTheme();
    }

    public void setLeftTitle(String title) {
        // A null title leaves the previous text in place.
        if (leftTitle != null && title != null) {
            leftTitle.setText(title);
        }
    }

    public void setLeftTitle(int titleId) {
        if (leftTitle != null) {
            leftTitle.setText(titleId);
        }
    }

    public void setCenterTitleColor(@ColorInt int color) {
        if (centerTitle != null) {
            centerTitle.setTextColor(color);
        }
    }

    public void setCenterTitle(String title) {
        // The title is made visible even when no text is set.
        centerTitle.setVisibility(VISIBLE);
        if (centerTitle != null && title != null) {
            centerTitle.setText(title);
        }

    }

    public void setCenterTitle(int titleId) {
        centerTitle.setVisibility(VISIBLE);
        if (centerTitle != null) {
            centerTitle.setText(titleId);
        }
    }

    public void setBacktTitle(String title) {
        centerTitle.setVisibility(VISIBLE);
        if (centerTitle != null && title != null) {
            // Titles longer than 8 characters keep 7 characters plus "...". For example, "Chapter
            // Eleven" becomes "Chapter...", while an 8-character title stays whole.
            if (title.length() > 8) {
                title = title.substring(0, 7) + "...";
            }
            centerTitle.setText(title);
        }
    }

    public void setBackTitleVisibility(int visibility) {
    }

    public void setBacktTitle(int titleId) {
        centerTitle.setVisibility(VISIBLE);
        if (centerTitle != null) {
            centerTitle.setText(titleId);
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch requires a non-null activity that is not finishing. The back branch also
        // casts getContext() to Activity, so the bar must sit in an Activity context.
        if (activity != null && view == backView && !activity.isFinishing()) {
            ActivityUtils.beforeFinish((Activity) getContext());
            activity.finish();
        } else if (activity != null && (view == searchView || view == fakeSearchView) && !activity.isFinishing()) {
            // Records a Umeng analytics event, then opens the feed search screen. The fake search
            // view behaves like the search button.
            MobclickAgent.onEvent(activity, "click_search");
            FeedSearchActivity.launchActivity(activity, FeedSearchActivity.class);
        } else if (activity != null && view == selectView &&
                !activity.isFinishing()) {
            MobclickAgent.onEvent(activity, "click_screen");
            // What selection does is left to the hosting BaseActivity.
            activity.onSelectionClicked();
        } else if (activity != null && view == settingView && !activity.isFinishing()) {
            // The setting button opens the help screen, not a settings screen.
            Intent helpIntent = new Intent(activity, HelpActivity.class);
            activity.startActivity(helpIntent);
        } else if (activity != null && view == signDescView && !activity.isFinishing()) {
            Intent helpIntent = new Intent(activity, SignDescriptionActivity.class);
            activity.startActivity(helpIntent);
        } else if (activity != null && view == shareLayout && !activity.isFinishing()) {
            // the share button triggers no action here
        } else if (activity != null && view == listenIcon && !activity.isFinishing()) {
            // The listener is on listenIcon, so taps on the rest of listenLayout do nothing here.
            MobclickAgent.onEvent(activity, "into_playpage", "from_Navbar");
            PlayPageLauncher.launch(activity);
        }
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
        if (activity != null) {
            // Right-side buttons show only when there is an activity to act on.
            rightButtons.setVisibility(VISIBLE);

        } else {
            rightButtons.setVisibility(GONE);

        }
    }

    /**
     * Has side effects: it shows the custom slot and hides the back icon and left title, so the
     * returned view replaces the default left area.
     */
    public View getViewLeftCustom() {
        leftCustomView.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.GONE);
        leftTitle.setVisibility(View.GONE);
        return leftCustomView;
    }

    public View getSearchView() {
        return searchView;
    }

    public View getSelectView() {
        return selectView;
    }

    public View getBackView() {
        return backView;
    }

    public int getBackViewID() {
        return backView.getId();
    }

    public TextView getBackTextView() {
        return leftTitle;
    }

    public TextView getCenterTitle() {
        return centerTitle;
    }

    /**
     * Looked up on each call rather than cached.
     */
    public View getClearImg() {
        return (ImageView) findViewById(R.id.clearicon);
    }

    public EditText getInputView() {
        return inputView;
    }

    public View getBatchSelect() {
        return batchSelectAll;
    }

    public ImageView getBatchSelectView() {
        return batchSelectIcon;
    }


    public View getLeftTitle() {
        return leftTitle;
    }

    public void setBackIconVisibility(int visibility) {
        backIcon.setVisibility(visibility);
    }

    public void setLeftTitleVisibility(int visibility) {
        leftTitle.setVisibility(visibility);
    }

    public void setCenterTitleVisibility(int visibility) {
        centerTitle.setVisibility(visibility);
    }

    public void setSearchVisibility(int visibility) {
        searchView.setVisibility(visibility);
    }

    public void setSelcetorVisibility(int visibility) {
        selectView.setVisibility(visibility);
    }

    /**
     * Toggles the whole search input layout, not just the EditText.
     */
    public void setInputViewVisibility(int visibility) {
        searchInputLayout.setVisibility(visibility);
    }

    public View getFakeSearchView() {
        return fakeSearchView;
    }

    /**
     * Overrides the visibility chosen by setBaseActivity.
     */
    public void setRightButtomsVisibility(int visibility) {
        rightButtons.setVisibility(visibility);
    }

    public void setBatchselectVisibility(int visibility) {
        batchSelectAll.setVisibility(visibility);
    }

    public void setSettingVisbility(int visibility) {
        settingView.setVisibility(visibility);
    }

    public void setSignDescVisibility(int visibility) {
        signDescView.setVisibility(visibility);
    }

    public void setShareButtonVisibility(int visibility) {
        shareLayout.setVisibility(visibility);
    }

    public void setListenLayoutVisibility(int visibility) {
        listenLayout.setVisibility(visibility);
    }


    public void setOnclickSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    public TextView getLeftTextView() {
        return leftTitle;
    }

    public void setFakeSearchView(int visibility) {
        fakeSearchView.setVisibility(visibility);
    }

    /**
     * Applies one text colour to both titles and swaps the back icon.
     */
    public void setTheme(ThemeConfig theme) {
        leftTitle.setTextColor(theme.textColor);
        centerTitle.setTextColor(theme.textColor);
        backIcon.setImageResource(theme.backIconRes);
    }

    public void setBlueBackIcon() {
        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.topview_item_back_blue));
    }


    public View getViewCustom1() {
        return custom1View;
    }

    public View getViewCustom2() {
        return custom2View;
    }

    public void setIvLeftCustomResource(@DrawableRes int drawRes) {
        leftCustomIcon.setImageResource(drawRes);
    }

    /**
     * Sets the drawable as the icon's background, not its image, and reveals the slot.
     */
    public void setCustom1Resource(@DrawableRes int drawRes) {
        custom1View.setVisibility(View.VISIBLE);
        custom1Icon.setBackgroundResource(drawRes);
    }

    public void setCustom1Dot(boolean show) {
        // The dot changes only while the first custom slot is visible, so setCustom1Resource must
        // come first.
        if (custom1View.getVisibility() == View.VISIBLE) {
            if (dotView != null) {
                dotView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setCustom2Resource(@DrawableRes int drawRes) {
        // Like setCustom1Resource, this reveals the slot and sets the drawable as a background;
        // this slot has no dot.
        custom2View.setVisibility(View.VISIBLE);
        custom2Icon.setBackgroundResource(drawRes);
    }


}
