// Stand-in for the SOAP web service at http://service.example/frontendservices.asmx, which can't be
// had here. It serves on a loopback port (runs reach it as the JVM's HTTP proxy), reads the SOAP
// envelope of AddNewInstalledAppStatsRecord and AddNewReview, records each call with its fields and
// answers <ActionResult> with the new record's number; a body it can't read gets a SOAP fault (500).
package frontendservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

	public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
	private final HttpServer server;

	public FrontendServices() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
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
