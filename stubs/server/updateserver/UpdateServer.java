package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the update server that NemoFamily_VasLib asks. On loopback it holds the latest
 * version code and URL of each package given, and answers "update" and the URL to an older
 * version_code, "latest" to another, "unknown" for a package it doesn't hold.
 *
 * java stubs/server/updateserver/UpdateServer.java PORT PACKAGE=VERSION_CODE,URL ...
 */
public class UpdateServer {
	public static HttpServer start(int port, String... packages) throws IOException {
		Map<String, String[]> latest = new HashMap<>();
		for (String p : packages) {
			String[] nameAndRest = p.split("=", 2);
			latest.put(nameAndRest[0], nameAndRest[1].split(",", 2));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			String[] codeAndUrl = latest.get(query.get("package"));
			String reply = codeAndUrl == null ? "unknown\n"
					: Integer.parseInt(query.get("version_code")) < Integer.parseInt(codeAndUrl[0])
					? "update\n" + codeAndUrl[1] + "\n" : "latest\n";
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), java.util.Arrays.copyOfRange(args, 1, args.length));
	}
}
