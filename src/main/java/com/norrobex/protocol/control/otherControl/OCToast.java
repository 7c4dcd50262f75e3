package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 提示协议实体类: UTF 提示文字, int 显示时长 (Toast.LENGTH_SHORT / LENGTH_LONG)
 */
public class OCToast implements IControl {
	private String msg;
	private int showTime;

	public OCToast(DataInputStream dataInputStream) throws IOException {
		try {
			msg = dataInputStream.readUTF();
			showTime = dataInputStream.readInt();
		} catch (IOException e) {
			throw new IOException("!!!!!OCToast解释异常!!!!!");
		}
	}

	public String getMsg() {
		return msg;
	}

	public int getShowTime() {
		return showTime;
	}

	@Override
	public int getType() {
		return 30001;
	}
}
