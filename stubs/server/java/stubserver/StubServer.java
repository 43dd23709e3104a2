/*
 * Stub server: a small working stand-in for the app's REST backend (the endpoints of
 * app.remote.api.MusicApi), which can't be had. A plain program of this project, not part of the app.
 * It answers from stubs/server/data.json, read at its start, and from what is posted, and serves
 * stubs/server/files/ under /files/. Started as stubs/server/README.md tells.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One users/send upload: its text parts and its file part. */
    public static final class Upload {
        public final Map<String, String> fields = new HashMap<>();
        public String fileName;
        public String contentType;
        public byte[] file;
    }

    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "pdf", "application/pdf", "wav", "audio/wav", "mp4", "video/mp4");

    /** The update endpoint's last_version; data.json sets it, tests may change it. */
    public volatile int lastVersion;
    /** What users/send stored, in order. */
    public final List<Upload> uploads = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final Path dir;
    private final JsonObject data;
    private final Map<Integer, JsonObject> categories = new HashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final Map<Integer, JsonObject> musicCategories = new HashMap<>();
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    private int nextTicketId = 1;

    private StubServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("stubserver.dir", "stubs/server"));
        try (Reader reader = Files.newBufferedReader(dir.resolve("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        lastVersion = data.get("last_version").getAsInt();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject top = e.getAsJsonObject().deepCopy();
            top.remove("childs");
            categories.put(top.get("id").getAsInt(), top);
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("childs")) {
                JsonObject child = c.getAsJsonObject().deepCopy();
                child.add("parent", top);
                categories.put(child.get("id").getAsInt(), child);
                parents.put(child.get("id").getAsInt(), top.get("id").getAsInt());
            }
        }
        for (JsonElement e : data.getAsJsonArray("music_categories")) {
            musicCategories.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject();
            book.add("category", categories.get(book.get("category_id").getAsInt()));
        }
        for (JsonElement e : data.getAsJsonArray("musics")) {
            JsonObject music = e.getAsJsonObject();
            music.add("category", musicCategories.get(music.get("category_id").getAsInt()));
        }
        JsonObject newBook = data.getAsJsonObject("new_book");
        newBook.add("book", findBook(newBook.get("book_id").getAsInt()));
        for (JsonElement e : data.getAsJsonArray("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            tickets.put(ticket.get("ticket_id").getAsString(), ticket);
            nextTicketId = Math.max(nextTicketId, ticket.get("ticket_id").getAsInt() + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + stub.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            serveFile(exchange, path.substring("files/".length()));
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        Upload upload = null;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            upload = parseMultipart(body, contentType);
            form = upload.fields;
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonElement answer = answer(path, form, upload);
        if (answer == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            String json = new Gson().toJson(answer).replace("{base}", baseUrl());
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonElement answer(String path, Map<String, String> form, Upload upload) {
        switch (path) {
            case "main": {
                JsonObject main = data.getAsJsonObject("titles").deepCopy();
                main.add("slides", data.get("slides"));
                main.add("books", books("book"));
                main.add("articles", books("article"));
                main.add("new_book", data.get("new_book"));
                main.add("pictures", pictures("image"));
                main.add("videos", pictures("video"));
                main.add("music_categories", data.get("music_categories"));
                main.add("musics", musics(0));
                return main;
            }
            case "search/get": {
                String text = form.getOrDefault("search", "").trim().toLowerCase();
                int category = intField(form, "category_id");
                JsonArray found = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("books")) {
                    JsonObject book = e.getAsJsonObject();
                    if (book.get("title").getAsString().toLowerCase().contains(text)
                            && (category == 0 || inCategory(book.get("category_id").getAsInt(), category))) {
                        found.add(book);
                    }
                }
                return found;
            }
            case "categories/books":
                return data.get("categories");
            case "books/get":
                return books("book");
            case "articles/get":
                return books("article");
            case "musics/get":
                return musics(0);
            case "musics/getMusicsByCategoryId":
                return musics(intField(form, "category_id"));
            case "pictures/get":
                return pictures("image");
            case "pictures/get-videos":
                return pictures("video");
            case "contacts/get": {
                String aid = form.getOrDefault("aid", "");
                List<String> ids = ticketIds(form.getOrDefault("ticket_id", ""));
                JsonArray list = new JsonArray();
                for (JsonObject ticket : tickets.values()) {
                    if ((!aid.isEmpty() && aid.equals(ticket.get("aid").getAsString()))
                            || ids.contains(ticket.get("ticket_id").getAsString())) {
                        JsonObject shown = ticket.deepCopy();
                        shown.remove("aid");
                        list.add(shown);
                    }
                }
                return list;
            }
            case "contacts/add": {
                String id = String.valueOf(nextTicketId++);
                JsonObject ticket = new JsonObject();
                ticket.addProperty("ticket_id", id);
                ticket.addProperty("aid", form.getOrDefault("token", ""));
                ticket.addProperty("type", form.getOrDefault("contact_type", ""));
                ticket.addProperty("fullname", form.getOrDefault("contact_fullname", ""));
                ticket.addProperty("mobile", form.getOrDefault("contact_mobile", ""));
                ticket.addProperty("title", form.getOrDefault("contact_title", ""));
                ticket.addProperty("content", form.getOrDefault("contact_content", ""));
                ticket.addProperty("answer", "");
                ticket.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                ticket.addProperty("status", 0);
                tickets.put(id, ticket);
                return result(true, "Ticket stored.", id);
            }
            case "contacts/delete": {
                String id = form.getOrDefault("ticket_id", "");
                boolean removed = tickets.remove(id) != null;
                return result(removed, removed ? "Ticket deleted." : "No such ticket.", id);
            }
            case "users/send":
                if (upload == null || upload.file == null) {
                    return result(false, "No file was sent.", "");
                }
                uploads.add(upload);
                return result(true, "Upload stored.", String.valueOf(uploads.size()));
            case "update": {
                JsonObject update = new JsonObject();
                update.addProperty("last_version", lastVersion);
                update.add("app_url", data.get("app_url"));
                return update;
            }
            default:
                return null;
        }
    }

    private JsonObject findBook(int id) {
        for (JsonElement e : data.getAsJsonArray("books")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean inCategory(int categoryId, int wanted) {
        for (Integer id = categoryId; id != null; id = parents.get(id)) {
            if (id == wanted) {
                return true;
            }
        }
        return false;
    }

    private JsonArray books(String type) {
        return filter("books", "type", type);
    }

    private JsonArray pictures(String type) {
        return filter("pictures", "type", type);
    }

    private JsonArray musics(int category) {
        return category == 0 ? data.getAsJsonArray("musics") : filter("musics", "category_id", String.valueOf(category));
    }

    private JsonArray filter(String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject result(boolean success, String message, String id) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("message", message);
        result.addProperty("id", id);
        return result;
    }

    private static int intField(Map<String, String> form, String name) {
        try {
            return Integer.parseInt(form.getOrDefault(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The ticket ids sent: a JSON array of {"ticket_id": id} objects or of ids, or one id. */
    private static List<String> ticketIds(String value) {
        List<String> ids = new ArrayList<>();
        if (value.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(value).getAsJsonArray()) {
                ids.add(e.isJsonObject() ? e.getAsJsonObject().get("ticket_id").getAsString() : e.getAsString());
            }
        } else if (!value.trim().isEmpty()) {
            ids.add(value.trim());
        }
        return ids;
    }

    private static Upload parseMultipart(byte[] body, String contentType) {
        Upload upload = new Upload();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String fileName = headerValue(head, "\\bfilename=\"([^\"]*)\"");
            if (fileName != null) {
                upload.fileName = utf8(fileName);
                upload.contentType = headerValue(head, "(?im)^Content-Type:\\s*(\\S+)");
                upload.file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                upload.fields.put(utf8(headerValue(head, "\\bname=\"([^\"]*)\"")), utf8(value));
            }
        }
        return upload;
    }

    private static String headerValue(String head, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = dir.resolve("files").resolve(name).normalize();
        if (name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
