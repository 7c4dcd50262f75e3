package com.norrobex.protocol.control.otherControl;

import android.graphics.Bitmap;

import com.norrobex.protocol.control.IControl;

/**
 * 验证码图片
 */
public class VerificationCodeInfo implements IControl {

	public VerificationCodeInfo(Bitmap bitmap) {
	}

	@Override
	public int getType() {
		return 5;
	}
}
