package com.norrobex.bookimport;

import java.util.List;

/**
 * Receives the items (ImportItem) the user chose to import, from the result list or the folder
 * browser.
 */
public interface ImportListener {

	void startImport(List items);
}
