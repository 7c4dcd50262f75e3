package jb.activity.mbook.ui.user;

import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.norrobex.util.ToastUtils;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.GGExperienceBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;

/**
 * 我的阅读体验: 今日和累计阅读时长, 读过的书数, 最常阅读的时段.
 */
public class MyReadExperienceActivity extends GGBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_read_experience;
    }

    @Override
    public void initView() {
        GGTopView topView = (GGTopView) findViewById(R.id.topview);
        topView.setBaseActivity(this);
        topView.setBacktTitle(R.string.read_experience_title);
        topView.setSearchVisibility(View.GONE);
        topView.setSelcetorVisibility(View.GONE);
        Http.http.createApi(UserRequest.class).getExperience(RequestImpl.getExperice())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGExperienceBean>() {
                    @Override
                    public void accept(GGExperienceBean bean) throws Exception {
                        show(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(MyReadExperienceActivity.this, throwable.getMessage());
                    }
                });
    }

    private void show(GGExperienceBean bean) {
        ((TextView) findViewById(R.id.tv_exp_today)).setText(getString(R.string.statistics_duration_today_format, String.valueOf(bean.getToday_read_time())));
        ((TextView) findViewById(R.id.tv_exp_total)).setText(getString(R.string.statistics_duration_total_format, String.valueOf(bean.getTotal_read_time())));
        ((TextView) findViewById(R.id.tv_exp_books)).setText(getString(R.string.statistics_book_total_format, String.valueOf(bean.getTotal_read_rook())));
        if (bean.getFavorite_read_time() != null) {
            ((TextView) findViewById(R.id.tv_exp_favorite)).setText(getString(R.string.read_experience_favorite, bean.getFavorite_read_time()));
        }
    }
}
