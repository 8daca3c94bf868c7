/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * All state lives here, in memory: it starts from seed.json and everything else is computed from
 * the requests (sessions, carts, orders, addresses, payment methods, ...). Callers hold the
 * Store's monitor while they read or change it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {
    static final String SESSION_COOKIE = "session_id";
    static final String REMEMBER_ME_COOKIE = "remember_me_cookie";
    static final String SEGMENTS_COOKIE = "user_segments";
    static final String GEOLOCATION_COOKIE = "geolocation_data";

    private static final SecureRandom RANDOM = new SecureRandom();

    final Seed seed;
    final long startEpoch = System.currentTimeMillis() / 1000;

    final List<Member> members = new ArrayList<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Sku> skus = new LinkedHashMap<>();
    final Map<Long, Boutique> boutiques = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();

    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, RememberMe> rememberMe = new HashMap<>();
    final List<PasswordReset> passwordResets = new ArrayList<>();
    final List<JsonObject> consentLog = new ArrayList<>();

    /** Braintree stand-in: client-token fingerprints and the nonces its tokenize call handed out. */
    final Map<String, Member> fingerprints = new HashMap<>();
    final Map<String, Nonce> nonces = new HashMap<>();
    final Map<String, AfterpayCheckout> afterpayCheckouts = new HashMap<>();
    final Map<String, FxQuote> fxQuotes = new HashMap<>();
    final Map<String, IntlCheckout> intlCheckouts = new HashMap<>();
    /** Twitter stand-in: access tokens handed out, and each account's statuses, newest first. */
    final Map<String, TwitterAccount> twitterTokens = new HashMap<>();
    final Map<String, List<JsonObject>> statuses = new HashMap<>();

    /** Paths whose next calls fail (admin fault injection): path -> how many more. */
    final Map<String, Integer> failures = new HashMap<>();

    boolean outage;
    boolean domestic;
    String geoZip;

    long nextUserId;
    long nextRue1AppId;
    long nextAddressId = 400;
    long nextCardId = 100;
    long nextOrderId = 700001;
    long nextSwiId = 1;
    long nextCheckoutId = 12698990;
    long nextStatusId = 1000001;

    private Store(Seed seed) {
        this.seed = seed;
        for (Member m : seed.members) {
            m.init(this);
            members.add(m);
            nextUserId = Math.max(nextUserId, m.userId + 1);
            nextRue1AppId = Math.max(nextRue1AppId, m.rue1AppId + 1);
        }
        for (Boutique b : seed.boutiques) boutiques.put(b.contextId, b);
        for (Group g : seed.groups) groups.put(g.groupId, g);
        if (seed.productSeries != null) {
            for (Series series : seed.productSeries) seed.products.addAll(series.products());
        }
        for (Product p : seed.products) {
            products.put(String.valueOf(p.id), p);
            for (Sku s : p.skus) {
                s.product = p;
                skus.put(s.skuContextId, s);
            }
        }
        domestic = seed.geolocation.domestic;
        geoZip = seed.geolocation.zipCode;
    }

    static Store load(Path seedFile) {
        try {
            String text = Files.readString(seedFile, StandardCharsets.UTF_8);
            return new Store(Call.GSON.fromJson(text, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed file " + seedFile, e);
        }
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Member memberByEmail(String email) {
        if (email == null) return null;
        for (Member m : members) {
            if (m.email.equalsIgnoreCase(email.trim())) return m;
        }
        return null;
    }

    // Sessions: a session cookie per sign-in, and a remember-me cookie that restores one.

    void startSession(Call c, Member m, boolean remember) {
        String id = token(16);
        sessions.put(id, new Session(m, now()));
        c.setCookie(SESSION_COOKIE, id, -1);
        if (remember) {
            String rm = token(24);
            rememberMe.put(rm, new RememberMe(m, now() + seed.rememberMeDays * 86400L));
            c.setCookie(REMEMBER_ME_COOKIE, rm, seed.rememberMeDays * 86400L);
        }
        c.setCookie(SEGMENTS_COOKIE, segmentsCookie(m), -1);
        c.member = m;
    }

    /** The member of this call's session, or of its remember-me cookie (which starts a new session). */
    Member member(Call c) {
        String sid = c.cookies.get(SESSION_COOKIE);
        Session s = sid == null ? null : sessions.get(sid);
        if (s != null && now() - s.lastSeen <= seed.sessionMinutes * 60L) {
            s.lastSeen = now();
            c.member = s.member;
            return s.member;
        }
        if (s != null) sessions.remove(sid);
        String rm = c.cookies.get(REMEMBER_ME_COOKIE);
        RememberMe r = rm == null ? null : rememberMe.get(rm);
        if (r != null && r.expires > now()) {
            String id = token(16);
            sessions.put(id, new Session(r.member, now()));
            c.setCookie(SESSION_COOKIE, id, -1);
            c.member = r.member;
            return r.member;
        }
        return null;
    }

    Member requireMember(Call c) {
        Member m = member(c);
        if (m == null) throw Call.ApiError.unauthorized();
        return m;
    }

    /** Base64 of "[1, 3]", the form the app decodes into its segment list. */
    String segmentsCookie(Member m) {
        String list = m.segments.toString();
        return java.util.Base64.getEncoder().encodeToString(list.getBytes(StandardCharsets.UTF_8));
    }

    // Catalog lookups.

    long endDate(Boutique b) {
        return b.endsAt != null ? b.endsAt : startEpoch + b.hoursLeft * 3600L;
    }

    boolean isOpen(Boutique b) {
        return b != null && endDate(b) > now();
    }

    Boutique boutiqueOf(Product p) {
        return boutiques.get(p.boutique);
    }

    Product product(String id) {
        if (id == null) return null;
        Product p = products.get(id);
        if (p != null) return p;
        for (Product q : products.values()) {
            if (id.equals(q.businessId)) return q;
        }
        return null;
    }

    /** Image addresses are host/path with no scheme: the app puts https:// in front. */
    static String img(Call c, String path) {
        return c.host + "/images/" + path;
    }

    static String normalized(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    // Seed and state types.

    static final class Seed {
        List<Member> members;
        List<Integer> defaultSegments;
        List<Section> sections;
        List<Boutique> boutiques;
        List<Group> groups;
        List<Product> products;
        List<Series> productSeries;
        List<Division> divisions;
        List<BrandInfo> brands;
        JsonObject switches;
        List<VersionMessage> versionMessages;
        List<Experiment> experiments;
        List<ShipMethod> shippingMethods;
        int freeShippingThreshold;
        String warehouseZip;
        Map<String, Double> taxRates;
        double defaultTaxRate;
        List<Promotion> promotions;
        AfterpayRules afterpay;
        Geo geolocation;
        BorderfreeData borderfree;
        JsonArray esw;
        BraintreeData braintree;
        int sessionMinutes;
        /** How long the bag is held after its last change; an offer for a bag held no longer is refused. */
        int cartHoldMinutes;
        int rememberMeDays;
        /** The old screens' preview events (JSON-RPC getready.lookbooks): boutiques that open later. */
        List<Lookbook> lookbooks;
        /** Purchases by shoppers outside this stand-in, for the old screens' live feed (shop.ordereditemslist). */
        List<LivePurchase> livePurchases;
        /** Accounts of the Twitter stand-in (TwitterApi). */
        List<TwitterAccount> twitterAccounts;
    }

    static final class Member {
        long userId;
        long rue1AppId;
        String email;
        String password;
        String firstName;
        String lastName;
        String gender;
        String phoneNumber;
        int creditBalance;
        boolean isVip;
        List<Integer> segments = new ArrayList<>();
        Program shippingProgram;
        List<Address> addresses = new ArrayList<>();
        List<Card> cards = new ArrayList<>();

        // Computed at runtime.
        String purl;
        boolean emailOptIn;
        String aid;
        String referringPurl;
        /** Google account e-mail for members who signed up with Google. */
        String googleEmail;
        boolean optedOut;
        long programExpires;
        List<Line> cart = new ArrayList<>();
        long cartHeldUntil;
        String offerAddressId;
        Integer offerShipMethod;
        List<Order> orders = new ArrayList<>();
        List<JsonObject> stillWantIt = new ArrayList<>();
        /**
         * The old screens' choices (JSON-RPC): their preferred billing address, the card chosen for
         * the bag, and a card entered for one order without being saved.
         */
        String billingAddressId;
        String bagCardId;
        transient Card onceCard;

        void init(Store store) {
            if (purl == null) purl = Store.normalized(firstName + lastName) + userId;
            if (shippingProgram != null) programExpires = store.startEpoch + shippingProgram.days * 86400L;
            if (addresses == null) addresses = new ArrayList<>();
            if (cards == null) cards = new ArrayList<>();
            if (segments == null) segments = new ArrayList<>();
            for (Card card : cards) card.updatedTime = store.startEpoch;
        }

        /** Whether the member's shipping program still runs. */
        boolean hasProgram(long now) {
            return shippingProgram != null && programExpires > now;
        }

        /** The yearly program, as against the 30-day one (only asked while hasProgram). */
        boolean hasYearlyProgram() {
            return "rue365".equalsIgnoreCase(shippingProgram.name);
        }

        Address address(String id) {
            for (Address a : addresses) if (a.id.equals(id)) return a;
            return null;
        }

        Card card(String id) {
            for (Card card : cards) if (card.id.equals(id)) return card;
            return null;
        }

        int cartCount() {
            int n = 0;
            for (Line l : cart) n += l.quantity;
            return n;
        }
    }

    static final class Program {
        String name;
        int days;
    }

    static final class Address {
        String id;
        String firstName;
        String lastName;
        String address1;
        String address2;
        String city;
        String state;
        String postalCode;
        String phoneNumber;
        Boolean preferred;

        Address copy() {
            Address a = new Address();
            a.id = id;
            a.firstName = firstName;
            a.lastName = lastName;
            a.address1 = address1;
            a.address2 = address2;
            a.city = city;
            a.state = state;
            a.postalCode = postalCode;
            a.phoneNumber = phoneNumber;
            a.preferred = preferred;
            return a;
        }
    }

    static final class Card {
        String id;
        String cardType;
        String cardholderName;
        String bin;
        String cardLast4;
        int expirationMonth;
        int expirationYear;
        boolean cvvRequired;
        boolean preferred;
        Address billingAddress;
        long updatedTime;
        /** Set by a CVV nonce, used up by the next order. */
        transient boolean cvvVerified;
    }

    static final class Product {
        int id;
        String businessId;
        long boutique;
        String group;
        String name;
        String brand;
        String division;
        String department;
        @SerializedName("class")
        String className;
        String subClass;
        String description;
        /** "experience" for a class or event; a product otherwise. */
        String itemType;
        /** Markdown of the product's details; by default a bullet of the description. */
        String features;
        /** Markdown of an experience's highlights and fine print. */
        String highlights;
        String terms;
        boolean sizeChart;
        int maxPerCart;
        boolean backOrderEnabled;
        boolean isFinalSale;
        List<String> colors;
        List<String> sizes;
        List<Sku> skus;
        transient int sold;

        int totalInventory() {
            int n = 0;
            for (Sku s : skus) n += s.inventory;
            return n;
        }
    }

    static final class Sku {
        String skuContextId;
        String skuNumber;
        String color;
        String size;
        int price;
        int msrp;
        int inventory;
        transient Product product;
    }

    static final class Boutique {
        long contextId;
        int businessId;
        String name;
        String type;
        String childDoors;
        String doorType;
        int hoursLeft;
        boolean showMsrp;
        /** Set by the admin path: the end in epoch seconds, in place of hoursLeft. */
        transient Long endsAt;
    }

    /**
     * A run of like products in one boutique (a long list to page through): one size and colour
     * each, the price rising by a dollar from one to the next, every soldOutEvery-th sold out.
     */
    static final class Series {
        long boutique;
        int count;
        int firstId;
        String name;
        String brand;
        String division;
        String department;
        @SerializedName("class")
        String className;
        int price;
        int msrp;
        int soldOutEvery;

        List<Product> products() {
            List<Product> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Product p = new Product();
                p.id = firstId + i;
                p.businessId = "P-" + p.id;
                p.boutique = boutique;
                p.name = name + " " + (i + 1);
                p.brand = brand;
                p.division = division;
                p.department = department;
                p.className = className;
                p.description = name + " number " + (i + 1) + ".";
                p.maxPerCart = 3;
                p.colors = List.of("White");
                p.sizes = List.of("OS");
                Sku k = new Sku();
                k.skuContextId = String.valueOf(p.id * 10);
                k.skuNumber = String.valueOf(1_000_000 + p.id);
                k.color = "White";
                k.size = "OS";
                k.price = price + i * 100;
                k.msrp = msrp;
                k.inventory = soldOutEvery > 0 && (i + 1) % soldOutEvery == 0 ? 0 : 5;
                p.skus = List.of(k);
                list.add(p);
            }
            return list;
        }
    }

    static final class Group {
        String groupId;
        String groupBusinessId;
        String name;
        long boutique;
    }

    static final class Section {
        String name;
        String slug;
        List<Long> boutiques;
        List<Integer> segments;
    }

    static final class Division {
        String name;
        String slug;
    }

    static final class BrandInfo {
        String name;
        boolean featured;
        boolean luxury;
    }

    static final class VersionMessage {
        String type;
        String below;
        String content;
    }

    static final class Experiment {
        String name;
        int percent;
    }

    static final class ShipMethod {
        int id;
        String name;
        String eadCode;
        int minDays;
        int maxDays;
        int rate;
    }

    static final class Promotion {
        String name;
        String brand;
        int minSubtotal;
        int percentOff;
        int amountOff;
    }

    static final class AfterpayRules {
        int minTotal;
        int maxTotal;
        int installments;
    }

    static final class Geo {
        boolean domestic;
        String zipCode;
    }

    static final class BorderfreeData {
        JsonArray countries;
        JsonArray currencies;
        Map<String, Double> fxRates;
    }

    static final class BraintreeData {
        String merchantId;
        String environment;
        List<String> supportedCardTypes;
    }

    /** A boutique shown ahead of its start; its images are served under images/lb/{id}/. */
    static final class Lookbook {
        long id;
        String name;
        String brand;
        int hoursUntilStart;
    }

    static final class TwitterAccount {
        long id;
        String screenName;
        String name;
        String password;
    }

    static final class LivePurchase {
        String sku;
        int quantity;
        int minutesAgo;
    }

    static final class Line {
        String skuContextId;
        int quantity;

        Line(String skuContextId, int quantity) {
            this.skuContextId = skuContextId;
            this.quantity = quantity;
        }
    }

    static final class Session {
        final Member member;
        long lastSeen;
        /** The JSON-RPC sign-in's second cookie ("sh"), which the old screens' secure calls carry. */
        String secureToken;

        Session(Member member, long lastSeen) {
            this.member = member;
            this.lastSeen = lastSeen;
        }
    }

    static final class RememberMe {
        final Member member;
        final long expires;

        RememberMe(Member member, long expires) {
            this.member = member;
            this.expires = expires;
        }
    }

    static final class PasswordReset {
        final String email;
        final String token;
        final long requestedAt;

        PasswordReset(String email, String token, long requestedAt) {
            this.email = email;
            this.token = token;
            this.requestedAt = requestedAt;
        }
    }

    /** What the gateway stand-in learnt from a card when it handed out a nonce; never a full number. */
    static final class Nonce {
        Member member;
        boolean cvvOnly;
        String cardType;
        String bin;
        String last4;
        int expirationMonth;
        int expirationYear;
        String cardholderName;
        boolean consumed;
    }

    static final class AfterpayCheckout {
        Member member;
        long expires;
        int amount;
        boolean confirmed;
        boolean used;
    }

    static final class FxQuote {
        String currency;
        double rate;
    }

    /** A Borderfree or ESW checkout started from the app and completed on the hosted page. */
    static final class IntlCheckout {
        String id;
        String kind;
        Member member;
        String country;
        String currency;
        double rate;
        String successUrl;
        boolean completed;
        long orderId;
    }

    /** A placed order: the checkout computed at the moment it was placed, plus how it was paid. */
    static final class Order {
        long id;
        long orderDate;
        long eta;
        String status;
        CartApi.Offer offer;
        JsonObject payment;
        /** Set once the order ships; the link is on the carrier-tracking service that the app opens in its web view. */
        String trackingNumber;
        String trackingUrl;
    }
}
