/*
 * Fills the holder's itemView, which the code casts to GalleryHeaderView, with one GalleryItem per
 * non-null detail entry. Each item copies the entry's image URL and redirect data and takes the
 * feed's sort.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;

import com.norrobex.view.GalleryHeaderView;
import com.norrobex.view.GalleryItem;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.bean.main.FeedDataBean;

public class HolderBannerCyclicView extends BaseFeedHolder<FeedDataBean> {

    public HolderBannerCyclicView(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setData(FeedDataBean _data) {

        List<GalleryItem> datas = new ArrayList<>();
        // Null or empty data returns before setItems, so the view keeps whatever items it showed
        // before.
        if(_data == null || _data.getDetailData() == null || _data.getDetailData().size() ==0){
            return;
        }
        for (int i = 0; i < _data.getDetailData().size(); i++) {
            FeedDataBean.DetailDataBean bean = _data.getDetailData().get(i);
            if(bean != null){
                GalleryItem data = new GalleryItem();
                data.imageUrl= bean.getImageUrl();
                data.redirectData= bean.getRedirectData();
                data.sort = _data.getSort();
                datas.add(data);
            }
        }

        ((GalleryHeaderView)itemView).setItems(datas);
    }
}
