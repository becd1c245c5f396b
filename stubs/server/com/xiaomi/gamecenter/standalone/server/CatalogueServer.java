package com.xiaomi.gamecenter.standalone.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's servers, which can't be had here: the catalogue (app.gamecenter.example/cms),
 * the comment service (market.vendor.example/gpm/comment), the register, upgrade and open-app services
 * (app.games.example, update.games.example, https://api.example), the report log (log.example) and
 * the hosts of images, apks and web pages (games.example and the pages' hosts). stubs/hosts points
 * every one of them at this machine, where this server listens on 127.0.0.1 port 80, and port 443 for
 * https with a certificate made at start (Artifacts.tls). What it answers comes from Catalogue, over
 * the data file stubs/server/catalogue.json.
 * Tests call start() (once per class is enough; AppTestRunner leaves this package out of the sandboxes,
 * so one server serves them all); main() runs it on its own (see the README).
 */
public final class CatalogueServer {
    private static Catalogue catalogue;

    public static synchronized void start() throws Exception {
        if (catalogue != null) {
            return;
        }
        Catalogue data = new Catalogue(new File(System.getProperty("catalogue.file", "stubs/server/catalogue.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(Artifacts.tls("api.example")));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", new Handler(data));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        catalogue = data;
    }

    /** The report log's records, oldest first: each the parameters of one upload. */
    public static List<Map<String, String>> reports() {
        return catalogue.reports;
    }

    /** The clientId of each open-app request, oldest first. */
    public static List<String> opens() {
        return catalogue.opens;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("catalogue server on 127.0.0.1:80 and :443");
        Thread.currentThread().join();
    }

    /** One request: its path, its parameters (query and form body) and its body as sent. */
    static final class Request {
        String path;
        String body;
        String cookie;
        Map<String, String> params = new LinkedHashMap<String, String>();
        /** The name=value pairs as sent, "sign" aside: what ApiRequest.sign() was computed over. */
        List<String> signedPairs = new ArrayList<String>();

        void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (IllegalArgumentException e) {
                    // kept as sent
                }
                params.put(name, value);
                if (!name.equals("sign")) {
                    signedPairs.add(pair);
                }
            }
        }
    }

    /** A reply: JSON, text or file bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Handler implements HttpHandler {
        private final Catalogue data;

        Handler(Catalogue data) {
            this.data = data;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            try {
                Request request = new Request();
                request.path = exchange.getRequestURI().getPath();
                request.cookie = exchange.getRequestHeaders().getFirst("Cookie");
                byte[] body = readAll(exchange.getRequestBody());
                if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                    body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
                }
                request.body = new String(body, "UTF-8");
                request.parse(exchange.getRequestURI().getRawQuery());
                if (!request.body.isEmpty() && request.body.indexOf('=') > 0) {
                    request.parse(request.body);
                }
                reply = data.answer(request);
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            }
            byte[] bytes = reply.bytes;
            String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            boolean file = reply.type.startsWith("image/") || reply.type.endsWith("archive");
            if (accept != null && accept.contains("gzip") && !file) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                GZIPOutputStream out = new GZIPOutputStream(zipped);
                out.write(bytes);
                out.close();
                bytes = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
