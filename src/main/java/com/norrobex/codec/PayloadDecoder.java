package com.norrobex.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * 数据控件的载荷在网络上以 gzip 压缩传输, 这里还原为 JSON 字节.
 */
public class PayloadDecoder {

	public static byte[] decode(byte[] payload) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(payload));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
