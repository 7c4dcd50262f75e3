/*
 * Looks up the three banner views of `FeedRecomFragment` by id and assigns them after the base
 * binding has bound its own views, then clears them again on `unbind`.
 */
package jb.activity.mbook.ui.main.n;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.feed.BaseHomeFeedFragment_ViewBinding;

public class FeedRecomFragment_ViewBinding extends BaseHomeFeedFragment_ViewBinding {

    /**
     * Held only to clear the fields on `unbind`, and set to null there.
     */
    private FeedRecomFragment target;

    @UiThread
    public FeedRecomFragment_ViewBinding(FeedRecomFragment target, View source) {
        super(target, source);
        this.target = target;
        // A required lookup throws when the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.bgBoutique = Utils.findRequiredViewAsType(source, R.id.bg_boutique, "field 'bgBoutique'", ImageView.class);
        target.bgBoutiqueDelete = Utils.findRequiredViewAsType(source, R.id.bg_boutique_delete, "field 'bgBoutiqueDelete'", ImageView.class);
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FeedRecomFragment target = this.target;
        // `unbind` may run only once; a second call throws because `target` is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgBoutique = null;
        target.bgBoutiqueDelete = null;
        target.bgLayout = null;

        // The base binding is released only after this class's fields have been cleared.
        super.unbind();
    }


}
