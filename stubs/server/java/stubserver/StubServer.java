/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * Serves, on this machine's loopback only, the app's REST API (…/api/…), the older screens'
 * JSON-RPC API (POST /ipi, on the same state), the misc client's geolocation ping, the Borderfree
 * proxy, the ESW data file, the Braintree gateway calls the card client makes, the hosted
 * checkout pages, and Twitter's few calls (TwitterApi). Routing is by path; the Host header is
 * only used to build links back to this server, so every client base URL the app computes may
 * point here.
 *
 * With -Dstub.tls.keystore=<PKCS12 key, password changeit> (stubs/server/tls.sh makes one) it also
 * serves the same paths over TLS on -Dstub.tls.port (default 443), the older screens' https URL;
 * with -Dstub.socks.port it also runs a SOCKS proxy that takes port-80 connections to the plain
 * port and port-443 ones to the TLS port (Socks: the older screens' images at fixed addresses,
 * twitter4j's https sign-in).
 *
 * Run: java -cp gson.jar:classes stubserver.StubServer [port] (default 8089, 0 = any free port).
 * Tests: StubServer server = StubServer.start(0); ... server.port(); ... server.stop();
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer http;
    private HttpsServer https;
    private Socks socks;
    private final ExecutorService executor;
    private final Path seedFile;
    private final boolean log;
    private volatile Store store;

    private StubServer(HttpServer http, Path seedFile, boolean log) {
        this.http = http;
        this.seedFile = seedFile;
        this.log = log;
        this.store = Store.load(seedFile);
        this.executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port with the seed found from the working directory (port 0 picks a free one). */
    public static StubServer start(int port) {
        return start(port, findSeed(), false);
    }

    public static StubServer start(int port, Path seedFile, boolean log) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http, seedFile, log);
            http.start();
            String keystore = System.getProperty("stub.tls.keystore");
            if (keystore != null) {
                server.https = tls(Integer.parseInt(System.getProperty("stub.tls.port", "443")), Paths.get(keystore));
                server.https.setExecutor(server.executor);
                server.https.createContext("/", server::handle);
                server.https.start();
            }
            String socksPort = System.getProperty("stub.socks.port");
            if (socksPort != null) {
                server.socks = new Socks(Integer.parseInt(socksPort), server.port(),
                        server.https == null ? -1 : server.https.getAddress().getPort());
            }
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on 127.0.0.1:" + port, e);
        }
    }

    private static HttpsServer tls(int port, Path keystore) throws IOException {
        try (InputStream in = Files.newInputStream(keystore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "changeit".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(context));
            return https;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
        if (socks != null) {
            try {
                socks.stop();
            } catch (IOException e) {
                // already closed
            }
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = args.length > 1 ? Paths.get(args[1]) : findSeed();
        StubServer server = start(port, seed, true);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + server.port() + "/ (seed " + seed + ")");
    }

    /** The seed is -Dstub.seed, else stubs/server/seed.json in the working directory or one above it. */
    static Path findSeed() {
        String configured = System.getProperty("stub.seed");
        if (configured != null) return Paths.get(configured);
        Path dir = Paths.get("").toAbsolutePath();
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/server/seed.json not found; set -Dstub.seed=<file>");
    }

    private void handle(HttpExchange exchange) {
        Call c = null;
        try (InputStream in = exchange.getRequestBody()) {
            c = new Call(exchange, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Store s = store;
            synchronized (s) {
                route(s, c);
            }
        } catch (Call.ApiError e) {
            c.send(e.status, e.body());
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            if (c != null) {
                c.send(500, new Call.ApiError(500, 5000, "Something went wrong on our side.", "server").body());
            } else {
                exchange.close();
            }
        } finally {
            if (log && c != null) {
                System.out.println(c.method + " /" + c.path + " " + exchange.getResponseCode());
            }
        }
    }

    private void route(Store s, Call c) {
        if (c.path.startsWith("_admin/")) {
            admin(c);
            return;
        }
        if (c.path.startsWith("images/")) {
            c.bytes(200, "image/png", placeholderImage(c.path));
            return;
        }
        if (c.path.equals("outage")) {
            c.html(200, "<html><body><h1>" + (s.outage
                    ? "We are down for planned maintenance. Please check back soon."
                    : "We are back. Return to the app to continue shopping.") + "</h1></body></html>");
            return;
        }
        // A planned outage answers every app call with a redirect to the outage page; the app reads
        // the Location header and shows it on its site-offline screen. The card gateway and the
        // hosted checkout pages belong to other services and stay up.
        if (s.outage && !c.path.startsWith("client_api/") && !c.path.startsWith("checkout-pages/")) {
            c.redirect(c.selfUrl("outage"));
            return;
        }
        Integer failing = s.failures.get(c.path);
        if (failing != null) {
            if (failing <= 1) s.failures.remove(c.path); else s.failures.put(c.path, failing - 1);
            throw new Call.ApiError(500, 5000, "Something went wrong on our side.", "server");
        }
        boolean handled = AuthApi.handle(s, c)
                || CatalogApi.handle(s, c)
                || CartApi.handle(s, c)
                || WalletApi.handle(s, c)
                || Gateway.handle(s, c)
                || InternationalApi.handle(s, c)
                || RpcApi.handle(s, c)
                || TwitterApi.handle(s, c);
        if (!handled) {
            throw Call.ApiError.notFound("path", "No such endpoint: " + c.method + " /" + c.path);
        }
    }

    /**
     * Admin paths (not part of the app's contract): POST _admin/outage?on=true|false,
     * POST _admin/expire-sessions[?rememberMe=true], POST _admin/geolocation?domestic=…&zip=…,
     * POST _admin/fail?path=api/…&times=N (the next N calls of that path fail with a 500),
     * POST _admin/boutique?id=…&secondsLeft=… (the boutique closes that many seconds from now),
     * POST _admin/inventory?sku=…&count=… (a sku's stock, as another member's order would leave it),
     * POST _admin/switch?name=…&on=true|false (a feature switch, as the app reads it at its start),
     * POST _admin/expire-cart?email=… (the member's bag is held no longer, as when its hold runs out),
     * POST _admin/ship?email=…&order=… (the order leaves the warehouse, with a tracking link),
     * POST _admin/fxrate?currency=…&rate=… (the Borderfree proxy's rate for a currency from now on),
     * POST _admin/version-message?type=…&below=…&content=… (the switches call answers it to app versions below that),
     * POST _admin/reset (back to the seed), GET _admin/state.
     */
    private void admin(Call c) {
        Store s = store;
        synchronized (s) {
            if (c.is("POST", "_admin/outage")) {
                s.outage = Boolean.parseBoolean(c.query.getOrDefault("on", "true"));
            } else if (c.is("POST", "_admin/expire-sessions")) {
                s.sessions.clear();
                if (Boolean.parseBoolean(c.query.getOrDefault("rememberMe", "false"))) s.rememberMe.clear();
            } else if (c.is("POST", "_admin/geolocation")) {
                s.domestic = Boolean.parseBoolean(c.query.getOrDefault("domestic", "true"));
                if (c.q("zip") != null) s.geoZip = c.q("zip");
            } else if (c.is("POST", "_admin/fail")) {
                s.failures.put(c.q("path"), Integer.parseInt(c.query.getOrDefault("times", "1")));
            } else if (c.is("POST", "_admin/boutique")) {
                s.boutiques.get(Long.parseLong(c.q("id"))).endsAt = s.now() + Long.parseLong(c.q("secondsLeft"));
            } else if (c.is("POST", "_admin/switch")) {
                s.seed.switches.addProperty(c.q("name"), Boolean.parseBoolean(c.q("on")));
            } else if (c.is("POST", "_admin/expire-cart")) {
                s.memberByEmail(c.q("email")).cartHeldUntil = s.now() - 1;
            } else if (c.is("POST", "_admin/ship")) {
                Store.Order order = CartApi.findOrder(s.memberByEmail(c.q("email")), c.q("order"));
                order.status = "Shipped";
                order.trackingNumber = "1Z" + order.id;
                order.trackingUrl = "https://store-one.tracking.example/tracking/ups?tracking_numbers=" + order.trackingNumber;
            } else if (c.is("POST", "_admin/fxrate")) {
                s.seed.borderfree.fxRates.put(c.q("currency"), Double.parseDouble(c.q("rate")));
            } else if (c.is("POST", "_admin/version-message")) {
                Store.VersionMessage message = new Store.VersionMessage();
                message.type = c.q("type");
                message.below = c.q("below");
                message.content = c.q("content");
                s.seed.versionMessages.add(message);
            } else if (c.is("POST", "_admin/inventory")) {
                s.skus.get(c.q("sku")).inventory = Integer.parseInt(c.q("count"));
            } else if (c.is("POST", "_admin/reset")) {
                store = Store.load(seedFile);
            } else if (!c.is("GET", "_admin/state")) {
                throw Call.ApiError.notFound("path", "No such admin path: " + c.method + " /" + c.path);
            }
        }
        c.send(200, state(store));
    }

    private static JsonObject state(Store s) {
        synchronized (s) {
            int orders = 0;
            int stillWantIt = 0;
            int carts = 0;
            for (Store.Member m : s.members) {
                orders += m.orders.size();
                stillWantIt += m.stillWantIt.size();
                carts += m.cartCount();
            }
            java.util.List<JsonObject> resets = new java.util.ArrayList<>();
            for (Store.PasswordReset r : s.passwordResets) {
                resets.add(Call.obj("email", r.email, "requestedAt", r.requestedAt));
            }
            return Call.obj("outage", s.outage, "domestic", s.domestic, "zip", s.geoZip,
                    "members", s.members.size(), "sessions", s.sessions.size(),
                    "rememberMeTokens", s.rememberMe.size(), "orders", orders,
                    "itemsInCarts", carts, "stillWantIt", stillWantIt,
                    "passwordResets", resets, "consents", s.consentLog);
        }
    }

    /** A plain solid square whose colour follows the path, so images tell apart. */
    private static byte[] placeholderImage(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
