// Stand-in for the interstitial ad server that AdView's URL names (an ad service is not rebuilt):
// it listens for HTTPS on port 443 of this machine, where stubs/hosts points that URL's host, with
// the key that the build makes in target/adserver.p12 and hands the JVM as its key and trust store,
// and answers the URL's path with a short fixed ad script holding one link.
package com.miritor.igradr2pro;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

public final class AdServer {
	public static final String LINK = "http://classroomapps.example/moreapps";
	public static final String SCRIPT =
			"document.write('<a href=\"" + LINK + "\">More free apps for teachers</a>');";

	public static HttpServer start() throws IOException, GeneralSecurityException {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/am/www/delivery/al.php", exchange -> {
			byte[] body = SCRIPT.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
