package com.norrobex.net;

import java.io.DataInputStream;

/**
 * 一次协议请求的应答: 请求地址和应答数据流
 */
public class ProtocolResponse {
	private String url;
	private DataInputStream stream;
	private Object tag;

	public ProtocolResponse(String url, DataInputStream stream, Object tag) {
		this.url = url;
		this.stream = stream;
		this.tag = tag;
	}

	public String getUrl() {
		return url;
	}

	public DataInputStream getStream() {
		return stream;
	}

	public Object getTag() {
		return tag;
	}
}
