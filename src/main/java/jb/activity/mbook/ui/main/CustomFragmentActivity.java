package jb.activity.mbook.ui.main;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import jb.activity.mbook.R;

/**
 * A page that holds another page: the fragment whose class is named in the arguments is put in
 * fl_container.
 */
public class CustomFragmentActivity extends BaseFragmentActivity {

    public static final String ARG_FRAGMENT = "fragment";

    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    @Override
    protected int getLayoutId() {
        return R.layout.mvp_layout_custom_fragment;
    }

    @Override
    protected void initViews() {
        String name = getArguments() == null ? null : getArguments().getString(ARG_FRAGMENT);
        if (name != null && getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
            Fragment content = getChildFragmentManager().getFragmentFactory()
                    .instantiate(hostActivity.getClassLoader(), name);
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, content).commit();
        }
    }
}
