/*
 * Holds one raw data string behind IControl and reports type code 0; the constructor and the
 * setter both overwrite it.
 */
package com.norrobex.protocol.control;

/**
 * 原始数据。
 */
public class RawControl implements IControl {

	private String mDatas = null;

	public RawControl(String data) {
		mDatas = data;
	}

	public String getDatas() {
		return mDatas;
	}

	public void setDatas(String datas) {
		mDatas = datas;
	}

	@Override
	public int getType() {
		return 0;
	}

}
