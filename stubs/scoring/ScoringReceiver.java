/*
 * Stand-in for the outside behavioural-scoring service (not to be had here) that the device-data SDK under
 * com/meltatec sends its WUP messages to: a plain receiver on loopback over HTTP. It answers each message with what
 * the SDK's transport needs to go on (a session id for "start_new_session", the configuration when the message asks
 * for it with "c", fresh sts/std state tokens for every message) and keeps no data, only how many messages of each
 * kind came in.
 *
 * Start: ScoringReceiver r = ScoringReceiver.start(); it sets the system property meltatec.wup.url to
 * "http://127.0.0.1:<port>", which MeltaTecClient.start reads to send here. r.stop() closes it and clears the property.
 */
package scoring;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ScoringReceiver implements HttpHandler {
    public static final String PROPERTY = "meltatec.wup.url";

    private final HttpServer server;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    private ScoringReceiver(HttpServer server) {
        this.server = server;
    }

    public static ScoringReceiver start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ScoringReceiver receiver = new ScoringReceiver(server);
        server.createContext("/", receiver);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty(PROPERTY, receiver.url());
        return receiver;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How many messages of this type ("start_new_session", "update_csid", "data") were answered. */
    public int count(String type) {
        AtomicInteger count = counts.get(type);
        return count == null ? 0 : count.get();
    }

    public void stop() {
        System.clearProperty(PROPERTY);
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply = new JSONObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("WUP messages are posted");
            }
            JSONObject message = new JSONObject(read(exchange.getRequestBody()));
            String type = message.getString("type");
            if (message.optString("cid").isEmpty()) {
                throw new IllegalArgumentException("no cid");
            }
            if ("start_new_session".equals(type)) {
                String sid = UUID.randomUUID().toString();
                sessions.add(sid);
                reply.put("sid", sid);
                if (message.has("c")) {
                    reply.put("config", new JSONObject().put("isEnabled", true).put("dataWupDispatchRate", 5000));
                }
            } else if (!sessions.contains(message.optString("sid"))) {
                throw new IllegalArgumentException("unknown session");
            } else if ("data".equals(type) && message.getJSONArray("d").length() != 1) {
                throw new IllegalArgumentException("no data");
            }
            reply.put("sts", UUID.randomUUID().toString());
            reply.put("std", UUID.randomUUID().toString());
            counts.computeIfAbsent(type, k -> new AtomicInteger()).incrementAndGet();
        } catch (Exception e) {
            status = 400;
            reply = new JSONObject(Collections.singletonMap("error", String.valueOf(e.getMessage())));
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
