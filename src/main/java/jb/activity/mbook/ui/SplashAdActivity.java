/*
 * Shows a splash advertisement and then moves the user to BookMainActivity when the ad ends, is
 * clicked through, or the skip button is pressed. initView reads the "type" intent extra to choose
 * which network GDTAdUtil fetches from, and passes the gointo button and this activity as the
 * AdCallback. The callback's result codes then decide when to navigate. onResume forwards to the
 * analytics agent and, on any resume after the first, also navigates, so returning from an ad's
 * landing page does not leave the user here. Every exit goes through startMainActivity, which also
 * finishes this activity.
 */
package jb.activity.mbook.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ad.AdCallback;
import jb.activity.mbook.ad.GDTAdUtil;

public class SplashAdActivity extends GGBaseActivity implements AdCallback {
    @BindView(R.id.bottomIcon)
    ImageView bottomIcon;
    @BindView(R.id.bottomRl)
    RelativeLayout bottomRl;
    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    @BindView(R.id.ads_rl)
    RelativeLayout adsRl;
    @BindView(R.id.gointo)
    Button gointo;
    private GDTAdUtil adUtil;
    private int adType;
    private boolean resumed;
    private boolean isJrttAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    public void initView() {
        adUtil = new GDTAdUtil(this, adsRl);
        // The extra defaults to 0. Any value other than 0 or 1 fetches no ad, which leaves only
        // the skip button to move on.
        adType = getIntent().getIntExtra("type", 0);
        if (adType == 0) {
            adUtil.fetchSplashAD(gointo, this, GDTAdUtil.GDT_TYPE);
        } else if (adType == 1) {
            // Recorded so that onAdLoad can hide the skip button when a load on this network
            // reports -1.
            isJrttAd = true;
            adUtil.fetchSplashAD(gointo, this, GDTAdUtil.JRTT_TYPE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The first onResume follows creation and only sets the flag. A later one means the user
        // came back, for example after clicking the ad, so the app moves on.
        if (resumed) {
            startMainActivity();
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void startMainActivity() {
        startActivity(new Intent(SplashAdActivity.this, BookMainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void onAdLoad(int result, String resultStr) {
        switch (result) {
            // On -1 the welcome image is hidden, and the skip button too when the second network
            // was requested.
            case -1:
                if (isJrttAd) {
                    gointo.setVisibility(View.GONE);
                }
                ivWelcome.setVisibility(View.GONE);
                break;
            // Codes 1 through 4 all open the main screen. Any code not listed is ignored.
            case 1:
                startMainActivity();
                break;
            case 2:
                startMainActivity();
                break;
            case 3:
                startMainActivity();
                break;
            case 4:
                startMainActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadTTReward(TTRewardVideoAd ttRewardVideoAd) {

    }

    @Override
    public void lonLoadTTNativtView(View expressAdView, List<View> mTTActivityExpressBannerViews, List<View> clickViews, TTNativeAd ttNativeDataAd) {

    }

    @OnClick({R.id.gointo})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.gointo) {
            startMainActivity();
        }

    }

    @Override
    public void onLoadView(View view) {

    }
}
