/*
 * An adapter that turns each FeedDataBean into one of several feed row holders. getItemViewType
 * maps the bean's block id string to a view type code. createItemHolder then inflates the layout
 * and holder for that code, and bindViewHolder passes the bean to any BaseFeedHolder. Cyclic text
 * holders are kept in textHolders so their cycling can be stopped when a new non-empty list
 * replaces the items.
 */
package jb.activity.mbook.ui.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norrobex.view.GalleryHeaderView;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.log.LogUtil;

public class FeedAdapter extends BaseRecyclerAdapter<FeedDataBean> {
    /**
     * Each HolderFeedText built in createItemHolder is added here; nothing in this class removes
     * entries.
     */
    private List<HolderFeedText> textHolders = new ArrayList<>();

    /**
     * Field initialisers run after super(activity) returns, so this reads whatever the base
     * constructor left in activity.
     */
    LayoutInflater inflater3 = LayoutInflater.from(activity);

    public FeedAdapter(FragmentActivity activity) {
        super(activity);
    }


    /**
     * Caps the spare holder pool at 5 for each of types 1010 to 1022. Types 1023 to 1026 are not
     * listed and keep the pool's default limit.
     */
    public void setRecycledPoolSizes(RecyclerView recyclerView) {
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1010, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1014, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1012, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1013, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1011, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1015, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1016, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1017, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1018, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1019, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1020, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1021, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1022, 5);


    }

    // Maps the feed block id to a view type
    @Override
    public int getItemViewType(int position) {
        // A null bean gives -1, which createItemHolder handles in its default case.
        FeedDataBean bean = getItem2(position);
        if (bean == null) {
            return -1;
        } else {
            // Ids not listed fall through to -1. Ids 119, 118 and 117 map to 1023, 1024 and 1025,
            // which createItemHolder builds exactly like 1015, 1016 and 1017.
            switch (bean.getBlockId()) {
                case "67":
                    return 1010;
                case "69":
                    return 1014;
                case "71":
                    return 1012;
                case "73":
                    return 1013;
                case "75":
                    return 1011;
                case "77":
                    return 1015;
                case "79":
                    return 1016;
                case "81":
                    return 1017;
                case "83":
                    return 1018;
                case "85":
                    return 1019;
                case "89":
                    return 1020;
                case "91":
                    return 1021;
                case "93":
                    return 1022;
                case "117":
                    return 1025;
                case "118":
                    return 1024;
                case "119":
                    return 1023;
                case "120":
                    return 1026;
            }

        }
        return -1;
    }

    /**
     * Stops cycling in every text holder created so far, whether or not it is still on screen.
     */
    public void stopTextHolders() {
        if (textHolders != null && textHolders.size() > 0) {
            for (HolderFeedText holderFeedText : textHolders) {
                holderFeedText.stopCycling();
            }
        }
    }

    @Override
    public void replaceItems(List<FeedDataBean> items) {
        // A null or empty replacement list leaves the current text holders cycling.
        if (items != null && items.size() > 0) {
            stopTextHolders();
        }
        super.replaceItems(items);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1010:
                // The banner row has no layout file; its holder wraps a GalleryHeaderView built in
                // code.
                GalleryHeaderView galleryView = new GalleryHeaderView(activity);
                HolderBannerCyclicView galleryHeaderView = new HolderBannerCyclicView(activity, galleryView);
                return galleryHeaderView;
            case 1014:
                // Inflated with a null parent, so the XML root's layout params are not applied.
                // The default case does the same.
                View viewType2 = inflater3.inflate(R.layout.mvp_layout_feed_tab_2, null);
                return new HolderFeedTabFix(activity, viewType2);
            case 1012:
                View viewType3 = inflater3.inflate(R.layout.mvp_layout_feed_text_cyclic, parent, false);
                HolderFeedText holderFeedText = new HolderFeedText(activity, viewType3);
                // Registered so that stopTextHolders can stop this holder's cycling later.
                textHolders.add(holderFeedText);
                return holderFeedText;
            case 1013:
                View viewType4 = inflater3.inflate(R.layout.mvp_layout_feed_text_with_button, parent, false);
                return new HolderFeedTextWithButton(activity, viewType4);
            case 1011:
                View viewType5 = inflater3.inflate(R.layout.mvp_layout_feed_tab_n, parent, false);
                return new HolderFeedTabN(activity, viewType5);
            case 1015:
            case 1023:
                View viewType6 = inflater3.inflate(R.layout.mvp_layout_feed_booklist_1, parent, false);
                return new HolderBookList1(activity, viewType6);
            case 1016:
            case 1024:
                View viewType7 = inflater3.inflate(R.layout.mvp_layout_feed_booklist_3_h_list, parent, false);
                return new HolderFeedList3HList(activity, viewType7);
            case 1017:
            case 1025:
                View viewType8 = inflater3.inflate(R.layout.mvp_layout_feed_booklist_3_h, parent, false);
                return new HolderBookList3H(activity, viewType8);
            case 1018:
                View viewType9 = inflater3.inflate(R.layout.mvp_layout_feed_tag_rectangle, parent, false);
                return new HolderFeedTagsR(activity, viewType9);
            case 1019:
                View viewType10 = inflater3.inflate(R.layout.mvp_layout_feed_tag_circle, parent, false);
                return new HolderFeedTagsC(activity, viewType10);
            case 1020:
                // Types 1020 to 1022 reuse the layouts of types 1015 and 1016 but use different
                // holder classes.
                View viewTypeE1 = inflater3.inflate(R.layout.mvp_layout_feed_booklist_1, parent, false);
                return new HolderListenBookList1(activity, viewTypeE1);
            case 1021:
                View viewTypeE2 = inflater3.inflate(R.layout.mvp_layout_feed_booklist_3_h_list, parent, false);
                return new HolderFeedList3HListen(activity, viewTypeE2);
            case 1022:
                View viewTypeE3 = inflater3.inflate(R.layout.mvp_layout_feed_booklist_3_h_list, parent, false);
                return new HolderFeedList4HListen(activity, viewTypeE3);
            case 1026:
                LogUtil.log("FEED_STYLE_111_PIC");
                View viewTypeR1 = inflater3.inflate(R.layout.mb_gallery_header_item, parent, false);
                return new HolderFeedPic(activity, viewTypeR1);
            default:
                // Reached for -1 and for any code not listed above, giving a row that shows no
                // data.
                View viewTypeDefault = inflater3.inflate(R.layout.layout_item_slide_user, null);
                return new DefaultHolder(activity, viewTypeDefault);
        }
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, FeedDataBean item, int position) {
        // Holders outside BaseFeedHolder get no data. The unchecked cast binds the bean at this
        // position in items to any feed holder.
        if (holder instanceof BaseFeedHolder<?>) {
            BaseFeedHolder<FeedDataBean> baseFeedHolder = (BaseFeedHolder<FeedDataBean>) holder;
            baseFeedHolder.bindData(items.get(position));
        }
    }
}
