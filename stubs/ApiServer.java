// Stand-in for the app's API server, which cannot be had here. Run: java stubs/ApiServer.java 8089
// GET /tags answers stubs/tags.json; POST /contact saves a contact (a blank phone is refused);
// POST /post stores a help post in memory and answers a message naming it.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

	static final List<String> posts = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/tags", exchange -> answer(exchange, 200, Files.readString(Paths.get("stubs/tags.json"))));
		server.createContext("/contact", exchange -> {
			String body = read(exchange);
			if (field(body, "phone").isBlank())
				answer(exchange, 400, "{\"message\":\"A contact phone is required\"}");
			else
				answer(exchange, 200, body);
		});
		server.createContext("/post", exchange -> {
			String body = read(exchange);
			int id;
			synchronized (posts) {
				posts.add(body);
				id = posts.size();
			}
			System.out.println("post " + id + ": " + body);
			answer(exchange, 200, "{\"message\":\"Post " + id + " stored: " + field(body, "title") + "\"}");
		});
		server.start();
		System.out.println("API server on http://localhost:" + port);
	}

	static String read(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The raw (still escaped) value of a string field of a flat JSON object, or "". */
	static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		return m.find() ? m.group(1) : "";
	}

	static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
