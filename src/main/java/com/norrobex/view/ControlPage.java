package com.norrobex.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.norrobex.ProtocolHost;
import com.norrobex.protocol.ProtocolPageTool;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.baseControl.BCButton;
import com.norrobex.protocol.control.baseControl.BCHyperlink;
import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.control.baseControl.BCText;
import com.norrobex.protocol.control.baseControl.BCTypeset;
import com.norrobex.protocol.control.otherControl.OCCommonPage;

import java.util.List;

/**
 * A server page (OCCommonPage) drawn at the positions ProtocolLayout gave its controls. A tap on a
 * link or button runs its href, and so do the buttons of the dialog that shows the page.
 */
public class ControlPage extends PopupView {

	private final ProtocolHost host;
	private final OCCommonPage page;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ControlPage(ProtocolHost host, OCCommonPage page) {
		super(host.getActivity());
		this.host = host;
		this.page = page;
		setWillNotDraw(false);
		setBackgroundDrawable(page.mBgColorDrawable);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(page.maxWidth, page.contentHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		List<IControl> controls = page.getControls();
		for (int i = 0, n = controls.size(); i < n; i++) {
			IControl control = controls.get(i);
			switch (control.getType()) {
			case 10001: {
				BCText text = (BCText) control;
				drawLines(canvas, text.subStrings, text.subStringLocations, text.getFontsize(), text.isBold(),
						(int) text.getColor(), false);
			} break;
			case 10002: {
				BCHyperlink link = (BCHyperlink) control;
				drawLines(canvas, link.subStrings, link.subStringLocations, link.getFontsize(), false, Color.BLUE,
						true);
			} break;
			case 10003: {
				BCImage image = (BCImage) control;
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.LTGRAY);
				canvas.drawRect(image.x, image.y, image.right, image.bottom, paint);
			} break;
			case 10004:
			case 10007: {
				BCButton button = (BCButton) control;
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.GRAY);
				canvas.drawRect(button.x, button.y, button.right, button.bottom, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor((int) button.getColor());
				paint.setUnderlineText(false);
				paint.setFakeBoldText(button.isBold());
				paint.setTextSize(button.getFontsize());
				canvas.drawText(button.getValue(), button.textX, button.textY, paint);
			} break;
			case 10005: {
				BCTypeset typeset = (BCTypeset) control;
				if (typeset.getDtype() == 3) {
					paint.setColor(Color.GRAY);
					canvas.drawLine(typeset.x0, typeset.y0, typeset.x1, typeset.y1, paint);
				}
			} break;
			}
		}
	}

	private void drawLines(Canvas canvas, String[] lines, int[][] locations, int fontSize, boolean bold,
			int color, boolean underline) {
		if (lines == null) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setTextSize(fontSize);
		paint.setFakeBoldText(bold);
		paint.setUnderlineText(underline);
		for (int i = 0; i < lines.length; i++) {
			canvas.drawText(lines[i], locations[i][0], locations[i][1], paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			List<IControl> controls = page.getControls();
			for (int i = 0, n = controls.size(); i < n; i++) {
				IControl control = controls.get(i);
				String href = null;
				if (control instanceof BCHyperlink && ((BCHyperlink) control).isSelected(x, y)) {
					href = ((BCHyperlink) control).getHref();
				} else if (control instanceof BCButton && ((BCButton) control).isSelected(x, y)) {
					href = ((BCButton) control).getHref();
				}
				if (href != null) {
					runAction(href);
					break;
				}
			}
		}
		return true;
	}

	@Override
	public boolean runAction(String action) {
		if (TextUtils.isEmpty(action)) {
			return false;
		}
		return ProtocolPageTool.handleServerOrder(host, dialog, action, 0);
	}
}
