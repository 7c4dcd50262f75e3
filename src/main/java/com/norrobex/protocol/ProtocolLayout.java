/*
 * Runs a left-to-right flow layout over the controls of an OCCommonPage, wrapping to a new line
 * when the remaining width runs out. A shared cursor (startX, startY) and the tallest height on
 * the current line are advanced by each per-type method in list order, and each method writes
 * coordinates back into its control. contentHeight tracks the bottom of the laid-out content and
 * is copied to the page when layout() finishes. None of this state is reset inside layout(), so
 * one instance serves one layout pass.
 */
package com.norrobex.protocol;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.baseControl.BCButton;
import com.norrobex.protocol.control.baseControl.BCCountdown;
import com.norrobex.protocol.control.baseControl.BCHyperlink;
import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.control.baseControl.BCInputbox;
import com.norrobex.protocol.control.baseControl.BCText;
import com.norrobex.protocol.control.baseControl.BCTypeset;
import com.norrobex.protocol.control.baseControl.IBCInterface;
import com.norrobex.protocol.control.otherControl.OCCommonPage;

import java.util.ArrayList;
import java.util.List;

public class ProtocolLayout {
	/**单行中起始x坐标**/
	private int startX = 0;
	/**起始y坐标*/
	private int startY = 0;
	/**
	 * Width of one blank unit. Typeset type 2 multiplies it by the control's count to get a
	 * horizontal gap.
	 */
	private int blankSpace;
	/**
	 * Vertical gap added after every line. Typeset controls also use it as the height of one blank
	 * line.
	 */
	private int lineSpace;
	/**单行中控件高度最大值**/
	private int maxControlHeightInOneLine = 0;
	private OCCommonPage commonPage;
	/**
	 * Used as the horizontal margin on both the left and the right. Every wrap sets startX back to
	 * this value.
	 */
	private int paddingVertical = 0;
	/**
	 * Full page width, so the usable line width is width minus two margins.
	 */
	private int width;
	private int contentHeight = 0;
	/**
	 * One Paint is shared by all text measurement. Each user sets bold and text size right before
	 * measuring, so no setting carries over from the previous control.
	 */
	private Paint paint; 
	public ProtocolLayout(OCCommonPage ocpage, int linespace,
			int blankspace, int paddingVertical) {
		commonPage = ocpage;
		lineSpace = linespace;
		blankSpace = blankspace;
		this.paddingVertical = paddingVertical;
		startX = this.paddingVertical;
		width = this.commonPage.maxWidth;
		paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT);
		paint.setAntiAlias(true);
	}
	/**
	 * Controls must be placed in list order because each one starts where the previous one left
	 * the cursor. One extra lineSpace is added below the last line.
	 */
	public void layout() {
		List<IControl> controls = commonPage.getControls();
		int size = controls.size();
		IControl control;
		for(int i = 0; i < size; i++) {
			control = controls.get(i);
			layoutBCControl(control);
		}
		commonPage.contentHeight = contentHeight+lineSpace;
	}
	/**
	 * Type codes with no case here are skipped and take up no space. Empty text and empty
	 * hyperlinks also break out early and do not move the cursor.
	 */
	private void layoutBCControl(IControl control) {
		int key = control.getType();
		switch (key) {
		case 10001: {
			BCText bcTest = (BCText) control;
			String str = bcTest.getValue(); 
			if (null == str || str.length() == 0) {
				break;
			}
			// The split into pieces is computed first, and layoutSubStrings then moves the cursor
			// past them. Alignment is applied only when the text fits in a single piece.
			List<int[]> infos = getSubStringInfos(bcTest.getValue(), (1 == bcTest.getIsbold()), bcTest.getFontsize());
			bcTest.subStrings = getSubStrings(bcTest.getValue(), infos);
			bcTest.subStringLocations = layoutSubStrings(infos, bcTest.getFontsize());
			if(null != infos) {
				if(1 == infos.size()) {
					align(bcTest);
				}
			}
		} break;
		case 10002: {
			BCHyperlink bcHyperlink = (BCHyperlink) control;
			String tmpStr = bcHyperlink.getValue();
			if (null == tmpStr || tmpStr.length() == 0) {
				break;
			}
			List<int[]> infos = getSubStringInfos(tmpStr, false, bcHyperlink.getFontsize());
			bcHyperlink.subStrings = getSubStrings(bcHyperlink.getValue(), infos);
			bcHyperlink.subStringLocations = layoutSubStrings(infos, bcHyperlink.getFontsize());
			if(null != infos) {
				if(1 == infos.size()) {
					align(bcHyperlink);
				}
			}
			bcHyperlink.lineSpace = lineSpace;
		} break;
		case 10003: {
			BCImage bcImage = (BCImage) control;
			layoutImage(bcImage);
		} break;
		case 10004:{
			BCButton bcButton = (BCButton) control;
			layoutButton(bcButton);
		}break;
		case 10005:{
			BCTypeset typeset=(BCTypeset)control;
			layoutTypeSet(typeset);
		}break;
		case 10006:{
			BCInputbox inputBox=(BCInputbox)control;
			layoutInputBox(inputBox);
			}
		break;
		case 10007:{
			BCCountdown countdown=(BCCountdown)control;
			// A countdown is placed through the button routine, so it gets the same width and
			// height minimums and text centring as a button.
			layoutButton(countdown);
		}break;	
		}
	}
	private boolean isOverFlowOneLine(int byteLen, int width) {
		// The comparison is strict, so a run that exactly equals the available width still fits.
		return byteLen > width;
	}
	/**
	 * If the image fits in the remaining width it goes at the cursor, and exactly filling the line
	 * wraps at once. Otherwise the line wraps first. Example: width 480, margin 10, startX 300 and
	 * w 200 leaves 170, which is too little, so the image moves to x=10 on the next line and
	 * startX becomes 210.
	 */
	private void layoutImage(BCImage bcImage) {
		int rightLeftWidth = width - paddingVertical - startX;
		int controlWidth = bcImage.w;
		int controlHeight = bcImage.h;
		if(rightLeftWidth >= controlWidth) {
			bcImage.x = startX;
			bcImage.y = startY;
			if(maxControlHeightInOneLine < controlHeight) {
				maxControlHeightInOneLine = controlHeight;
			}
			if(rightLeftWidth == controlWidth) {
				// 换行
				startX = paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;
				maxControlHeightInOneLine = 0;
			} else {
				startX += bcImage.w;
			}
			
		} else {
			// 换行
			startX = paddingVertical;
			startY += maxControlHeightInOneLine + lineSpace;
			bcImage.x = startX;
			bcImage.y = startY;
			// A control exactly as wide as the inner width fills the whole new line, so the cursor
			// drops below it straight away.
			if(width - (startX*2) == controlWidth) {
				startY += bcImage.h + lineSpace;
				maxControlHeightInOneLine = 0;
			} else {
				startX += bcImage.w;
				maxControlHeightInOneLine = controlHeight;
			}
		}
		// align runs after the cursor update because it treats startX as the end of the line's
		// content. right and bottom are computed afterwards so that they include any shift.
		align(bcImage);
		contentHeight = startY + maxControlHeightInOneLine;
		bcImage.right=bcImage.x+controlWidth;
		bcImage.bottom=bcImage.y+controlHeight;
	}
	private void layoutButton(BCButton bcButton) {
		int rightLeftWidth = width - paddingVertical - startX;
		int controlWidth = bcButton.w;
		int controlHeight = bcButton.h;
		
		//解决宽度为零
		int fontSize=bcButton.getFontsize();
		Paint paint=this.paint;
		paint.setFakeBoldText(bcButton.isBold());
		paint.setTextSize(fontSize);
		String value=bcButton.getValue();
		int valueW=(int)paint.measureText(value,0,value.length());
		// Width grows to the measured text width and height grows to the font size whenever the
		// given value is zero or too small. Both grown values are written back to the button.
		if(controlWidth==0||controlWidth<valueW)
		{
			controlWidth=valueW;
			bcButton.w=controlWidth;
		}
		if(controlHeight==0||controlHeight<fontSize){
			controlHeight=fontSize;
			bcButton.h=controlHeight;
		}
		
		if(rightLeftWidth >= controlWidth) {
			bcButton.x = startX;
			bcButton.y = startY;
			if(maxControlHeightInOneLine < controlHeight) {
				maxControlHeightInOneLine = controlHeight;
			}
			if(rightLeftWidth == controlWidth) {
				// 换行
				startX = paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;
				maxControlHeightInOneLine = 0;
			} else {
				startX += controlWidth;
			}
			
		} else {
			// 换行
			startX = paddingVertical;
			startY += maxControlHeightInOneLine + lineSpace;
			bcButton.x = startX;
			bcButton.y = startY;
			if(width - (startX*2) == controlWidth) {
				startY += controlHeight + lineSpace;
				maxControlHeightInOneLine = 0;
			} else {
				startX += controlWidth;
				maxControlHeightInOneLine = controlHeight;
			}
		}
		align(bcButton);
		contentHeight = startY + maxControlHeightInOneLine;
		// Text is centred in the box and textY is a baseline. Example: y=40, h=30, font 20 gives
		// textY = 60 + 5 = 65.
		bcButton.textX=bcButton.x+(controlWidth-valueW)/2;
		bcButton.textY=(bcButton.y+fontSize)+(controlHeight-fontSize)/2;
		bcButton.right=bcButton.x+controlWidth;
		bcButton.bottom=bcButton.y+controlHeight;
	}
	/**
	 * Dtype 1 ends the line and adds num-1 extra blank lines. Dtype 2 inserts num blank units,
	 * wrapping the overflow. Dtype 3 reserves a full-width horizontal line on its own row. Any
	 * other Dtype only refreshes contentHeight.
	 */
	private void layoutTypeSet(BCTypeset typeset) {
		int Dtype =typeset.getDtype();
		 int num = typeset.getNum();
		switch(Dtype){
		case 1:{//换行  //定义插入空行num表示空行数
			startX = paddingVertical;
			startY += maxControlHeightInOneLine + lineSpace;
			maxControlHeightInOneLine = 0;
			if(num>1){
				startY+=(num-1)*lineSpace;
			}
		}break;
		case 2:{
			int spaceWidth=blankSpace*num;
			int rightLeftWidth = width - paddingVertical - startX;
			int middleWidth = width - paddingVertical - paddingVertical;
			if(rightLeftWidth>spaceWidth){
				startX+=spaceWidth;
			}else{
				startX = paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;//换行
				maxControlHeightInOneLine = 0;
				// blankSpace and the inner width divided by it must be nonzero. Example: width
				// 480, margin 10, blankSpace 20, startX 400, num 10 leaves 70 of room. Then num1 =
				// 10 - 3 = 7 and num2 = 23, so startX becomes 10 + 140 = 150.
				int num1=num-rightLeftWidth/blankSpace;
				int num2=middleWidth/blankSpace;
				startY+=lineSpace*(num1/num2);
				startX+=blankSpace*(num1%num2);
			}
			if(width - paddingVertical-startX==0){
				startX=paddingVertical;
				maxControlHeightInOneLine = 0;
			}

		}break;
		case 3:{
			if(startX!=paddingVertical){//换行
				startX = paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;
				maxControlHeightInOneLine = 0;
			}
			 // Both ends share one y, so the line is horizontal and sits lineSpace below the
			 // cursor. The cursor then moves a further lineSpace plus one unit past it.
			 typeset.y0=startY+lineSpace;
			 typeset.y1=startY+lineSpace;
			 typeset.x0=paddingVertical;
			 typeset.x1=width-paddingVertical;
			 startY = typeset.y1+lineSpace+1;
		}break;
		}
		contentHeight = startY + maxControlHeightInOneLine;
	}
	private void layoutInputBox(BCInputbox inputBox)
	{
		int fontSize=inputBox.getFontsize();
		// The box is col font-size squares wide, clamped to the inner width. A single-row box that
		// fits stays on the current line, and anything else starts a new line unless the cursor is
		// already at the margin.
		int controlWidth=inputBox.getCol()*fontSize;
		int maxWidth=width-paddingVertical*2;
		if(controlWidth>maxWidth){
			controlWidth=maxWidth;
		}
		int rightLeftWidth = width - paddingVertical - startX;
		int row=inputBox.getRow();
		if(rightLeftWidth >= controlWidth&&1>=row) {
			if(maxControlHeightInOneLine < fontSize) {
				maxControlHeightInOneLine = fontSize;
			}
		} else {
			if(startX!=paddingVertical){
				startX = paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;
				maxControlHeightInOneLine = fontSize;
			} else if(maxControlHeightInOneLine < fontSize) {
				maxControlHeightInOneLine = fontSize;
			}
		}
		inputBox.x = startX;
		inputBox.y = startY;
		inputBox.w = controlWidth;
		// Each row takes the current line height plus lineSpace. That height can exceed fontSize
		// when a taller control sits earlier on the same line. A row count of 0 gives height 0 and
		// no vertical advance.
		inputBox.h = row*(maxControlHeightInOneLine + lineSpace);
		startX+=controlWidth;
		for(int i=0;i<row;i++){
			startY += maxControlHeightInOneLine + lineSpace;//换行
		}
		if(startX != paddingVertical) {
			if(width - paddingVertical-startX<=0){
				startX=paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;//换行
				maxControlHeightInOneLine = 0;
			}
		} 
		align(inputBox);
		// The cursor always returns to the left margin, so the next control starts below the box's
		// rows.
		startX=paddingVertical;
		contentHeight = startY + maxControlHeightInOneLine;
	}
	/**
	 * Each location is {x, baseline y, width}, where the baseline is the line top plus fontsize.
	 * Only the first piece starts at the cursor; every later piece starts at the margin. infos
	 * must hold at least one entry.
	 */
	private int[][] layoutSubStrings(List<int[]> infos, int fontsize) {
		int[][] locations = new int[infos.size()][3];
		int i = 0;
		int[] info = infos.get(i); 
		locations[i][0] = startX;
		locations[i][1] = startY + fontsize; 
		locations[i][2] = info[2];
		//只有1行
		if(1 == infos.size()) {
			startX += info[2];    
			if(maxControlHeightInOneLine < fontsize) {
				maxControlHeightInOneLine = fontsize;
			}
			if(width - paddingVertical - startX == 0) {
				startX = paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;
				maxControlHeightInOneLine = 0;
			}
			contentHeight = startY + maxControlHeightInOneLine;
			return locations;
		}
		
		startX = paddingVertical;
		// The first line's height is the larger of fontsize and the tallest control already on
		// that line. Every later line is fontsize high.
		if(maxControlHeightInOneLine < fontsize) {
			startY += fontsize + lineSpace;
		} else {
			startY += maxControlHeightInOneLine + lineSpace;
		}
		maxControlHeightInOneLine = fontsize;
		// 处理中间行
		int infosLen = infos.size() - 1;
		for(i = 1; i < infosLen; i++) {
			info = infos.get(i);
			locations[i][0] = startX;
			locations[i][1] = startY + fontsize;
			locations[i][2] = info[2];
			startY += maxControlHeightInOneLine + lineSpace;
		}
		// 处理最后一行
		if(i == infosLen) {
			info = infos.get(i);
			locations[i][0] = startX;
			locations[i][1] = startY + fontsize;
			locations[i][2] = info[2];
			// The cursor stays after the last piece, so a following control can continue on the
			// same line.
			startX += info[2];
			if(width - paddingVertical - startX == 0) {
				startX = paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;
				maxControlHeightInOneLine = 0;
			}
		}
		contentHeight = startY + maxControlHeightInOneLine;
		return locations;
	}
	private String[] getSubStrings(String text, List<int[]> infos) {
		int infosLen = infos.size();
		String subStrings[] = new String[infosLen];
		String subs;
		for(int i = 0; i < infosLen; i++) {
			int[] info = infos.get(i);
			subs = text.substring(info[0], info[1]);
			subStrings[i] = subs;
		}
		return subStrings;
	}
	/**按剩余行宽和整行宽拆分字符串, 每项为 {起始位置, 结束位置, 宽度}**/
	private List<int[]> getSubStringInfos(String str, boolean isBold, int size) {
		if(null == str) {
			return null;
		}
		int w = width;
		int p = paddingVertical;
		int x = startX;
		int strLen = str.length();
		int rightLeftWidth = w - p - x;
		int middleWidth = w - p - p;
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		List<int[]> infos = new ArrayList<int[]>();
		int[] a = new int[3];
		a[0] = 0;
		infos.add(a);
		int i = 0;
		int k = 0;	//累计长度
		int j = 0;		//行计数器
		int len;
		//第一行处理
		for(; i < strLen; i++) {
			len = (int)paint.measureText(str, i, i + 1);
			if(isOverFlowOneLine(k+len, rightLeftWidth)) {
				//能加入行且超出行
				a[1] = i;
				a[2] = k;
				k = len;
				j++;
				i++;
				break;
			}
			k+=len;
		}
		if(j==0){
			a[1]=strLen;
			a[2] = k;
		}
		//中间处理
		for(; i < strLen; i++) {
			len = (int)paint.measureText(str, i, i + 1);
			k+=len;
			if(isOverFlowOneLine(k, middleWidth)) {
				a = infos.get(j);
				a[1] = i;
				a[2] = k-len;
				k = len;
				j++;
			} else {
				if(j >= infos.size()) {
					a = new int[3];
					a[0] = i-1;
					infos.add(a);
				}
			}
		}
		// Covers a break on the final character, where the loop ended before it could open a new
		// piece.
		if(j >= infos.size()) {
			a = new int[3];
			a[0] = strLen-1;
			infos.add(a);
		}
		// 最后行的起位处理
		if(1 < infos.size()) {
			a = infos.get(infos.size() -1);
			a[1] = str.length();
			a[2] = k;
		}
		return infos;
	}
	/**
	 * 当在行中控件不足,添加此属性时,需要重新定位坐标
	 * @param iBCInterface
	 */
	private void align(IBCInterface iBCInterface) {
		int align = iBCInterface.getAlign();
		// 如果是右对齐或者居中
		if(3 == align  || 2 == align) {
			// The shift happens only when the cursor is mid-line with room left. It moves just
			// this control by the free space (right) or half of it (centre), then forces a new
			// line. Example: width 480, margin 10, startX 300 gives +170 or +85.
			if(startX < width - paddingVertical && startX != paddingVertical) {
				int newX = 0;
				if(3 == align) {
					newX = (width - paddingVertical - startX);
				} else {
					newX = (width - paddingVertical - startX)/2;
				}
				iBCInterface.setX(iBCInterface.getX()+newX);
				startX = paddingVertical;
				startY += maxControlHeightInOneLine + lineSpace;
				maxControlHeightInOneLine = 0;
			}
		}
	}
	/**
	 * After this call the page reference is gone, so layout() must not be called again.
	 */
	public void recycle() {
		commonPage = null;
	}
}
