/*
 * Stands in for the app's backend: the REST API the app reaches through CombineRestApi,
 * RestaurantRestApi and AuthRestApi, and the Google Maps web endpoints of GoogleMapsRestApi
 * (place autocomplete, geocoding by place id or by "lat,lng"). It answers from in-memory state
 * seeded from backend-data.json; see Shop for what each endpoint computes.
 */
package com.alvanex.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side: listens on localhost, routes each request to Shop and writes JSON back. Errors
 * go out as {"code", "message", "details"} with a 4xx status, the body NetworkError parses.
 * Embeddable: new Backend().start(port) ... stop().
 */
public class Backend {

    /** A request as the handlers see it. */
    static final class Call {
        final String method;
        final Matcher path;
        final Map<String, List<String>> query;
        final byte[] raw;
        final String contentType;
        final String host;
        final JsonObject customer;

        Call(String method, Matcher path, Map<String, List<String>> query, byte[] raw, String contentType, String host, JsonObject customer) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.contentType = contentType;
            this.host = host;
            this.customer = customer;
        }

        String p(int i) {
            return path.group(i);
        }

        String q(String key) {
            List<String> values = query.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> qs(String key) {
            List<String> values = query.get(key);
            return values == null ? new ArrayList<>() : values;
        }

        JsonObject body() {
            if (raw.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    interface Handler {
        Object handle(Call c);
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Shop shop;
    private final Places places;
    private HttpServer server;
    private ExecutorService executor;

    public Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            shop = new Shop(data);
            places = new Places(data.getAsJsonArray("places"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes();
    }

    public static void main(String[] args) {
        Backend backend = new Backend().start(Integer.getInteger("alvanex.backend.port", 8089));
        System.out.println("[backend] listening on http://localhost:" + backend.port() + "/");
    }

    /** Starts listening on localhost:port (0 picks a free port). */
    public synchronized Backend start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        shop.stripe.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            shop.stripe.stop();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for alvanex.api.url and alvanex.maps.url. */
    public String url() {
        return "http://localhost:" + port() + "/";
    }

    /** The stand-in for Stripe's servers, started with this one (see StripeApi for reaching it). */
    public StripeApi stripe() {
        return shop.stripe;
    }

    // Test-only accessors.

    /** The last login code issued for the phone, or null. */
    public String vcode(String phone) {
        return shop.vcode(phone);
    }

    /** Payments made from now on succeed (true) or stay unpaid (false, the default). */
    public void setPaid(boolean paid) {
        shop.setPaid(paid);
    }

    /** Milliseconds each paid order spends in one status before it advances (default 20000). */
    public void setStep(long millis) {
        shop.setStep(millis);
    }

    /** The payments made for the order, oldest first, as JSON text: paymentId, method, amount (cents), status. */
    public String payments(String orderId) {
        synchronized (shop) {
            return shop.payments(orderId);
        }
    }

    private void get(String pattern, Handler h) {
        routes.add(new Route("GET", Pattern.compile(pattern), h));
    }

    private void post(String pattern, Handler h) {
        routes.add(new Route("POST", Pattern.compile(pattern), h));
    }

    private void route(String method, String pattern, Handler h) {
        routes.add(new Route(method, Pattern.compile(pattern), h));
    }

    /**
     * The Maps web routes answer without reading any key parameter, whereas Google's web services
     * reject requests that lack a valid API key.
     */
    private void routes() {
        // restaurants, menus, search
        get("restaurants", c -> shop.restaurants(c.q("location"), c.q("keyword"), c.q("miles"), c.customer));
        get("restaurants/near", c -> shop.nearGroups(c.q("location"), c.q("cuisine"), c.q("groupId"), c.q("cursor"), c.customer));
        get("restaurants/lucky", c -> shop.luckyData(c.q("location"), c.customer));
        get("restaurants/([^/]+)", c -> shop.restaurant(c.p(1), c.q("location"), c.customer));
        get("restaurants/([^/]+)/menu", c -> shop.menu(c.p(1)));
        get("restaurants/([^/]+)/sections", c -> shop.sections(c.p(1), c.q("search"), c.qs("bundles"), c.customer));
        get("restaurants/([^/]+)/foods/([^/]+)", c -> shop.food(c.p(1), c.p(2)));
        get("restaurants/([^/]+)/coupons", c -> shop.couponsOfRestaurant(c.p(1)));
        post("restaurants/([^/]+)/quote", c -> shop.quote(c.p(1), c.body(), c.customer));
        post("restaurants/([^/]+)/orders", c -> shop.createOrder(c.p(1), c.body(), c.customer));
        get("search/tags", c -> shop.searchTags(c.q("regionId")));
        get("regions/([^/]+)", c -> shop.region(c.p(1)));
        get("regions/([^/]+)/coupons", c -> shop.couponsOfRegion(c.p(1)));
        get("foods/ranks", c -> shop.ranks(c.q("location")));
        get("lucky", c -> shop.lucky(c.qs("foods"), c.q("people"), c.q("location"), c.q("restaurant")));
        // customers and auth
        post("auth/vcode", c -> shop.sendVcode(c.body()));
        post("auth/login", c -> shop.login(c.body()));
        post("auth/token", c -> shop.resetToken(c.customer));
        get("customers/([^/]+)", c -> shop.customer(c.p(1)));
        get("customers/([^/]+)/orders", c -> shop.orders(c.p(1), c.q("type"), c.q("limit"), c.q("isBefore")));
        get("customers/([^/]+)/rating-order", c -> shop.ratingOrder(c.p(1)));
        get("customers/([^/]+)/rewards", c -> shop.rewards(c.p(1)));
        get("customers/([^/]+)/coupons", c -> shop.couponsOfCustomer(c.p(1)));
        get("customers/([^/]+)/cards", c -> shop.cards(shop.customerOrFail(c.p(1)), c.qs("type")));
        route("DELETE", "customers/([^/]+)/cards/([^/]+)", c -> shop.deleteCard(c.p(1), c.p(2)));
        post("customers/([^/]+)/devices", c -> shop.device(c.p(1), c.body()));
        get("customers/([^/]+)/devices", c -> shop.deviceOf(c.p(1)));
        get("cards", c -> shop.cards(c.customer, c.qs("type")));
        post("cards", c -> shop.addCard(c.customer, c.body()));
        // coupons
        post("coupons/recommend", c -> shop.recommendCoupons(c.body(), c.customer));
        post("coupons/([^/]+)/validate", c -> shop.validateCoupon(c.p(1), c.body(), c.customer));
        // orders and payments
        get("orders/([^/]+)", c -> shop.order(c.p(1)));
        get("orders/([^/]+)/driver", c -> shop.driverPoint(c.p(1)));
        get("orders/([^/]+)/trace", c -> shop.driverTrace(c.p(1)));
        post("orders/([^/]+)/rating", c -> shop.rate(c.p(1), c.body()));
        get("orders/([^/]+)/support", c -> shop.support(c.p(1)));
        post("orders/([^/]+)/tickets", c -> shop.ticket(c.p(1), c.body(), c.customer));
        post("orders/([^/]+)/payments/(intent|wechat|alipay|unionpay)", c -> shop.pay(c.p(1), c.p(2), c.body()));
        post("subscriptions", c -> shop.subscribe(c.customer, c.body()));
        route("PATCH", "subscriptions/([^/]+)", c -> shop.cancelSubscription(c.customer, c.p(1), c.body()));
        route("PATCH", "subscriptions/([^/]+)/payment", c -> shop.subscriptionPayment(c.customer, c.p(1), c.body()));
        // support, feedback, images
        get("support/chat-token", c -> shop.chatToken(c.customer));
        post("feedback", c -> shop.feedback(c.body(), c.customer));
        post("feedback/images", c -> shop.feedback(c.body(), c.customer));
        post("images", c -> shop.upload(c.raw, c.contentType, "http://" + c.host + "/images/"));
        get("images/([^/]+)", c -> shop.image(c.p(1)));
        // app and group orders
        get("app/update", c -> shop.appUpdate());
        get("app/promo", c -> shop.promo());
        post("groups", c -> shop.createGroup(c.body()));
        get("groups/([^/]+)", c -> shop.group(c.p(1), c.q("deviceId")));
        route("PUT", "groups/([^/]+)", c -> shop.updateGroup(c.p(1), c.body()));
        route("DELETE", "groups/([^/]+)", c -> shop.leaveGroup(c.p(1), c.q("deviceId")));
        // Google Maps web API
        get("maps/api/place/autocomplete/json", c -> places.autocomplete(c.q("input")));
        get("maps/api/geocode/json", c -> c.q("place_id") != null ? places.byId(c.q("place_id")) : places.reverse(c.q("latlng")));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String method = ex.getRequestMethod();
            Route found = null;
            Matcher m = null;
            for (Route r : routes) {
                Matcher candidate = r.pattern.matcher(path);
                if (r.method.equals(method) && candidate.matches()) {
                    found = r;
                    m = candidate;
                    break;
                }
            }
            if (found == null) throw new Shop.Fail(404, "not-found", method + " /" + path);
            byte[] raw = ex.getRequestBody().readAllBytes();
            Object result;
            synchronized (shop) {
                Call call = new Call(method, m, query(ex.getRequestURI().getRawQuery()), raw,
                        ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders().getFirst("Host"),
                        shop.customerOfToken(ex.getRequestHeaders().getFirst("Authorization")));
                result = found.handler.handle(call);
            }
            if (result instanceof Shop.Blob blob) {
                out = blob.bytes();
                type = blob.type();
            } else {
                out = gson.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Shop.Fail f) {
            status = f.status;
            JsonObject err = new JsonObject();
            err.addProperty("code", f.code);
            err.addProperty("message", f.getMessage());
            err.addProperty("status", f.status);
            if (f.details != null) err.add("details", f.details);
            out = gson.toJson(err).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"code\":\"internal\",\"message\":" + gson.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }
}
