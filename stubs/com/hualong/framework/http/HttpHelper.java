// Replaces the com.hualong.framework library for this project: HTTP requests.
package com.hualong.framework.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Requests over java.net.HttpURLConnection, which follows the JVM's http.proxyHost and
 * http.proxyPort settings. Answers come back whole: status line, headers and the body buffered
 * in a ByteArrayEntity.
 */
public class HttpHelper {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private HttpHelper() {
	}

	/** A GET; null when the server could not be reached. */
	public static HttpResponse request(String url) {
		try {
			return execute("GET", url, null, null);
		} catch (IOException e) {
			return null;
		}
	}

	/** A GET that never returns null: an unreachable server gives status 503. */
	public static HttpResponse get(String url) {
		HttpResponse response = request(url);
		if (response == null) {
			response = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1,
					HttpStatus.SC_SERVICE_UNAVAILABLE, "Service Unavailable"));
			response.setEntity(new ByteArrayEntity(new byte[0]));
		}
		return response;
	}

	/** True when a GET of the URL is answered with status 200. */
	public static boolean isRequestOk(String url) {
		return get(url).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
	}

	/** A POST of the entity with the headers; null when the server could not be reached. */
	public static HttpResponse post(String url, Header[] headers, HttpEntity entity) {
		try {
			return execute("POST", url, headers, entity);
		} catch (IOException e) {
			return null;
		}
	}

	private static HttpResponse execute(String method, String url, Header[] headers, HttpEntity entity)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(method);
			if (headers != null) {
				for (Header header : headers) {
					conn.addRequestProperty(header.getName(), header.getValue());
				}
			}
			if (entity != null) {
				if (conn.getRequestProperty("Content-Type") == null && entity.getContentType() != null) {
					conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
				}
				conn.setDoOutput(true);
				if (entity.getContentLength() >= 0) {
					conn.setFixedLengthStreamingMode(entity.getContentLength());
				}
				OutputStream out = conn.getOutputStream();
				try {
					entity.writeTo(out);
				} finally {
					out.close();
				}
			}
			int status = conn.getResponseCode();
			String reason = conn.getResponseMessage();
			BasicHttpResponse response = new BasicHttpResponse(
					new BasicStatusLine(HttpVersion.HTTP_1_1, status, reason == null ? "" : reason));
			for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
				if (field.getKey() != null) {
					for (String value : field.getValue()) {
						response.addHeader(field.getKey(), value);
					}
				}
			}
			ByteArrayEntity body = new ByteArrayEntity(readBody(conn, status));
			body.setContentType(conn.getContentType());
			response.setEntity(body);
			return response;
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readBody(HttpURLConnection conn, int status) throws IOException {
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in == null) {
			return out.toByteArray();
		}
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
