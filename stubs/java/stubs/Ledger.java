package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the backend's transactions (served by BackendStub): each account's prepaid orders
 * and postpaid bills, paid from its balance with its transaction PIN, its deposits and transfers, and its transaction history, a page at a time
 * with a keyword search, newest first, and each record's detail.
 */
final class Ledger {
    static final int PAGE_SIZE = 10;
    /** The fee of a transfer to a bank account. */
    static final long SEND_MONEY_FEE = 2_500;

    /** A reply: its HTTP code and body. */
    static final class Answer {
        final int code;
        final JsonObject body;

        Answer(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private final Catalog catalog;
    /** The records by kind ("prabayar", "pascabayar", "deposit", "transfer", "sendmoney") and account id, oldest first. */
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    /** The checked, unpaid bills by invoice number. */
    private final Map<String, JsonObject> bills = new HashMap<>();
    private int nextId = 1;
    /** Packages chosen on an operator's web page, by payment code; checked orders to pay, by invoice. */
    private final Map<String, JsonObject> omniChoices = new HashMap<>();
    private final Map<String, JsonObject> invoices = new HashMap<>();

    Ledger(Catalog catalog) {
        this.catalog = catalog;
    }

    /**
     * POST api/prabayar/order: {destination, product_id, pin}; an injected voucher's order names its
     * code as coupon_code, and the product goes onto that voucher.
     */
    synchronized Answer orderPrabayar(BackendStub.Account account, JsonObject body) {
        Answer refused = checkPayer(account, text(body, "pin"));
        if (refused != null) {
            return refused;
        }
        JsonObject product = catalog.product(text(body, "product_id"));
        String voucher = text(body, "coupon_code");
        String destination = voucher.isEmpty() ? text(body, "destination") : voucher;
        if (product == null || !"ACTIVE".equals(product.get("status").getAsString())) {
            return failure(404, "Produk tidak ditemukan");
        }
        if (voucher.isEmpty() ? !destination.matches("\\d{6,16}") : !voucher.matches("[0-9A-Za-z.]{4,20}")) {
            return failure(422, voucher.isEmpty() ? "Nomor tujuan tidak valid" : "Kode voucher tidak valid");
        }
        JsonObject record = buy(account, product, destination, product.get("price").getAsLong());
        if (record == null) {
            return failure(422, "Saldo tidak mencukupi");
        }
        record.addProperty("sn", String.format(Locale.ROOT, "SN%08d", record.get("id").getAsInt()));
        return success("Pembelian " + product.get("product_name").getAsString() + " ke " + destination + " berhasil", record);
    }

    /**
     * Takes the price of the product bought for the destination from the balance, and keeps the
     * prepaid record of it; null when the balance is short.
     */
    private JsonObject buy(BackendStub.Account account, JsonObject product, String destination, long price) {
        if (account.saldo < price) {
            return null;
        }
        account.saldo -= price;
        JsonObject record = add("prabayar", account);
        record.addProperty("product_id", product.get("product_id").getAsString());
        record.addProperty("product_name", product.get("product_name").getAsString());
        record.addProperty("customer_no", destination);
        record.addProperty("customer_number", destination);
        record.addProperty("price", price);
        record.addProperty("status", "Sukses");
        return record;
    }

    /**
     * POST api/pascabayar/checkbill: {product_id, customer_no}, the customer's open bill, kept under
     * its invoice number until it is paid. Customer numbers have 8 to 16 digits; the bill follows
     * from the number, as a biller's record of it would.
     */
    synchronized Answer checkBill(BackendStub.Account account, JsonObject body) {
        JsonObject product = catalog.billProduct(text(body, "product_id"));
        String customer = text(body, "customer_no");
        if (product == null) {
            return failure(404, "Produk tidak ditemukan");
        }
        if (!customer.matches("\\d{8,16}")) {
            return failure(422, "Nomor pelanggan tidak ditemukan");
        }
        long amount = 20_000 + Long.parseLong(customer.substring(customer.length() - 4)) * 10;
        long admin = 2_500;
        JsonObject bill = new JsonObject();
        bill.addProperty("invoice", nextId++);
        bill.addProperty("product_name", product.get("product_name").getAsString());
        bill.addProperty("no_pelanggan", customer);
        bill.addProperty("nama_pelanggan", "Pelanggan " + customer.substring(customer.length() - 4));
        bill.addProperty("periode", new SimpleDateFormat("MMM yyyy", Locale.ROOT).format(new Date()));
        bill.addProperty("jumlah_tagihan", String.valueOf(amount));
        bill.addProperty("biaya_admin", String.valueOf(admin));
        bill.addProperty("total_tagihan", String.valueOf(amount + admin));
        bill.addProperty("fee", 0);
        bill.addProperty("cashback", 0);
        bill.addProperty("total_bayar", amount + admin);
        bill.add("detail", new JsonArray());
        bills.put(bill.get("invoice").getAsString(), bill);
        return success("OK", bill);
    }

    /** POST api/pascabayar/paybill: {pin, invoice}, a checked bill paid once from the balance. */
    synchronized Answer payBill(BackendStub.Account account, JsonObject body) {
        Answer refused = checkPayer(account, text(body, "pin"));
        if (refused != null) {
            return refused;
        }
        JsonObject bill = bills.get(text(body, "invoice").replaceFirst("\\.0$", ""));
        if (bill == null) {
            return failure(404, "Tagihan tidak ditemukan");
        }
        long total = bill.get("total_bayar").getAsLong();
        if (account.saldo < total) {
            return failure(422, "Saldo tidak mencukupi");
        }
        account.saldo -= total;
        bills.remove(bill.get("invoice").getAsString());
        JsonObject record = add("pascabayar", account);
        record.addProperty("product_name", bill.get("product_name").getAsString());
        record.addProperty("customer_no", bill.get("no_pelanggan").getAsString());
        record.addProperty("customer_number", bill.get("no_pelanggan").getAsString());
        record.addProperty("total_bayar", total);
        record.addProperty("price", total);
        record.addProperty("status", "Sukses");
        return success("Pembayaran " + bill.get("product_name").getAsString() + " " + bill.get("no_pelanggan").getAsString() + " berhasil", record);
    }

    /**
     * POST api/v2/deposit: {nominal, product_id}, a top-up of at least 10.000 by a payment method;
     * it waits for its payment on the checkout page at [checkoutBase] + its id.
     */
    synchronized Answer deposit(BackendStub.Account account, JsonObject body, String checkoutBase) {
        JsonObject method = catalog.payment(text(body, "product_id"));
        long amount = amount(body);
        if (method == null) {
            return failure(422, "Metode pembayaran tidak ditemukan");
        }
        if (amount < 10_000) {
            return failure(422, "Minimal deposit Rp 10.000");
        }
        JsonObject record = add("deposit", account);
        record.addProperty("type", "deposit");
        record.addProperty("amount", amount);
        record.addProperty("fee_admin", method.get("fee_admin").getAsLong());
        record.addProperty("payment_name", method.get("product_name").getAsString());
        record.addProperty("payment_method", method.get("product_name").getAsString());
        record.addProperty("status", "Pending");
        record.addProperty("checkout_url", checkoutBase + record.get("id").getAsInt());
        return success("Deposit dibuat", record);
    }

    /** The checkout page of a deposit: its amount to pay, or that it is paid; null when there is none. */
    synchronized String checkout(String id, boolean pay, Map<String, BackendStub.Account> accounts) {
        for (BackendStub.Account account : accounts.values()) {
            for (JsonObject record : records.getOrDefault("deposit" + account.id, new ArrayList<>())) {
                if (!record.get("id").getAsString().equals(id)) {
                    continue;
                }
                long amount = record.get("amount").getAsLong();
                if (pay && record.get("status").getAsString().equals("Pending")) {
                    // The payment credits the balance once.
                    record.addProperty("status", "Sukses");
                    account.saldo += amount;
                }
                String total = rupiah(amount + record.get("fee_admin").getAsLong());
                return "<html><body><h3>" + record.get("payment_name").getAsString() + "</h3><p>Total: " + total + "</p>"
                        + (record.get("status").getAsString().equals("Sukses") ? "<p>Pembayaran berhasil</p>"
                        : "<a id=\"pay\" href=\"" + id + "/pay\">Bayar</a>") + "</body></html>";
            }
        }
        return null;
    }

    /**
     * An operator's web page (omni/{operator}): a number field and a button for each of its packages.
     * Null for an operator without packages.
     */
    String omniPage(String operatorId) {
        StringBuilder buttons = new StringBuilder();
        for (JsonObject product : catalog.operatorProducts(operatorId)) {
            buttons.append("<button name=\"product\" value=\"").append(product.get("product_id").getAsString()).append("\">")
                    .append(product.get("product_name").getAsString()).append(" - ").append(rupiah(product.get("price").getAsLong())).append("</button><br>\n");
        }
        return buttons.length() == 0 ? null : "<html><body><form action=\"/omni/" + operatorId + "/buy\">"
                + "<input name=\"phone\" placeholder=\"Nomor HP\"><br>\n" + buttons + "</form></body></html>";
    }

    /**
     * The page's choice (omni/{operator}/buy?phone=&product=): kept under a new payment code, which
     * the payment page's address ends with; null when the package or the number is not one.
     */
    synchronized String chooseOmni(String operatorId, String phone, String productId) {
        JsonObject product = catalog.product(productId);
        if (product == null || !product.get("operator_id").getAsString().equals(operatorId) || !phone.matches("\\d{10,13}")) {
            return null;
        }
        String code = "OMNI" + nextId++;
        JsonObject choice = product.deepCopy();
        choice.addProperty("phone", phone);
        omniChoices.put(code, choice);
        return code;
    }

    /** POST api/omni/checkbill: {payment_code}, the chosen package to pay, under an invoice number. */
    synchronized Answer checkOmni(JsonObject body) {
        JsonObject choice = omniChoices.get(text(body, "payment_code"));
        if (choice == null) {
            return failure(404, "Kode pembayaran tidak ditemukan");
        }
        return invoice(choice);
    }

    /**
     * POST api/prabayar-postpaid/check: {destination, nominal, product_id}, an amount of at least
     * 10.000 for the number, with the admin fee, under an invoice number.
     */
    synchronized Answer checkNominal(JsonObject body) {
        JsonObject product = catalog.product(text(body, "product_id"));
        String destination = text(body, "destination");
        long nominal = amount(body);
        if (product == null) {
            return failure(404, "Produk tidak ditemukan");
        }
        if (!destination.matches("\\d{10,13}")) {
            return failure(422, "Nomor tujuan tidak valid");
        }
        if (nominal < 10_000) {
            return failure(422, "Minimal Rp 10.000");
        }
        JsonObject choice = product.deepCopy();
        choice.addProperty("product_name", product.get("product_name").getAsString() + " " + rupiah(nominal));
        choice.addProperty("phone", destination);
        choice.addProperty("price", nominal + 1_500);
        return invoice(choice);
    }

    /** A checked order kept under a new invoice number until it is paid, with its rows. */
    private Answer invoice(JsonObject choice) {
        String invoice = String.valueOf(nextId++);
        invoices.put(invoice, choice);
        JsonArray detail = new JsonArray();
        for (String[] row : new String[][] {{"Produk", choice.get("product_name").getAsString()}, {"Nomor", choice.get("phone").getAsString()}}) {
            JsonObject item = new JsonObject();
            item.addProperty("keys", row[0]);
            item.addProperty("values", row[1]);
            detail.add(item);
        }
        Answer answer = success("OK", new JsonObject());
        answer.body.addProperty("price", choice.get("price").getAsLong());
        answer.body.addProperty("invoice", invoice);
        answer.body.add("detail", detail);
        return answer;
    }

    /**
     * POST api/omni/order and api/prabayar-postpaid/order: {invoice, pin, price_selling}, a checked
     * order paid once from the balance.
     */
    synchronized Answer payInvoice(BackendStub.Account account, JsonObject body) {
        Answer refused = checkPayer(account, text(body, "pin"));
        if (refused != null) {
            return refused;
        }
        JsonObject choice = invoices.get(text(body, "invoice"));
        if (choice == null) {
            return failure(404, "Tagihan tidak ditemukan");
        }
        String phone = choice.get("phone").getAsString();
        JsonObject record = buy(account, choice, phone, choice.get("price").getAsLong());
        if (record == null) {
            return failure(422, "Saldo tidak mencukupi");
        }
        invoices.remove(text(body, "invoice"));
        return success("Pembelian " + choice.get("product_name").getAsString() + " ke " + phone + " berhasil", record);
    }

    private static String rupiah(long amount) {
        return String.format(Locale.ROOT, "Rp %,d", amount).replace(',', '.');
    }

    /** POST api/transfer/check: {phone_number, nominal}, the member who would receive it. */
    synchronized Answer checkTransfer(BackendStub.Account account, JsonObject body, Map<String, BackendStub.Account> accounts) {
        BackendStub.Account receiver = accounts.get(text(body, "phone_number"));
        long amount = amount(body);
        if (receiver == null || receiver == account) {
            return failure(404, "Nomor penerima tidak terdaftar");
        }
        if (amount < 10_000) {
            return failure(422, "Minimal transfer Rp 10.000");
        }
        if (account.saldo < amount) {
            return failure(422, "Saldo tidak mencukupi");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", receiver.name);
        data.addProperty("phone_number", receiver.phone);
        return success("OK", data);
    }

    /** POST api/transfer: {phone_number, nominal, pin}, the checked transfer; it moves the balance. */
    synchronized Answer transfer(BackendStub.Account account, JsonObject body, Map<String, BackendStub.Account> accounts) {
        Answer refused = checkPayer(account, text(body, "pin"));
        if (refused == null) {
            refused = checkTransfer(account, body, accounts);
        }
        if (!refused.body.get("status").getAsBoolean()) {
            return refused;
        }
        BackendStub.Account receiver = accounts.get(text(body, "phone_number"));
        long amount = amount(body);
        account.saldo -= amount;
        receiver.saldo += amount;
        record(account, receiver, amount);
        JsonObject data = new JsonObject();
        data.addProperty("saldo", account.saldo);
        return success("Transfer ke " + receiver.name + " berhasil", data);
    }

    /**
     * Keeps a transfer in both members' transfer history, and as a balance change in their deposit
     * history (type "transfer").
     */
    private void record(BackendStub.Account from, BackendStub.Account to, long amount) {
        JsonObject transfer = add("transfer", from);
        transfer.addProperty("id_transaction", transfer.get("id").getAsString());
        transfer.addProperty("time", transfer.get("created_at").getAsString());
        transfer.addProperty("transfer_method", "Saldo");
        transfer.add("from_customer", member(from));
        transfer.add("to_customer", member(to));
        transfer.addProperty("nominal", String.valueOf(amount));
        transfer.addProperty("fee", 0);
        transfer.addProperty("status", "Sukses");
        transfer.addProperty("total", amount);
        records.computeIfAbsent("transfer" + to.id, key -> new ArrayList<>()).add(transfer);
        balanceChange(from, "transfer", -amount, 0, "Transfer ke " + to.name, "Saldo");
        balanceChange(to, "transfer", amount, 0, "Transfer dari " + from.name, "Saldo");
    }

    /** Keeps a settled change of the balance other than a deposit in the account's deposit history, under its type. */
    private void balanceChange(BackendStub.Account account, String type, long amount, long fee, String name, String method) {
        JsonObject change = add("deposit", account);
        change.addProperty("type", type);
        change.addProperty("amount", amount);
        change.addProperty("fee_admin", fee);
        change.addProperty("payment_name", name);
        change.addProperty("payment_method", method);
        change.addProperty("status", "Sukses");
    }

    private static JsonObject member(BackendStub.Account account) {
        JsonObject member = new JsonObject();
        member.addProperty("id", account.id);
        member.addProperty("phone", account.phone);
        member.addProperty("name", account.name);
        return member;
    }

    /**
     * POST api/sendmoney/validate: {no_rekening, bank_code, nominal}, the holder of the bank account
     * (accounts have 8 to 16 digits; the holder follows from the number, as the bank's record of it
     * would) and the fee; at least Rp 10.000, and within the balance with the fee.
     */
    synchronized Answer checkSendMoney(BackendStub.Account account, JsonObject body) {
        String number = text(body, "no_rekening");
        long amount = amount(body);
        if (catalog.bank(text(body, "bank_code")) == null) {
            return failure(422, "Bank tidak ditemukan");
        }
        if (!number.matches("\\d{8,16}")) {
            return failure(404, "Nomor rekening tidak ditemukan");
        }
        if (amount < 10_000) {
            return failure(422, "Minimal transfer Rp 10.000");
        }
        if (account.saldo < amount + SEND_MONEY_FEE) {
            return failure(422, "Saldo tidak mencukupi");
        }
        JsonObject data = new JsonObject();
        data.addProperty("no_rekening", number);
        data.addProperty("account_holder", "Pemilik " + number.substring(number.length() - 4));
        data.addProperty("fee_admin", String.valueOf(SEND_MONEY_FEE));
        return success("OK", data);
    }

    /** POST api/sendmoney/send: the checked transfer to a bank account with the PIN; it takes the amount and the fee. */
    synchronized Answer sendMoney(BackendStub.Account account, JsonObject body) {
        Answer refused = checkPayer(account, text(body, "pin"));
        if (refused == null) {
            refused = checkSendMoney(account, body);
        }
        if (!refused.body.get("status").getAsBoolean()) {
            return refused;
        }
        long amount = amount(body);
        JsonObject checked = refused.body.getAsJsonObject("data");
        String bank = catalog.bank(text(body, "bank_code")).get("product_name").getAsString();
        account.saldo -= amount + SEND_MONEY_FEE;
        JsonObject record = add("sendmoney", account);
        record.addProperty("id_transaction", record.get("id").getAsString());
        record.addProperty("time", record.get("created_at").getAsString());
        record.addProperty("product_name", bank);
        record.addProperty("no_rekening", checked.get("no_rekening").getAsString());
        record.addProperty("account_holder", checked.get("account_holder").getAsString());
        record.addProperty("nominal", String.valueOf(amount));
        record.addProperty("fee_admin", SEND_MONEY_FEE);
        record.addProperty("status", "Sukses");
        record.addProperty("total", amount + SEND_MONEY_FEE);
        balanceChange(account, "sendmoney", -(amount + SEND_MONEY_FEE), SEND_MONEY_FEE,
                "Transfer ke " + bank + " " + checked.get("no_rekening").getAsString(), bank);
        JsonObject data = record.deepCopy();
        data.addProperty("saldo", account.saldo);
        return success("Transfer ke " + bank + " " + checked.get("account_holder").getAsString() + " berhasil", data);
    }

    /** The request's nominal in rupiah, its digits only; 0 without any. */
    private static long amount(JsonObject body) {
        try {
            return Long.parseLong(text(body, "nominal").replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The payer's checks: an account whose identity is not verified may not buy (ERR_NOT_VERIFIED),
     * and one with its transaction PIN on must give it.
     */
    private static Answer checkPayer(BackendStub.Account account, String pin) {
        if (!"APPROVED".equals(account.verifiedStatus)) {
            JsonObject data = new JsonObject();
            data.addProperty("err_code", "ERR_NOT_VERIFIED");
            Answer answer = failure(200, "Akun belum terverifikasi");
            answer.body.add("data", data);
            return answer;
        }
        if (!"DISABLED".equals(account.pinTrx) && (account.pin == null || !account.pin.equals(pin))) {
            return failure(422, "PIN salah");
        }
        return null;
    }

    /** The commission that a member's prepaid purchase earns the account that referred it. */
    synchronized void commission(BackendStub.Account upline, BackendStub.Account member) {
        upline.komisi += Catalog.COMMISSION;
        JsonObject record = add("komisi", upline);
        record.addProperty("keterangan", "Komisi transaksi " + member.name);
        record.addProperty("nominal", Catalog.COMMISSION);
        record.addProperty("status", "Sukses");
    }

    /** POST api/withdrawal: {nominal, pin}, a whole amount within the commission, taken from it. */
    synchronized Answer withdraw(BackendStub.Account account, JsonObject body) {
        if (account.pin == null || !account.pin.equals(text(body, "pin"))) {
            return failure(422, "PIN salah");
        }
        long nominal = text(body, "nominal").matches("\\d{1,9}") ? Long.parseLong(text(body, "nominal")) : 0;
        if (nominal <= 0 || nominal > account.komisi) {
            return failure(422, "Komisi tidak mencukupi");
        }
        account.komisi -= nominal;
        JsonObject record = add("withdrawal", account);
        record.addProperty("keterangan", "Penarikan komisi");
        record.addProperty("nominal", nominal);
        record.addProperty("status", "Diproses");
        return success("Penarikan komisi diproses", record);
    }

    /** GET api/transaction/{kind}?page=&keywords= (and api/v2/transaction/deposit): a page of records. */
    /** GET api/transaction/summary: the account's transactions counted by type, "" for all of them. */
    synchronized Answer summary(BackendStub.Account account) {
        JsonObject counts = new JsonObject();
        int total = 0;
        for (String[] kind : new String[][] {{"prabayar", "prabayar"}, {"pascabayar", "pascabayar"}, {"sendmoney", "send_money"}}) {
            int count = records.getOrDefault(kind[0] + account.id, new ArrayList<>()).size();
            counts.addProperty(kind[1], count);
            total += count;
        }
        counts.addProperty("", total);
        return success("OK", counts);
    }

    synchronized JsonObject history(BackendStub.Account account, String kind, int page, String keywords) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> all = records.getOrDefault(kind + account.id, new ArrayList<>());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (keywords.isEmpty() || all.get(i).toString().toLowerCase(Locale.ROOT).contains(keywords.toLowerCase(Locale.ROOT))) {
                found.add(all.get(i));
            }
        }
        JsonArray rows = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, found.size()); i++) {
            rows.add(found.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.add("data", rows);
        boolean more = from + PAGE_SIZE < found.size();
        data.add("next_page_url", more ? new JsonPrimitive("/api/transaction/" + kind + "?page=" + (page + 1)) : JsonNull.INSTANCE);
        return success("OK", data).body;
    }

    /**
     * GET api/print/{kind}/{id}: the receipt of one record of the account, in 32 columns: the outlet
     * and time, the record's lines, its serial number (or reference) and the closing lines.
     */
    synchronized Answer receipt(BackendStub.Account account, String kind, String id) {
        Answer found = detail(account, kind, id);
        if (found.code != 200) {
            return found;
        }
        JsonObject record = found.body.getAsJsonObject("data");
        StringBuilder body = new StringBuilder();
        String[][] lines = {{"product_name", "Produk"}, {"customer_no", "Tujuan"}, {"phone_number", "Tujuan"}, {"nominal", "Nominal"}, {"price", "Harga"}};
        for (String[] line : lines) {
            if (record.has(line[0])) {
                body.append(String.format(Locale.ROOT, "%-10s%22s%n", line[1], text(record, line[0])));
            }
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("printHead", account.name + "\n" + text(record, "created_at"));
        receipt.addProperty("printBody", body.toString().trim());
        receipt.addProperty("snLabel", record.has("sn") ? "SN" : "Ref");
        receipt.addProperty("sn", record.has("sn") ? text(record, "sn") : kind.toUpperCase(Locale.ROOT) + id);
        receipt.addProperty("footer", "Terima kasih");
        receipt.addProperty("footerResponse", text(record, "status"));
        return success("OK", receipt);
    }

    /** GET api/transaction/{kind}/{id}: one record of the account. */
    synchronized Answer detail(BackendStub.Account account, String kind, String id) {
        for (JsonObject record : records.getOrDefault(kind + account.id, new ArrayList<>())) {
            if (record.get("id").getAsString().equals(id)) {
                return success("OK", record.deepCopy());
            }
        }
        return failure(404, "Transaksi tidak ditemukan");
    }

    private JsonObject add(String kind, BackendStub.Account account) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId++);
        record.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        records.computeIfAbsent(kind + account.id, key -> new ArrayList<>()).add(record);
        return record;
    }

    private static Answer success(String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.addProperty("message", message);
        body.add("data", data.deepCopy());
        return new Answer(200, body);
    }

    private static Answer failure(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", false);
        body.addProperty("message", message);
        body.add("errors", new JsonObject());
        return new Answer(code, body);
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
