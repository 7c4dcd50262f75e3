package jb.activity.mbook.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import jb.activity.mbook.ViewFactory.NoScrollGridView;

/**
 * The sub-type grid of the sort list: a grid as tall as all its rows.
 */
public class DollGridView extends NoScrollGridView {

    public DollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
