// Stands in for Stripe's API servers (https://api.stripe.com), for the calls the app's Stripe SDK (payments-core 16.10.2) makes: payment methods from a card's fields, payment and setup intents.
package com.alvanex.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stripe's API as the SDK sees it, kept in memory: POST v1/payment_methods makes a card payment
 * method from the card's fields (brand from the number, last four, expiry; a number failing the
 * Luhn check, a past expiry or a bad CVC is refused with Stripe's card error, HTTP 402), and
 * v1/payment_intents/{id} and v1/setup_intents/{id} (GET, POST .../confirm) answer the intents the
 * backend stand-in created through {@link #paymentIntent} and {@link #setupIntent}, checked against
 * their client secrets. A charge is declined (requires_payment_method, card_declined) unless the
 * backend's setPaid(true) holds; a setup charges nothing and succeeds.
 *
 * <p>The SDK has no setting for its host: it opens https://api.stripe.com/... itself and casts the
 * connection to HttpsURLConnection. So the stand-in serves HTTPS for api.stripe.com with its own
 * certificate (made at start, for that name), behind an HTTP proxy on localhost that tunnels
 * CONNECT to it. The test host routes the name there: a ProxySelector sending api.stripe.com to
 * {@link #proxy()} and an SSL context from {@link #clientContext()} that trusts the certificate.
 */
public final class StripeApi {

    public static final String HOST = "api.stripe.com";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final BooleanSupplier paid;
    private final Random random = new SecureRandom();
    private final Map<String, JsonObject> methods = new HashMap<>();
    private final Map<String, JsonObject> intents = new HashMap<>();
    private HttpsServer https;
    private ServerSocket tunnel;
    private ExecutorService executor;
    private X509Certificate certificate;

    /** paid: whether a charge made now succeeds (the backend's setPaid). */
    StripeApi(BooleanSupplier paid) {
        this.paid = paid;
    }

    /** Starts the HTTPS server and its CONNECT proxy, each on a free port of localhost. */
    public synchronized StripeApi start() {
        try {
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stripe-stand-in");
                t.setDaemon(true);
                return t;
            });
            InetAddress loopback = InetAddress.getLoopbackAddress();
            https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
            https.setExecutor(executor);
            https.createContext("/", this::serve);
            https.start();
            tunnel = new ServerSocket(0, 50, loopback);
            executor.execute(this::acceptTunnels);
            return this;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void stop() {
        if (https != null) {
            https.stop(0);
            try {
                tunnel.close();
            } catch (IOException ignored) {
            }
            executor.shutdownNow();
            https = null;
        }
    }

    /** The HTTP proxy that tunnels connections for api.stripe.com to the stand-in. */
    public InetSocketAddress proxy() {
        return new InetSocketAddress(tunnel.getInetAddress(), tunnel.getLocalPort());
    }

    /** TLS for clients: trusts the stand-in's certificate for api.stripe.com, and the JVM's usual CAs. */
    public SSLContext clientContext() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init((KeyStore) null);
            X509TrustManager system = null;
            for (TrustManager tm : tmf.getTrustManagers()) if (tm instanceof X509TrustManager x) system = x;
            X509TrustManager usual = system;
            X509Certificate own = certificate;
            X509TrustManager both = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    usual.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    if (chain.length > 0 && chain[0].equals(own)) return;
                    usual.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return usual.getAcceptedIssuers();
                }
            };
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, new TrustManager[]{both}, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- what the backend stand-in creates

    /**
     * A payment intent for the amount (cents), confirmed at once with the payment method when one
     * is given: succeeded when paid, else declined. Answers its client secret.
     */
    synchronized String paymentIntent(long amount, String paymentMethod, boolean paid) {
        String id = "pi_" + hex(24);
        JsonObject pi = intent(id, "payment_intent", paymentMethod);
        pi.addProperty("amount", amount);
        pi.addProperty("currency", "usd");
        pi.addProperty("capture_method", "automatic");
        pi.addProperty("confirmation_method", "automatic");
        pi.add("receipt_email", JsonNull.INSTANCE);
        pi.add("setup_future_usage", JsonNull.INSTANCE);
        pi.add("canceled_at", JsonNull.INSTANCE);
        pi.add("shipping", JsonNull.INSTANCE);
        pi.add("last_payment_error", JsonNull.INSTANCE);
        if (paymentMethod == null) pi.addProperty("status", "requires_payment_method");
        else charge(pi, paid);
        return pi.get("client_secret").getAsString();
    }

    /** A setup intent saving the payment method for later charges; it charges nothing and succeeds. */
    synchronized String setupIntent(String paymentMethod) {
        String id = "seti_" + hex(24);
        JsonObject si = intent(id, "setup_intent", paymentMethod);
        si.addProperty("usage", "off_session");
        si.add("last_setup_error", JsonNull.INSTANCE);
        si.addProperty("status", paymentMethod == null ? "requires_payment_method" : "succeeded");
        return si.get("client_secret").getAsString();
    }

    /** The card (brand, last4, exp_month, exp_year, ...) of a payment method made here, or null. */
    synchronized JsonObject card(String paymentMethod) {
        JsonObject pm = paymentMethod == null ? null : methods.get(paymentMethod);
        return pm == null ? null : pm.getAsJsonObject("card").deepCopy();
    }

    private JsonObject intent(String id, String object, String paymentMethod) {
        JsonObject i = new JsonObject();
        i.addProperty("id", id);
        i.addProperty("object", object);
        i.addProperty("client_secret", id + "_secret_" + hex(24));
        i.addProperty("created", System.currentTimeMillis() / 1000);
        i.add("cancellation_reason", JsonNull.INSTANCE);
        i.add("description", JsonNull.INSTANCE);
        i.addProperty("livemode", false);
        i.addProperty("payment_method", paymentMethod);
        JsonArray types = new JsonArray();
        types.add("card");
        i.add("payment_method_types", types);
        i.add("next_action", JsonNull.INSTANCE);
        intents.put(id, i);
        return i;
    }

    private void charge(JsonObject pi, boolean paid) {
        if (paid) {
            pi.addProperty("status", "succeeded");
            pi.add("last_payment_error", JsonNull.INSTANCE);
        } else {
            pi.addProperty("status", "requires_payment_method");
            JsonObject error = error("card_error", "card_declined", "Your card was declined.", null);
            error.addProperty("decline_code", "generic_decline");
            error.addProperty("charge", "ch_" + hex(24));
            JsonObject pm = methods.get(str(pi, "payment_method"));
            error.add("payment_method", pm == null ? JsonNull.INSTANCE : pm);
            pi.add("last_payment_error", error);
        }
    }

    // ---- HTTP

    /** An answer with its HTTP status. */
    private record Answer(int status, JsonObject body) {
    }

    private void serve(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            Map<String, List<String>> form = form(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                form(new String(in.readAllBytes(), StandardCharsets.UTF_8)).forEach((k, v) -> form.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            }
            System.out.println("[stripe] " + method + " " + path);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any non-blank Bearer key is accepted here; Stripe refuses a key it does not know
            // with 401.
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
                answer = new Answer(401, wrap(error("invalid_request_error", null, "You did not provide an API key.", null)));
            } else {
                answer = route(method, path, form);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Answer(500, wrap(error("api_error", null, String.valueOf(e), null)));
        }
        byte[] out = gson.toJson(answer.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("Request-Id", "req_" + hex(14));
        ex.sendResponseHeaders(answer.status(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Answer route(String method, String path, Map<String, List<String>> form) {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        if (p.length >= 2 && p[0].equals("v1")) {
            String kind = p[1];
            if (kind.equals("payment_methods") && p.length == 2 && method.equals("POST")) return createPaymentMethod(form);
            if (kind.equals("payment_methods") && p.length == 3 && method.equals("GET")) {
                JsonObject pm = methods.get(p[2]);
                return pm != null ? new Answer(200, pm) : missing("payment_method", p[2]);
            }
            if ((kind.equals("payment_intents") || kind.equals("setup_intents")) && p.length >= 3) {
                String object = kind.equals("payment_intents") ? "payment_intent" : "setup_intent";
                JsonObject intent = intents.get(p[2]);
                if (intent == null || !object.equals(str(intent, "object"))) return missing(object, p[2]);
                String secret = first(form, "client_secret");
                // A request with no client_secret passes this check in this stub, while Stripe
                // requires the secret when the request is made with a publishable key.
                if (secret != null && !secret.equals(str(intent, "client_secret"))) {
                    return new Answer(400, wrap(error("invalid_request_error", "payment_intent_invalid_parameter",
                            "The client_secret provided does not match the client_secret associated with the " + object + ".", "client_secret")));
                }
                if (p.length == 3 && method.equals("GET")) return new Answer(200, view(intent, form));
                if (p.length == 4 && p[3].equals("confirm") && method.equals("POST")) return confirm(intent, form);
            }
        }
        // Calls Stripe serves but this stub does not, such as POST v1/payment_intents/{id} to
        // update an intent, cancel or list, end here with 404.
        return new Answer(404, wrap(error("invalid_request_error", null,
                "Unrecognized request URL (" + method + ": " + path + ").", null)));
    }

    private Answer confirm(JsonObject intent, Map<String, List<String>> form) {
        String pm = first(form, "payment_method");
        if (pm != null) intent.addProperty("payment_method", pm);
        if (str(intent, "payment_method") == null) {
            return new Answer(400, wrap(error("invalid_request_error", "payment_intent_unexpected_state",
                    "You cannot confirm this " + str(intent, "object") + " because it's missing a payment method.", null)));
        }
        if ("payment_intent".equals(str(intent, "object"))) {
            // Confirming a payment intent that already succeeded answers 200 with it unchanged
            // here, while Stripe refuses to confirm a succeeded intent with a 400 error.
            if (!"succeeded".equals(str(intent, "status"))) charge(intent, paid.getAsBoolean());
        } else {
            // A setup intent succeeds on any confirm here, with no check of the card and never a
            // next_action, unlike Stripe, which can fail the setup or ask for authentication.
            intent.addProperty("status", "succeeded");
        }
        return new Answer(200, view(intent, form));
    }

    /** The intent as answered: with its payment method expanded when asked (expand[]=payment_method). */
    private JsonObject view(JsonObject intent, Map<String, List<String>> form) {
        JsonObject out = intent.deepCopy();
        List<String> expand = form.getOrDefault("expand[]", List.of());
        JsonObject pm = methods.get(str(intent, "payment_method"));
        // Only payment_method is expanded; any other expand[] entry is ignored here, whereas
        // Stripe expands the other fields it can expand.
        if (expand.contains("payment_method") && pm != null) out.add("payment_method", pm);
        return out;
    }

    private Answer createPaymentMethod(Map<String, List<String>> form) {
        String type = first(form, "type");
        // Stripe makes payment methods of many other types; here any type but card, or no type,
        // gets 400.
        if (!"card".equals(type)) {
            return new Answer(400, wrap(error("invalid_request_error", "parameter_invalid_empty",
                    "This stand-in makes card payment methods only.", "type")));
        }
        // A missing card[number] becomes the text "null" and is refused as incorrect_number with
        // 402, while Stripe answers a missing required parameter with a 400 invalid_request_error.
        String number = String.valueOf(first(form, "card[number]")).replaceAll("[ -]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            return new Answer(402, wrap(error("card_error", "incorrect_number", "Your card number is incorrect.", "number")));
        }
        int month = integer(first(form, "card[exp_month]"));
        int year = integer(first(form, "card[exp_year]"));
        if (year >= 0 && year < 100) year += 2000;
        if (month < 1 || month > 12) {
            return new Answer(402, wrap(error("card_error", "invalid_expiry_month", "Your card's expiration month is invalid.", "exp_month")));
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (year < today.getYear() || year > today.getYear() + 50) {
            return new Answer(402, wrap(error("card_error", "invalid_expiry_year", "Your card's expiration year is invalid.", "exp_year")));
        }
        if (year == today.getYear() && month < today.getMonthValue()) {
            return new Answer(402, wrap(error("card_error", "invalid_expiry_month", "Your card's expiration month is invalid.", "exp_month")));
        }
        String cvc = first(form, "card[cvc]");
        String brand = brand(number);
        if (cvc != null && !cvc.matches(brand.equals("amex") ? "\\d{4}" : "\\d{3}")) {
            return new Answer(402, wrap(error("card_error", "invalid_cvc", "Your card's security code is invalid.", "cvc")));
        }

        JsonObject card = new JsonObject();
        card.addProperty("brand", brand);
        JsonObject checks = new JsonObject();
        checks.add("address_line1_check", JsonNull.INSTANCE);
        checks.addProperty("address_postal_code_check", first(form, "billing_details[address][postal_code]") == null ? null : "unchecked");
        checks.addProperty("cvc_check", cvc == null ? null : "unchecked");
        card.add("checks", checks);
        // Country US and funding credit are fixed for every card here, whereas Stripe takes both
        // from the card's issuer.
        card.addProperty("country", "US");
        card.addProperty("exp_month", month);
        card.addProperty("exp_year", year);
        card.addProperty("fingerprint", Integer.toHexString(number.hashCode()));
        card.addProperty("funding", "credit");
        card.addProperty("last4", number.substring(number.length() - 4));
        JsonObject networks = new JsonObject();
        JsonArray available = new JsonArray();
        available.add(brand);
        networks.add("available", available);
        networks.add("preferred", JsonNull.INSTANCE);
        card.add("networks", networks);
        JsonObject threeDs = new JsonObject();
        threeDs.addProperty("supported", true);
        card.add("three_d_secure_usage", threeDs);
        card.add("wallet", JsonNull.INSTANCE);

        JsonObject address = new JsonObject();
        for (String f : new String[]{"city", "country", "line1", "line2", "postal_code", "state"}) {
            address.addProperty(f, first(form, "billing_details[address][" + f + "]"));
        }
        JsonObject billing = new JsonObject();
        billing.add("address", address);
        for (String f : new String[]{"email", "name", "phone"}) billing.addProperty(f, first(form, "billing_details[" + f + "]"));

        JsonObject pm = new JsonObject();
        String id = "pm_" + hex(24);
        pm.addProperty("id", id);
        pm.addProperty("object", "payment_method");
        pm.add("billing_details", billing);
        pm.add("card", card);
        pm.addProperty("created", System.currentTimeMillis() / 1000);
        pm.add("customer", JsonNull.INSTANCE);
        pm.addProperty("livemode", false);
        pm.addProperty("type", "card");
        methods.put(id, pm);
        return new Answer(200, pm);
    }

    // ---- cards

    /** The brand code Stripe gives the number, from its leading digits. */
    static String brand(String number) {
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if (number.startsWith("4")) return "visa";
        if (two == 34 || two == 37) return "amex";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "mastercard";
        if (number.startsWith("6011") || number.startsWith("65") || (four >= 6440 && four <= 6499)) return "discover";
        if (two == 35) return "jcb";
        if (two == 36 || two == 38 || (four >= 3000 && four <= 3059)) return "diners";
        if (two == 62 || two == 81) return "unionpay";
        return "unknown";
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    // ---- JSON and form helpers

    private static JsonObject error(String type, String code, String message, String param) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("code", code);
        e.addProperty("doc_url", code == null ? null : "https://stripe.com/docs/error-codes/" + code.replace('_', '-'));
        e.addProperty("message", message);
        e.addProperty("param", param);
        return e;
    }

    private static JsonObject wrap(JsonObject error) {
        JsonObject o = new JsonObject();
        o.add("error", error);
        return o;
    }

    private static Answer missing(String object, String id) {
        return new Answer(404, wrap(error("invalid_request_error", "resource_missing", "No such " + object + ": '" + id + "'", "id")));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : str(e.getAsJsonObject(), "id");
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> v = form.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static int integer(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A form or query string as keys (brackets kept, e.g. card[number], expand[]) to values. */
    private static Map<String, List<String>> form(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k.replaceAll("\\[\\d+]$", "[]"), x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private String hex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Character.forDigit(random.nextInt(36), 36));
        return sb.toString();
    }

    // ---- the CONNECT proxy

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                executor.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT api.stripe.com:443 is joined to the HTTPS server; anything else is refused. */
    private void tunnel(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
            }
            String line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0];
            OutputStream out = client.getOutputStream();
            if (!line.startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                executor.execute(() -> pipe(server, client));
                pipe(client, server);
            }
        } catch (IOException ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            try {
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- the certificate for api.stripe.com

    private SSLContext serverContext() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        certificate = selfSigned(keys);
        char[] password = "stand-in".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry(HOST, keys.getPrivate(), password, new java.security.cert.Certificate[]{certificate});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** An X.509 v3 certificate for api.stripe.com (CN and subjectAltName), signed by its own key. */
    private X509Certificate selfSigned(KeyPair keys) throws Exception {
        byte[] sha256WithRsa = der(0x30, der(0x06, bytes(0x2A, 0x86, 0x48, 0x86, 0xF7, 0x0D, 0x01, 0x01, 0x0B)), der(0x05));
        byte[] name = der(0x30, der(0x31, der(0x30, der(0x06, bytes(0x55, 0x04, 0x03)), der(0x0C, HOST.getBytes(StandardCharsets.UTF_8)))));
        DateTimeFormatter utc = DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'");
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        byte[] validity = der(0x30, der(0x17, utc.format(now.minusDays(1)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utc.format(now.plusYears(1)).getBytes(StandardCharsets.US_ASCII)));
        byte[] san = der(0x30, der(0x06, bytes(0x55, 0x1D, 0x11)), der(0x04, der(0x30, der(0x82, HOST.getBytes(StandardCharsets.US_ASCII)))));
        byte[] tbs = der(0x30,
                der(0xA0, der(0x02, bytes(2))),
                der(0x02, new BigInteger(63, random).add(BigInteger.ONE).toByteArray()),
                sha256WithRsa, name, validity, name,
                keys.getPublic().getEncoded(),
                der(0xA3, der(0x30, san)));
        Signature signer = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        signer.initSign(keys.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] cert = der(0x30, tbs, sha256WithRsa, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509", "SUN").generateCertificate(new java.io.ByteArrayInputStream(cert));
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    /** One DER element: tag, length, then the parts. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) body.writeBytes(p);
        int n = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n < 0x80) {
            out.write(n);
        } else if (n < 0x100) {
            out.write(0x81);
            out.write(n);
        } else {
            out.write(0x82);
            out.write(n >> 8);
            out.write(n & 0xFF);
        }
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }
}
