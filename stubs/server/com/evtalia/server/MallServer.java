/*
 * Replacement for the mall's backend (the real server can't be had): a small HTTP server, JDK and org.json only.
 * It answers the app's own URLs as a proxy (http, and https through CONNECT), routes on the action `a`, reads
 * the query and the form body merged, and computes every answer from the state in Store.
 * start() runs it in this process and points the JVM's proxy and TLS settings at it.
 */
package com.evtalia.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class MallServer {
	private static final String KEYSTORE = "target/server.jks";
	private static final char[] PASSWORD = "changeit".toCharArray();
	private static MallServer running;

	/** An action's handler: returns a JSONArray, a JSONObject or an HTML page. */
	public interface Route {
		Object handle(Request request) throws Exception;
	}

	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final ExecutorService workers = Executors.newCachedThreadPool();
	private final ServerSocket socket;
	private final SSLContext tls;
	final Store store = new Store();

	private MallServer() throws Exception {
		KeyStore keys = KeyStore.getInstance("JKS");
		InputStream in = new FileInputStream(KEYSTORE);
		keys.load(in, PASSWORD);
		in.close();
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		ShopRoutes.register(this);
		CommentRoutes.register(this);
		AccountRoutes.register(this);
		CardRoutes.register(this);
		PointsRoutes.register(this);
		MallRoutes.register(this);
		OrderRoutes.register(this);
		MessageRoutes.register(this);
		ProfileRoutes.register(this);
		Thread accept = new Thread(new Runnable() {
			@Override
			public void run() {
				acceptLoop();
			}
		}, "mall-server");
		accept.setDaemon(true);
		accept.start();
	}

	/** Starts the server once, points the JVM at it and gives it its seed state again. */
	public static synchronized Store start() throws Exception {
		if (running == null) {
			running = new MallServer();
		}
		// another sandbox's classes may have pointed the JVM at their own server
		String port = String.valueOf(running.socket.getLocalPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
		System.setProperty("http.nonProxyHosts", "");
		System.setProperty("javax.net.ssl.trustStore", new File(KEYSTORE).getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
		HttpsURLConnection.setDefaultSSLSocketFactory(running.tls.getSocketFactory());
		running.store.reset();
		return running.store;
	}

	void route(String action, Route route) {
		routes.put(action, route);
	}

	private void acceptLoop() {
		while (true) {
			try {
				final Socket client = socket.accept();
				workers.execute(new Runnable() {
					@Override
					public void run() {
						serve(client);
					}
				});
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try {
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			String[] requestLine = readLine(in).split(" ");
			Map<String, String> headers = readHeaders(in);
			if (requestLine[0].equals("CONNECT")) {
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				String host = requestLine[1].split(":")[0];
				SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, 443, true);
				secure.setUseClientMode(false);
				in = secure.getInputStream();
				out = secure.getOutputStream();
				requestLine = readLine(in).split(" ");
				headers = readHeaders(in);
			}
			byte[] body = new byte[headers.containsKey("content-length")
					? Integer.parseInt(headers.get("content-length")) : 0];
			for (int read = 0; read < body.length;) {
				int n = in.read(body, read, body.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			URI uri = new URI(requestLine[1]);
			answer(out, uri.getRawPath(), uri.getRawQuery(), new String(body, StandardCharsets.UTF_8));
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private void answer(OutputStream out, String path, String query, String body) throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		parseForm(query, params);
		parseForm(body, params);
		String action = params.get("a");
		Route route = action == null ? null : routes.get(action);
		if (route != null) {
			Object result;
			synchronized (store) {
				result = route.handle(new Request(params, store));
			}
			String type = result instanceof String ? "text/html" : "application/json";
			write(out, 200, type + "; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
		} else if (path != null && path.matches(".*\\.(png|jpg|jpeg|gif)") && store.mentions(lastPart(path))) {
			// A real web server returns the picture file stored under the image's path. Here the
			// picture is never stored: any image name that the store mentions gets a generated 32
			// x 32 PNG of one colour, taken from the low 24 bits of the name's hashCode. So each
			// logo or product picture shows as a flat square, and the same name always gives the
			// same colour.
			write(out, 200, "image/png", png(lastPart(path).hashCode()));
		} else {
			write(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String lastPart(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static void parseForm(String form, Map<String, String> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			params.put(name, value);
		}
	}

	private static void write(OutputStream out, int status, String type, byte[] body) throws IOException {
		String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		out.write(body);
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0 && b != '\n';) {
			if (b != '\r') {
				line.write(b);
			}
		}
		return new String(line.toByteArray(), StandardCharsets.UTF_8);
	}

	private static Map<String, String> readHeaders(InputStream in) throws IOException {
		Map<String, String> headers = new HashMap<String, String>();
		for (String line; !(line = readLine(in)).isEmpty();) {
			int colon = line.indexOf(':');
			headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
		}
		return headers;
	}

	/** A 32 x 32 image of one colour, picked by the name it is served under. */
	private static byte[] png(int seed) throws IOException {
		byte[] rows = new byte[32 * (1 + 32 * 3)];
		for (int y = 0; y < 32; y++) {
			for (int x = 0; x < 32; x++) {
				int at = y * (1 + 32 * 3) + 1 + x * 3;
				rows[at] = (byte) (seed >> 16);
				rows[at + 1] = (byte) (seed >> 8);
				rows[at + 2] = (byte) seed;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(rows);
		deflater.finish();
		byte[] packed = new byte[rows.length + 64];
		int length = deflater.deflate(packed);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0 }, 13);
		chunk(png, "IDAT", packed, length);
		chunk(png, "IEND", new byte[0], 0);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int length) {
		CRC32 crc = new CRC32();
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		crc.update(name);
		crc.update(data, 0, length);
		writeInt(out, length);
		out.write(name, 0, 4);
		out.write(data, 0, length);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
	}
}
