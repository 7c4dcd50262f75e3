package jb.activity.mbook.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import jb.activity.mbook.bean.GGExperienceBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Brings the signed-in reader's reading record down from the server when the main screen starts,
 * and hands it to the screens on the bus (the main screen shows it in its ExperienceView).
 */
public class SyncPresenter implements MainContract.Presenter {

    public SyncPresenter(MainContract.View view) {
    }

    @Override
    public void start() {
        Http.http.createApi(UserRequest.class)
                .getExperience(RequestImpl.getExperice())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGExperienceBean>() {
                    @Override
                    public void accept(GGExperienceBean experience) throws Exception {
                        AdWallManager.getInstance().post(experience);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logError(throwable);
                    }
                });
    }
}
