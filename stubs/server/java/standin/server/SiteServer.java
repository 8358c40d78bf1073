// Stand-in for the site's server: the real one can't be had. A small HTTP server on 127.0.0.1 that
// answers the paths the app calls, in the envelopes the app parses, with its state in memory and
// its lists from site-data.json.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The site's server as the app sees it. Every host the app names is pointed at this one server, so
 * paths are matched without the host, with or without their leading slash.
 */
public class SiteServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();
    final SiteState state;

    private SiteServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        state = new SiteState(baseUrl);
        SiteRoutes.register(this);
        OddsRoutes.register(this);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes any free port.
     */
    public static SiteServer start(int port) {
        try {
            return new SiteServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("站点服务启动失败: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * "http://127.0.0.1:PORT", no trailing slash.
     */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        SiteServer siteServer = start(port);
        System.out.println(siteServer.baseUrl());
    }

    /**
     * Registers a handler. Path segments written as {name} match any one segment, a last "**" any
     * rest of the path. The first route registered that matches wins.
     */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, split(path), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            reply = dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, "{\"code\":500,\"message\":\"服务器内部错误\",\"msg\":\"服务器内部错误\"}");
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
        exchange.close();
    }

    private Reply dispatch(Request request) {
        boolean pathFound = false;
        for (Route route : routes) {
            Map<String, String> vars = route.match(request.segments);
            if (vars == null) {
                continue;
            }
            pathFound = true;
            if (!route.method.equals(request.method)) {
                continue;
            }
            request.vars = vars;
            // One request at a time changes the state.
            synchronized (state) {
                try {
                    return route.handler.handle(request);
                } catch (SiteState.Refused refused) {
                    return SiteRoutes.fail(refused.code, refused.getMessage());
                }
            }
        }
        if (pathFound) {
            return Reply.json(405, "{\"code\":405,\"message\":\"请求方式不支持\",\"msg\":\"请求方式不支持\"}");
        }
        return Reply.json(404, "{\"code\":404,\"message\":\"请求地址不存在\",\"msg\":\"请求地址不存在\"}");
    }

    private static String[] split(String path) {
        String trimmed = path;
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            boolean tail = segments.length > 0 && "**".equals(segments[segments.length - 1]);
            if (tail ? path.length < segments.length : path.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if ("**".equals(segment)) {
                    break;
                }
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    vars.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /**
     * One request: query and form fields together in params, a JSON body in json.
     */
    static final class Request {
        final String method;
        final String path;
        final String[] segments;
        final Headers headers;
        final String remote;
        final Map<String, String> params = new LinkedHashMap<>();
        final String body;
        final JsonElement json;
        Map<String, String> vars = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            // A path sent with a doubled slash ("//app/...") reads as a host; it is a path here.
            String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
            path = uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() + rawPath : rawPath;
            String[] raw = split(path);
            segments = new String[raw.length];
            for (int i = 0; i < raw.length; i++) {
                segments[i] = decode(raw[i]);
            }
            headers = exchange.getRequestHeaders();
            remote = exchange.getRemoteAddress().getAddress().getHostAddress();
            parseForm(exchange.getRequestURI().getRawQuery());
            body = read(exchange.getRequestBody());
            String type = headers.getFirst("Content-Type");
            JsonElement parsed = null;
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (type != null && type.contains("json") && !body.isEmpty()) {
                parsed = JsonParser.parseString(body);
            }
            json = parsed;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value;
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.put(key, value);
            }
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * One answer: status, content type and body text.
     */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, String body) {
            return new Reply(status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String body) {
            return new Reply(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String body) {
            return new Reply(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
