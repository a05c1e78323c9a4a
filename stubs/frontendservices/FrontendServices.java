// Stand-in for the SOAP web service at https://service.example/frontendservices.asmx, which can't
// be had here. It serves TLS on a loopback port with a certificate for service.example made for it
// by the JDK's keytool (runs reach it through its own port as the JVM's HTTPS proxy, and trust the
// certificate through tls), reads the SOAP envelope of AddNewInstalledAppStatsRecord and
// AddNewReview, records each call with its fields and answers <ActionResult> with the new
// record's number; a body it can't read gets a SOAP fault (500).
package frontendservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

public class FrontendServices {
	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final List<String> ACTIONS = List.of("AddNewInstalledAppStatsRecord", "AddNewReview");

	public static class Call {
		public final String action;
		public final Map<String, String> fields;

		Call(String action, Map<String, String> fields) {
			this.action = action;
			this.fields = fields;
		}

		@Override
		public String toString() {
			return action + " " + fields;
		}
	}

	private static final char[] PASSWORD = "frontendservices".toCharArray();
	private static KeyStore keys;
	public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
	public final SSLContext tls;
	private final HttpsServer server;
	private final ServerSocket proxy;

	public FrontendServices() throws Exception {
		tls = SSLContext.getInstance("TLS");
		KeyManagerFactory k = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		k.init(keys(), PASSWORD);
		TrustManagerFactory t = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		t.init(keys());
		tls.init(k.getKeyManagers(), t.getTrustManagers(), null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
		proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		daemon(() -> {
			try {
				while (true) {
					Socket client = proxy.accept();
					daemon(() -> tunnel(client));
				}
			} catch (IOException e) {
				// stop() closed the port.
			}
		});
	}

	// One key pair and certificate for service.example, made once per JVM.
	private static synchronized KeyStore keys() throws Exception {
		if (keys == null) {
			File file = new File(System.getProperty("java.io.tmpdir"), "frontendservices-" + ProcessHandle.current().pid() + ".p12");
			file.delete();
			Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-keystore", file.getPath(), "-storepass", new String(PASSWORD), "-keyalg", "EC",
					"-dname", "CN=service.example", "-ext", "SAN=dns:service.example", "-validity", "2")
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed");
			keys = KeyStore.getInstance(file, PASSWORD);
			file.delete();
		}
		return keys;
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	// Answers the proxy's CONNECT, then passes the TLS bytes both ways between the client and the
	// server.
	private void tunnel(Socket client) {
		try (Socket c = client; Socket s = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
			BufferedReader head = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.US_ASCII));
			String line = head.readLine();
			if (line == null || !line.startsWith("CONNECT "))
				return;
			while (line != null && !line.isEmpty())
				line = head.readLine();
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			daemon(() -> {
				try {
					s.getInputStream().transferTo(c.getOutputStream());
					c.close();
				} catch (IOException e) {
					// The other side closed.
				}
			});
			c.getInputStream().transferTo(s.getOutputStream());
		} catch (IOException e) {
			// The other side closed.
		}
	}

	public int port() {
		return proxy.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		try {
			proxy.close();
		} catch (IOException e) {
			// Already closed.
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element soapBody = (Element) f.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(SOAP, "Body").item(0);
			Element request = (Element) soapBody.getElementsByTagNameNS("*", "*").item(0);
			if (!ACTIONS.contains(request.getLocalName()))
				throw new IllegalArgumentException("Unknown action " + request.getLocalName());
			Map<String, String> fields = new LinkedHashMap<String, String>();
			for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element)
					fields.put(n.getLocalName(), n.getTextContent());
			}
			String action = request.getLocalName();
			int id;
			synchronized (calls) {
				calls.add(new Call(action, fields));
				id = calls.size();
			}
			body = "<" + action + "Response xmlns=\"http://tempuri.org/\"><" + action + "Result>" + id
					+ "</" + action + "Result></" + action + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Server was unable to read request.</faultstring></soap:Fault>";
		}
		byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream o = exchange.getResponseBody()) {
			o.write(out);
		}
	}
}
