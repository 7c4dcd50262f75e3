package jb.activity.mbook.ui.widget;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical column whose first child is a header that a drag hides or shows again: a drag up hides
 * it, and a drag down while the list below is at its top shows it. setEnable(false) stops the
 * drags from changing it.
 */
public class PullHideListView extends LinearLayout {
    public static final int STATE_SHOWN = 0;
    public static final int STATE_HIDDEN = 1;

    private boolean enable = true;
    private final int touchSlop;
    private float downY;

    public PullHideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Puts the header in state (STATE_SHOWN or STATE_HIDDEN), animated when smooth is true.
     */
    public void setHeaderState(int state, boolean smooth) {
        if (getChildCount() < 1) {
            return;
        }
        if (smooth) {
            TransitionManager.beginDelayedTransition(this);
        }
        getChildAt(0).setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            boolean headerShown = getChildAt(0).getVisibility() == View.VISIBLE;
            if (dy > touchSlop && !headerShown && !getChildAt(1).canScrollVertically(-1)) {
                setHeaderState(STATE_SHOWN, true);
            } else if (dy < -touchSlop && headerShown) {
                setHeaderState(STATE_HIDDEN, true);
            }
        }
        return false;
    }
}
