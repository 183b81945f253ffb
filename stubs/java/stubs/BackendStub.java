package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
        /** None until the owner sets one (api/password). */
        public String password;
        public long saldo;
        /** The commission earned from the members it referred, less what was withdrawn. */
        public long komisi;
        public String role = "Member";
        public String pinTrx = "ENABLED";
        /** The security question chosen and its answer (api/question). */
        public String securityQuestion;
        public String securityAnswer;
        /** What a Premium account adds to its downline's prices (api/markup-global). */
        public String markupPrabayar = "0";
        public String markupPascabayar = "0";
        /** The identity's review: none until the identity is sent (api/verification/data-diri). */
        public String verifiedStatus;
        /** The referral code of the account that invited this one. */
        public String referrer = "";
        /** Signs in with the PIN and then a code sent to the phone (api/v2/auth/login-verify). */
        public boolean loginByCode;

        /** The code that this account's invitees give. */
        public String affiliateId() {
            return "REF" + id;
        }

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
            json.addProperty("komisi", komisi);
            json.addProperty("pin_trx", pinTrx);
            json.addProperty("account_verified_status", verifiedStatus);
            json.addProperty("affiliate_id", affiliateId());
            // The same values under the names that the app's user record (UserClient) reads.
            json.addProperty("username", name);
            json.addProperty("premium", role);
            json.addProperty("markup_prabayar", markupPrabayar);
            json.addProperty("markup_pascabayar", markupPascabayar);
            json.addProperty("verify", verifiedStatus);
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
    private final Catalog catalog = new Catalog();
    private final Ledger ledger = new Ledger(catalog);
    /** The reports received, as "phone: category: text". */
    public final java.util.List<String> reports = new java.util.ArrayList<>();
    /** The query of the request being answered. */
    private String query;
    /** The Host header of the request being answered, for the links the stand-in gives. */
    private String host;
    private String googleClientId;
    /** Sign-up's proof-of-work challenges by key: the challenge, its difficulty and answer. */
    private final Map<String, String[]> challenges = new LinkedHashMap<>();
    /** One-time codes by phone or email; sent by SMS in the real service, printed here. */
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final Map<String, Long> otpSentAt = new LinkedHashMap<>();
    /** Registration tokens of verified sign-up phones. */
    private final Map<String, String> registrations = new LinkedHashMap<>();
    /** Phones whose sign-up or reset code was verified. */
    private final java.util.Set<String> verifiedPhones = new java.util.HashSet<>();
    private final java.util.Random random = new java.util.Random();
    /** The feature flags that /evaluate/v1/boolean answers, by key. */
    private final Map<String, Boolean> flags = new LinkedHashMap<>();
    /** Whether the home is the web template. */
    private boolean webHome;
    /** Seconds before another sign-up code may be asked for. */
    public int otpCooldownSeconds = 30;
    /** The answer of the sign-up question asked last. */
    private String lastAnswer;
    /** While set, the start's calls (api/v2/asset, api/care-center, api/customer) answer 503. */
    public volatile boolean down;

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
        configurations.put("MOBILE_MARKUP_DOWNLINE", "ACTIVE");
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

    /**
     * Takes the settings of a run: the flags of -Dstub.flags, the accounts of -Dstub.accounts, the
     * web home of -Dstub.webhome, Google sign-in on with -Dstub.google, and the start's calls failing
     * with -Dstub.down.
     */
    public BackendStub configure() {
        setFlags(System.getProperty("stub.flags", ""));
        addAccounts(System.getProperty("stub.accounts", ""));
        webHome = Boolean.getBoolean("stub.webhome");
        down = Boolean.getBoolean("stub.down");
        if (!System.getProperty("stub.google", "").isEmpty()) {
            enableGoogleSignIn("stub-client.apps.localhost");
        }
        return this;
    }

    /** Turns on Google sign-in (MOBILE_SIGNIN_GOOGLE) for the app, with its client id. */
    public synchronized void enableGoogleSignIn(String clientId) {
        configurations.put("MOBILE_SIGNIN_GOOGLE", "ACTIVE");
        googleClientId = clientId;
    }

    /** Turns a feature flag (such as FF_OMNI) on or off; an unknown flag is not found. */
    public synchronized void setFlag(String key, boolean enabled) {
        flags.put(key, enabled);
    }

    /** FF_OMNI and the flags of a list such as "FF_OMNI,..." on; FF_OMNI off unless it is listed. */
    public synchronized void setFlags(String list) {
        setFlag("FF_OMNI", false);
        for (String key : list.split(",")) {
            if (!key.isBlank()) {
                setFlag(key.trim(), true);
            }
        }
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

    /** Registers the accounts of a list such as "081234567890:Budi:123456,..." (phone, name, PIN). */
    public synchronized void addAccounts(String list) {
        for (String entry : list.split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length >= 3 && !accountsByPhone.containsKey(parts[0])) {
                Account account = register(parts[0], parts[1], "", parts[2]);
                // Options: "otp" (sign-in goes on with a code), "verified" (identity approved),
                // "premium", "by=PHONE" (referred by that phone's account), a balance,
                // "komisi=N" (a commission earned), an email (its Google account).
                for (int i = 3; i < parts.length; i++) {
                    account.komisi = parts[i].startsWith("komisi=") ? Long.parseLong(parts[i].substring(7)) : account.komisi;
                    account.email = parts[i].contains("@") ? parts[i] : account.email;
                    account.loginByCode |= parts[i].equals("otp");
                    account.role = parts[i].equals("premium") ? "Premium" : account.role;
                    account.referrer = parts[i].startsWith("by=") ? accountsByPhone.get(parts[i].substring(3)).affiliateId() : account.referrer;
                    account.verifiedStatus = parts[i].equals("verified") ? "APPROVED" : account.verifiedStatus;
                    account.saldo = parts[i].matches("\\d+") ? Long.parseLong(parts[i]) : account.saldo;
                }
            }
        }
    }

    /** Opens a session for the phone and PIN, as a sign-in does; null when they don't match. */
    public synchronized String signIn(String phone, String pin) {
        Account account = accountsByPhone.get(phone);
        if (account == null || account.pin == null || !account.pin.equals(pin)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (exchange.getRequestURI().getPath().startsWith("/stream-radio")) {
            streamRadio(exchange);
            return;
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        JsonObject body = readBody(exchange);
        System.out.println("stub: " + method + " /" + path);
        if (path.equals("api/webview")) {
            sendHtml(exchange, session(exchange) == null ? 401 : 200, homeTemplate());
            return;
        }
        if (path.equals("api/webview/css") || path.equals("api/webview/js")) {
            String asset = path.endsWith("css") ? HOME_CSS : HOME_JS;
            sendHtml(exchange, session(exchange) == null ? 401 : 200, asset);
            return;
        }
        if (path.startsWith("checkout/")) {
            // A deposit's checkout page: checkout/{id}, and checkout/{id}/pay for its payment.
            String[] parts = path.split("/");
            String page = ledger.checkout(parts[1], parts.length > 2 && parts[2].equals("pay"), accountsByPhone);
            sendHtml(exchange, page == null ? 404 : 200, page == null ? "" : page);
            return;
        }
        if (path.startsWith("omni/")) {
            omni(exchange, path.split("/"));
            return;
        }
        Reply reply;
        synchronized (this) {
            host = exchange.getRequestHeaders().getFirst("Host");
            catalog.base = "http://" + host + "/";
            query = exchange.getRequestURI().getRawQuery();
            reply = route(method, path, body, session(exchange), registrant(exchange));
        }
        if (reply == null) {
            sendHtml(exchange, 200, radioPage());
            return;
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (reply.retryAfter > 0) {
            exchange.getResponseHeaders().set("Retry-After", String.valueOf(reply.retryAfter));
        }
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * An operator's web page (omni/{operator}); its choice (omni/{operator}/buy) goes on to the
     * payment page omni/paid/{code}, where the app takes over.
     */
    private void omni(HttpExchange exchange, String[] parts) throws IOException {
        String page;
        synchronized (this) {
            query = exchange.getRequestURI().getRawQuery();
            if (parts.length == 3 && parts[2].equals("buy")) {
                String code = ledger.chooseOmni(parts[1], parameter("phone", ""), parameter("product", ""));
                if (code != null) {
                    exchange.getResponseHeaders().set("Location", "/omni/paid/" + code);
                    exchange.sendResponseHeaders(302, -1);
                    exchange.close();
                    return;
                }
                page = null;
            } else {
                page = parts.length == 3 && parts[1].equals("paid") ? "<html><body>Pembayaran diproses</body></html>" : ledger.omniPage(parts[1]);
            }
        }
        sendHtml(exchange, page == null ? 404 : 200, page == null ? "Tidak ditemukan" : page);
    }

    private Account session(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return sessions.get(header.substring("Bearer ".length()));
    }

    /** The signed-in account's orders, payments and their history (Ledger); null for another path. */
    private Ledger.Answer transactions(String method, String path, JsonObject body, Account account) {
        String[] parts = path.split("/");
        if (method.equals("POST") && path.equals("api/v2/deposit")) {
            return ledger.deposit(account, body, "http://" + host + "/checkout/");
        }
        if (method.equals("POST") && path.equals("api/transfer/check")) {
            return ledger.checkTransfer(account, body, accountsByPhone);
        }
        if (method.equals("POST") && path.equals("api/transfer")) {
            return ledger.transfer(account, body, accountsByPhone);
        }
        if (method.equals("POST") && path.equals("api/prabayar/order")) {
            Ledger.Answer order = ledger.orderPrabayar(account, body);
            Account upline = byReferralCode(account.referrer);
            if (order.code == 200 && order.body.get("status").getAsBoolean() && upline != null) {
                ledger.commission(upline, account);
            }
            return order;
        }
        if (method.equals("GET") && parts.length == 4 && path.startsWith("api/print/")) {
            return ledger.receipt(account, parts[2], parts[3].replaceFirst("\\.0$", ""));
        }
        if (method.equals("POST") && path.equals("api/withdrawal")) {
            return ledger.withdraw(account, body);
        }
        if (method.equals("GET") && (path.equals("api/referral/komisi") || path.equals("api/referral/withdrawal"))) {
            return new Ledger.Answer(200, ledger.history(account, parts[2], Integer.parseInt(parameter("page", "1")), ""));
        }
        if (method.equals("POST") && path.equals("api/omni/checkbill")) {
            return ledger.checkOmni(body);
        }
        if (method.equals("POST") && (path.equals("api/omni/order") || path.equals("api/prabayar-postpaid/order"))) {
            return ledger.payInvoice(account, body);
        }
        if (method.equals("POST") && path.equals("api/prabayar-postpaid/check")) {
            return ledger.checkNominal(body);
        }
        if (method.equals("POST") && path.equals("api/sendmoney/validate")) {
            return ledger.checkSendMoney(account, body);
        }
        if (method.equals("POST") && path.equals("api/sendmoney/send")) {
            return ledger.sendMoney(account, body);
        }
        if (method.equals("GET") && path.startsWith("api/sendmoney/history")) {
            return parts.length == 4 ? ledger.detail(account, "sendmoney", parts[3].replaceFirst("\\.0$", ""))
                    : new Ledger.Answer(200, ledger.history(account, "sendmoney", Integer.parseInt(parameter("page", "1")), parameter("keywords", "")));
        }
        if (method.equals("POST") && path.equals("api/pascabayar/checkbill")) {
            return ledger.checkBill(account, body);
        }
        if (method.equals("POST") && path.equals("api/pascabayar/paybill")) {
            return ledger.payBill(account, body);
        }
        if (method.equals("GET") && path.equals("api/transaction/summary")) {
            return ledger.summary(account);
        }
        if (method.equals("GET") && (path.equals("api/v2/transaction/deposit") || parts.length == 3 && path.startsWith("api/transaction/"))) {
            int page = Integer.parseInt(parameter("page", "1"));
            return new Ledger.Answer(200, ledger.history(account, parts[parts.length - 1], page, parameter("keywords", "")));
        }
        if (method.equals("GET") && parts.length == 5 && path.startsWith("api/v2/transaction/deposit/")) {
            return ledger.detail(account, "deposit", parts[4].replaceFirst("\\.0$", ""));
        }
        if (method.equals("GET") && parts.length == 4 && path.startsWith("api/transaction/")) {
            return ledger.detail(account, parts[2], parts[3].replaceFirst("\\.0$", ""));
        }
        return null;
    }

    /** A parameter of the request's query, decoded, or the fallback when it is absent or empty. */
    private String parameter(String name, String fallback) {
        for (String part : query == null ? new String[0] : query.split("&")) {
            if (part.startsWith(name + "=") && part.length() > name.length() + 1) {
                return java.net.URLDecoder.decode(part.substring(name.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return fallback;
    }

    /** The phone that a sign-up's registration token (from register-otp-verify) stands for. */
    private String registrant(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : registrations.get(header.replaceFirst("^Bearer ", ""));
    }

    private Reply route(String method, String path, JsonObject body, Account account, String registrant) {
        if (method.equals("GET") && path.startsWith("jadwal/")) {
            String[] parts = path.split("/", 3);
            JsonObject schedule = parts.length == 3 ? PrayerTimes.schedule(parts[1], parts[2]) : null;
            return schedule != null ? new Reply(200, schedule) : error(404, "Jadwal tidak ditemukan");
        }
        Ledger.Answer transaction = account == null ? null : transactions(method, path, body, account);
        if (transaction != null) {
            return new Reply(transaction.code, transaction.body);
        }
        JsonObject catalogReply = catalog.route(method, path, body, query);
        if (catalogReply != null) {
            return account == null ? error(401, "Unauthenticated.") : new Reply(200, catalogReply);
        }
        if (down && (path.equals("api/v2/asset") || path.equals("api/care-center") || path.equals("api/customer"))) {
            return error(503, "Layanan sedang dalam pemeliharaan");
        }
        switch (method + " " + path) {
            case "POST evaluate/v1/boolean":
                return evaluateFlag(body);
            case "GET kota/semua":
                return new Reply(200, PrayerTimes.cities());
            case "GET radio-annashihah":
                return null;
            case "GET api/v2/asset":
                return ok(null, asset());
            case "POST api/reports":
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                return report(account, body);
            case "GET api/care-center":
                return ok(careCenter.deepCopy(), null);
            case "GET api/customer":
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                return ok(account.toJson(), null);
            case "GET api/referral/downline":
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                return ok(downline(account), null);
            case "POST api/auth/logout":
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                sessions.values().removeIf(a -> a == account);
                return ok(null, null);
            case "POST api/markup-global":
                // The markups of a Premium account, whole rupiah amounts.
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                for (String field : new String[] {"markup_prabayar", "markup_pascabayar"}) {
                    if (!text(body, field).matches("\\d{1,6}")) {
                        return fieldError(field, "Markup harus berupa angka");
                    }
                }
                account.markupPrabayar = text(body, "markup_prabayar");
                account.markupPascabayar = text(body, "markup_pascabayar");
                return ok(account.toJson(), null);
            case "POST api/upgrade":
                // A Member becomes Premium, paid from the balance.
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                if (account.role.equals("Premium")) {
                    return error(422, "Akun sudah Premium");
                }
                if (account.saldo < Catalog.UPGRADE_PRICE) {
                    return error(422, "Saldo tidak mencukupi");
                }
                account.saldo -= Catalog.UPGRADE_PRICE;
                account.role = "Premium";
                return ok(account.toJson(), null);
            case "POST api/question":
                // The security question and its answer, set with the PIN.
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                if (!text(body, "pin").equals(account.pin)) {
                    return error(422, "PIN salah");
                }
                if (text(body, "security_question").isEmpty() || text(body, "security_answer").isEmpty()) {
                    return fieldError(text(body, "security_question").isEmpty() ? "security_question" : "security_answer", "Pertanyaan dan jawaban wajib diisi");
                }
                account.securityQuestion = text(body, "security_question");
                account.securityAnswer = text(body, "security_answer");
                return ok(null, null);
            case "POST api/v2/customer/pin-trx/modify":
                // Whether purchases ask for the PIN: "1" on, "0" off.
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                if (!text(body, "pin_trx").matches("[01]")) {
                    return fieldError("pin_trx", "Pilihan PIN transaksi tidak valid");
                }
                account.pinTrx = text(body, "pin_trx").equals("1") ? "ENABLED" : "DISABLED";
                return ok(account.toJson(), null);
            case "POST api/password":
            case "POST api/v2/customer/pin-trx/request":
            case "POST api/v2/customer/pin/request-code":
            case "POST api/v2/customer/pin/validate-code":
            case "POST api/v2/customer/pin/modify":
                return account == null ? error(401, "Unauthenticated.") : credentials(path, body, account);
            case "POST api/verification/data-diri":
                // The identity, sent for review: the e-KTP number, the mother's name and three photos.
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                if (!text(body, "nomor_ektp").matches("\\d{16}")) {
                    return fieldError("nomor_ektp", "Nomor e-KTP harus 16 angka");
                }
                if (text(body, "nama_ibu_kandung").isEmpty()) {
                    return fieldError("nama_ibu_kandung", "Nama ibu kandung wajib diisi");
                }
                for (String photo : new String[] {"foto_ektp", "foto_wajah", "foto_ektp_wajah"}) {
                    if (!body.has(photo) || body.get(photo).getAsInt() == 0) {
                        return fieldError(photo, "Foto wajib diunggah");
                    }
                }
                account.verifiedStatus = "PROCESS";
                return ok(account.toJson(), null);
            case "POST api/update-data-outlet":
                // The outlet's name, which the account's name shows.
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                if (text(body, "name").isEmpty()) {
                    return fieldError("name", "Nama outlet wajib diisi");
                }
                account.name = text(body, "name");
                return ok(account.toJson(), null);
            case "POST api/auth/delete":
                if (account == null) {
                    return error(401, "Unauthenticated.");
                }
                if (text(body, "reason").isEmpty()) {
                    return fieldError("reason", "Alasan wajib diisi");
                }
                sessions.values().removeIf(a -> a == account);
                accountsByPhone.remove(account.phone);
                return ok(null, null);
            case "GET api/auth/sender":
                return ok(senders(), null);
            case "POST api/v2/auth/phone-number":
                return phoneNumber(text(body, "phone_number"));
            case "POST api/v2/auth/login":
                return login(body);
            case "POST api/v2/auth/login-verify": {
                Account known = accountsByPhone.get(text(body, "phone_number"));
                if (known == null || known.pin == null || !known.pin.equals(text(body, "pin"))) {
                    return fieldError("pin", "PIN salah");
                }
                return verifyCode(text(body, "phone_number"), text(body, "code"), true);
            }
            case "POST api/v2/auth/pin":
                return setPin(body);
            case "POST api/v3/auth/login-gmail":
                return loginGmail(body);
            case "POST api/v3/auth/register-gmail":
                return registerGmail(body);
            case "POST api/customer/gmail_sync":
                return syncGmail(body, account);
            case "POST api/referral/create":
                return createDownline(body, account);
            case "GET api/v3/auth/otp-chalenge":
                return ok(newChallenge(), null);
            case "POST api/v3/auth/register-otp-request":
                return requestRegisterOtp(body);
            case "POST api/v3/auth/register-otp-verify":
                return verifyRegistration(text(body, "phone_number"), text(body, "code"));
            case "POST api/v2/auth/referrer":
            case "POST api/v3/auth/register":
                return register(body, registrant);
            case "POST api/v2/auth/reset":
                return sendCode(text(body, "phone_number"));
            case "POST api/v2/auth/reset-verify":
                return verifyCode(text(body, "phone_number"), text(body, "code"), true);
            case "POST api/v2/auth/reset-pin":
                return resetPin(body, account);
            default:
                return error(404, "Not found: " + method + " /" + path);
        }
    }

    /** The flag service's boolean evaluation: {enabled, flagKey, reason}; an unknown flag is 404. */
    private Reply evaluateFlag(JsonObject body) {
        String key = text(body, "flagKey");
        Boolean enabled = flags.get(key);
        if (enabled == null) {
            return error(404, "flag \"" + key + "\" not found");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("enabled", enabled);
        reply.addProperty("flagKey", key);
        reply.addProperty("reason", enabled ? "MATCH_EVALUATION_REASON" : "DEFAULT_EVALUATION_REASON");
        return new Reply(200, reply);
    }

    /** A report needs a category and a text; each one missing is a field error. */
    private Reply report(Account account, JsonObject body) {
        Reply invalid = error(422, "Laporan belum lengkap");
        if (text(body, "category").isEmpty()) {
            JsonArray messages = new JsonArray();
            messages.add("Kategori wajib dipilih");
            invalid.body.getAsJsonObject("errors").add("category", messages);
        }
        if (text(body, "content").isEmpty()) {
            JsonArray messages = new JsonArray();
            messages.add("Isi laporan wajib diisi");
            invalid.body.getAsJsonObject("errors").add("content", messages);
        }
        if (invalid.body.getAsJsonObject("errors").size() > 0) {
            return invalid;
        }
        reports.add(account.phone + ": " + text(body, "category") + ": " + text(body, "content"));
        return ok(null, null);
    }

    private static JsonArray senders() {
        JsonArray list = new JsonArray();
        String[] names = {"SMS", "WhatsApp"};
        for (int i = 0; i < names.length; i++) {
            JsonObject sender = new JsonObject();
            sender.addProperty("id", i + 1);
            sender.addProperty("name", names[i]);
            list.add(sender);
        }
        return list;
    }

    private Reply phoneNumber(String phone) {
        if (phone.isEmpty()) {
            return fieldError("phone_number", "Nomor HP wajib diisi");
        }
        Account account = accountsByPhone.get(phone);
        JsonObject data = new JsonObject();
        data.addProperty("phone_number", phone);
        if (account == null) {
            data.addProperty("err_code", "ERR_NOT_REGISTERED");
            return ok(data, null);
        }
        data.addProperty("name", account.name);
        return ok(data, null);
    }

    /** A session for the account: its token, its id and the customer record. */
    private Reply session(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("session_id", UUID.randomUUID().toString());
        data.add("customer", account.toJson());
        return ok(data, null);
    }

    private Reply login(JsonObject body) {
        Account account = accountsByPhone.get(text(body, "phone_number"));
        if (account == null) {
            return error(404, "Nomor belum terdaftar");
        }
        if (account.pin == null || !account.pin.equals(text(body, "pin"))) {
            return fieldError("pin", "PIN salah");
        }
        return account.loginByCode ? sendCode(account.phone) : session(account);
    }

    private Reply setPin(JsonObject body) {
        String phone = text(body, "phone_number");
        Account account = accountsByPhone.get(phone);
        String pin = text(body, "pin");
        if (account == null) {
            return error(404, "Nomor belum terdaftar");
        }
        if (!pin.matches("\\d{6}")) {
            return fieldError("pin", "PIN harus 6 angka");
        }
        if (account.pin != null) {
            return error(403, "PIN sudah dibuat");
        }
        account.pin = pin;
        return session(account);
    }

    /** The email claim of a Google ID token (header.payload.signature, payload in base64url). */
    private static String emailOf(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length != 3) {
            return "";
        }
        try {
            String payload = new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return text(JsonParser.parseString(payload).getAsJsonObject(), "email");
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The account whose referral code this is, or null. */
    private Account byReferralCode(String code) {
        return accountsByPhone.values().stream().filter(a -> a.affiliateId().equals(code)).findFirst().orElse(null);
    }

    private Account byEmail(String email) {
        for (Account account : accountsByPhone.values()) {
            if (email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    private Reply loginGmail(JsonObject body) {
        String email = emailOf(text(body, "gmail_token"));
        if (email.isEmpty()) {
            return error(422, "Token Google tidak valid");
        }
        Account account = byEmail(email);
        if (account == null) {
            JsonObject data = new JsonObject();
            data.addProperty("err_code", "ERR_EMAIL_NOT_REGISTERED");
            data.addProperty("email", email);
            return ok(data, null);
        }
        return session(account);
    }

    private Reply syncGmail(JsonObject body, Account account) {
        if (account == null) {
            return error(401, "Unauthenticated.");
        }
        String email = emailOf(text(body, "gmail_token"));
        if (email.isEmpty()) {
            return error(422, "Token Google tidak valid");
        }
        Account other = byEmail(email);
        if (other != null && other != account) {
            return error(409, "Email sudah dipakai akun lain");
        }
        account.email = email;
        return ok(account.toJson(), null);
    }

    private JsonObject newChallenge() {
        String key = UUID.randomUUID().toString();
        String challenge = Long.toHexString(random.nextLong());
        int a = 1 + random.nextInt(9);
        int b = 1 + random.nextInt(9);
        challenges.put(key, new String[]{challenge, "3", String.valueOf(a + b)});
        lastAnswer = String.valueOf(a + b);
        JsonObject data = new JsonObject();
        data.addProperty("challenge_key", key);
        data.addProperty("challenge_key_pow", key);
        data.addProperty("challenge", challenge);
        data.addProperty("difficulty", 3);
        data.addProperty("question", "Berapa " + a + " + " + b + "?");
        return data;
    }

    /** Whether sha256(challenge + solution) starts with as many hex zeros as the difficulty. */
    private static boolean solves(String challenge, int difficulty, String solution) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((challenge + solution).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().startsWith("0".repeat(difficulty));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply requestRegisterOtp(JsonObject body) {
        String phone = text(body, "phone_number");
        String[] challenge = challenges.remove(text(body, "challenge_key"));
        if (challenge == null) {
            JsonObject data = new JsonObject();
            data.addProperty("err_code", "CHALENGE_EXPIRED");
            JsonObject json = new JsonObject();
            json.addProperty("status", false);
            json.addProperty("message", "Tantangan kedaluwarsa, silakan ulangi");
            json.add("data", data);
            return new Reply(200, json);
        }
        if (!solves(challenge[0], Integer.parseInt(challenge[1]), text(body, "solution"))) {
            return error(422, "Verifikasi gagal");
        }
        if (!challenge[2].equals(text(body, "answer"))) {
            return fieldError("answer", "Jawaban salah");
        }
        if (accountsByPhone.containsKey(phone)) {
            return fieldError("phone_number", "Nomor sudah terdaftar");
        }
        Long sentAt = otpSentAt.get(phone);
        long now = System.currentTimeMillis();
        if (sentAt != null && now - sentAt < otpCooldownSeconds * 1000L) {
            Reply reply = error(429, "Terlalu banyak permintaan");
            reply.retryAfter = (int) ((otpCooldownSeconds * 1000L - (now - sentAt) + 999) / 1000);
            return reply;
        }
        return sendCode(phone);
    }

    /**
     * The signed-in account's password (api/password: the old one, when one is set, and a new one
     * of at least 8 characters, confirmed) and PIN: set by its owner (pin-trx/request), or changed
     * after a code sent to the phone (pin/request-code, pin/validate-code, then pin/modify).
     */
    private Reply credentials(String path, JsonObject body, Account account) {
        String pin = text(body, "pin");
        switch (path) {
            case "api/password":
                if (account.password != null && !account.password.equals(text(body, "old_password"))) {
                    return fieldError("old_password", "Password lama salah");
                }
                if (text(body, "password").length() < 8) {
                    return fieldError("password", "Password minimal 8 karakter");
                }
                if (!text(body, "password").equals(text(body, "password_confirmation"))) {
                    return fieldError("password", "Konfirmasi password tidak sama");
                }
                account.password = text(body, "password");
                return ok(null, null);
            case "api/v2/customer/pin/request-code":
                return sendCode(account.phone);
            case "api/v2/customer/pin/validate-code":
                return text(body, "code").isEmpty() ? fieldError("code", "Kode OTP salah") : verifyCode(account.phone, text(body, "code"), false);
            default:
                if (!pin.matches("\\d{6}")) {
                    return fieldError("pin", "PIN harus 6 angka");
                }
                if (path.endsWith("pin/modify") && !verifiedPhones.remove(account.phone)) {
                    return error(403, "Kode verifikasi belum dikonfirmasi");
                }
                account.pin = pin;
                return ok(account.toJson(), null);
        }
    }

    /** Makes a one-time code for the phone; no SMS is sent, so it is printed. */
    private Reply sendCode(String phone) {
        if (phone.isEmpty()) {
            return fieldError("phone_number", "Nomor HP wajib diisi");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, code);
        otpSentAt.put(phone, System.currentTimeMillis());
        System.out.println("stub: OTP for " + phone + " is " + code);
        JsonObject data = new JsonObject();
        data.addProperty("phone_number", phone);
        data.addProperty("cooldown", otpCooldownSeconds);
        return ok(data, null);
    }

    /** The answer of the sign-up question asked last, as a user who read it would give. */
    public synchronized String lastAnswer() {
        return lastAnswer;
    }

    /** The code that was printed last for this phone; tests read what a user would receive. */
    public synchronized String lastCode(String phone) {
        return otps.get(phone);
    }

    private Reply verifyCode(String phone, String code, boolean signIn) {
        if (code.isEmpty()) {
            return sendCode(phone);
        }
        String expected = otps.get(phone);
        if (expected == null || !expected.equals(code)) {
            return fieldError("code", "Kode OTP salah");
        }
        otps.remove(phone);
        verifiedPhones.add(phone);
        Account account = accountsByPhone.get(phone);
        if (signIn) {
            return account == null ? error(404, "Nomor belum terdaftar") : session(account);
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone_number", phone);
        return ok(data, null);
    }

    /** Checks a sign-up code; the reply's access_token then stands for the verified phone. */
    private Reply verifyRegistration(String phone, String code) {
        Reply reply = verifyCode(phone, code, false);
        if (reply.code == 200 && !code.isEmpty()) {
            String token = UUID.randomUUID().toString();
            registrations.put(token, phone);
            reply.body.getAsJsonObject("data").addProperty("access_token", token);
        }
        return reply;
    }

    private Reply registerGmail(JsonObject body) {
        String token = text(body, "gmail_token");
        String email = emailOf(token);
        if (email.isEmpty()) {
            return error(422, "Token Google tidak valid");
        }
        if (byEmail(email) != null) {
            return error(409, "Email sudah terdaftar");
        }
        String phone = text(body, "phone_number");
        if (phone.isEmpty()) {
            return fieldError("phone_number", "Nomor HP wajib diisi");
        }
        if (accountsByPhone.containsKey(phone)) {
            return fieldError("phone_number", "Nomor sudah terdaftar");
        }
        String name = text(body, "full_name");
        Account account = register(phone, name.isEmpty() ? email : name, email, null);
        return session(account);
    }

    private Reply register(JsonObject body, String registrant) {
        String phone = text(body, "phone_number");
        if (phone.isEmpty() && registrant != null) {
            phone = registrant;
        }
        String name = text(body, "full_name");
        if (name.isEmpty()) {
            return fieldError("full_name", "Nama wajib diisi");
        }
        if (!verifiedPhones.contains(phone)) {
            return fieldError("phone_number", "Nomor belum diverifikasi");
        }
        if (accountsByPhone.containsKey(phone)) {
            return fieldError("phone_number", "Nomor sudah terdaftar");
        }
        String referrer = text(body, "referrer_code");
        if (!referrer.isEmpty() && byReferralCode(referrer) == null) {
            return fieldError("referrer_code", "Kode referral tidak ditemukan");
        }
        Account account = register(phone, name, text(body, "email"), null);
        account.referrer = referrer;
        return ok(account.toJson(), null);
    }

    /** A member that the signed-in account registers: it joins that account's downline. */
    private Reply createDownline(JsonObject body, Account account) {
        if (account == null) {
            return error(401, "Unauthenticated.");
        }
        String name = text(body, "name");
        if (name.isEmpty()) {
            return fieldError("name", "Nama wajib diisi");
        }
        String phone = text(body, "phone");
        if (!phone.matches("08\\d{8,11}")) {
            // Each rule that the phone breaks gives its message, as a form's validation does.
            return phone.matches("\\d*") ? fieldError("phone", "Nomor HP tidak valid")
                    : fieldError("phone", "Nomor HP harus berupa angka", "Nomor HP tidak valid");
        }
        if (accountsByPhone.containsKey(phone)) {
            return fieldError("phone", "Nomor sudah terdaftar");
        }
        Account member = register(phone, name, text(body, "email"), null);
        member.referrer = account.affiliateId();
        return ok(member.toJson(), null);
    }

    /** A new PIN, for the session that the reset code opened or a phone whose code was verified. */
    private Reply resetPin(JsonObject body, Account signedIn) {
        Account account = signedIn != null ? signedIn : accountsByPhone.get(text(body, "phone_number"));
        if (account == null) {
            return error(404, "Nomor belum terdaftar");
        }
        if (signedIn == null && !verifiedPhones.remove(account.phone)) {
            return error(403, "Kode verifikasi belum dikonfirmasi");
        }
        String pin = text(body, "pin");
        if (!pin.matches("\\d{6}")) {
            return fieldError("pin", "PIN harus 6 angka");
        }
        account.pin = pin;
        return session(account);
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The radio's rotation: each song plays three minutes, one after the other, all day. */
    private static final String[] PLAYLIST = {"Murottal Al-Fatihah", "Kajian Pagi", "Nasyid Rindu Rasul",
            "Murottal Yasin", "Tausiyah Singkat", "Sholawat Nariyah"};
    private static final long SONG_MILLIS = 3 * 60 * 1000L;

    /**
     * The station's page: a table whose first three rows are headings, then the last songs played,
     * oldest first, so the last row is the song playing now.
     */
    static String radioPage() {
        StringBuilder html = new StringBuilder("<html><body><table>");
        html.append("<tr><td colspan=2>Radio An-Nashihah</td></tr><tr><td colspan=2>Terakhir diputar</td></tr>");
        html.append("<tr><th>Waktu</th><th>Judul</th></tr>");
        long slot = System.currentTimeMillis() / SONG_MILLIS;
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US);
        for (long i = slot - 4; i <= slot; i++) {
            html.append("<tr><td>").append(time.format(new java.util.Date(i * SONG_MILLIS)))
                    .append("</td><td>").append(PLAYLIST[(int) (i % PLAYLIST.length)]).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    /** The radio's audio: one second of silence as 8 kHz mono WAV, sent again and again. */
    private static void streamRadio(HttpExchange exchange) throws IOException {
        int samples = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 128);
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.capacity());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wav.array());
        }
    }

    private static void sendHtml(HttpExchange exchange, int code, String text) throws IOException {
        byte[] page = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    /** Makes the app's home the web template (has_custom_template 1) that api/webview serves. */
    public synchronized void useWebHome() {
        webHome = true;
    }

    /**
     * The web home's template: the elements that the app fills with the account's values, and
     * links to the app's screens (MOBILE_ paths) around MOBILE_FEATURE labels.
     */
    /** The template's style and script, which the app caches and serves to the page itself. */
    static final String HOME_CSS = "body { font-family: sans-serif; margin: 16px; }\na { display: block; padding: 12px 0; }\n";
    static final String HOME_JS = "document.title = 'Beranda';\n";

    static String homeTemplate() {
        StringBuilder links = new StringBuilder();
        String[][] features = {{"MOBILE_DEPOSIT", "Isi Saldo"}, {"MOBILE_TRANSFER", "Transfer"},
                {"MOBILE_PRAYER_TIME", "Jadwal Sholat"}, {"MOBILE_JF_RADIO", "Radio"}, {"MOBILE_GET_COMMISSION", "Tarik Komisi"}};
        for (String[] feature : features) {
            links.append("<a href=\"/").append(feature[0]).append("\"><span id=\"MOBILE_FEATURE_")
                    .append(feature[0].substring("MOBILE_".length())).append("\">").append(feature[1]).append("</span></a>\n");
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Beranda</title>"
                + "<link rel=\"stylesheet\" href=\"/api/webview/css\"><script src=\"/api/webview/js\"></script></head><body>\n"
                + "<h1 id=\"MOBILE_OUTLET\"></h1>\n<p>Saldo <span id=\"MOBILE_BALANCE\"></span>, komisi <span id=\"MOBILE_COMMISSION\"></span></p>\n"
                + "<p id=\"MOBILE_VERIFICATION_ACCOUNT\"></p>\n<p>Transaksi <span id=\"MOBILE_TOTAL_TRANSACTION\"></span></p>\n" + links + "</body></html>\n";
    }

    private JsonObject asset() {
        JsonObject fields = new JsonObject();
        if (webHome) {
            JsonObject data = new JsonObject();
            data.addProperty("has_custom_template", 1);
            fields.add("data", data);
        }
        JsonObject dataAddon = new JsonObject();
        addons.forEach(dataAddon::addProperty);
        fields.add("dataAddon", dataAddon);
        JsonArray configuration = new JsonArray();
        configurations.forEach((id, status) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("config_id", id);
            entry.addProperty("status", status);
            if (id.equals("MOBILE_SIGNIN_GOOGLE") && googleClientId != null) {
                JsonObject clientId = new JsonObject();
                clientId.addProperty("value", googleClientId);
                JsonObject value = new JsonObject();
                value.add("client_id", clientId);
                entry.add("value", value);
            }
            configuration.add(entry);
        });
        fields.add("dataConfiguration", configuration);
        return fields;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                return multipart(new String(bytes, StandardCharsets.ISO_8859_1), type.replaceFirst(".*boundary=", ""));
            }
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement parsed = JsonParser.parseString(text);
                return parsed.getAsJsonObject();
            }
            return new JsonObject();
        }
    }

    /** A multipart form's fields: a text field's value, and a file's size in bytes. */
    private static JsonObject multipart(String text, String boundary) {
        JsonObject fields = new JsonObject();
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            if (part.substring(0, split).contains("filename=")) {
                fields.addProperty(name.group(1), value.length());
            } else {
                fields.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static final class Reply {
        final int code;
        final JsonObject body;
        /** Seconds for a Retry-After header, or 0 for none. */
        int retryAfter;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    /** The accounts that signed up with this account's referral code, as one page. */
    private JsonObject downline(Account account) {
        JsonArray members = new JsonArray();
        for (Account member : accountsByPhone.values()) {
            if (member.referrer.equals(account.affiliateId())) {
                JsonObject item = new JsonObject();
                item.addProperty("id", member.id);
                item.addProperty("name", member.name);
                item.addProperty("phone", member.phone);
                members.add(item);
            }
        }
        JsonObject page = new JsonObject();
        page.add("data", members);
        page.add("next_page_url", JsonNull.INSTANCE);
        return page;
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

    /** 422 with the message under the field, as a form's validation error. */
    private static Reply fieldError(String field, String... message) {
        Reply reply = error(422, message[0]);
        JsonArray messages = new JsonArray();
        for (String each : message) {
            messages.add(each);
        }
        reply.body.getAsJsonObject("errors").add(field, messages);
        return reply;
    }

    private static Reply error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        json.add("errors", new JsonObject());
        return new Reply(code, json);
    }

    /**
     * Starts the stand-in on the port given, 8765 by default, until the process is stopped, with
     * the settings of {@link #configure}.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendStub stub = new BackendStub(port).configure();
        stub.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
