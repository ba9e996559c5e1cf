package support;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the support mail server (sendMailApi.php), which cannot be reached from here.
 * Each form posted to it becomes one mail to its "mail" address, appended to the outbox file and
 * printed. Start: java stubs/server/support/SupportServer.java PORT OUTBOX
 */
public class SupportServer {

	public static final String PATH = "/FingerprintSupport/api/sendMailApi.php";

	private static final Map<String, String> SUBJECTS = Map.of(
			"info", "Your fingerprint lock screen: how it works",
			"settings", "Your fingerprint lock screen settings",
			"location", "Where your phone is",
			"feedback", "Uninstall feedback",
			"login", "Settings logins");

	public static HttpServer start(int port, final File outbox) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> {
			if (!"POST".equals(exchange.getRequestMethod())) {
				answer(exchange, 405, "POST only");
				return;
			}
			String mail = mail(form(exchange.getRequestBody()));
			synchronized (SupportServer.class) {
				try (Writer out = new FileWriter(outbox, StandardCharsets.UTF_8, true)) {
					out.write(mail);
				}
			}
			System.out.print(mail);
			answer(exchange, 200, "OK");
		});
		server.start();
		return server;
	}

	static Map<String, String> form(InputStream body) throws IOException {
		Map<String, String> fields = new LinkedHashMap<>();
		String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	static String mail(Map<String, String> fields) {
		StringBuilder mail = new StringBuilder();
		mail.append("To: ").append(fields.getOrDefault("mail", "")).append('\n');
		mail.append("Subject: ").append(SUBJECTS.getOrDefault(fields.get("type"), "Fingerprint lock screen")).append("\n\n");
		for (Map.Entry<String, String> field : fields.entrySet())
			mail.append(field.getKey()).append(": ").append(field.getValue()).append('\n');
		return mail.append(".\n\n").toString();
	}

	private static void answer(HttpExchange exchange, int code, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		File outbox = new File(args.length > 1 ? args[1] : "outbox.txt");
		start(port, outbox);
		System.out.println("support server on 127.0.0.1:" + port + ", outbox " + outbox);
	}
}
