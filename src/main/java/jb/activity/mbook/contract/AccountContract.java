package jb.activity.mbook.contract;

import android.widget.ImageView;

import com.norrobex.net.ProtocolCallback;
import com.norrobex.protocol.control.IControl;

import jb.activity.mbook.bean.GGExperienceBean;
import jb.activity.mbook.bean.RechargeCouponBean;
import jb.activity.mbook.bean.user.GGUserInfo;

/**
 * 我的 (帐户页): 页面与其 Presenter 之间的约定.
 */
public interface AccountContract {

    interface Presenter {
        /** 从服务器取当前用户的信息, 交给 showUserInfo (未登录时为 null) */
        void loadUserInfo();

        /** 阅读统计 (onExperienceLoaded) 和充值券提示 (showRechargeCoupon) */
        void loadExtras();

        void loadAvatar(ImageView avatarView);

        /** 发出协议请求, 返回的控件交给 handleControl */
        void requestUrl(String url);

        /**
         * @param touch true 表示用户点过 VIP 入口
         * @return VIP 红点是否还要显示
         */
        boolean updateVipDot(boolean touch);

        void detach();
    }

    interface AccountView {
        void setData(Presenter presenter);

        void showUserInfo(GGUserInfo userInfo);

        void onExperienceLoaded(GGExperienceBean experience);

        void showRechargeCoupon(RechargeCouponBean rechargeCouponBean);

        void handleControl(ProtocolCallback callback, IControl control);
    }
}
