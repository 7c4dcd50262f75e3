package com.norrobex.net;

import com.norrobex.protocol.control.IControl;

/**
 * 协议请求的回调. 解析出的每个控件交给 handleData (默认转给 onDataReceived), 出错 error, 连不上 notNetConnection,
 * 最后总是 finish. 回调在网络线程上发生.
 */
public interface ProtocolListener {
	void error(ProtocolCallback callback);

	void finish(ProtocolCallback callback);

	void notNetConnection(ProtocolCallback callback);

	/** 为 true 时不再解析和分发数据 */
	boolean isRecycle();

	default void handleData(ProtocolCallback callback, IControl control) {
		onDataReceived(callback, callback.isCloseDialog(), control);
	}

	default void onDataReceived(ProtocolCallback callback, boolean closeDialog, IControl control) {
	}

	/** 缓存的数据与新数据不同时为 true */
	default boolean isDataChanged(String path, String fileName, byte[] datas) {
		return true;
	}
}
