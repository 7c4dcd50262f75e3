package com.norrobex.protocol.control.otherControl;

import android.graphics.Bitmap;

import com.norrobex.protocol.control.IControl;

/**
 * 验证码图片
 */
public class VerificationCodeInfo implements IControl {
	private Bitmap bitmap;

	public VerificationCodeInfo(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public int getType() {
		return 5;
	}
}
