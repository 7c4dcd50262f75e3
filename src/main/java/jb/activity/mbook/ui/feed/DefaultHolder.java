/*
 * A feed row holder that binds nothing; FeedAdapter falls back to it for view types it does not
 * map.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;

public class DefaultHolder extends BaseFeedHolder<Object> {


    public DefaultHolder(Activity context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindData(Object bean) {

    }
}
