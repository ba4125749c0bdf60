// Stand-in for the game's order server, which can't be had here: an HTTP server on 127.0.0.1
// that answers each POST to /order with a fresh order id as plain text.
package game;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.UUID;

public class OrderServer {

    /** Starts the server on the given port, 0 for any free one; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/order", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                    return;
                }
                exchange.getRequestBody().readAllBytes();
                byte[] orderId = UUID.randomUUID().toString().getBytes("UTF-8");
                exchange.sendResponseHeaders(200, orderId.length);
                OutputStream out = exchange.getResponseBody();
                out.write(orderId);
                out.close();
            }
        });
        server.start();
        return server;
    }
}
