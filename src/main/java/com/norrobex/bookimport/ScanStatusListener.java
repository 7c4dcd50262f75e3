package com.norrobex.bookimport;

/**
 * Told by the result list's adapter when its selection changes.
 */
public interface ScanStatusListener {

	void updateImportButton();
}
