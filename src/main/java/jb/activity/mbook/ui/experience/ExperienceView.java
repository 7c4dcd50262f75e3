package jb.activity.mbook.ui.experience;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.GGExperienceBean;

/**
 * The reader's reading record (today, in all, books read), shown over the main screen when it
 * arrives.
 */
public class ExperienceView extends LinearLayout {

    private final Activity activity;
    private final TextView todayView;
    private final TextView totalView;
    private final TextView booksView;
    private Dialog dialog;

    public ExperienceView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(getResources().getColor(R.color.experience_background));
        TextView title = addText(18);
        title.setText(R.string.experience_title);
        title.setGravity(Gravity.CENTER);
        todayView = addText(15);
        totalView = addText(15);
        booksView = addText(15);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private TextView addText(int sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setTextColor(getResources().getColor(R.color.experience_text));
        text.setPadding(0, 8, 0, 8);
        addView(text);
        return text;
    }

    public void show(GGExperienceBean experience) {
        todayView.setText(getContext().getString(R.string.experience_today, experience.getToday_read_time()));
        totalView.setText(getContext().getString(R.string.experience_total, experience.getTotal_read_time()));
        booksView.setText(getContext().getString(R.string.experience_books, experience.getTotal_read_rook()));
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
        }
        dialog.show();
    }
}
