/*
 * Replacement for xUtils 2's HttpUtils (not served): real HTTP over HttpURLConnection, off the main thread.
 * onStart, then onSuccess or onFailure, are posted to the main looper, never run inside send().
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		return this; // nothing is cached
	}

	/**
	 * Returns nothing, so there is no handle for cancelling the request, unlike xUtils 2, whose
	 * send returns an HttpHandler.
	 */
	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final ResponseInfo<T> info = new ResponseInfo<T>();
					info.result = (T) request(method, url, params);
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					});
				}
			}
		});
	}

	private static String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(encode(url)).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		connection.setRequestMethod(method.name());
		if (params != null) {
			byte[] body = params.toFormBody().getBytes(StandardCharsets.UTF_8);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		int code = connection.getResponseCode();
		if (code >= 300) {
			throw new HttpException(code, connection.getResponseMessage());
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Percent-encodes what a URL may not hold as written (non-ASCII text, spaces). */
	private static String encode(String url) {
		StringBuilder out = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			if (b < 0 || b == ' ' || b == '"' || b == '<' || b == '>' || b == '|') {
				out.append(String.format("%%%02X", b & 0xff));
			} else {
				out.append((char) b);
			}
		}
		return out.toString();
	}
}
