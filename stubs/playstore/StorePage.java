/*
 * Stand-in for the store's listing page (an outside server, out of reach here): a small HTTPS
 * server on this machine that serves a listing page carrying the version it is given, for the
 * app's update check (Playstore) to read. The app keeps the store's real address: the hosts file
 * stubs/hosts points that name at this machine (-Djdk.net.hosts.file), and the self-signed key
 * that scripts/prepare-android.sh makes is this server's key store and the app's trust store
 * (-Djavax.net.ssl.keyStore, -Djavax.net.ssl.trustStore). Port 443 needs root.
 */
package playstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;

public class StorePage {
    private static final String[] INFO_LABELS = {"Updated", "Size", "Installs", "Requires Android",
            "Content Rating", "Interactive Elements", "Offered By", "Current Version"};

    /** Serves the listing with the given version as its "Current Version" until stopped. */
    public static HttpsServer start(String version) throws Exception {
        StringBuilder html = new StringBuilder("<html><body><h1>Bollywood Movie Quiz</h1>");
        for (String label : INFO_LABELS) {
            String value = label.equals("Current Version") ? version : "";
            html.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(label)
                    .append("</div><span class=\"htlgb\">").append(value).append("</span></div>");
        }
        final byte[] page = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/store/apps/details", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(page);
                }
            }
        });
        server.start();
        return server;
    }
}
