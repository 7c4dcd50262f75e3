package com.norrobex.fragment;

/**
 * What the shelf's own views ask of the shelf: the top view's edit button enters batch edit, the
 * banner reports that its refresh is done.
 */
public interface BookShelfActionListener {
    void enterEditMode();

    void onPullRefresh();
}
