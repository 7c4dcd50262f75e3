package com.norrobex.net;

import com.norrobex.protocol.control.IControl;
import com.norrobex.util.UrlParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次协议请求: 地址 (可为相对 ServerConfig.serverUrl 的地址, 如 "?funid=4009&bookid=1") 或 funId, 附加参数, 以及接收结果的 ProtocolListener.
 * 由 ProtocolManager.submit 发出.
 */
public class ProtocolCallback {
	private String url;
	private int funId;
	final Map<String, String> params = new LinkedHashMap<String, String>();
	final List<ProtocolListener> listeners = new ArrayList<ProtocolListener>();
	private boolean closeDialog = true;
	private boolean useCache = false;
	String data;

	public ProtocolCallback(int funId) {
		this.funId = funId;
	}

	public ProtocolCallback(String url) {
		this.url = url;
		this.funId = UrlParams.getIntParam(url, "funid");
	}

	public String getUrl() {
		return url;
	}

	public int getFunId() {
		return funId;
	}

	/** 请求码即 funId (如 4010 购买) */
	public int getRequestCode() {
		return funId;
	}

	/** 发出的完整地址 (含参数), 提交后才有 */
	public String getData() {
		return data;
	}

	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public void addListener(ProtocolListener listener) {
		listeners.add(listener);
	}

	/** 只保留这一个监听者; closeDialog 交给 onDataReceived */
	public void setListener(ProtocolListener listener, boolean closeDialog) {
		listeners.clear();
		listeners.add(listener);
		this.closeDialog = closeDialog;
	}

	public boolean isCloseDialog() {
		return closeDialog;
	}

	/** 没有监听者, 或有监听者已回收 */
	public boolean isRecycle() {
		if (listeners.isEmpty()) {
			return true;
		}
		for (ProtocolListener l : listeners) {
			if (l.isRecycle()) {
				return true;
			}
		}
		return false;
	}

	public void dispatchData(IControl control, Object tag) {
		for (ProtocolListener l : listeners) {
			l.handleData(this, control);
		}
	}
}
