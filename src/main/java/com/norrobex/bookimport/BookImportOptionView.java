package com.norrobex.bookimport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrobex.stat.StatLogger;
import com.norrobex.util.ToastUtils;
import com.norrobex.view.CheckAllTopView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jb.activity.mbook.R;

/**
 * Collects the file types, size limit and order for a full scan, then starts it on the import
 * view. setImportView, setCheckAllTopView and setListContainer must be called before the scan
 * button is used.
 */
public class BookImportOptionView extends LinearLayout implements
		View.OnClickListener {

	private RelativeLayout txtLayout;
	private RelativeLayout epubLayout;
	private RelativeLayout umdLayout;
	private View selectTxt;
	private View selectEpub;
	private View selectUmd;

	// filesize option
	private TextView limit50k;
	private TextView limit100k;
	private TextView limit500k;
	private TextView limit1m;
	private TextView limit5m;
	private ArrayList sizeOptions;

	// order
	private TextView orderByName;
	private TextView orderByTime;
	private TextView orderBySize;
	private ArrayList orderOptions;
	private RelativeLayout sizeChooser;
	private LinearLayout sizeList;
	private TextView showSize;
	private RelativeLayout orderChooser;
	private LinearLayout orderList;
	private TextView showOrder;
	private ImageView sizeArrow;
	private ImageView orderArrow;
	private Button scanButton;

	private boolean txtSelected = true;
	private boolean epubSelected = true;
	private boolean umdSelected = true;

	private boolean sizeExpanded = false;
	private boolean orderExpanded = false;

	/**
	 * Size limit in bytes. The default 50 * 1024 = 51200 matches the 50K option selected in
	 * initViews. The largest, 5 * 1024 * 1024 = 5242880, fits in an int.
	 */
	private int sizeLimit = 50 * 1024;
	/**
	 * Sort key passed to the import view: 2 is time, 0 is name, 1 is size. The default matches
	 * orderByTime, which is selected at start.
	 */
	private int orderType = 2;

	private BookImportView importView = null;
	private CheckAllTopView checkAllTopView = null;

	private ViewGroup listContainer = null;

	public BookImportOptionView(Context context) {
		super(context);
		initViews();
	}

	public BookImportOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.mb_book_import_pannel, this);

		scanButton = (Button) findViewById(R.id.scanButton);
		scanButton.setOnClickListener(this);

		txtLayout = (RelativeLayout) findViewById(R.id.layout_txt);
		epubLayout = (RelativeLayout) findViewById(R.id.layout_epub);
		umdLayout = (RelativeLayout) findViewById(R.id.layout_umd);

		selectTxt = findViewById(R.id.select_txt);
		selectEpub = findViewById(R.id.select_epud);
		selectUmd = findViewById(R.id.select_umd);

		limit50k = (TextView) findViewById(R.id.filesize_limit_50k);
		limit100k = (TextView) findViewById(R.id.filesize_limit_100k);
		limit500k = (TextView) findViewById(R.id.filesize_limit_500k);
		limit1m = (TextView) findViewById(R.id.filesize_limit_1m);
		limit5m = (TextView) findViewById(R.id.filesize_limit_5m);
		sizeOptions = new ArrayList();
		sizeOptions.add(limit50k);
		sizeOptions.add(limit100k);
		sizeOptions.add(limit500k);
		sizeOptions.add(limit1m);
		sizeOptions.add(limit5m);
		selectSizeOption(limit50k);

		orderByTime = (TextView) findViewById(R.id.order_by_time);
		orderByName = (TextView) findViewById(R.id.order_by_name);
		orderBySize = (TextView) findViewById(R.id.order_by_size);
		orderOptions = new ArrayList();
		orderOptions.add(orderByTime);
		orderOptions.add(orderByName);
		orderOptions.add(orderBySize);
		selectOrderOption(orderByTime);

		sizeChooser = (RelativeLayout) findViewById(R.id.ly_size_chooses);
		sizeList = (LinearLayout) findViewById(R.id.ly_size);
		showSize = (TextView) findViewById(R.id.show_size);
		// These labels must match the options selected above. From then on, only the click
		// handlers keep them in step.
		showSize.setText("50K");
		sizeChooser.setOnClickListener(this);

		orderChooser = (RelativeLayout) findViewById(R.id.ly_order_chooses);
		orderList = (LinearLayout) findViewById(R.id.ly_order);
		showOrder = (TextView) findViewById(R.id.show_order);
		showOrder.setText("时间排序");
		orderChooser.setOnClickListener(this);

		sizeArrow = (ImageView) findViewById(R.id.arrow_1);
		orderArrow = (ImageView) findViewById(R.id.arrow_2);

		selectTxt.setSelected(txtSelected);
		selectEpub.setSelected(epubSelected);
		selectUmd.setSelected(umdSelected);
		txtLayout.setOnClickListener(this);
		epubLayout.setOnClickListener(this);
		umdLayout.setOnClickListener(this);

		limit50k.setOnClickListener(this);
		limit100k.setOnClickListener(this);
		limit500k.setOnClickListener(this);
		limit1m.setOnClickListener(this);
		limit5m.setOnClickListener(this);

		orderByTime.setOnClickListener(this);
		orderByName.setOnClickListener(this);
		orderBySize.setOnClickListener(this);
	}

	private void selectSizeOption(View v) {
		// Tapping the option that is already selected changes nothing. The other options are
		// cleared by id, so each option needs a distinct id.
		if (!v.isSelected()) {
			v.setSelected(true);
			for (Iterator iterator = sizeOptions.iterator(); iterator.hasNext();) {
				View view = (View) iterator.next();
				if (view.getId() != v.getId())
					view.setSelected(false);
			}
		}
	}

	/**
	 * Flips one dropdown. The arrow turns from 0 to 90 degrees when opening and back when closing,
	 * around its own centre, and fillAfter keeps the final angle. The flag is flipped before the
	 * slide animation starts.
	 */
	private void toggleList(LinearLayout view) {
		if (view == sizeList) {
			if (sizeExpanded) {
				RotateAnimation rotateAnimationCollapse = new RotateAnimation(
						90.0f, 0.0f, sizeArrow.getWidth() / 2,
						sizeArrow.getHeight() / 2);
				rotateAnimationCollapse.setDuration(100);
				rotateAnimationCollapse.setFillAfter(true);
				sizeArrow.startAnimation(rotateAnimationCollapse);

				sizeExpanded = false;
				view.startAnimation(new SlideAnimationListener(view));
			} else {
				RotateAnimation rotateAnimationExpend = new RotateAnimation(0.0f,
						90.0f, sizeArrow.getWidth() / 2,
						sizeArrow.getHeight() / 2);
				rotateAnimationExpend.setDuration(100);
				rotateAnimationExpend.setFillAfter(true);
				sizeArrow.startAnimation(rotateAnimationExpend);

				sizeExpanded = true;
				view.startAnimation(new SlideAnimationListener(view));
			}
		} else if (view == orderList) {
			if (orderExpanded) {
				RotateAnimation rotateAnimationCollapse = new RotateAnimation(
						90.0f, 0.0f, orderArrow.getWidth() / 2,
						orderArrow.getHeight() / 2);
				rotateAnimationCollapse.setDuration(100);
				rotateAnimationCollapse.setFillAfter(true);
				orderArrow.startAnimation(rotateAnimationCollapse);

				orderExpanded = false;
				view.startAnimation(new SlideAnimationListener(view));
			} else {
				RotateAnimation rotateAnimationExpend = new RotateAnimation(0.0f,
						90.0f, orderArrow.getWidth() / 2,
						orderArrow.getHeight() / 2);
				rotateAnimationExpend.setDuration(100);
				rotateAnimationExpend.setFillAfter(true);
				orderArrow.startAnimation(rotateAnimationExpend);

				orderExpanded = true;
				view.startAnimation(new SlideAnimationListener(view));
			}
		}
	}

	private void selectOrderOption(View v) {
		if (!v.isSelected()) {
			v.setSelected(true);
			for (Iterator iterator = orderOptions.iterator(); iterator.hasNext();) {
				View view = (View) iterator.next();
				if (view.getId() != v.getId())
					view.setSelected(false);
			}
		}
	}

	public final void setListContainer(ViewGroup view) {
		listContainer = view;
	}

	public final void setImportView(BookImportView view) {
		importView = view;
	}

	public final void setCheckAllTopView(CheckAllTopView view) {
		checkAllTopView = view;
	}

	/**
	 * Overridden to mean at least one file type is ticked. The scan button refuses to start
	 * otherwise.
	 */
	@Override
	public boolean isSelected() {
		return txtSelected || epubSelected || umdSelected;
	}

	@Override
	public void onClick(View view) {
		if (view == txtLayout) {
			if (txtSelected)
				txtSelected = false;
			else
				txtSelected = true;
			selectTxt.setSelected(txtSelected);
			StatLogger.logEvent("import_select_txt");
		} else if (view == epubLayout) {
			if (epubSelected)
				epubSelected = false;
			else
				epubSelected = true;
			selectEpub.setSelected(epubSelected);
			StatLogger.logEvent("import_select_epub");
		} else if (view == umdLayout) {
			if (umdSelected)
				umdSelected = false;
			else
				umdSelected = true;
			selectUmd.setSelected(umdSelected);
			StatLogger.logEvent("import_select_umd");
		} else if (view == limit50k) {
			selectSizeOption(limit50k);
			sizeLimit = 50 * 1024;
			showSize.setText("50K");
			// toggleList flips the current state, so choosing an option collapses a list that is
			// open.
			toggleList(sizeList);
			StatLogger.logEvent("import_select_50k");
		} else if (view == limit100k) {
			selectSizeOption(limit100k);
			sizeLimit = 100 * 1024;
			showSize.setText("100K");
			toggleList(sizeList);
			StatLogger.logEvent("import_select_100k");
		} else if (view == limit500k) {
			selectSizeOption(limit500k);
			sizeLimit = 500 * 1024;
			showSize.setText("500K");
			toggleList(sizeList);
			StatLogger.logEvent("import_select_500k");
		} else if (view == limit1m) {
			selectSizeOption(limit1m);
			sizeLimit = 1 * 1024 * 1024;
			showSize.setText("1M");
			toggleList(sizeList);
			StatLogger.logEvent("import_select_1m");
		} else if (view == limit5m) {
			selectSizeOption(limit5m);
			sizeLimit = 5 * 1024 * 1024;
			showSize.setText("5M");
			toggleList(sizeList);
			StatLogger.logEvent("import_select_5m");
		} else if (view == orderByTime) {
			selectOrderOption(orderByTime);
			orderType = 2;
			showOrder.setText("时间排序");
			toggleList(orderList);
			StatLogger.logEvent("import_order_by_time");
		} else if (view == orderByName) {
			selectOrderOption(orderByName);
			orderType = 0;
			showOrder.setText("名称排序");
			toggleList(orderList);
			StatLogger.logEvent("import_order_by_name");
		} else if (view == orderBySize) {
			selectOrderOption(orderBySize);
			orderType = 1;
			showOrder.setText("大小排序");
			toggleList(orderList);
			StatLogger.logEvent("import_order_by_size");
		} else if (view == scanButton) {
			if (isSelected()) {
				checkAllTopView.setTitle("扫描结果");
				checkAllTopView.getCheckBox().setVisibility(View.VISIBLE);
				checkAllTopView.getCheckBox().setChecked(false);
				// Hides the container passed in by the activity so the result list takes its
				// place.
				listContainer.setVisibility(View.GONE);
				// Extensions keep their leading dot. The isSelected guard ensures the array has at
				// least one entry.
				List fileExtList = new ArrayList();
				if (txtSelected)
					fileExtList.add(".txt");
				if (epubSelected)
					fileExtList.add(".epub");
				if (umdSelected)
					fileExtList.add(".umd");
				importView.setVisibility(View.VISIBLE);
				// The order is set before the scan starts, so the scan's results are sorted by it.
				importView.setSortType(orderType);
				importView.startScan((String[]) fileExtList
						.toArray(new String[fileExtList.size()]), sizeLimit);
				StatLogger.logEvent("import_intelligent_scann");
			} else {
				ToastUtils.showToast(getContext(), R.string.import_no_filetype_sel);
			}

		} else if (view == sizeChooser) {
			toggleList(sizeList);
		} else if (view == orderChooser) {
			toggleList(orderList);
		}
	}

}
