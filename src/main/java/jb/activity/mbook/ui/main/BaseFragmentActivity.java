/*
 * Base class for fragments that supply a layout id and an initViews hook. On the first
 * onCreateView it inflates the layout, binds ButterKnife fields to it and calls initViews, then
 * keeps the root view so later calls reuse it rather than inflate again. onAttach casts the host
 * context to GGBaseActivity and stores it for subclasses, which use it for dialogs and toasts, and
 * onCreate fetches the AdWallManager instance. Each lifecycle callback logs the concrete class
 * name. Key, page-change and fragment-id hooks default to doing nothing, and setData fills a typed
 * data slot.
 */
package jb.activity.mbook.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norrobex.util.ToastUtils;

import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Fragment基类，子类提供布局并初始化视图
 */
public abstract class BaseFragmentActivity<R> extends Fragment {

    /**
     * 根视图
     */
    protected View rootView;
    /**
     * 对GGBaseActivity的引用，用于做一些需要Activity才能做的事情，比如弹Dialog
     */
    protected GGBaseActivity hostActivity;
    /**
     * mActivity and activity always point to the same object as hostActivity; onAttach assigns all
     * three together.
     */
    protected GGBaseActivity mActivity;
    protected GGBaseActivity activity;
    protected AdWallManager settings;
    /**
     * 在onViewCreated()方法中置true
     */
    public boolean viewCreated = false;

    /**
     * Runs right after ButterKnife binding, so bound fields are ready inside it. It runs only once
     * per instance, because the root view is cached.
     */
    protected abstract void initViews();

    /**
     * Read only on the first onCreateView, while rootView is still null.
     */
    protected abstract int getLayoutId();
    //fragment数据
    public R data;

    public void setData(R data) {
        this.data = data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AdWallManager.getInstance();
        LogUtil.log("fragment onCreate=>" + this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a GGBaseActivity.
        GGBaseActivity activity = (GGBaseActivity) context;
        hostActivity = mActivity = this.activity = activity;
        LogUtil.log("fragment onAttach=>" + this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A cached root view may still be attached to the container from an earlier view
        // lifecycle. It is detached first because a view can have only one parent, and returning
        // it while it still has one would fail when it is added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            View view = inflater.inflate(getLayoutId(), container, false);
            rootView = view;
            ButterKnife.bind(this, view);
            initViews();
        }
        LogUtil.log("fragment onCreateView=>" + this.getClass().getSimpleName());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing in this class sets it back to false.
        viewCreated = true;
        LogUtil.log("fragment onViewCreated=>" + this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("fragment onResume=>" + this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("fragment onStart=>" + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("fragment onPause=>" + this.getClass().getSimpleName());
    }

    public void showDialogById(int dialogId) {
        // hostActivity is only set in onAttach, so this needs the fragment to be attached.
        hostActivity.showDialog(dialogId);
    }

    /**
     * 显示提示
     */
    public void showToast(String text) {
        // Null or empty text is dropped, so no blank toast appears.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.show(hostActivity, text);
    }

    /**
     * Returns 0 unless a subclass overrides it with its own id.
     */
    public int getFragmentId() {
        return 0;
    }

    public void onPageChanged(int id) {
    }

    /**
     * Returning false leaves the key event to the caller; subclasses can override this to handle
     * it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * T is not checked here, so a wrong type shows up as a ClassCastException at the caller. The
     * call also needs rootView, meaning onCreateView must have run.
     */
    protected <T extends View> T findViewByIdSafe(@IdRes int id) {
        View v = rootView.findViewById(id);
        return (T) v;
    }
}
