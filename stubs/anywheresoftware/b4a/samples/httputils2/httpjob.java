// Stand-in for the HttpUtils2 job: one HTTP request, sent through java.net (so the JVM's proxy
// settings apply) off the main thread. When it ends, jobdone(job) is raised on the module that
// started it, with _success false for an HTTP error or an I/O failure.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class httpjob {
	// Requests on their way; a host waits for this to reach 0.
	public static final AtomicInteger running = new AtomicInteger();
	public String _jobname = "";
	public boolean _success = false;
	private BA ba;
	private HttpRequest request;
	private String response;

	public static class HttpRequest {
		final Map<String, String> headers = new LinkedHashMap<String, String>();

		public void SetHeader(String name, String value) {
			headers.put(name, value);
		}
	}

	/**
	 * The target is ignored: jobdone goes to ba's module, while HttpUtils2 raises it on the
	 * target.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		return "";
	}

	// The request leaves on a later message, so headers set after this call go with it.
	public String _postbytes(final String link, final byte[] data) {
		final HttpRequest r = request = new HttpRequest();
		running.incrementAndGet();
		BA.handler.post(new Runnable() {
			public void run() {
				new Thread(new Runnable() {
					public void run() {
						send(link, data, r);
					}
				}).start();
			}
		});
		return "";
	}

	private void send(String link, byte[] data, HttpRequest r) {
		boolean success;
		String text;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			for (Map.Entry<String, String> h : r.headers.entrySet())
				c.setRequestProperty(h.getKey(), h.getValue());
			try (OutputStream out = c.getOutputStream()) {
				out.write(data);
			}
			success = c.getResponseCode() / 100 == 2;
			try (InputStream in = success ? c.getInputStream() : c.getErrorStream()) {
				text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			success = false;
			text = e.toString();
		}
		final boolean ok = success;
		final String body = text;
		BA.handler.post(new Runnable() {
			public void run() {
				_success = ok;
				response = body;
				running.decrementAndGet();
				ba.raiseEvent(httpjob.this, "jobdone", httpjob.this);
			}
		});
	}

	public HttpRequest _getrequest() {
		return request;
	}

	public String _getstring() {
		return response;
	}

	public String _release() {
		response = null;
		return "";
	}
}
