// Stand-in for the FAQ server: the app's FAQ URLs (http://app.example/android/gsw_faqs.xml and
// http://docs.example/help/gsw_faqs.xml) name hosts that cannot be reached. This server answers both
// paths with the FAQ XML file (gsw_faqs.xml next to it) and any other path with 404. A run points the
// app at it as its HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>), so every
// plain-http request comes here and is answered by its path.
// Start: java stubs/faqserver/FaqServer.java <port> [xml file]   (from the project root)

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public class FaqServer {
    static final Set<String> PATHS = Set.of("/android/gsw_faqs.xml", "/help/gsw_faqs.xml");

    /** Serves [xml] on the loopback [port] (0: any free one; the server's address tells which). */
    public static HttpServer start(int port, Path xml) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // through a proxy the request names the whole URL; only its path counts
            byte[] body = PATHS.contains(exchange.getRequestURI().getPath()) ? Files.readAllBytes(xml) : null;
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/faqserver/gsw_faqs.xml"));
    }
}
