package com.norrobex.bookshelf;

/**
 * Told how many shelf books are selected in batch edit.
 */
public interface BookShelfSelectionListener {
    void onAllSelected();

    void onNoneSelected();

    void onSelectedCountChanged(int selectedCount);

    /** The adapter's name for onNoneSelected. */
    default void onSelectionCleared() {
        onNoneSelected();
    }
}
