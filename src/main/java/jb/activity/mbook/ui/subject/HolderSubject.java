/*
 * Fills one subject row in the feed list and makes the row open that subject. bindData passes the
 * bean to the base holder, writes the subject name, the detail and an issue label into the bound
 * text views, and loads the cover image. It then sets a click listener that hands the subject id
 * to RedirectHelper.
 */
package jb.activity.mbook.ui.subject;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.SubjectListBean;
import jb.activity.mbook.ui.feed.BaseFeedHolder;
import jb.activity.mbook.utils.RedirectHelper;

public class HolderSubject extends BaseFeedHolder<SubjectListBean.SubjectBean> {

    /**
     * HolderSubject_ViewBinding looks up each of these three fields by its own id, and it assigns
     * all of them before bindData runs.
     */
    @BindView(R.id.tv_sub_content)
    TextView tv_subject_book_name, tv_subject_book_content, tv_sub_content;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    public HolderSubject(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bindData(final SubjectListBean.SubjectBean bean) {
        super.bindData(bean);
        tv_subject_book_name.setText(bean.getSubjectname());
        tv_subject_book_content.setText(bean.getDetail());
        // The issue number is wrapped in the issue-label text, so issue 5 shows as 第5期.
        tv_sub_content.setText("第" + bean.getIssue() + "期");
        // The placeholder shows while the cover loads, and it also covers the time before a
        // recycled row's new image arrives.
        Glide.with(activity).load(bean.getImgsrc()).placeholder(R.drawable.bg_banner_default).into(iv_cover);
        // Each bind replaces the listener, so a recycled row always opens the subject it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedirectHelper.redirect(activity, 2, bean.getSubjectid());
            }
        });
    }
}
