package com.norrobex.net;

import com.jb.config.ServerConfig;
import com.norrobex.AppConfig;
import com.norrobex.protocol.ParserControl;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发出协议请求: GET 地址 (相对地址按 ServerConfig.serverUrl 解析) 加参数 funid (按 funId 建的请求), 附加参数和 userid,
 * 应答交给 ParserControl 解析, 控件分发给监听者. 连不上报 notNetConnection, 应答有误或解析失败报 error, 最后总是 finish.
 */
public class ProtocolManager {
	private static ProtocolManager instance;
	private final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.build();

	public static synchronized ProtocolManager getInstance() {
		if (instance == null) {
			instance = new ProtocolManager();
		}
		return instance;
	}

	public void submit(final ProtocolCallback pc) {
		HttpUrl base = ServerConfig.serverUrl == null ? null : HttpUrl.parse(ServerConfig.serverUrl);
		HttpUrl target = pc.getUrl() == null ? base : (base == null ? HttpUrl.parse(pc.getUrl()) : base.resolve(pc.getUrl()));
		if (target == null) {
			error(pc);
			finish(pc);
			return;
		}
		HttpUrl.Builder builder = target.newBuilder();
		if (pc.getUrl() == null) {
			builder.setQueryParameter("funid", String.valueOf(pc.getFunId()));
		}
		for (Map.Entry<String, String> e : pc.params.entrySet()) {
			builder.setQueryParameter(e.getKey(), e.getValue());
		}
		builder.setQueryParameter("userid", AppConfig.getUserId());
		final HttpUrl url = builder.build();
		pc.data = url.toString();
		client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				for (ProtocolListener l : pc.listeners) {
					l.notNetConnection(pc);
				}
				finish(pc);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						error(pc);
						return;
					}
					byte[] body = response.body().bytes();
					ProtocolResponse pr = new ProtocolResponse(url.toString(),
							new DataInputStream(new ByteArrayInputStream(body)), pc.getFunId());
					ParserControl.parser(pr, pc);
				} catch (Exception e) {
					e.printStackTrace();
					error(pc);
				} finally {
					response.close();
					finish(pc);
				}
			}
		});
	}

	private static void error(ProtocolCallback pc) {
		for (ProtocolListener l : pc.listeners) {
			l.error(pc);
		}
	}

	private static void finish(ProtocolCallback pc) {
		for (ProtocolListener l : pc.listeners) {
			l.finish(pc);
		}
	}
}
