package com.norrobex.bookimport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Orders import items by the option view's sort keys: 0 by name, 1 by size (largest first), 2 by
 * time (newest first).
 */
public class ItemSorter {

	private static final ItemSorter instance = new ItemSorter();

	public static ItemSorter getInstance() {
		return instance;
	}

	/** Returns a sorted copy; the given list is left as it is. */
	public final ArrayList sort(final int sortType, ArrayList items) {
		ArrayList sorted = new ArrayList(items);
		Collections.sort(sorted, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				ImportItem a = (ImportItem) o1;
				ImportItem b = (ImportItem) o2;
				if (sortType == 1)
					return Long.compare(b.getSize(), a.getSize());
				if (sortType == 2)
					return Long.compare(b.getTime(), a.getTime());
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		return sorted;
	}
}
