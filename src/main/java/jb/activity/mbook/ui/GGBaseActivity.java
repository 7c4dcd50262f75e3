/*
 * Base activity that fixes the creation order for its subclasses: onCreate optionally makes the
 * status bar translucent, inflates getLayoutId(), binds views with ButterKnife, then calls
 * initView and initData, and onDestroy releases the bindings. Subclasses therefore see injected
 * views in initView, and initView always finishes before initData starts. It also offers small
 * helpers to start activities, show a CustomDialog built from string resources, and return to
 * BookMainActivity.
 */
package jb.activity.mbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrobex.BaseActivity;
import com.norrobex.BaseView;
import com.norrobex.view.dialog.CustomDialog;

public abstract class GGBaseActivity<T> extends BaseActivity<T> implements View.OnClickListener, BaseView {

    private Unbinder unbinder;
    /** Set before onCreate by a screen that draws under a translucent status bar. */
    protected boolean translucentStatusBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here after the base onCreate, so the flag has to be set before this method
        // runs.
        if (translucentStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        // Binding follows setContentView because ButterKnife looks views up in the inflated
        // layout, and precedes initView so the annotated fields are already filled there.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initData() {

    }

    /**
     * 获取 Layout Id。
     *
     * @return Layout Id
     */
    public abstract int getLayoutId();

    /**
     * 初始化View。
     */
    public abstract void initView();

    /**
     * 点击事件，子类按需覆写。
     *
     * @param v 点击的View
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreate; unbinding clears the injected view fields after the
        // base teardown.
        unbinder.unbind();
    }

    protected void openActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected void openActivityWithExtras(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void openActivityForResult(Class cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public static void launchActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * A dialog of string resources; its left button answers onDialogClick with which 1 and
     * leftAction, the right one with 2 and rightAction. cancelable says whether back closes it.
     */
    public void showConfirmDialog(int dialogId, View view, int message, int title, int leftText, int rightText,
            String leftAction, String rightAction, boolean cancelable) {
        // A finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }
        CustomDialog dialog = new CustomDialog(this, this, dialogId, view, getString(message), getString(title),
                getString(leftText), getString(rightText), leftAction, rightAction);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void showShelfTab() {
        Intent intent = new Intent(this, BookMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // BookMainActivity.onNewIntent maps side 3 to tab index 4.
        intent.putExtra("bookFragment_side", 3);
        startActivity(intent);
    }

}
