package jb.activity.mbook.mvp;

import com.norrobex.BaseView;

/**
 * The main screen and its presenter.
 */
public interface MainContract {

    interface View extends BaseView {
    }

    interface Presenter {
        void start();
    }
}
