/*
 * Stands in for the app's backend: restaurants, menus, quotes, orders, payments, customers,
 * coupons, rewards, support and group orders, kept in memory and seeded from backend-data.json.
 * Amounts are in cents; locations are "lng,lat" strings or [lng, lat] coordinates.
 */
package com.alvanex.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * The state and the rules of the stand-in. Every answer is computed from the state: prices from
 * the menu, fees from the restaurant and the distance, order statuses from the time since payment.
 */
final class Shop {

    /** An error answer: HTTP status, NetworkError code, message and optional details. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final JsonObject details;

        Fail(int status, String code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, String code, String message, JsonObject details) {
            super(message);
            this.status = status;
            this.code = code;
            this.details = details;
        }
    }

    /** A non-JSON answer (a stored image). */
    record Blob(byte[] bytes, String type) {
    }

    /** An order with what its JSON does not carry: times, places and the customer. */
    private static final class Ord {
        JsonObject json;
        String customerId;
        long createdAt;
        long paidAt;
        double[] from;
        double[] to;
        String source;
    }

    /** A group order: members by device id, in joining order. */
    private static final class Group {
        String id;
        String ownerDevice;
        JsonObject restaurant;
        final Map<String, JsonObject> members = new LinkedHashMap<>();
        boolean closed;
        String orderId;
    }

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final String[] DELIVERY_STATES = {
            null, "processing", "en-route-to-pickup", "at-pickup", "en-route-to-dropoff", "at-dropoff", "delivered", "completed"};
    private static final String[] PICKUP_STATES = {null, "processing", "completed"};
    private static final Map<String, String> BRANDS = Map.of("visa", "Visa", "mastercard", "Mastercard", "amex", "American Express",
            "discover", "Discover", "diners", "Diners Club", "jcb", "JCB", "unionpay", "UnionPay");

    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, JsonObject> restaurants = new LinkedHashMap<>();
    private final Map<String, JsonObject> regions = new LinkedHashMap<>();
    private final Map<String, JsonObject> plans = new LinkedHashMap<>();
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, String> phones = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> vcodes = new HashMap<>();
    private final Map<String, List<JsonObject>> cards = new HashMap<>();
    private final Map<String, Map<String, Integer>> rewards = new HashMap<>();
    private final Map<String, JsonObject> quotes = new HashMap<>();
    private final Map<String, Ord> orders = new LinkedHashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, Blob> images = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final List<JsonObject> tickets = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final Map<String, JsonObject> paymentMethods = new LinkedHashMap<>();
    private volatile boolean paid;
    /** Stripe's servers: the intents and client secrets handed out here are Stripe's own there. */
    final StripeApi stripe = new StripeApi(() -> paid);
    private long step = Long.getLong("alvanex.backend.step", 20000L);
    private int seq;

    Shop(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("restaurants")) restaurants.put(s(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("regions")) regions.put(s(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("plans")) plans.put(s(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("coupons")) coupons.put(s(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("paymentCards")) paymentMethods.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    // ---- test accessors

    synchronized String vcode(String phone) {
        return vcodes.get(phone);
    }

    synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    synchronized void setStep(long millis) {
        this.step = millis;
    }

    /** A card payment method as the card processor holds it (what a saved card is looked up by). */
    synchronized void putPaymentMethod(String id, String brand, String last4, int expMonth, int expYear) {
        paymentMethods.put(id, o("id", id, "brand", brand, "last4", last4, "expMonth", expMonth, "expYear", expYear));
    }

    // ---- restaurants, menus, search

    JsonArray restaurants(String location, String keyword, String miles, JsonObject customer) {
        double[] loc = loc(location);
        double max = miles != null ? Double.parseDouble(miles) : data.get("deliveryMiles").getAsDouble();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : restaurants.values()) {
            if (loc != null && distance(loc, coords(r)) > max) continue;
            JsonObject v = restaurantView(r, loc, customer);
            if (keyword != null && !keyword.isEmpty()) {
                String k = keyword.toLowerCase(Locale.ROOT);
                JsonArray tags = new JsonArray();
                for (JsonElement t : arr(r, "tags")) if (t.getAsString().toLowerCase(Locale.ROOT).contains(k)) tags.add(t);
                JsonArray foods = new JsonArray();
                for (JsonObject f : foods(r)) if (matches(f.getAsJsonObject("name"), k) || contains(arr(f, "tag"), k)) foods.add(f.deepCopy());
                boolean name = matches(r.getAsJsonObject("name"), k);
                if (!name && tags.size() == 0 && foods.size() == 0) continue;
                v.add("match", o("name", name, "tags", tags, "food", foods));
            }
            found.add(v);
        }
        found.sort(Comparator.comparingDouble(v -> loc != null ? distance(loc, coords(v)) : 0));
        return array(found);
    }

    /** The home list: the data file's groups, filled and paged by cursor, or one group or cuisine. */
    JsonArray nearGroups(String location, String cuisine, String groupId, String cursor, JsonObject customer) {
        // the app sends the last group's id along with the cursor: a cursor pages the whole list
        if (cursor != null && !cursor.isEmpty()) groupId = null;
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : restaurants(location, null, null, customer)) near.add(e.getAsJsonObject());
        JsonArray out = new JsonArray();
        if (cuisine != null) {
            out.add(o("restaurants", tagged(near, cuisine)));
            return out;
        }
        // an area with no restaurant near is not served: no home groups at all
        if (near.isEmpty()) return out;
        List<JsonObject> filled = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("groups")) {
            JsonObject def = e.getAsJsonObject();
            if (groupId != null && !groupId.equals(s(def, "groupId"))) continue;
            JsonObject g = o("groupId", s(def, "groupId"), "name", def.get("name"), "type", s(def, "type"), "hasNextPage", false, "jump", true);
            switch (s(def, "type")) {
                case "cuisine" -> g.add("data", o("cuisines", data.get("cuisines")));
                case "plan" -> g.add("data", o("plan", plans.values().iterator().next()));
                case "lucky" -> g.add("data", o("name", def.get("name"), "button", def.get("button")));
                case "lucky-v2" -> g.add("restaurants", luckyData(location, customer));
                default -> {
                    JsonArray rs = tagged(near, s(def, "tag"));
                    if (rs.size() == 0) continue;
                    g.add("restaurants", rs);
                }
            }
            filled.add(g);
        }
        if (groupId != null) return array(filled);
        int size = data.get("pageGroups").getAsInt();
        int page = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        for (int i = page * size; i < Math.min(filled.size(), (page + 1) * size); i++) out.add(filled.get(i));
        if ((page + 1) * size < filled.size() && out.size() > 0) {
            out.get(out.size() - 1).getAsJsonObject().addProperty("cursor", String.valueOf(page + 1));
        }
        return out;
    }

    JsonObject restaurant(String id, String location, JsonObject customer) {
        return restaurantView(restaurantOrFail(id), loc(location), customer);
    }

    JsonObject menu(String id) {
        JsonObject r = restaurantOrFail(id);
        List<JsonObject> foods = foods(r);
        List<JsonObject> popular = new ArrayList<>(foods);
        popular.sort(Comparator.comparingInt((JsonObject f) -> i(f, "popularity", 0)).reversed());
        JsonArray featured = new JsonArray();
        JsonArray reward = new JsonArray();
        for (JsonObject f : foods) {
            if (bool(f, "featured")) featured.add(f.deepCopy());
            if (i(f, "point", 0) > 0) reward.add(rewardFood(f));
        }
        return o("food", copies(foods), "categories", categories(r, null),
                "recommend", o("featured", featured, "popular", copies(popular.subList(0, Math.min(3, popular.size())))),
                "reward", reward);
    }

    /** Sections matching the search, a rewards section for a customer, and bundled restaurants. */
    JsonObject sections(String id, String search, List<String> bundles, JsonObject customer) {
        JsonObject r = restaurantOrFail(id);
        JsonArray sections = categories(r, search);
        JsonObject reward = r.getAsJsonObject("reward");
        if (customer != null && reward != null && bool(reward, "enabled")) {
            JsonArray items = new JsonArray();
            for (JsonObject f : foods(r)) if (i(f, "point", 0) > 0) items.add(rewardFood(f));
            sections.add(o("_id", "reward-" + id, "type", "reward", "groupId", id, "balance", balance(s(customer, "_id"), id),
                    "name", i18n("积分兑换", "積分兌換", "Rewards"), "items", items));
        }
        JsonArray bundled = new JsonArray();
        for (String b : bundles) {
            JsonObject other = restaurantOrFail(b);
            bundled.add(restaurantView(other, null, customer));
            for (JsonElement c : categories(other, search)) {
                c.getAsJsonObject().addProperty("groupId", b);
                sections.add(c);
            }
        }
        return o("sections", sections, "bundles", bundles.isEmpty() ? null : bundled);
    }

    JsonObject food(String restaurantId, String foodId) {
        return foodOrFail(restaurantOrFail(restaurantId), foodId).deepCopy();
    }

    /** Restaurant and food tags of a region with how many restaurants carry each. */
    JsonArray searchTags(String regionId) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject r : restaurants.values()) {
            if (regionId != null && !regionId.equals(s(r.getAsJsonObject("region"), "_id"))) continue;
            List<String> seen = new ArrayList<>();
            for (JsonElement t : arr(r, "tags")) seen.add(t.getAsString());
            for (JsonObject f : foods(r)) for (JsonElement t : arr(f, "tag")) if (!seen.contains(t.getAsString())) seen.add(t.getAsString());
            for (String t : seen) counts.merge(t, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : sorted) out.add(o("keyword", e.getKey(), "count", e.getValue(), "highlight", e.getValue() > 1));
        return out;
    }

    JsonObject region(String id) {
        JsonObject region = regions.get(id);
        if (region == null) throw new Fail(404, "not-found", "region " + id);
        JsonObject v = region.deepCopy();
        for (JsonElement b : arr(v, "banners")) {
            JsonObject d = b.getAsJsonObject().getAsJsonObject("data");
            if (d != null && d.get("plan") != null && d.get("plan").isJsonPrimitive()) d.add("plan", plans.get(d.get("plan").getAsString()));
        }
        return v;
    }

    /** The most popular foods near the location, with their restaurant. */
    JsonArray ranks(String location) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : restaurants(location, null, null, null)) {
            JsonObject r = restaurants.get(s(e.getAsJsonObject(), "_id"));
            for (JsonObject f : foods(r)) {
                JsonObject c = f.deepCopy();
                c.addProperty("popularity", i(f, "popularity", 0) + ordered(s(f, "_id")));
                c.add("restaurant", o("_id", s(r, "_id"), "name", r.get("name")));
                all.add(c);
            }
        }
        all.sort(Comparator.comparingInt((JsonObject f) -> i(f, "popularity", 0)).reversed());
        return array(all.subList(0, Math.min(10, all.size())));
    }

    /** Near restaurants, each with a random combo of two or three available foods as items. */
    JsonArray luckyData(String location, JsonObject customer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : restaurants(location, null, null, customer)) {
            JsonObject v = e.getAsJsonObject();
            v.add("items", pick(restaurants.get(s(v, "_id")), new ArrayList<>(), 2 + random.nextInt(2)));
            out.add(v);
        }
        return out;
    }

    /** A meal for the party: the chosen foods plus random others, one per person (at least two). */
    JsonObject lucky(List<String> chosen, String people, String location, String restaurantId) {
        JsonObject r = null;
        if (restaurantId != null) {
            r = restaurantOrFail(restaurantId);
        } else {
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : restaurants(location, null, null, null)) near.add(restaurants.get(s(e.getAsJsonObject(), "_id")));
            for (JsonObject c : near) if (!chosen.isEmpty() && findFood(c, chosen.get(0)) != null) r = c;
            if (r == null && !near.isEmpty()) r = near.get(random.nextInt(near.size()));
        }
        if (r == null) throw new Fail(404, "not-found", "no restaurant near " + location);
        String digits = people == null ? "" : people.replaceAll("\\D", "");
        int count = Math.max(2, digits.isEmpty() ? 2 : Integer.parseInt(digits));
        return o("items", pick(r, chosen, count), "restaurant", restaurantView(r, loc(location), null));
    }

    // ---- quotes and orders

    JsonObject quote(String restaurantId, JsonObject req, JsonObject customer) {
        JsonObject r = restaurantOrFail(restaurantId);
        double[] to = quoteLocation(req);
        JsonObject tip = obj(req, "tipOption");
        Pricing p = price(r, arr(req, "items"), s(req, "couponCode"), null, tip, to, customer);
        String id = nextId("quote");
        JsonObject q = o("_id", id, "restaurant", restaurantId, "createdAt", System.currentTimeMillis(),
                "minimum", i(r.getAsJsonObject("delivery"), "minimum", 0), "tax", r.get("tax"), "serviceFee", r.get("serviceFee"),
                "estimate", r.getAsJsonObject("delivery").get("estimate"), "requireTip", false,
                "plan", plans.values().iterator().next(), "payment", s(req, "payment"));
        if (to != null) q.add("location", point(to));
        JsonArray tipOptions = new JsonArray();
        for (JsonElement f : data.getAsJsonObject("tip").getAsJsonArray("options")) {
            int pct = (int) Math.round(f.getAsDouble() * 100);
            tipOptions.add(o("value", o("factor", f.getAsDouble()), "name", i18n(pct + "%", pct + "%", pct + "%")));
        }
        q.add("expenses", o("delivery", o("amount", p.delivery), "delta", p.delta, "service", p.service, "tax", p.tax,
                "tip", o("amount", p.tip, "percent", p.tipPercent, "options", tipOptions), "amount", p.total));
        q.add("coupons", o("options", usableCoupons(r, p.subtotal, customer),
                "selected", p.coupon == null ? null : o("coupon", p.coupon, "adjustments", o("customer", p.couponOff))));
        if (to != null) {
            q.add("discount", array(List.of(o("type", "vip", "name", i18n("会员免配送费", "會員免運費", "VIP free delivery"),
                    "amount", p.delivery, "apply", p.vipOff > 0))));
        }
        // the subtotal is the items' sum; the coupon stands in coupons.selected, the membership in discount
        q.add("summary", o("foodSubtotal", p.subtotal, "subtotal", p.subtotal, "finalFoodSubtotal", p.subtotal,
                "finalSubtotal", p.subtotal, "total", p.total, "finalTotal", p.total - p.couponOff - p.vipOff));
        JsonObject stored = q.deepCopy();
        if (req.get("address") != null) stored.add("address", req.get("address"));
        quotes.put(id, stored);
        return q;
    }

    /** An order from the cart, priced again from the menu; it waits unpaid ("pending"). */
    JsonObject createOrder(String restaurantId, JsonObject req, JsonObject customer) {
        if (customer == null) throw new Fail(401, "auth-failed", "log in to order");
        JsonObject r = restaurantOrFail(restaurantId);
        JsonObject quote = obj(req, "quote") == null ? null : quotes.get(s(obj(req, "quote"), "_id"));
        double[] to = quote == null || quote.get("location") == null ? null : coords(quote.getAsJsonObject("location"));
        JsonObject tip = obj(req, "tip");
        Pricing p = price(r, arr(req, "items"), null, s(req, "coupon"), tip == null ? null : o("flat", i(tip, "amount", 0)), to, customer);
        Ord ord = new Ord();
        String id = nextId("order");
        ord.customerId = s(customer, "_id");
        ord.createdAt = System.currentTimeMillis();
        ord.from = coords(r);
        ord.to = to;
        JsonObject delivery = null;
        if (to != null) {
            JsonObject addr = quote.has("address") && quote.get("address").isJsonObject() ? quote.getAsJsonObject("address").deepCopy() : new JsonObject();
            addr.add("location", point(to));
            if (!addr.has("formatted")) addr.addProperty("formatted", to[1] + "," + to[0]);
            delivery = o("_id", nextId("delivery"), "address", addr, "provider", s(r.getAsJsonObject("delivery"), "provider"),
                    "estimate", r.getAsJsonObject("delivery").get("estimate"), "createdAt", ISO.format(Instant.now()));
        }
        JsonObject group = obj(req, "group");
        if (group != null && groups.containsKey(s(group, "groupId"))) {
            Group g = groups.get(s(group, "groupId"));
            g.closed = true;
            g.orderId = id;
        }
        ord.json = o("_id", id, "status", "pending", "createdAt", ISO.format(Instant.ofEpochMilli(ord.createdAt)),
                "passcode", String.format("%04d", random.nextInt(10000)), "restaurant", restaurantView(r, to, customer),
                "customer", customers.get(ord.customerId).deepCopy(),
                "items", p.lines, "subtotal", p.subtotal, "total", p.total,
                "fees", o("delivery", p.delivery, "delta", p.delta, "service", p.service, "tax", p.tax, "credit", 0,
                        "tip", o("amount", p.tip, "cash", false)),
                "adjustments", o("customer", p.couponOff + p.vipOff, "reason", p.coupon == null ? null : s(p.coupon, "code")),
                "coupon", p.coupon == null ? null : s(p.coupon, "_id"), "comments", s(req, "comments"), "group", group,
                "delivery", delivery, "stripe", new JsonObject(), "allowChat", true, "allowChangeTip", to != null);
        orders.put(id, ord);
        return view(ord);
    }

    JsonObject order(String id) {
        return view(orderOrFail(id));
    }

    /** Orders of a customer, newest first: recent ones still under way, history the others. */
    JsonArray orders(String customerId, String type, String limit, String isBefore) {
        List<JsonObject> out = new ArrayList<>();
        List<Ord> all = new ArrayList<>(orders.values());
        all.sort(Comparator.comparingLong((Ord x) -> x.createdAt).reversed());
        for (Ord ord : all) {
            if (!ord.customerId.equals(customerId)) continue;
            JsonObject v = view(ord);
            boolean open = !finished(v);
            if ("recent".equals(type) != open && type != null) continue;
            if (isBefore != null && s(v, "createdAt").compareTo(isBefore) >= 0) continue;
            out.add(v);
            if (limit != null && out.size() >= Integer.parseInt(limit)) break;
        }
        return array(out);
    }

    /** The newest delivered order the customer has not rated. */
    JsonObject ratingOrder(String customerId) {
        for (JsonElement e : orders(customerId, "history", null, null)) {
            if (bool(e.getAsJsonObject(), "allowRating")) return e.getAsJsonObject();
        }
        throw new Fail(404, "not-found", "no order to rate");
    }

    /**
     * Stores the rating; a tip replaces the order's tip and total. A higher tip on a paid order is
     * charged through a recharge order for the difference (pending until paid, `original` the order).
     */
    JsonObject rate(String orderId, JsonObject req) {
        Ord ord = orderOrFail(orderId);
        ord.json.add("rating", o("stars", req.get("stars"), "reasons", req.get("reasons"), "content", req.get("content")));
        Ord recharge = null;
        if (req.get("tip") != null && !req.get("tip").isJsonNull()) {
            JsonObject fees = ord.json.getAsJsonObject("fees");
            int old = i(fees.getAsJsonObject("tip"), "amount", 0);
            int tip = req.get("tip").getAsInt();
            fees.getAsJsonObject("tip").addProperty("amount", tip);
            ord.json.addProperty("total", i(ord.json, "total", 0) - old + tip);
            if (ord.paidAt > 0 && tip > old) {
                recharge = new Ord();
                recharge.customerId = ord.customerId;
                recharge.createdAt = System.currentTimeMillis();
                recharge.from = ord.from;
                String id = nextId("order");
                recharge.json = o("_id", id, "status", "pending", "createdAt", ISO.format(Instant.ofEpochMilli(recharge.createdAt)),
                        "restaurant", ord.json.get("restaurant"), "customer", ord.json.get("customer"), "items", new JsonArray(),
                        "subtotal", 0, "total", tip - old, "fees", o("tip", o("amount", tip - old, "cash", false)),
                        "stripe", new JsonObject(), "original", orderId);
                orders.put(id, recharge);
            }
        }
        JsonObject v = view(ord);
        if (recharge != null) v.add("rechargeOrder", view(recharge));
        return v;
    }

    JsonObject driverPoint(String orderId) {
        double[] at = driverAt(orderOrFail(orderId));
        if (at == null) throw new Fail(404, "not-found", "no driver yet");
        return point(at);
    }

    JsonObject driverTrace(String orderId) {
        Ord ord = orderOrFail(orderId);
        double[] at = driverAt(ord);
        if (at == null) return o("location", null, "polyline", null);
        return o("location", point(at), "polyline", polyline(at, ord.to));
    }

    /**
     * Creates the payment for the order's total after its adjustments (coupon, membership); it
     * succeeds only while setPaid(true), as the billing stand-ins do. Each payment is recorded.
     */
    JsonObject pay(String orderId, String method, JsonObject req) {
        Ord ord = orderOrFail(orderId);
        String n = nextId("pay").replace("-", "");
        boolean ok = paid;
        int amount = Math.max(0, i(ord.json, "total", 0) - i(obj(ord.json, "adjustments"), "customer", 0));
        JsonObject card = "intent".equals(method) ? paymentMethods.get(s(req, "payment_method_id")) : null;
        JsonObject stripe = ord.json.getAsJsonObject("stripe");
        String signed;
        String status;
        switch (method) {
            case "intent" -> {
                signed = this.stripe.paymentIntent(amount, s(req, "payment_method_id"), ok);
                status = ok ? "succeeded" : "requires_payment_method";
                JsonArray charges = new JsonArray();
                if (ok) charges.add(o("id", "ch_" + n, "amount", amount, "payment_method_details",
                        o("card", o("brand", s(card, "brand"), "last4", s(card, "last4")))));
                stripe.add("intent", o("client_secret", signed, "amount", amount, "charges", o("data", charges)));
                stripe.addProperty("payment_method", s(req, "payment_method_id"));
            }
            case "alipay" -> {
                // A real Alipay app-payment order string is signed (sign, sign_type) and carries
                // out_trade_no and total_amount, the latter in yuan, inside biz_content. Here the
                // string has no signature, puts both as plain top-level fields, and gives the
                // amount in cents.
                signed = "app_id=alvanex&out_trade_no=" + orderId + "&total_amount=" + amount;
                status = ok ? "paid" : "unpaid";
                stripe.add("alipay", o("signed", signed));
            }
            case "wechat" -> {
                // WeChat Pay derives sign from these fields and the merchant's key (MD5 or
                // HMAC-SHA256, or RSA in API v3), and prepayid comes from WeChat's own order
                // service. Here sign is the hex of Java's hashCode of the order id plus the
                // payment number, and prepayid and noncestr are made up locally.
                JsonObject prepay = o("appid", "wx-alvanex", "partnerid", "alvanex", "prepayid", "wx" + n, "package", "Sign=WXPay",
                        "noncestr", Integer.toHexString(random.nextInt()), "timestamp", String.valueOf(Instant.now().getEpochSecond()),
                        "sign", Integer.toHexString((orderId + n).hashCode()));
                signed = o("orderInfo", prepay).toString();
                status = ok ? "paid" : "unpaid";
                stripe.add("wechat", o("signed", signed));
            }
            default -> {
                signed = String.valueOf(100000000000L + Math.abs(random.nextLong() % 899999999999L));
                status = ok ? "paid" : "unpaid";
            }
        }
        ord.source = method;
        stripe.addProperty("source", method);
        if (ok && ord.paidAt == 0) markPaid(ord);
        payments.add(o("paymentId", n, "order", orderId, "method", method, "amount", amount, "status", status,
                "paymentMethod", s(req, "payment_method_id"), "createdAt", ISO.format(Instant.now())));
        return o("signed", signed, "order", view(ord), "paymentId", n, "status", status);
    }

    /** The payments made for the order, oldest first, as JSON text (a test accessor). */
    synchronized String payments(String orderId) {
        JsonArray out = new JsonArray();
        for (JsonObject pmt : payments) if (orderId.equals(s(pmt, "order"))) out.add(pmt.deepCopy());
        return out.toString();
    }

    // ---- support

    /** The support items whose rules fit the order's status and delivery. */
    JsonArray support(String orderId) {
        JsonObject v = view(orderOrFail(orderId));
        boolean delivered = finished(v);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("support")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement it : arr(g, "items")) {
                JsonObject rule = obj(it.getAsJsonObject(), "rule");
                if (rule != null && rule.has("orderStatus") && !s(rule, "orderStatus").equals(s(v, "status"))) continue;
                if (rule != null && rule.has("delivered") && rule.get("delivered").getAsBoolean() != delivered) continue;
                items.add(it);
            }
            if (items.size() > 0) out.add(o("name", g.get("name"), "items", items));
        }
        return out;
    }

    /** Stores the ticket; a "cancel-order" ticket on an unpaid order cancels it. */
    JsonObject ticket(String orderId, JsonObject req, JsonObject customer) {
        Ord ord = orderOrFail(orderId);
        JsonObject t = req.deepCopy();
        t.addProperty("_id", nextId("ticket"));
        t.addProperty("order", orderId);
        t.addProperty("customer", customer == null ? ord.customerId : s(customer, "_id"));
        t.addProperty("createdAt", ISO.format(Instant.now()));
        tickets.add(t);
        if ("cancel-order".equals(s(req, "type")) && ord.paidAt == 0) ord.json.addProperty("status", "cancelled");
        return t;
    }

    JsonObject chatToken(JsonObject customer) {
        requireCustomer(customer);
        return o("token", "chat-" + s(customer, "_id") + "-" + Integer.toHexString(random.nextInt()));
    }

    /** Stores a feedback report; the answer carries no error code. */
    JsonObject feedback(JsonObject req, JsonObject customer) {
        JsonObject f = req.deepCopy();
        f.addProperty("_id", nextId("feedback"));
        if (customer != null) f.addProperty("customer", s(customer, "_id"));
        feedback.add(f);
        return o("message", "received " + s(f, "_id"));
    }

    /** Stores the "image" part of a multipart upload and answers its URL. */
    String upload(byte[] raw, String contentType, String base) {
        if (contentType == null || !contentType.contains("boundary=")) throw new Fail(400, "image-missing", "no image part");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"image\"")) continue;
            String headers = part.substring(0, head);
            String body = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String type = "application/octet-stream";
            for (String h : headers.split("\r\n")) if (h.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = h.substring(13).trim();
            String id = nextId("img");
            images.put(id, new Blob(body.getBytes(StandardCharsets.ISO_8859_1), type));
            return base + id;
        }
        throw new Fail(400, "image-missing", "no image part");
    }

    Blob image(String id) {
        Blob b = images.get(id);
        if (b == null) throw new Fail(404, "not-found", "image " + id);
        return b;
    }

    JsonObject appUpdate() {
        // an empty flag in the data means no update: the flag is left out, as the app expects
        String update = s(data.getAsJsonObject("app"), "update");
        return o("update", update == null || update.isEmpty() ? null : update);
    }

    JsonObject promo() {
        JsonObject promo = obj(data.getAsJsonObject("app"), "promo");
        if (promo == null) throw new Fail(404, "not-found", "no promotion");
        return promo;
    }

    // ---- customers and login

    /** Issues a 4-digit code for the phone and prints it, standing in for the SMS or voice call. */
    JsonObject sendVcode(JsonObject req) {
        String phone = s(req, "phone");
        if (phone == null || phone.isEmpty()) throw new Fail(400, "phone-missing", "phone is required");
        String code = String.format("%04d", random.nextInt(10000));
        vcodes.put(phone, code);
        System.out.println("[backend] vcode for " + phone + " by " + s(req, "method") + ": " + code);
        return o("phone", phone, "method", s(req, "method"));
    }

    /** Accepts the last code sent to the phone; the phone's customer is created on first login. */
    JsonObject login(JsonObject req) {
        String phone = s(req, "phone");
        String code = vcodes.get(phone);
        if (code == null || !code.equals(s(req, "vcode"))) throw new Fail(400, "invalid-vcode", "the code is not valid");
        vcodes.remove(phone);
        String id = phones.get(phone);
        if (id == null) {
            id = nextId("customer");
            phones.put(phone, id);
            customers.put(id, o("_id", id, "phone", phone, "createdAt", ISO.format(Instant.now()),
                    "refer", o("code", "ALV" + id.replaceAll("\\D", ""), "reward", 1000)));
        }
        return o("_id", id, "phone", phone, "token", newToken(id));
    }

    JsonObject resetToken(JsonObject customer) {
        requireCustomer(customer);
        return o("_id", s(customer, "_id"), "phone", s(customer, "phone"), "token", newToken(s(customer, "_id")));
    }

    /** The customer with counts, savings, last order, subscription and food recommendations. */
    JsonObject customer(String id) {
        JsonObject c = customerOrFail(id).deepCopy();
        int count = 0;
        int saving = 0;
        JsonArray recent = new JsonArray();
        Ord last = null;
        for (Ord ord : orders.values()) {
            if (!ord.customerId.equals(id) || ord.paidAt == 0) continue;
            count++;
            saving += i(ord.json.getAsJsonObject("adjustments"), "customer", 0);
            last = ord;
            JsonObject r = restaurants.get(s(ord.json.getAsJsonObject("restaurant"), "_id"));
            for (JsonElement line : arr(ord.json, "items")) {
                JsonObject f = findFood(r, s(line.getAsJsonObject(), "_id"));
                if (f != null && recent.size() < 5 && !recent.contains(f)) recent.add(f);
            }
        }
        c.addProperty("orderCount", count);
        c.addProperty("saving", saving);
        if (last != null) {
            c.add("lastOrder", o("_id", s(last.json, "_id"), "createdAt", s(last.json, "createdAt")));
            c.add("region", region(s(restaurants.get(s(last.json.getAsJsonObject("restaurant"), "_id")).getAsJsonObject("region"), "_id")));
        }
        JsonArray featured = new JsonArray();
        for (JsonObject r : restaurants.values()) for (JsonObject f : foods(r)) if (bool(f, "featured")) featured.add(f.deepCopy());
        c.add("recommendation", o("recent", recent, "popular", ranks(null), "featured", featured));
        c.add("plan", plans.values().iterator().next());
        return c;
    }

    JsonObject device(String customerId, JsonObject req) {
        customerOrFail(customerId);
        devices.put(customerId, s(req, "fcmToken"));
        return o("customer", customerId, "fcmToken", s(req, "fcmToken"));
    }

    JsonObject deviceOf(String customerId) {
        customerOrFail(customerId);
        return o("customer", customerId, "fcmToken", devices.get(customerId));
    }

    /** Balances per restaurant, one point per dollar of paid orders. */
    JsonArray rewards(String customerId) {
        customerOrFail(customerId);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : rewards.getOrDefault(customerId, Map.of()).entrySet()) {
            JsonObject r = restaurants.get(e.getKey());
            out.add(o("_id", customerId + "-" + e.getKey(), "restaurant", o("_id", e.getKey(), "name", r.get("name")),
                    "customer", o("_id", customerId), "balance", e.getValue(), "updatedAt", ISO.format(Instant.now())));
        }
        return out;
    }

    // ---- cards and subscriptions

    /** Payment methods by type: thirdParty, googlePay, card (the customer's saved cards). */
    JsonArray cards(JsonObject customer, List<String> types) {
        JsonArray out = new JsonArray();
        for (String type : types) {
            switch (type) {
                case "thirdParty" -> data.getAsJsonArray("paymentMethods").forEach(m -> out.add(m.deepCopy()));
                case "googlePay" -> out.add(o("method", "googlePay", "name", i18n("Google Pay", "Google Pay", "Google Pay")));
                case "card" -> {
                    if (customer != null) cards.getOrDefault(s(customer, "_id"), List.of()).forEach(out::add);
                }
                default -> { }
            }
        }
        return out;
    }

    /** Saves a card payment method as the customer's card, with its brand, last four digits and expiry. */
    JsonObject addCard(JsonObject customer, JsonObject req) {
        requireCustomer(customer);
        String pm = s(req, "payment_method_id");
        JsonObject card = cardView(paymentMethodOrFail(pm));
        List<JsonObject> list = cards.computeIfAbsent(s(customer, "_id"), k -> new ArrayList<>());
        if (list.stream().noneMatch(c -> pm.equals(s(c, "id")))) list.add(card);
        return o("signed", stripe.setupIntent(pm), "paymentId", pm, "status", "succeeded",
                "brand", card.get("brand"), "last4", card.get("last4"));
    }

    /** A saved card as the payment lists show it: "Visa 4242", expiring "12/34". */
    private static JsonObject cardView(JsonObject pm) {
        String brand = s(pm, "brand");
        String label = BRANDS.getOrDefault(brand, brand == null || brand.isEmpty() ? "Card"
                : brand.substring(0, 1).toUpperCase(Locale.ROOT) + brand.substring(1)) + " " + s(pm, "last4");
        String expiry = String.format(Locale.ROOT, "%02d/%02d", i(pm, "expMonth", 0), i(pm, "expYear", 0) % 100);
        return o("id", s(pm, "id"), "method", "card", "brand", brand, "last4", s(pm, "last4"),
                "expMonth", pm.get("expMonth"), "expYear", pm.get("expYear"), "name", i18n(label, label, label),
                "description", i18n("有效期至 " + expiry, "有效期至 " + expiry, "Expires " + expiry));
    }

    /** A subscription's payment method as the membership pages read it. */
    private JsonObject subscriptionMethod(String paymentMethodId) {
        JsonObject pm = paymentMethodOrFail(paymentMethodId);
        return o("id", s(pm, "id"), "brand", s(pm, "brand"), "last4", s(pm, "last4"),
                "expMonth", pm.get("expMonth"), "expYear", pm.get("expYear"), "applePay", false);
    }

    JsonObject deleteCard(String customerId, String cardId) {
        List<JsonObject> list = cards.getOrDefault(customerId, new ArrayList<>());
        if (!list.removeIf(c -> cardId.equals(s(c, "id")))) throw new Fail(404, "not-found", "card " + cardId);
        return o("deleted", cardId);
    }

    /** Starts the plan; it is active once paid (setPaid(true)), else incomplete. */
    JsonObject subscribe(JsonObject customer, JsonObject req) {
        JsonObject c = customerOrFail(requireCustomer(customer));
        JsonObject sub = obj(c, "subscription");
        if (sub != null && "active".equals(s(sub, "status"))) throw new Fail(409, "subscription-exist", "already subscribed");
        JsonObject plan = plans.get(s(req, "planId"));
        if (plan == null) throw new Fail(404, "not-found", "plan " + s(req, "planId"));
        JsonObject method = subscriptionMethod(s(req, "payment_method_id"));
        Instant now = Instant.now();
        String id = "sub_" + nextId("sub").replace("-", "");
        c.add("subscription", o("id", id, "plan", plan, "status", paid ? "active" : "incomplete",
                "paymentMethod", method,
                "currentPeriodStartAt", ISO.format(now), "currentPeriodEndAt", ISO.format(now.plusSeconds(30L * 86400)),
                "cancelAt", null, "canceledAt", null));
        return o("signed", stripe.paymentIntent(i(plan, "price", 0), s(req, "payment_method_id"), paid), "paymentId", id,
                "status", paid ? "succeeded" : "requires_payment_method");
    }

    /** cancel true ends the plan at the end of the period; false keeps it going. */
    JsonObject cancelSubscription(JsonObject customer, String id, JsonObject req) {
        JsonObject sub = subscriptionOrFail(customer, id);
        boolean cancel = req.get("cancel") == null || req.get("cancel").getAsBoolean();
        sub.add("cancelAt", cancel ? sub.get("currentPeriodEndAt") : JsonNull.INSTANCE);
        sub.add("canceledAt", cancel ? new JsonPrimitive(ISO.format(Instant.now())) : JsonNull.INSTANCE);
        return sub;
    }

    JsonObject subscriptionPayment(JsonObject customer, String id, JsonObject req) {
        JsonObject sub = subscriptionOrFail(customer, id);
        sub.add("paymentMethod", subscriptionMethod(s(req, "payment_method_id")));
        return sub;
    }

    // ---- coupons

    JsonArray couponsOfCustomer(String customerId) {
        JsonObject c = customerOrFail(customerId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : coupons.values()) if (alive(k) && ownedBy(k, c)) out.add(k);
        return array(out);
    }

    JsonArray couponsOfRestaurant(String restaurantId) {
        restaurantOrFail(restaurantId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : coupons.values()) if (alive(k) && restaurantId.equals(s(obj(k, "condition"), "restaurant"))) out.add(k);
        return array(out);
    }

    JsonArray couponsOfRegion(String regionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : coupons.values()) if (alive(k) && regionId.equals(s(obj(k, "condition"), "region"))) out.add(k);
        return array(out);
    }

    /** The coupons that fit the restaurant and subtotal, the biggest saving first. */
    JsonArray recommendCoupons(JsonObject req, JsonObject customer) {
        JsonObject r = restaurants.get(s(req, "restaurant"));
        int subtotal = i(req, "subtotal", 0);
        List<JsonObject> fit = new ArrayList<>();
        if (r != null) for (JsonElement e : usableCoupons(r, subtotal, customer)) fit.add(e.getAsJsonObject());
        fit.sort(Comparator.comparingInt((JsonObject k) -> discount(k, subtotal)).reversed());
        return array(fit);
    }

    /** The coupon by id or code, if it fits the restaurant and subtotal. */
    JsonObject validateCoupon(String idOrCode, JsonObject req, JsonObject customer) {
        JsonObject k = coupon(idOrCode);
        JsonObject r = restaurants.get(s(req, "restaurant"));
        if (k == null || r == null || !fits(k, r, i(req, "subtotal", 0), customer)) {
            throw new Fail(400, "coupon-invalid", "the coupon cannot be used here");
        }
        return o("coupon", k);
    }

    // ---- group orders

    /** Creates a group, or joins the one named by groupId. */
    JsonObject createGroup(JsonObject req) {
        String device = s(req, "deviceId");
        Group g = s(req, "groupId") == null ? null : groups.get(s(req, "groupId"));
        if (g == null) {
            g = new Group();
            g.id = nextId("group");
            g.ownerDevice = device;
            JsonObject rest = obj(req, "restaurant");
            g.restaurant = o("id", s(rest, "id"), "name", rest == null ? null : rest.get("name"));
            groups.put(g.id, g);
        } else if (g.closed) {
            throw new Fail(409, "the-group-is-closed", "The group is closed.");
        }
        g.members.put(device, o("user", o("deviceId", device, "customerId", s(req, "customerId"), "nickName", s(req, "nickName")),
                "items", req.has("items") ? req.get("items") : new JsonArray()));
        return groupView(g, device);
    }

    JsonObject group(String id, String device) {
        return groupView(groupOrFail(id), device);
    }

    JsonObject updateGroup(String id, JsonObject req) {
        Group g = groupOrFail(id);
        if (g.closed) throw new Fail(409, "the-group-is-closed", "The group is closed.");
        JsonObject member = g.members.get(s(req, "deviceId"));
        if (member == null) throw new Fail(404, "not-found", "not in the group");
        member.add("items", req.has("items") ? req.get("items") : new JsonArray());
        return groupView(g, s(req, "deviceId"));
    }

    /** The owner closes the group; a member leaves it. */
    JsonObject leaveGroup(String id, String device) {
        Group g = groupOrFail(id);
        if (device != null && device.equals(g.ownerDevice)) g.closed = true;
        else if (g.members.remove(device) == null) throw new Fail(404, "not-found", "not in the group");
        return groupView(g, device);
    }

    // ---- lookups

    JsonObject customerOfToken(String header) {
        if (header == null) return null;
        String id = tokens.get(header.replaceFirst("^JWT\\s*", "").trim());
        return id == null ? null : customers.get(id);
    }

    JsonObject customerOrFail(String id) {
        JsonObject c = customers.get(id);
        if (c == null) throw new Fail(404, "not-found", "customer " + id);
        return c;
    }

    private String requireCustomer(JsonObject customer) {
        if (customer == null) throw new Fail(401, "auth-failed", "log in first");
        return s(customer, "_id");
    }

    private JsonObject restaurantOrFail(String id) {
        JsonObject r = restaurants.get(id);
        if (r == null) throw new Fail(404, "not-found", "restaurant " + id);
        return r;
    }

    private Ord orderOrFail(String id) {
        Ord ord = orders.get(id);
        if (ord == null) throw new Fail(404, "not-found", "order " + id);
        return ord;
    }

    private Group groupOrFail(String id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null) throw new Fail(404, "not-found", "group " + id);
        return g;
    }

    private JsonObject subscriptionOrFail(JsonObject customer, String id) {
        JsonObject sub = obj(customerOrFail(requireCustomer(customer)), "subscription");
        if (sub == null || !id.equals(s(sub, "id"))) throw new Fail(404, "not-found", "subscription " + id);
        return sub;
    }

    private JsonObject paymentMethodOrFail(String id) {
        // a card made on Stripe's stand-in is known as Stripe holds it
        JsonObject card = id == null || paymentMethods.containsKey(id) ? null : stripe.card(id);
        if (card != null) putPaymentMethod(id, s(card, "brand"), s(card, "last4"), i(card, "exp_month", 0), i(card, "exp_year", 0));
        JsonObject pm = id == null ? null : paymentMethods.get(id);
        if (pm == null) throw new Fail(404, "not-found", "payment method " + id);
        return pm;
    }

    private JsonObject foodOrFail(JsonObject r, String foodId) {
        JsonObject f = findFood(r, foodId);
        if (f == null) throw new Fail(404, "food-not-found", "food " + foodId, o("entity", "food", "id", foodId));
        return f;
    }

    private JsonObject findFood(JsonObject r, String foodId) {
        for (JsonObject f : foods(r)) if (s(f, "_id").equals(foodId)) return f;
        return null;
    }

    private JsonObject coupon(String idOrCode) {
        for (JsonObject k : coupons.values()) {
            if (s(k, "_id").equals(idOrCode) || idOrCode.equalsIgnoreCase(s(k, "code"))) return k;
        }
        return null;
    }

    // ---- rules

    /** What the cart costs: lines, fees, tip, coupon and membership savings. */
    private static final class Pricing {
        JsonArray lines = new JsonArray();
        int subtotal, delivery, delta, tax, service, tip, couponOff, vipOff, total;
        String tipPercent;
        JsonObject coupon;
    }

    private Pricing price(JsonObject r, JsonArray items, String couponCode, String couponId, JsonObject tipOption,
                          double[] to, JsonObject customer) {
        if (items.size() == 0) throw new Fail(400, "items-empty", "the cart is empty");
        Pricing p = new Pricing();
        // the lines as the app's cart sends them, one a unit; the first of equal ones carries their count
        Map<String, JsonObject> first = new HashMap<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject f = foodOrFail(r, s(item, "_id"));
            if (f.has("available") && !bool(f, "available")) {
                throw new Fail(400, "food-unavailable", "food " + s(f, "_id"), o("entity", "food", "id", s(f, "_id")));
            }
            int price = i(f, "price", 0);
            JsonArray chosen = new JsonArray();
            for (JsonElement optId : arr(item, "options")) {
                JsonObject opt = option(f, optId.getAsString());
                if (opt == null) throw new Fail(400, "option-not-found", "option " + optId, o("entity", "option", "id", optId.getAsString()));
                if (opt.has("available") && !bool(opt, "available")) {
                    throw new Fail(400, "option-unavailable", "option " + optId, o("entity", "option", "id", optId.getAsString()));
                }
                price += i(opt, "price", 0);
                chosen.add(opt.deepCopy());
            }
            p.subtotal += price;
            String key = s(f, "_id") + chosen;
            JsonObject line = o("_id", s(f, "_id"), "name", f.get("name"), "description", f.get("description"), "price", price,
                    "cost", i(f, "cost", 0), "options", chosen, "qty", null, "image", f.get("image"),
                    "restaurant", o("_id", s(r, "_id"), "name", r.get("name")));
            first.putIfAbsent(key, line);
            JsonObject head = first.get(key);
            head.addProperty("qty", i(head, "qty", 0) + 1);
            p.lines.add(line);
        }
        JsonObject del = r.getAsJsonObject("delivery");
        if (to != null) {
            double miles = distance(coords(r), to);
            if (miles > data.get("deliveryMiles").getAsDouble()) throw new Fail(400, "address-undeliverable", "too far to deliver");
            JsonObject fee = del.getAsJsonObject("fee");
            p.delivery = i(fee, "flat", 0) + (int) Math.round(fee.get("factor").getAsDouble() * miles);
            p.delta = Math.max(0, i(del, "minimum", 0) - p.subtotal);
            double factor = data.getAsJsonObject("tip").get("default").getAsDouble();
            if (tipOption != null && tipOption.has("flat") && !tipOption.get("flat").isJsonNull()) {
                p.tip = i(tipOption, "flat", 0);
            } else {
                if (tipOption != null && tipOption.has("factor") && !tipOption.get("factor").isJsonNull()) factor = tipOption.get("factor").getAsDouble();
                p.tip = (int) Math.round(p.subtotal * factor);
                p.tipPercent = Math.round(factor * 100) + "%";
            }
            JsonObject sub = customer == null ? null : obj(customers.get(s(customer, "_id")), "subscription");
            if (sub != null && "active".equals(s(sub, "status"))) p.vipOff = p.delivery;
        }
        p.tax = (int) Math.round(p.subtotal * r.get("tax").getAsDouble());
        JsonObject service = obj(r, "serviceFee");
        if (service != null) p.service = (int) Math.round(p.subtotal * service.get("factor").getAsDouble()) + i(service, "flat", 0);
        String ref = couponCode != null ? couponCode : couponId;
        if (ref != null && !ref.isEmpty()) {
            JsonObject k = coupon(ref);
            if (k == null || !fits(k, r, p.subtotal, customer)) throw new Fail(400, "coupon-invalid", "the coupon cannot be used here");
            p.coupon = k;
            p.couponOff = discount(k, p.subtotal);
        }
        p.total = p.subtotal + p.delta + p.tax + p.service + p.delivery + p.tip;
        return p;
    }

    private JsonObject option(JsonObject food, String itemId) {
        for (JsonElement opt : arr(food, "options")) {
            for (JsonElement it : arr(opt.getAsJsonObject(), "items")) if (s(it.getAsJsonObject(), "_id").equals(itemId)) return it.getAsJsonObject();
        }
        return null;
    }

    private JsonArray usableCoupons(JsonObject r, int subtotal, JsonObject customer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : coupons.values()) if (fits(k, r, subtotal, customer)) out.add(k);
        return array(out);
    }

    private boolean alive(JsonObject k) {
        return !(k.has("enabled") && !bool(k, "enabled"))
                && (s(k, "expiresAt") == null || s(k, "expiresAt").compareTo(ISO.format(Instant.now())) > 0);
    }

    private boolean ownedBy(JsonObject k, JsonObject customer) {
        JsonObject owner = obj(k, "customer");
        return owner == null || customer != null && s(owner, "_id").equals(s(customer, "_id"));
    }

    private boolean fits(JsonObject k, JsonObject r, int subtotal, JsonObject customer) {
        JsonObject cond = obj(k, "condition");
        if (!alive(k) || !ownedBy(k, customer)) return false;
        if (cond == null) return true;
        if (subtotal < i(cond, "minimum", 0)) return false;
        if (s(cond, "restaurant") != null && !s(cond, "restaurant").equals(s(r, "_id"))) return false;
        if (s(cond, "region") != null && !s(cond, "region").equals(s(r.getAsJsonObject("region"), "_id"))) return false;
        if (bool(cond, "firstTime")) {
            if (customer == null) return false;
            for (Ord ord : orders.values()) if (ord.customerId.equals(s(customer, "_id")) && ord.paidAt > 0) return false;
        }
        return true;
    }

    private static int discount(JsonObject k, int subtotal) {
        int off = k.has("percentage") ? (int) Math.round(subtotal * k.get("percentage").getAsDouble()) : i(k, "amount", 0);
        return Math.min(off, subtotal);
    }

    private void markPaid(Ord ord) {
        ord.paidAt = System.currentTimeMillis();
        JsonObject reward = obj(restaurants.get(s(ord.json.getAsJsonObject("restaurant"), "_id")), "reward");
        if (!bool(reward, "enabled")) return;
        rewards.computeIfAbsent(ord.customerId, k -> new TreeMap<>())
                .merge(s(ord.json.getAsJsonObject("restaurant"), "_id"), i(ord.json, "subtotal", 0) / 100, Integer::sum);
    }

    /** The order as of now: status and delivery state move one step per `step` after payment. */
    private JsonObject view(Ord ord) {
        JsonObject v = ord.json.deepCopy();
        String status = s(v, "status");
        if (ord.paidAt > 0 && !"cancelled".equals(status)) {
            int k = (int) ((System.currentTimeMillis() - ord.paidAt) / step);
            String[] states = ord.to == null ? PICKUP_STATES : DELIVERY_STATES;
            String state = states[Math.min(k, states.length - 1)];
            v.addProperty("status", k == 0 ? "created" : "confirmed");
            v.addProperty("state", state);
            JsonObject delivery = obj(v, "delivery");
            if (delivery != null) {
                delivery.addProperty("status", state);
                if (k >= 2) {
                    delivery.add("courier", o("_id", "courier-" + s(v, "_id"), "name", "Sam", "phone", "+12125550199"));
                    delivery.add("driver", o("_id", "courier-" + s(v, "_id"), "phone", "+12125550199"));
                }
                if (k >= 6) delivery.addProperty("dropoffAt", ISO.format(Instant.ofEpochMilli(ord.paidAt + 6 * step)));
            }
        }
        v.addProperty("allowRating", !"cancelled".equals(s(v, "status")) && finished(v) && !v.has("rating"));
        return v;
    }

    private static boolean finished(JsonObject v) {
        String state = s(v, "state");
        return "delivered".equals(state) || "completed".equals(state) || "cancelled".equals(s(v, "status"));
    }

    /** Where the driver is: heading to the restaurant, then from it to the drop-off. */
    private double[] driverAt(Ord ord) {
        if (ord.to == null || ord.paidAt == 0) return null;
        double k = (System.currentTimeMillis() - ord.paidAt) / (double) step;
        if (k < 2) return null;
        double[] start = {ord.from[0] + 0.01, ord.from[1] + 0.01};
        if (k < 3) return lerp(start, ord.from, k - 2);
        if (k < 4) return ord.from;
        if (k < 5) return lerp(ord.from, ord.to, k - 4);
        return ord.to;
    }

    private JsonObject restaurantView(JsonObject r, double[] loc, JsonObject customer) {
        JsonObject v = r.deepCopy();
        v.remove("menu");
        if (loc != null) {
            double miles = distance(loc, coords(r));
            v.addProperty("distance", (int) Math.round(miles));
            v.addProperty("canDeliver", bool(r, "canDeliver") && miles <= data.get("deliveryMiles").getAsDouble());
        }
        JsonObject reward = obj(v, "reward");
        if (reward != null && customer != null) reward.addProperty("balance", balance(s(customer, "_id"), s(r, "_id")));
        return v;
    }

    private JsonArray categories(JsonObject r, String search) {
        JsonArray out = new JsonArray();
        String k = search == null || search.isEmpty() ? null : search.toLowerCase(Locale.ROOT);
        for (JsonElement e : r.getAsJsonObject("menu").getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement id : arr(e.getAsJsonObject(), "items")) {
                JsonObject f = findFood(r, id.getAsString());
                if (f != null && (k == null || matches(f.getAsJsonObject("name"), k))) items.add(f.deepCopy());
            }
            c.add("items", items);
            if (items.size() > 0 || k == null) out.add(c);
        }
        return out;
    }

    private JsonObject rewardFood(JsonObject f) {
        JsonObject c = f.deepCopy();
        c.addProperty("reward", true);
        return c;
    }

    private int balance(String customerId, String restaurantId) {
        return rewards.getOrDefault(customerId, Map.of()).getOrDefault(restaurantId, 0);
    }

    private int ordered(String foodId) {
        int n = 0;
        for (Ord ord : orders.values()) for (JsonElement l : arr(ord.json, "items")) if (foodId.equals(s(l.getAsJsonObject(), "_id"))) n++;
        return n;
    }

    private JsonArray pick(JsonObject r, List<String> chosen, int count) {
        JsonArray out = new JsonArray();
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject f : foods(r)) {
            if (chosen.contains(s(f, "_id"))) out.add(f.deepCopy());
            else if (!f.has("available") || bool(f, "available")) pool.add(f);
        }
        while (out.size() < count && !pool.isEmpty()) out.add(pool.remove(random.nextInt(pool.size())).deepCopy());
        // a picked food comes ready to order: its options are the items chosen for each required one
        for (JsonElement e : out) {
            JsonArray ready = new JsonArray();
            for (JsonElement opt : arr(e.getAsJsonObject(), "options")) {
                JsonArray items = arr(opt.getAsJsonObject(), "items");
                for (int i = 0; i < Math.min(i(opt.getAsJsonObject(), "min", 0), items.size()); i++) ready.add(items.get(i).deepCopy());
            }
            if (e.getAsJsonObject().has("options")) e.getAsJsonObject().add("options", ready);
        }
        return out;
    }

    private JsonArray tagged(List<JsonObject> near, String tag) {
        JsonArray out = new JsonArray();
        for (JsonObject r : near) if (tag == null || contains(arr(r, "tags"), tag)) out.add(r);
        return out;
    }

    private JsonObject groupView(Group g, String device) {
        JsonObject user = g.members.containsKey(device) ? g.members.get(device).getAsJsonObject("user")
                : o("deviceId", device, "customerId", null, "nickName", "");
        JsonArray list = new JsonArray();
        g.members.values().forEach(list::add);
        return o("_id", g.id, "groupId", g.id, "user", user, "list", list, "restaurant", g.restaurant,
                "owner", device != null && device.equals(g.ownerDevice), "closed", g.closed, "orderId", g.orderId);
    }

    private String newToken(String customerId) {
        // A JWT has three dot-separated base64url parts and carries its own signature. This token
        // is instead two random longs in hex, up to 32 characters and fewer when a half has
        // leading zeros. It is known only through the tokens map, so it never expires and lasts
        // only as long as this Shop instance.
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, customerId);
        return token;
    }

    private String nextId(String prefix) {
        return prefix + "-" + (++seq);
    }

    // ---- geometry

    private static double[] quoteLocation(JsonObject req) {
        JsonObject l = obj(req, "location") != null ? obj(req, "location") : obj(req, "latLon");
        if (l != null && l.has("lat")) return new double[]{l.get("lon").getAsDouble(), l.get("lat").getAsDouble()};
        JsonObject a = obj(req, "address");
        return a != null && obj(a, "location") != null ? coords(a.getAsJsonObject("location")) : null;
    }

    static double[] loc(String lngLat) {
        if (lngLat == null || !lngLat.contains(",")) return null;
        String[] p = lngLat.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    private static double[] coords(JsonObject withLocation) {
        JsonObject l = withLocation.has("coordinates") ? withLocation : withLocation.getAsJsonObject("location");
        JsonArray c = l.getAsJsonArray("coordinates");
        return new double[]{c.get(0).getAsDouble(), c.get(1).getAsDouble()};
    }

    /** Miles between two [lng, lat] points. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    private static double[] lerp(double[] a, double[] b, double t) {
        return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    private static JsonObject point(double[] lngLat) {
        return o("type", "Point", "coordinates", array(List.of(new JsonPrimitive(lngLat[0]), new JsonPrimitive(lngLat[1]))));
    }

    /** The straight route as a Google encoded polyline. */
    private static String polyline(double[] from, double[] to) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] pt : new double[][]{from, to}) {
            long lat = Math.round(pt[1] * 1e5), lng = Math.round(pt[0] * 1e5);
            for (long d : new long[]{lat - lastLat, lng - lastLng}) {
                long v = d < 0 ? ~(d << 1) : d << 1;
                while (v >= 0x20) {
                    sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                sb.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    // ---- JSON helpers

    private static List<JsonObject> foods(JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.getAsJsonObject("menu").getAsJsonArray("foods")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], json(kv[n + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        throw new IllegalArgumentException(String.valueOf(v));
    }

    static JsonObject i18n(String zhCN, String zhHK, String enUS) {
        return o("zh-CN", zhCN, "zh-HK", zhHK, "en-US", enUS);
    }

    private static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonArray copies(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(e -> a.add(e.deepCopy()));
        return a;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean contains(JsonArray a, String k) {
        for (JsonElement e : a) if (e.getAsString().toLowerCase(Locale.ROOT).contains(k.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    private static boolean matches(JsonObject i18n, String lowerKeyword) {
        if (i18n == null) return false;
        for (Map.Entry<String, JsonElement> e : i18n.entrySet()) {
            if (!e.getValue().isJsonNull() && e.getValue().getAsString().toLowerCase(Locale.ROOT).contains(lowerKeyword)) return true;
        }
        return false;
    }
}
