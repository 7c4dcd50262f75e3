/*
 * Shows text clamped to a line limit and reveals an expand row only when the text overflows it.
 * setCollapsibleText sets the text and the limit, then waits for the next layout pass to read the
 * line count. Clicking the expand row raises the limit to 100 lines and hides the row. ButterKnife
 * binds the two views in the constructor, before any setter can run.
 */
package jb.activity.mbook.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import jb.activity.mbook.R;

public class ExandableTextView extends LinearLayout {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ll_expand_more)
    LinearLayout llExpandView;

    public ExandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.mvp_layout_expanable_textview, this);
        ButterKnife.bind(this);
    }

    public void setText(String text) {
        // Uses a 100-line limit, which is the same limit the expand click applies.
        setCollapsibleText(text, 100);
    }

    public void setCollapsibleText(String text, int maxLine) {
        tvContent.setText(text);
        tvContent.setMaxLines(maxLine);
        // The line count is only reliable after layout, so the check runs in a global layout
        // callback.
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (tvContent.getLineCount() > maxLine) {
                    llExpandView.setVisibility(VISIBLE);
                    llExpandView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The text is set again so it is laid out with the raised line limit.
                            tvContent.setMaxLines(100);
                            tvContent.setText(text);
                            //上层布局只可见一次
                            llExpandView.setVisibility(GONE);
                        }
                    });

                } else {
                    llExpandView.setVisibility(GONE);

                }
                // Removed after its first callback, so later layouts don't reset the row. Each
                // setCollapsibleText call registers a fresh listener.
                tvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
    }
}
