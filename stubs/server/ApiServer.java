package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's web API (http://api.example/android/bhavdiary2/), which can't be had here:
 * NAME.php answers {"item":[{"p1":..,"p2":..}]} from the tab-separated NAME.tsv of its data folder,
 * usergcmtokenupdate.php stores and prints a registration (one line a token), and other names serve
 * that folder's files. The app reaches it by http.proxyHost/Port. Alone: ApiServer [PORT [DATA]]
 */
public class ApiServer {
    /** Each registration's line p1 TAB p2 TAB p3 TAB p4, by its token p1. */
    public final Map<String, String> registrations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Path data;
    private final HttpServer server;

    public ApiServer(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String name = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
        Path table = data.resolve(name.replaceAll("\\.php$", ".tsv"));
        byte[] body = null;
        if (name.equals("usergcmtokenupdate.php")) {
            body = register(uri.getRawQuery()).getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".php") && Files.isRegularFile(table)) {
            body = items(table).getBytes(StandardCharsets.UTF_8);
        } else if (!name.endsWith(".tsv") && Files.isRegularFile(data.resolve(name))) {
            body = Files.readAllBytes(data.resolve(name));
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private String register(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String token = params.getOrDefault("p1", "");
        String line = String.join("\t", token, params.getOrDefault("p2", ""),
                params.getOrDefault("p3", ""), params.getOrDefault("p4", ""));
        synchronized (registrations) {
            registrations.put(token, line);
            System.out.println("registered: " + line);
            return String.valueOf(registrations.size());
        }
    }

    private static String items(Path table) throws IOException {
        StringBuilder json = new StringBuilder("{\"item\":[");
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
            String[] columns = line.split("\t", -1);
            for (int i = 0; i < columns.length; i++) {
                String value = columns[i].replace("\\", "\\\\").replace("\"", "\\\"");
                json.append(i == 0 ? "" : ",").append("\"p").append(i + 1).append("\":\"").append(value).append('"');
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(Paths.get(args.length > 1 ? args[1] : "stubs/data"), Integer.parseInt(args.length > 0 ? args[0] : "8080"));
    }
}
