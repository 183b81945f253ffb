/*
 * Builds a fixed catalogue of JSON records once, in the constructor, and answers reads from it
 * through route. route picks a reply by joining the method and the path, wraps what it finds in an
 * object with status true and message OK, and returns null for any path it does not serve. Stored
 * records go out as deep copies, so changing a reply leaves the catalogue as it was. Operator
 * replies join their prefixes into one comma-separated prefix and put base ahead of any url_omni.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's catalogue: information items and banners, prepaid categories with their
 * operators (found by number prefix) and products, and postpaid categories with their products.
 * BackendStub hands it the api/info, api/banner and api/prabayar, api/pascabayar reads.
 */
final class Catalog {
    /** Information items on one api/info page. */
    static final int INFO_PAGE_SIZE = 10;

    private final List<JsonObject> info = new ArrayList<>();
    private final JsonArray banners = new JsonArray();
    private final JsonArray prabayarCategories = new JsonArray();
    private final JsonArray pascabayarCategories = new JsonArray();
    private final List<JsonObject> operators = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> bills = new ArrayList<>();
    private final JsonArray payments = new JsonArray();
    private final JsonArray banks = new JsonArray();
    /** What the upgrade to Premium costs (api/setting, api/upgrade). */
    static final long UPGRADE_PRICE = 50_000;
    /** What an account earns for each prepaid purchase of a member it referred (api/referral/komisi). */
    static final long COMMISSION = 500;
    /** The stand-in's address as the caller reached it, which the operators' web pages sit under. */
    String base = "";

    Catalog() {
        info("Promo pulsa", "Diskon pulsa semua operator akhir pekan ini.");
        info("Jadwal pemeliharaan", "Layanan PLN tidak tersedia pukul 23.00-01.00.");
        info("Fitur baru", "Transfer saldo ke bank kini tersedia.");
        for (int week = 1; week <= 9; week++) {
            info("Info mingguan " + week, "Ringkasan layanan minggu ke-" + week + ".");
        }
        JsonObject banner = new JsonObject();
        banner.addProperty("id", 1);
        banner.addProperty("image", "");
        banner.addProperty("information_id", "1");
        banners.add(banner);

        JsonObject pulsa = category(prabayarCategories, 1, "Pulsa");
        pulsa.addProperty("withPrefix", "phone");
        pulsa.addProperty("regex", "^08[0-9]{8,11}$");
        pulsa.addProperty("regex_type", "3");
        category(prabayarCategories, 2, "Token Listrik");
        category(prabayarCategories, 3, "Voucher Data").addProperty("product_id", "VDINJ");
        category(prabayarCategories, 4, "E-Wallet").addProperty("type", "postpaid");
        category(pascabayarCategories, 1, "PLN Pascabayar");
        category(pascabayarCategories, 2, "BPJS Kesehatan");

        // Telkomsel's products are also sold on its own web page (the omni purchase) while FF_OMNI is on.
        operator(1, "Telkomsel", 1, "0811", "0812", "0813", "0821", "0822", "0852", "0853").addProperty("url_omni", "omni/1");
        operator(2, "Indosat", 1, "0814", "0815", "0816", "0855", "0856", "0857", "0858");
        operator(3, "XL", 1, "0817", "0818", "0819", "0859", "0877", "0878");
        operator(4, "PLN", 2);
        operator(5, "Voucher Telkomsel", 3);
        operator(6, "OVO", 4);
        product(1, "TSEL5", "Telkomsel 5.000", 6_000);
        product(1, "TSEL10", "Telkomsel 10.000", 11_000);
        product(2, "ISAT5", "Indosat 5.000", 6_200);
        product(3, "XL5", "XL 5.000", 6_100);
        product(4, "PLN20", "Token PLN 20.000", 21_500);
        product(5, "VTSEL1", "Voucher Data 1 GB", 15_000);
        product(6, "OVO", "Saldo OVO", 0);
        bill(1, "PLNPASCA", "Tagihan PLN");
        bill(2, "BPJSKES", "Iuran BPJS Kesehatan");
        payment(1, "BCAVA", "BCA Virtual Account", 4_000);
        payment(2, "QRIS", "QRIS", 0);
        String[] bankNames = {"BCA", "BRI", "Mandiri"};
        for (int i = 0; i < bankNames.length; i++) {
            JsonObject bank = new JsonObject();
            bank.addProperty("id", i + 1);
            bank.addProperty("product_name", bankNames[i]);
            bank.addProperty("logo", "");
            banks.add(bank);
        }
    }

    /** The deposit payment method with this code, or null. */
    JsonObject payment(String productId) {
        return find(payments, "product_id", productId);
    }

    /** The bank that money can be sent to with this id, or null. */
    JsonObject bank(String id) {
        return find(banks, "id", id);
    }

    /** The operator's products, for its web page. */
    List<JsonObject> operatorProducts(String operatorId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement product : select(products, "operator_id", operatorId)) {
            found.add(product.getAsJsonObject());
        }
        return found;
    }

    /** The prepaid product with this code, or null. */
    JsonObject product(String productId) {
        return find(products, "product_id", productId);
    }

    /** The postpaid product with this code, or null. */
    JsonObject billProduct(String productId) {
        return find(bills, "product_id", productId);
    }

    /** The first item whose key holds this value, or null. */
    private static JsonObject find(Iterable<? extends JsonElement> items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The reply body of a catalogue read, or null when the path is not one. */
    JsonObject route(String method, String path, JsonObject body, String query) {
        switch (method + " " + path) {
            case "GET api/info":
                return infoPage(page(query));
            case "GET api/banner":
                return data(banners.deepCopy());
            case "POST api/prabayar/category":
                return data(prabayarCategories.deepCopy());
            case "POST api/pascabayar/category":
                return data(pascabayarCategories.deepCopy());
            case "POST api/prabayar/operator":
                return data(operators(text(body, "category_id"), text(body, "prefix")));
            case "POST api/prabayar/product":
                return data(select(products, "operator_id", text(body, "operator_id")));
            case "GET api/setting":
                return data(settings());
            case "GET api/report-categories":
                return reportCategories();
            case "GET api/sendmoney/product":
                return data(banks.deepCopy());
            case "GET api/v2/payment":
                return data(payments.deepCopy());
            case "POST api/prabayar/inquiry-pln":
                return meter(text(body, "customer_number"));
            case "POST api/pascabayar/product":
                return data(select(bills, "category_id", text(body, "category_id")));
            default:
                break;
        }
        if (method.equals("GET") && path.startsWith("api/info/")) {
            String id = path.substring("api/info/".length()).replaceFirst("\\.0$", "");
            for (JsonObject item : info) {
                if (item.get("id").getAsString().equals(id)) {
                    JsonObject reply = data(null);
                    reply.add("info", item.deepCopy());
                    return reply;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", false);
            reply.addProperty("message", "Informasi tidak ditemukan");
            return reply;
        }
        return null;
    }

    /**
     * The electricity customer behind a meter or customer number of 11 or 12 digits: a name and a
     * tariff that follow from the number, as the utility's record of it would.
     */
    private static JsonObject meter(String number) {
        if (!number.matches("\\d{11,12}")) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", false);
            reply.addProperty("message", "Nomor meter tidak ditemukan");
            return reply;
        }
        String[] tariffs = {"R1/900VA", "R1/1300VA", "R1/2200VA"};
        JsonObject customer = new JsonObject();
        customer.addProperty("nama_pelanggan", "Pelanggan " + number.substring(number.length() - 4));
        customer.addProperty("tarif_daya", tariffs[number.charAt(number.length() - 1) % tariffs.length]);
        return data(customer);
    }

    /** The application's description, contacts and premium prices. */
    private static JsonObject settings() {
        JsonObject settings = new JsonObject();
        settings.addProperty("description", "Aplikasi pembayaran pulsa, tagihan dan transfer.");
        settings.addProperty("email", "halo@example.com");
        settings.addProperty("phone", "0800123456");
        settings.addProperty("biaya_upgrade_premium", UPGRADE_PRICE);
        settings.addProperty("komisi_upgrade_premium_from_referral", 10_000);
        settings.addProperty("komisi_transaction_referral_premium", 100);
        return settings;
    }

    /** What a report may be about, under "categories". */
    private static JsonObject reportCategories() {
        JsonArray categories = new JsonArray();
        String[][] items = {{"transaction", "Transaksi"}, {"deposit", "Deposit"}, {"app", "Aplikasi"}};
        for (String[] item : items) {
            JsonObject category = new JsonObject();
            category.addProperty("key", item[0]);
            category.addProperty("label", item[1]);
            categories.add(category);
        }
        JsonObject reply = data(null);
        reply.add("categories", categories);
        return reply;
    }

    /** A page of api/info: its items under data, and the next page's address while one is left. */
    private JsonObject infoPage(int page) {
        JsonArray items = new JsonArray();
        int from = (page - 1) * INFO_PAGE_SIZE;
        for (int i = Math.max(from, 0); i < Math.min(from + INFO_PAGE_SIZE, info.size()); i++) {
            items.add(info.get(i).deepCopy());
        }
        JsonObject reply = data(items);
        boolean more = from + INFO_PAGE_SIZE < info.size();
        reply.add("next_page_url", more ? new com.google.gson.JsonPrimitive("/api/info?page=" + (page + 1)) : JsonNull.INSTANCE);
        return reply;
    }

    /** The category's operators whose prefixes start the number typed; all of them without one. */
    private JsonArray operators(String categoryId, String prefix) {
        JsonArray found = new JsonArray();
        for (JsonObject operator : operators) {
            if (!operator.get("category_id").getAsString().equals(categoryId)) {
                continue;
            }
            boolean matches = prefix.isEmpty();
            for (JsonElement start : operator.getAsJsonArray("prefixes")) {
                matches |= !prefix.isEmpty() && (prefix.startsWith(start.getAsString()) || start.getAsString().startsWith(prefix));
            }
            if (matches) {
                JsonObject copy = operator.deepCopy();
                copy.remove("prefixes");
                copy.addProperty("prefix", String.join(",", new com.google.gson.Gson().fromJson(operator.get("prefixes"), String[].class)));
                if (copy.has("url_omni")) {
                    copy.addProperty("url_omni", base + copy.get("url_omni").getAsString());
                    copy.addProperty("url_omni_payment", base + "omni/paid/");
                }
                found.add(copy);
            }
        }
        return found;
    }

    private static JsonArray select(List<JsonObject> items, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonObject item : items) {
            if (item.get(key).getAsString().equals(value)) {
                found.add(item.deepCopy());
            }
        }
        return found;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", "OK");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static int page(String query) {
        for (String part : query == null ? new String[0] : query.split("&")) {
            if (part.startsWith("page=")) {
                return Integer.parseInt(part.substring(5));
            }
        }
        return 1;
    }

    /** A number sent as 1 or 1.0 reads as "1". */
    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().replaceFirst("\\.0$", "");
    }

    private void info(String title, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("id", info.size() + 1);
        item.addProperty("title", title);
        item.addProperty("image", "");
        item.addProperty("content", content);
        info.add(item);
    }

    private static JsonObject category(JsonArray list, int id, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("name", name);
        category.addProperty("image", "");
        list.add(category);
        return category;
    }

    private JsonObject operator(int id, String name, int categoryId, String... prefixes) {
        JsonObject operator = new JsonObject();
        operator.addProperty("id", id);
        operator.addProperty("product_name", name);
        operator.addProperty("image", "");
        operator.addProperty("icon", name.toLowerCase(java.util.Locale.ROOT) + ".png");
        operator.addProperty("category_id", categoryId);
        JsonArray starts = new JsonArray();
        for (String prefix : prefixes) {
            starts.add(prefix);
        }
        operator.add("prefixes", starts);
        operators.add(operator);
        return operator;
    }

    private void product(int operatorId, String code, String name, long price) {
        JsonObject product = new JsonObject();
        product.addProperty("operator_id", operatorId);
        product.addProperty("product_id", code);
        product.addProperty("product_name", name);
        product.addProperty("price", price);
        product.addProperty("status", "ACTIVE");
        products.add(product);
    }

    /** A way to pay a deposit, with its admin fee. */
    private void payment(int id, String code, String name, int fee) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", id);
        payment.addProperty("product_id", code);
        payment.addProperty("product_name", name);
        payment.addProperty("payment_name", name);
        payment.addProperty("vendor_payment", "internal");
        payment.addProperty("logo", "");
        payment.addProperty("fee_admin", fee);
        payment.addProperty("status", "ACTIVE");
        payments.add(payment);
    }

    private void bill(int categoryId, String code, String name) {
        JsonObject bill = new JsonObject();
        bill.addProperty("category_id", categoryId);
        bill.addProperty("product_id", code);
        bill.addProperty("product_name", name);
        bill.addProperty("status", "ACTIVE");
        bills.add(bill);
    }
}
