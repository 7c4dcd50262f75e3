/*
 * Fills one listen-directory row from a ListenDirBean: an image in the play-status view, a
 * purchase badge chosen by fee type, the title, and a duration line built from word_count. The
 * type label is always hidden.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.ListenDirBean;
import jb.activity.mbook.business.image.ImageLoader;

public class HolderListenDir extends BaseFeedHolder<ListenDirBean> {
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.iv_buy_status)
    ImageView ivBuyStatus;
    @BindView(R.id.tv_type)
    TextView tvType;
    private List<ListenDirBean> dirs = new ArrayList<>();
    private LayoutInflater inflater = LayoutInflater.from(activity);

    public HolderListenDir(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    protected void setData(ListenDirBean bean) {
        super.setData(bean);
        ImageLoader.load(ivPlayStatus,bean.imgSrc, R.drawable.mb_head_default);
        // feetype 2 shows the to-buy badge and 3 the bought badge. Type 1 and any other value
        // clear the background, so a reused row never keeps an old badge.
        if(bean.feetype==1){
            ivBuyStatus.setBackgroundDrawable(null);
        }else if(bean.feetype==2){
            ivBuyStatus.setBackgroundResource(R.drawable.mb_tobuy_icon);
        }else if(bean.feetype==3){
            ivBuyStatus.setBackgroundResource(R.drawable.mb_havebuy_icon);
        }else{
            ivBuyStatus.setBackgroundDrawable(null);
        }
        tvType.setVisibility(View.GONE);
        title.setText(bean.pname);
        // The duration text is a fixed prefix followed by word_count unchanged, so a value of 125
        // shows the prefix and then 125.
        time.setText("时长 " + bean.word_count);
    }

    @Override
    public void onClick(View v) {
        // Hands the click straight to the base holder's handling.
        super.onClick(v);
    }
}
