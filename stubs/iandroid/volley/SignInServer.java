// Stand-in for the sign-in server, which is not rebuilt here: a small HTTP server on this machine
// that answers GET <base>/signin/<provider>?token=<token> with {"status": 1} for a token it is
// given and {"status": 0} for an empty one. Runs and tests point iandroid.api.url at it.
package iandroid.volley;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SignInServer {
    private final HttpServer server;

    /** Starts on a free port of the loopback address. */
    public SignInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/signin/", this::answer);
        server.start();
    }

    /** The base address to put in iandroid.api.url. */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String token = query != null && query.startsWith("token=") ? query.substring("token=".length()) : "";
        byte[] body = ("{\"status\": " + (token.isEmpty() ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
