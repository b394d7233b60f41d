// Stand-in for the publisher's news server, which can't be reached here: on the loopback address it
// serves the file it is given at /news/latest.txt, and 404 for anything else.
package appnews;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class NewsServer {
    private final HttpServer server;

    public NewsServer(final Path file) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if ("/news/latest.txt".equals(exchange.getRequestURI().getPath())) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    /** The address of the news file, for MBNews's wordtoword.news.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/news/latest.txt";
    }

    public void stop() {
        server.stop(0);
    }
}
