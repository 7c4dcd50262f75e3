/*
 * A feed screen started through launch with a category string. launch turns that string into a
 * numeric category and a title and puts both in the intent. initView reads them back before the
 * base setup runs, and getCategory and the title getters then serve those values to the base
 * class.
 */
package jb.activity.mbook.ui.feed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import jb.activity.mbook.utils.PhoneUtils;

public class FeedCustomActivity extends BaseFeedActivity {

    private String title;
    private int category;

    public static void launch(String type, Context context) {
        Intent intent = new Intent(context, FeedCustomActivity.class);
        //准备传递的数据
        String title = "";
        int category;
        // A null, empty or non-numeric type falls back to category 1; for example "3" gives
        // category 3.
        if (!TextUtils.isEmpty(type) && PhoneUtils.isNumeric(type)) {
            category = Integer.parseInt(type);
        } else {
            category = 1;
        }

        // A category without a case here, such as 6, keeps the empty title.
        switch (category) {
            case 1:
                title = "精选";
                break;
            case 2:
                title = "男生";
                break;
            case 3:
                title = "女生";
                break;
            case 4:
                title = "精选";
                break;
            case 5:
                title = "搜索";
                break;
        }
        intent.putExtra("category", category);
        intent.putExtra("title", title);

        context.startActivity(intent);
    }

    @Override
    protected int getCategory() {
        return this.category;
    }


    @Override
    public void initView() {
        // These must be read before super.initView so the base setup sees the category and title.
        category = getIntent().getIntExtra("category", 1);
        title = getIntent().getStringExtra("title");
        super.initView();
    }

    @Override
    public String getCenterTitleText() {
        return title;
    }

    @Override
    protected void initTopView() {
        mTopview.setBacktTitle(title);
        mTopview.setBaseActivity(this);
    }

}
