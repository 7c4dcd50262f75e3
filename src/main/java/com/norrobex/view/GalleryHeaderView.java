package com.norrobex.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.indicator.Indicator;
import jb.activity.mbook.utils.RedirectHelper;

/**
 * Banner of the book-centre feed: its pictures side by side in a pager that moves on by itself
 * every few seconds, dots under them, and a tap on a picture opening where it leads.
 */
public class GalleryHeaderView extends FrameLayout {
	private static final long CYCLE_MILLIS = 4000;

	private final ViewPager viewPager;
	private final Indicator indicator;
	private final List<GalleryItem> items = new ArrayList<GalleryItem>();
	private final Runnable cycle = new Runnable() {
		@Override
		public void run() {
			if (items.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
			}
			postDelayed(this, CYCLE_MILLIS);
		}
	};

	public GalleryHeaderView(Context context) {
		super(context);
		viewPager = new ViewPager(context);
		viewPager.setAdapter(new GalleryAdapter());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new Indicator(context);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		indicator.setPadding(0, padding, 0, padding);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				indicator.setIndex(position);
			}
		});
	}

	public void setItems(List<GalleryItem> list) {
		items.clear();
		items.addAll(list);
		viewPager.getAdapter().notifyDataSetChanged();
		viewPager.setCurrentItem(0, false);
		indicator.setCount(items.size());
		indicator.setIndex(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The banner is two fifths as tall as it is wide.
		int height = MeasureSpec.getSize(widthMeasureSpec) * 2 / 5;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(cycle, CYCLE_MILLIS);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(cycle);
		super.onDetachedFromWindow();
	}

	private class GalleryAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final GalleryItem item = items.get(position);
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Glide.with(container.getContext()).load(item.imageUrl).placeholder(R.drawable.gallery_item_default).into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.redirectData != null) {
						RedirectHelper.redirect((Activity) getContext(), item.redirectData.getType(), item.redirectData.getContent());
					}
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
