package com.norrobex.bookimport;

/**
 * Told by the folder browser's adapter when its selection changes.
 */
public interface ScanSelectionListener {

	void updateSelectionState();
}
