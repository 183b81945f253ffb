package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the app's api/... calls over accounts and settings that it keeps in memory.
 * Replies use the backend's envelope {status, message, data}; a non-2xx error is
 * {message, errors}.
 */
public final class BackendStub {
    /** One customer account. */
    public static final class Account {
        public final int id;
        public final String phone;
        public String name;
        public String email;
        public String pin;
        public long saldo;
        public String role = "Member";
        public String pinTrx = "ENABLED";
        public String verifiedStatus = "REJECTED";

        Account(int id, String phone, String name, String email, String pin) {
            this.id = id;
            this.phone = phone;
            this.name = name;
            this.email = email;
            this.pin = pin;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("name", name);
            json.addProperty("phone", phone);
            json.addProperty("email", email);
            json.addProperty("role", role);
            json.addProperty("saldo", saldo);
            json.addProperty("pin_trx", pinTrx);
            json.addProperty("account_verified_status", verifiedStatus);
            return json;
        }
    }

    private final HttpServer server;
    private final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new LinkedHashMap<>();
    /** The application's add-ons and sign-in options, as api/v2/asset reports them. */
    private final Map<String, Boolean> addons = new LinkedHashMap<>();
    private final Map<String, String> configurations = new LinkedHashMap<>();
    private final JsonArray careCenter = new JsonArray();

    public BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        addons.put("MIX_ADDON_DOWNLINE", true);
        addons.put("MIX_ADDON_MEMBER_PREMIUM", true);
        addons.put("MIX_ADDON_TRF_SALDO_BANK", true);
        addons.put("MIX_ADDON_TRF_SALDO_MEMBER", true);
        configurations.put("MOBILE_SIGNIN_PHONE", "ACTIVE");
        configurations.put("MOBILE_SIGNIN_GOOGLE", "INACTIVE");
        addContact("WhatsApp", "whatsapp", "http://127.0.0.1:" + port + "/contact/whatsapp");
        addContact("Email", "email", "mailto:cs@localhost");
    }

    public BackendStub start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void setAddon(String name, boolean enabled) {
        addons.put(name, enabled);
    }

    public synchronized void addContact(String name, String type, String url) {
        JsonObject contact = new JsonObject();
        contact.addProperty("name", name);
        contact.addProperty("type", type);
        contact.addProperty("url_redirect", url);
        careCenter.add(contact);
    }

    /** Registers a customer, as sign-up does. */
    public synchronized Account register(String phone, String name, String email, String pin) {
        Account account = new Account(accountsByPhone.size() + 1, phone, name, email, pin);
        accountsByPhone.put(phone, account);
        return account;
    }

    /** Opens a session for the phone and PIN, as a sign-in does; null when they don't match. */
    public synchronized String signIn(String phone, String pin) {
        Account account = accountsByPhone.get(phone);
        if (account == null || !account.pin.equals(pin)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        JsonObject body = readBody(exchange);
        System.out.println("stub: " + method + " /" + path);
        Reply reply;
        synchronized (this) {
            reply = route(method, path, body, session(exchange));
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Account session(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return sessions.get(header.substring("Bearer ".length()));
    }

    private Reply route(String method, String path, JsonObject body, Account account) {
        switch (method + " " + path) {
            case "GET api/v2/asset":
                return ok(null, asset());
            case "GET api/care-center":
                return ok(careCenter.deepCopy(), null);
            case "GET api/customer":
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                return ok(account.toJson(), null);
            default:
                return error(404, "Not found: " + method + " /" + path);
        }
    }

    private JsonObject asset() {
        JsonObject fields = new JsonObject();
        JsonObject dataAddon = new JsonObject();
        addons.forEach(dataAddon::addProperty);
        fields.add("dataAddon", dataAddon);
        JsonArray configuration = new JsonArray();
        configurations.forEach((id, status) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("config_id", id);
            entry.addProperty("status", status);
            configuration.add(entry);
        });
        fields.add("dataConfiguration", configuration);
        return fields;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement parsed = JsonParser.parseString(text);
                return parsed.getAsJsonObject();
            }
            return new JsonObject();
        }
    }

    private static final class Reply {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    /** {status: true, message, data}, with extra top-level fields where the caller reads them. */
    private static Reply ok(JsonElement data, JsonObject topLevel) {
        JsonObject json = topLevel != null ? topLevel : new JsonObject();
        json.addProperty("status", true);
        json.addProperty("message", "OK");
        if (data != null) {
            json.add("data", data);
        }
        return new Reply(200, json);
    }

    private static Reply error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        json.add("errors", new JsonObject());
        return new Reply(code, json);
    }

    /** Starts the stand-in on the port given, 8765 by default, until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new BackendStub(port).start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
