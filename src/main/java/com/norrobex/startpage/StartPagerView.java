/*
 * Builds the start (splash) page and picks its artwork through three fallbacks in order. The first
 * is a channel image set by the channel.txt asset's time window. The second is a promotional
 * background, logo and art-font image whose keys and time window come from PrefsManager. The last
 * is a time-of-day event image chosen from comma-separated preference lists. Each step runs only
 * when the one before it showed nothing, and images missing from BitmapCache are requested with
 * fetchBitmap. startLogoShown keeps only the first step's outcome, and isMidShowEnabled and
 * isStartPageShown read it.
 */
package com.norrobex.startpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrobex.AppConstants;
import com.norrobex.prefs.PrefsManager;
import com.norrobex.util.BitmapCache;
import com.norrobex.util.DateFormatter;
import com.norrobex.util.KeyValueParser;
import jb.activity.mbook.utils.PhoneUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import jb.activity.mbook.R;

public class StartPagerView extends FrameLayout {

	private View startBg = null;
	private TextView placeholderText = null;
	private View bottomContext = null;
	private LinearLayout bottomContainer = null;
	private ImageView copyrightView = null;
	ImageView logo3g = null;
	ImageView logo3gText = null;
	Bitmap logoBitmap = null;
	LinearLayout bottomLayout = null;
	ImageView norrobexLogoText = null;
	ImageView norrobexLogoText2 = null;
	ImageView norrobexLogo = null;
	ImageView wheatImage = null;
	TextView firstShowText = null;
	TextView textShow = null;
	private ImageView firstShowImage = null;
	ImageView lineImage = null;
	ImageView companyLogo = null;
	

	/**
	 * Set once in the constructor from the channel-image step alone; the preference and event
	 * steps later in the constructor never change it.
	 */
	boolean startLogoShown = false;
	public StartPagerView(Context context, AttributeSet attr) {
		super(context, attr);
		inflate(getContext(), R.layout.mb_start, this);
		startBg = findViewById(R.id.start_bg);
		bottomContext = findViewById(R.id.bottomshowcontext);
		firstShowImage = (ImageView) findViewById(R.id.shoufa);
		
		//渠道添加的底部文字
		firstShowText = (TextView) findViewById(R.id.shoufatext);
		textShow = (TextView) findViewById(R.id.textshow);
		textShow.setVisibility(View.GONE);
		lineImage = (ImageView) findViewById(R.id.lineImg);
		companyLogo = (ImageView) findViewById(R.id.companylogo);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomshow);
		bottomContainer = (LinearLayout)findViewById(R.id.bottomshowcontext);
		copyrightView = (ImageView) findViewById(R.id.copyright);
		logo3g = (ImageView) findViewById(R.id.logo3g);
		logo3gText = (ImageView) findViewById(R.id.logo3gtext);
		norrobexLogoText = (ImageView)findViewById(R.id.norrobex_logo_text);
		norrobexLogoText2 = (ImageView)findViewById(R.id.norrobex_logo_text2);
		norrobexLogo = (ImageView)findViewById(R.id.norrobex_logo);
		wheatImage = (ImageView)findViewById(R.id.startpage_wheat);
		// Current time as a 14-digit yyyyMMddHHmmss number, so plain numeric comparison against
		// the stored bounds follows chronological order.
		long currentDate = Long.parseLong(DateFormatter.formatNow(
				"yyyyMMddHHmmss"));
		//渠道第一次显示图片
		boolean isStartLogoShown = false;
		String channelCfg = readAssetText("channel.txt");
		String start_time = KeyValueParser.getValue(channelCfg,"starttime");
		String end_time = KeyValueParser.getValue(channelCfg, "endtime");
		String show_text = KeyValueParser.getValue(channelCfg, "textshow");	
		// A missing, empty or non-digit bound in channel.txt skips the channel image entirely.
		if(!isDigits(start_time) || !isDigits(end_time)){
			isStartLogoShown = false;
		}else{
			Long startTime = Long.parseLong(start_time);
			Long endTime = Long.parseLong(end_time);
			if(startTime > currentDate || endTime < currentDate){
				isStartLogoShown = false;
			}
			// Inclusive window on both ends; the image also needs BitmapCache.loadBitmap to return
			// non-null, otherwise the flag stays false.
			if(startTime <= currentDate && endTime >= currentDate){
				Bitmap bmp = BitmapCache.getInstance().loadBitmap("startlogo.png");
				if (bmp != null) {
					isStartLogoShown = true;
					firstShowImage.setBackgroundDrawable(
							new BitmapDrawable(bmp));
					textShow.setVisibility(View.GONE);
					lineImage.setVisibility(View.GONE);
					companyLogo.setVisibility(View.GONE);
					firstShowText.setText("");
				}
			}			
		}
		// Without a channel image the company logo, text and divider line stay hidden.
		if(!isStartLogoShown){
			companyLogo.setVisibility(View.GONE);
			textShow.setVisibility(View.GONE);
			lineImage.setVisibility(View.GONE);
		}
		// Captured here, before the preference step, so a promotional background shown below does
		// not count as the start logo.
		startLogoShown = isStartLogoShown;
		if(!isStartLogoShown){
			// 渠道启动图
			long startLogoStartTime = PrefsManager.getInstance().getLong(
					"startLogoStartTime");
			long startLogoEndTime = PrefsManager.getInstance().getLong(
					"startLogoEndTime");
			// Unlike the channel window above, both bounds are exclusive here, so a time equal to
			// either bound falls through to the event image.
			if (startLogoStartTime < currentDate && currentDate < startLogoEndTime) {
				String startLogoBGValue = PrefsManager.getInstance().getString(
						"startLogoBGValue", "");
				String startLogoValue = PrefsManager.getInstance().getString(
						"startLogoValue", "");
				String startArtFontValue = PrefsManager.getInstance().getString(
						"startArtFontValue", "");
				// The background is required: when its key is empty or its bitmap is not cached,
				// the logo and art-font keys are never applied.
				if (startLogoBGValue.length() > 0) {
					Bitmap bmp = BitmapCache.getInstance().getCachedBitmap(
							AppConstants.IMAGE_CACHE_PATH,
							startLogoBGValue);
					if (bmp != null) {
						startBg
								.setBackgroundDrawable(new BitmapDrawable(bmp));
						wheatImage.setVisibility(View.INVISIBLE);
						bottomLayout.setVisibility(View.VISIBLE);
						bottomContainer.setVisibility(View.INVISIBLE);
						copyrightView.setVisibility(View.INVISIBLE);
						logo3g.setVisibility(View.INVISIBLE);
						logo3gText.setVisibility(View.INVISIBLE);
						isStartLogoShown = true;
					} else {
						// On a cache miss the background is requested with a null callback, and
						// this launch falls back to the event image.
						BitmapCache.getInstance().fetchBitmap(
								AppConstants.IMAGE_CACHE_PATH,
								startLogoBGValue, null);
						
						isStartLogoShown = false;
					}

					if (isStartLogoShown) {
						if (startLogoValue.length() > 0) {
							bmp = BitmapCache.getInstance().getCachedBitmap(
									AppConstants.IMAGE_CACHE_PATH,
									startLogoValue);
							if (bmp != null) {
								BitmapDrawable d = new BitmapDrawable(bmp);
								norrobexLogo.setBackgroundDrawable(d);
							} else {
								norrobexLogo.setBackgroundDrawable(null);
								BitmapCache.getInstance().fetchBitmap(
										AppConstants.IMAGE_CACHE_PATH,
										startLogoValue, null);
							}
						} else {
							norrobexLogo.setBackgroundDrawable(null);
						}
						if (startArtFontValue.length() > 0) {
							bmp = BitmapCache.getInstance().getCachedBitmap(
									AppConstants.IMAGE_CACHE_PATH,
									startArtFontValue);
							if (bmp != null) {
								BitmapDrawable d = new BitmapDrawable(bmp);
								norrobexLogoText.setBackgroundDrawable(d);
								// A cached art-font image replaces the text images: the first gets
								// it and the second is hidden.
								norrobexLogoText2.setVisibility(View.INVISIBLE);
							} else {
								norrobexLogoText.setBackgroundDrawable(null);
								norrobexLogoText2.setBackgroundDrawable(null);
								BitmapCache
										.getInstance()
										.fetchBitmap(
												AppConstants.IMAGE_CACHE_PATH,
												startArtFontValue,
												null);
							}
						} else {
							norrobexLogoText.setBackgroundDrawable(null);
							norrobexLogoText2.setBackgroundDrawable(null);
						}
					}
				} else {
					isStartLogoShown = false;
				}
			} else {
				isStartLogoShown = false;
			}
		}
		// Reached when neither the channel image nor a cached promotional background was shown.
		if(!isStartLogoShown){
			// event
			showDisplayImage(currentDate);
		}	
	}
	
	
	/**
	 * Looks up three index-aligned comma-separated lists in preferences and returns the id of the
	 * first entry whose window strictly contains the time. Only the first min(start, end, id)
	 * entries are checked, and an empty string means no match. Example: starts "080000,120000",
	 * ends "100000,140000", ids "a,b" and time 130000 give "b", because 130000 is not below 100000
	 * but lies between 120000 and 140000.
	 */
	private static String getDisplayImageId(String currentTimeStr) {
		String startTimeParam = PrefsManager.getInstance().getString("startDisplayStartTime","");
		String endTimeParam = PrefsManager.getInstance().getString("startDisplayEndTime","");
		String idParam = PrefsManager.getInstance().getString("startDisplayImgId","");
		String[] startArray = startTimeParam.split(",");
		String[] endArray = endTimeParam.split(",");
		String[] idArray = idParam.split(",");
		int startCount = 0;
		if (startArray != null) {
			startCount = startArray.length;
		}
		int endCount = 0;
		if (endArray != null) {
			endCount = endArray.length;
		}
		int idCount = 0;
		if (idArray != null) {
			idCount = idArray.length;
		}
		
		if (endCount < startCount) {
			startCount = endCount;
		}
		if (idCount < startCount) {
			startCount = idCount;
		}
		
		String resultId = "";
		if (PhoneUtils.isNumeric(currentTimeStr)) {
			int time = Integer.parseInt(currentTimeStr);
			String startTime = "";
			String endTime = "";
			long start = 0;
			long end = 0;
			// A non-numeric start or end entry leaves start or end at the value from the previous
			// entry, or 0 for the first one.
			for (int i = 0; i < startCount; i++) {
				startTime = startArray[i];
				endTime = endArray[i];
				if (PhoneUtils.isNumeric(startTime)) {
					start = Long.parseLong(startTime);
				}
				if (PhoneUtils.isNumeric(endTime)) {
					end = Long.parseLong(endTime);
				}
				if (time > start && time < end) {
					resultId = idArray[i];
					break;
				}
			}
		}
		return resultId;
	}
	
	private void showDisplayImage(long current) {
		String currentStr = String.valueOf(current);
		// Drops the yyyyMMdd prefix so only HHmmss is compared; for example "…093000" becomes
		// "093000", which parses to 93000.
		currentStr = currentStr.substring(8, currentStr.length());
		String resultId = getDisplayImageId(currentStr);
		
		if (resultId != null && !(resultId.equals(""))) {
			
			Bitmap bmp = BitmapCache.getInstance().getCachedBitmap(
					AppConstants.IMAGE_CACHE_PATH,
					resultId);
			// A cached event image takes over the whole page, so every other start-page decoration
			// is hidden.
			if (bmp != null) {
				BitmapDrawable d = new BitmapDrawable(bmp);
				startBg.setBackgroundDrawable(d);
				startBg.setVisibility(View.VISIBLE);
			
				bottomLayout.setVisibility(View.VISIBLE);
				bottomContainer.setVisibility(View.INVISIBLE);
				copyrightView.setVisibility(View.INVISIBLE);
				logo3g.setVisibility(View.INVISIBLE);
				logo3gText.setVisibility(View.INVISIBLE);
				norrobexLogoText.setVisibility(View.INVISIBLE);
				norrobexLogoText2.setVisibility(View.INVISIBLE);
				norrobexLogo.setVisibility(View.INVISIBLE);
				wheatImage.setVisibility(View.INVISIBLE);
			} else {
				// On a miss every listed id is requested, not only the matched one, so images for
				// other time windows are fetched as well.
				String ids = PrefsManager.getInstance().getString("startDisplayImgId", "");
				String[] idArr = ids.split(",");
				if (idArr != null) {
					String id;
					for (int i = 0, length = idArr.length; i < length; i++) {
						id = idArr[i];
						if (id != null && !id.equals("")) {
							BitmapCache.getInstance().fetchBitmap(
									AppConstants.IMAGE_CACHE_PATH,
									id, null);
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * True only for a non-null, non-empty string made only of the characters 0 to 9; the empty
	 * string is rejected before the pattern, which would accept it.
	 */
	private static boolean isDigits(String str) {

		if ((str != null) && (!str.equals(""))) {
			boolean rel = Pattern.compile("[0-9]*").matcher(str).matches();
			return rel;
		}
		return false;
	}

	// 读取channel.txt
	private String readAssetText(String formName) {
		// Reads a whole asset as UTF-8 text; returns null when the asset reports no available
		// bytes or when opening or reading throws.
		InputStream open;
		String result = null;
		try {
			open = getContext().getAssets().open(formName);
			byte[] buffer;
			int count = -1;
			try {
				// The buffer size comes from available(), and the data is read with a single read
				// call into that buffer.
				count = open.available();
				if (count == 0) {
					return result;
				}
				buffer = new byte[count];
				open.read(buffer);
				result = new String(buffer, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				open.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * True only when channel.txt has showmid set to "1" and the channel image was shown; the asset
	 * is read again on each call.
	 */
	public final boolean isMidShowEnabled() {
		return KeyValueParser.getValue(readAssetText("channel.txt"),
				"showmid").equals("1") && startLogoShown;
	}
	
	public final boolean isStartPageShown() {
		return startLogoShown;
	}
}
