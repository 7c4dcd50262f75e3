/*
 * Same creation template as GGBaseActivity without the translucent status-bar option or type
 * parameter: onCreate inflates getLayoutId(), binds views with ButterKnife, then runs initView and
 * initData, and onDestroy unbinds them.
 */
package jb.activity.mbook.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrobex.BaseActivity;

public abstract class GGBaseMainActivity extends BaseActivity implements View.OnClickListener {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views are bound before initView, so annotated fields are usable there.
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
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
