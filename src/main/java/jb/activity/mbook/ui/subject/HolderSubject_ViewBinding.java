/*
 * Connects a HolderSubject to the views of one inflated row and later releases them. The
 * constructor finds each required view by id and checks its type before assigning it to the
 * matching holder field. unbind clears those fields and marks the binding as spent, so each
 * binding object can be unbound only once.
 */
package jb.activity.mbook.ui.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderSubject_ViewBinding implements Unbinder {
  private HolderSubject target;

  @UiThread
  public HolderSubject_ViewBinding(HolderSubject target, View source) {
    this.target = target;

    target.tv_subject_book_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_book_name, "field 'tv_subject_book_name'", TextView.class);
    target.tv_subject_book_content = Utils.findRequiredViewAsType(source, R.id.tv_subject_book_content, "field 'tv_subject_book_content'", TextView.class);
    target.tv_sub_content = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'tv_sub_content'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the stored target is cleared first, so a second unbind
    // call sees null and throws instead of clearing the fields again.
    HolderSubject target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subject_book_name = null;
    target.tv_subject_book_content = null;
    target.tv_sub_content = null;
    target.iv_cover = null;
  }
}
