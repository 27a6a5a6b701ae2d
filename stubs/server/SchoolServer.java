// Stand-in for the music school's server (json.aspx and the avatar images), which can't be
// reached here. Plain Java with no dependencies: it answers from its own data file, users.tsv
// (one user a row, columns named in the header), and the pictures beside it.
// Run on its own from the project root: java stubs/server/SchoolServer.java 8080
// Tests and the app's start run it in-process with start(0, DEFAULT_DATA).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {
    public static final Path DEFAULT_DATA = Paths.get("stubs", "server", "users.tsv");

    private final HttpServer http;
    private final Path folder;
    private final List<Map<String, String>> users = new ArrayList<>();
    /** Every notification answer and receipt received, as "notifID=... notifAnswer=...". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private SchoolServer(int port, Path data) throws IOException {
        folder = data.toAbsolutePath().getParent();
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t", -1);
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) continue;
            String[] values = line.split("\t", -1);
            Map<String, String> user = new HashMap<>();
            for (int i = 0; i < columns.length; i++) user.put(columns[i], i < values.length ? values[i] : "");
            users.add(user);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/json.aspx", this::json);
        http.createContext("/image/infoimage/", this::image);
    }

    public static SchoolServer start(int port, Path data) throws IOException {
        SchoolServer server = new SchoolServer(port, data);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(Integer.parseInt(args[0]), args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA);
        System.out.println("School server on " + server.baseUrl());
    }

    /** The address to use as both the API base and the avatar base, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private Map<String, String> find(String column, String value) {
        for (Map<String, String> user : users) {
            if (user.get(column).equals(value)) return user;
        }
        return null;
    }

    private void json(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        if (query.containsKey("notifID")) {
            String record = "notifID=" + query.get("notifID")
                    + (query.containsKey("notifAnswer") ? " notifAnswer=" + query.get("notifAnswer") : "");
            received.add(record);
            System.out.println("School server received " + record);
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (query.containsKey("userName") && query.containsKey("pass")) {
            Map<String, String> user = find("userName", query.get("userName"));
            boolean ok = user != null && user.get("pass").equals(query.get("pass"));
            sendJson(exchange, "{\"Info_ID\":" + quote(ok ? user.get("Info_ID") : "")
                    + ",\"FNameLName\":" + quote(ok ? user.get("FNameLName") : "") + "}");
        } else if (query.containsKey("email") && query.containsKey("nationalCode")) {
            Map<String, String> user = find("email", query.get("email"));
            boolean ok = user != null && user.get("nationalCode").equals(query.get("nationalCode"));
            sendJson(exchange, "{\"passRecoverySuccess\":" + ok + "}");
        } else if (query.containsKey("info_id")) {
            Map<String, String> user = find("Info_ID", query.get("info_id"));
            if (user == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            StringBuilder body = new StringBuilder("{");
            for (String field : new String[]{"balance", "cnt_unreadedMessage", "score",
                    "std_nextClassMsgEn", "std_nextClassMsgFa", "std_nextClassTime",
                    "tchr_nextStdMsgEn", "tchr_nextStdMsgFa", "tchr_nextStdTime"}) {
                body.append(quote(field)).append(':').append(quote(user.get(field))).append(',');
            }
            sendJson(exchange, body.append("\"hasImage\":").append(picture(user) != null).append('}').toString());
        } else {
            send(exchange, 400, "text/plain", new byte[0]);
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/image/infoimage/".length());
        Map<String, String> user = name.endsWith(".jpg") ? find("Info_ID", name.substring(0, name.length() - 4)) : null;
        Path picture = user == null ? null : picture(user);
        if (picture == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "image/jpeg", Files.readAllBytes(picture));
        }
    }

    private Path picture(Map<String, String> user) {
        String image = user.get("image");
        return image.isEmpty() || !Files.exists(folder.resolve(image)) ? null : folder.resolve(image);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void sendJson(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
