/*
 * Builds one section of a category page inside a view the caller supplies: a heading picked from
 * the type code, then one inflated row per category listing up to twelve subcategories in four
 * rows of three. The constructor binds the heading and container views found under parent. bind()
 * rebuilds the container's children from sortList and stores each tappable label's ids, name and
 * index in view tags. onClick is the listener for every label; it reads those tags back and opens
 * the category list screen with them plus the section's type. bind() may be called again, because
 * it clears earlier rows first.
 */
package jb.activity.mbook.ui.main.n;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedSortDataBean;
import jb.activity.mbook.ui.sort.BookSortListActivity;

/**
 * Owns no view of its own; it works only on the views found under the parent given to the
 * constructor.
 */
public class HolderSortMainItem implements View.OnClickListener {


    @BindView(R.id.tv_sort_main_title)
    TextView tv_sort_main_title;

    @BindView(R.id.ll_sort_content_item)
    LinearLayout ll_sort_content_item;
    /**
     * Fixed when the object is built, from type; bind() shows it even when there are no rows.
     */
    private String title = "";
    /**
     * Section code passed unchanged to the list screen on every click; 1 and 2 pick their own
     * headings, and any other value gets the third.
     */
    private int type;
    private ViewGroup parent;

    /**
     * Read on every bind(); null or empty leaves only the heading.
     */
    private List<FeedSortDataBean.SortListBean> sortList;

    private LayoutInflater inflater;
    /**
     * Used both to create the inflater and to launch the list screen from onClick.
     */
    private Context context;

    public HolderSortMainItem(List<FeedSortDataBean.SortListBean> sortList, int type, ViewGroup parent, Context context) {
        this.parent = parent;
        this.sortList = sortList;
        this.type = type;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (type == 1) {
            title = "男频";
        } else if (type == 2) {
            title = "女频";
        } else {
            title = "出版";
        }
        // parent must already contain tv_sort_main_title and ll_sort_content_item, since
        // ButterKnife's generated binding fails at once if either is missing; the fields are null
        // until this runs.
        ButterKnife.bind(this, parent);
    }

    public void bind() {
        // Clearing first keeps repeated bind() calls from stacking duplicate rows.
        if (ll_sort_content_item.getChildCount() > 0) {
            ll_sort_content_item.removeAllViews();
        }
        // The heading is set before the empty check, so a null or empty list still shows it with
        // no rows.
        tv_sort_main_title.setText(title);

        if (sortList == null || sortList.size() <= 0) {
            return;
        }

        for (int i = 0; i < sortList.size(); i++) {
            FeedSortDataBean.SortListBean bean = sortList.get(i);

            String ftypeId = bean.getFtypeId();
            String ftypeName = bean.getFtypeName();
            bean.getCount();
            List<FeedSortDataBean.StypeBean> stype = bean.getStype();
            // A category with no subcategories gets no row at all, not even its title.
            if (stype == null || stype.size() <= 0) {
                continue;
            }
            // A fresh row per category; with a null root the row's own layout_ attributes are not
            // applied, and addView gives it the container's default parameters.
            View sortItemView = inflater.inflate(R.layout.mvp_layout_sort_child_item, null);
            TextView tv_sort_child_item_title = sortItemView.findViewById(R.id.tv_sort_child_item_title);
            tv_sort_child_item_title.setText(ftypeName);
            // The title gets only the category id and name, with no id_content or mode tag, so
            // onClick sends an empty id_content and index -1 (the "all" entry) for it.
            tv_sort_child_item_title.setTag(R.id.titleid, ftypeId);
            tv_sort_child_item_title.setTag(R.id.title_1, ftypeName);
            tv_sort_child_item_title.setOnClickListener(this);
            LinearLayout ll_child_item_1 = sortItemView.findViewById(R.id.ll_child_item_1);
            LinearLayout ll_child_item_2 = sortItemView.findViewById(R.id.ll_child_item_2);
            LinearLayout ll_child_item_3 = sortItemView.findViewById(R.id.ll_child_item_3);
            LinearLayout ll_child_item_4 = sortItemView.findViewById(R.id.ll_child_item_4);

            // Subcategory index i goes to row i / 3 + 1, slot i % 3 + 1. With 5 subcategories, row
            // 1 is filled, row 2 gets indexes 3 and 4, its third slot gets no text, tags or
            // listener, and rows 3 and 4 are not made visible here. Entries past index 11 are
            // never shown.
            if (stype.size() > 0) {
                //显示第一个部分
                ll_child_item_1.setVisibility(View.VISIBLE);
                TextView tv_child_item_name_1_1 = sortItemView.findViewById(R.id.tv_child_item_name_1_1);
                TextView tv_child_item_name_1_2 = sortItemView.findViewById(R.id.tv_child_item_name_1_2);
                TextView tv_child_item_name_1_3 = sortItemView.findViewById(R.id.tv_child_item_name_1_3);

                if (stype.size() > 0) {
                    tv_child_item_name_1_1.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_1_1.setTag(R.id.id_content, stype.get(0).getStypeId());
                    tv_child_item_name_1_1.setTag(R.id.title_1, stype.get(0).getStypeName());
                    // The mode tag is the subcategory's index in stype, so the list screen can
                    // preselect it. It is stored as a boxed Integer, which onClick unboxes.
                    tv_child_item_name_1_1.setTag(R.id.mTextViewMode, 0);
                    tv_child_item_name_1_1.setText(stype.get(0).getStypeName());
                    tv_child_item_name_1_1.setOnClickListener(this);
                }
                if (stype.size() > 1) {
                    tv_child_item_name_1_2.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_1_2.setTag(R.id.id_content, stype.get(1).getStypeId());
                    tv_child_item_name_1_2.setTag(R.id.title_1, stype.get(1).getStypeName());
                    tv_child_item_name_1_2.setTag(R.id.mTextViewMode, 1);
                    tv_child_item_name_1_2.setText(stype.get(1).getStypeName());
                    tv_child_item_name_1_2.setOnClickListener(this);
                }
                if (stype.size() > 2) {
                    tv_child_item_name_1_3.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_1_3.setTag(R.id.id_content, stype.get(2).getStypeId());
                    tv_child_item_name_1_3.setTag(R.id.title_1, stype.get(2).getStypeName());
                    tv_child_item_name_1_3.setText(stype.get(2).getStypeName());
                    tv_child_item_name_1_3.setTag(R.id.mTextViewMode, 2);
                    tv_child_item_name_1_3.setOnClickListener(this);
                }

            }
            // Row 2 is made visible only when a fourth subcategory exists; rows 3 and 4 follow the
            // same rule at more than 6 and more than 9 entries.
            if (stype.size() > 3) {
                //显示第二个部分
                ll_child_item_2.setVisibility(View.VISIBLE);
                TextView tv_child_item_name_2_1 = sortItemView.findViewById(R.id.tv_child_item_name_2_1);
                TextView tv_child_item_name_2_2 = sortItemView.findViewById(R.id.tv_child_item_name_2_2);
                TextView tv_child_item_name_2_3 = sortItemView.findViewById(R.id.tv_child_item_name_2_3);

                if (stype.size() > 3) {
                    tv_child_item_name_2_1.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_2_1.setTag(R.id.id_content, stype.get(3).getStypeId());
                    tv_child_item_name_2_1.setTag(R.id.title_1, stype.get(3).getStypeName());
                    tv_child_item_name_2_1.setText(stype.get(3).getStypeName());


                    tv_child_item_name_2_1.setTag(R.id.mTextViewMode, 3);
                    tv_child_item_name_2_1.setOnClickListener(this);
                }
                if (stype.size() > 4) {
                    tv_child_item_name_2_2.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_2_2.setTag(R.id.id_content, stype.get(4).getStypeId());
                    tv_child_item_name_2_2.setTag(R.id.title_1, stype.get(4).getStypeName());
                    tv_child_item_name_2_2.setText(stype.get(4).getStypeName());
                    tv_child_item_name_2_2.setTag(R.id.mTextViewMode, 4);
                    tv_child_item_name_2_2.setOnClickListener(this);
                }
                if (stype.size() > 5) {
                    tv_child_item_name_2_3.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_2_3.setTag(R.id.id_content, stype.get(5).getStypeId());
                    tv_child_item_name_2_3.setTag(R.id.title_1, stype.get(5).getStypeName());
                    tv_child_item_name_2_3.setText(stype.get(5).getStypeName());
                    tv_child_item_name_2_3.setTag(R.id.mTextViewMode, 5);
                    tv_child_item_name_2_3.setOnClickListener(this);
                }

            }


            if (stype.size() > 6) {
                //显示第三个部分
                ll_child_item_3.setVisibility(View.VISIBLE);
                TextView tv_child_item_name_3_1 = sortItemView.findViewById(R.id.tv_child_item_name_3_1);
                TextView tv_child_item_name_3_2 = sortItemView.findViewById(R.id.tv_child_item_name_3_2);
                TextView tv_child_item_name_3_3 = sortItemView.findViewById(R.id.tv_child_item_name_3_3);

                if (stype.size() > 6) {
                    tv_child_item_name_3_1.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_3_1.setTag(R.id.id_content, stype.get(6).getStypeId());
                    tv_child_item_name_3_1.setTag(R.id.title_1, stype.get(6).getStypeName());
                    tv_child_item_name_3_1.setText(stype.get(6).getStypeName());

                    tv_child_item_name_3_1.setTag(R.id.mTextViewMode, 6);
                    tv_child_item_name_3_1.setOnClickListener(this);
                }
                if (stype.size() > 7) {
                    tv_child_item_name_3_2.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_3_2.setTag(R.id.id_content, stype.get(7).getStypeId());
                    tv_child_item_name_3_2.setTag(R.id.title_1, stype.get(7).getStypeName());
                    tv_child_item_name_3_2.setText(stype.get(7).getStypeName());
                    tv_child_item_name_3_2.setTag(R.id.mTextViewMode, 7);
                    tv_child_item_name_3_2.setOnClickListener(this);
                }
                if (stype.size() > 8) {
                    tv_child_item_name_3_3.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_3_3.setTag(R.id.id_content, stype.get(8).getStypeId());
                    tv_child_item_name_3_3.setTag(R.id.title_1, stype.get(8).getStypeName());
                    tv_child_item_name_3_3.setText(stype.get(8).getStypeName());
                    tv_child_item_name_3_3.setTag(R.id.mTextViewMode, 8);
                    tv_child_item_name_3_3.setOnClickListener(this);
                }

            }

            if (stype.size() > 9) {
                //显示第四个部分
                ll_child_item_4.setVisibility(View.VISIBLE);
                TextView tv_child_item_name_4_1 = sortItemView.findViewById(R.id.tv_child_item_name_4_1);
                TextView tv_child_item_name_4_2 = sortItemView.findViewById(R.id.tv_child_item_name_4_2);
                TextView tv_child_item_name_4_3 = sortItemView.findViewById(R.id.tv_child_item_name_4_3);
                if (stype.size() > 9) {

                    tv_child_item_name_4_1.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_4_1.setTag(R.id.id_content, stype.get(9).getStypeId());
                    tv_child_item_name_4_1.setTag(R.id.title_1, stype.get(9).getStypeName());
                    tv_child_item_name_4_1.setText(stype.get(9).getStypeName());


                    tv_child_item_name_4_1.setTag(R.id.mTextViewMode, 9);
                    tv_child_item_name_4_1.setOnClickListener(this);
                }
                if (stype.size() > 10) {

                    tv_child_item_name_4_2.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_4_2.setTag(R.id.id_content, stype.get(10).getStypeId());
                    tv_child_item_name_4_2.setTag(R.id.title_1, stype.get(10).getStypeName());
                    tv_child_item_name_4_2.setText(stype.get(10).getStypeName());
                    tv_child_item_name_4_2.setTag(R.id.mTextViewMode, 10);
                    tv_child_item_name_4_2.setOnClickListener(this);
                }
                if (stype.size() > 11) {

                    tv_child_item_name_4_3.setTag(R.id.titleid, ftypeId);
                    tv_child_item_name_4_3.setTag(R.id.id_content, stype.get(11).getStypeId());
                    tv_child_item_name_4_3.setTag(R.id.title_1, stype.get(11).getStypeName());
                    tv_child_item_name_4_3.setText(stype.get(11).getStypeName());
                    tv_child_item_name_4_3.setTag(R.id.mTextViewMode, 11);
                    tv_child_item_name_4_3.setOnClickListener(this);
                }

            }
            // Rows are appended in sortList order, and skipped categories leave no gap.
            ll_sort_content_item.addView(sortItemView);

        }

    }

    /**
     * Reads the tags written in bind(). Missing tags fall back to "" or -1, but a tag of any other
     * type would throw ClassCastException at these casts.
     */
    @Override
    public void onClick(View v) {
        int mTextViewMode;
        String titleid;
        String title0;
        String id_content;
        Object tag1 = v.getTag(R.id.titleid);
        Object tag2 = v.getTag(R.id.id_content);
        Object tag3 = v.getTag(R.id.title_1);
        Object tag4 = v.getTag(R.id.mTextViewMode);
        titleid = tag1 != null ? (String) tag1 : "";
        title0 = tag3 != null ? (String) tag3 : "";
        id_content = tag2 != null ? (String) tag2 : "";
        // the category title view carries no mode tag: -1 selects the "all" entry
        mTextViewMode = tag4 != null ? (int) tag4 : -1;
        // Example: tapping the middle label of row 2 sends that category's ftypeId, the id and
        // name of stype.get(4), this section's type and index 4.
        BookSortListActivity.startWithIndex(context, title0, titleid, id_content, type, mTextViewMode);
    }
}
