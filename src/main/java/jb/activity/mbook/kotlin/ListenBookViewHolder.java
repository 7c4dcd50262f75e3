/*
 * Wraps a RecyclerView row view; its constructor only passes itemView to the superclass.
 */
package jb.activity.mbook.kotlin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@kotlin.Metadata
public final class ListenBookViewHolder extends RecyclerView.ViewHolder {

    protected ListenBookViewHolder(View itemView) {
        super(itemView);
    }
}
