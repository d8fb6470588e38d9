/*
 * Lets a test stand in for the office account server without any network beyond the loopback
 * address. Paths are stored without their leading slash, and answers may be added at any time
 * before the matching request arrives. Open it in try-with-resources so that close restores the
 * earlier grenadier value even when the test fails.
 */
package leaf;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import anger.SilentGate;

/**
 * The office account server for a test: answers each path with the JSON the test gives it (404 for
 * others) and keeps each request as "path body". The server address setting points at it while it is open.
 */
public final class OfficeServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final String address;

    public OfficeServer() throws IOException {
        // Port 0 lets the system pick a free port. The real port is read back from getAddress once
        // the server has started.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash, so answer("x", ...) matches a request to /x. The query
            // string is not part of the key.
            String path = exchange.getRequestURI().getPath().substring(1);
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read before the server answers, so requests holds "path body" even
                // for unanswered paths, with nothing after the space when the body is empty.
                requests.add(path + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            String answer = answers.get(path);
            byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A length of -1 tells HttpServer that no body follows. A length of 0 would mean a
            // chunked body of unknown length instead.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Saved before it is overwritten, so that close puts back whatever the setting held rather
        // than a fixed default.
        address = SilentGate.inebriate().grenadier;
        SilentGate.inebriate().grenadier = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * Returns this so that answers can be chained. A later call for the same path replaces the
     * earlier JSON.
     */
    public OfficeServer answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    @Override
    public void close() {
        SilentGate.inebriate().grenadier = address;
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
