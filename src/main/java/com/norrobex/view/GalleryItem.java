package com.norrobex.view;

import jb.activity.mbook.bean.main.FeedDataBean;

/**
 * One picture of a GalleryHeaderView: where its image is, where a tap leads, and the sort of the
 * feed block it came from.
 */
public class GalleryItem {
	public String imageUrl;
	public FeedDataBean.RedirectDataBean redirectData;
	public int sort;
}
