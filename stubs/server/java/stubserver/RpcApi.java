/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * The JSON-RPC 2.0 API that the app's older screens call (api/JsonRpcApi and its subclasses):
 * POST /ipi with {"method", "params", "id", "jsonrpc"}, answered {"jsonrpc", "result": {...}, "id"}
 * or {"jsonrpc", "error": {"code", "message", "data"}, "id"}, always with HTTP 200 so the client
 * reads the message. It works on the same Store as the REST API: same members and passwords,
 * sessions, catalog and stock, bags, addresses, cards and orders. Money is in dollars here, times
 * are epoch seconds except servertime, freeShippingExpiryTimestamp and the live feed's date
 * (milliseconds), and image fields are paths (/images/...) that the old screens put behind their
 * image host.
 *
 * Session: accounts.login and accounts.register answer result["Set-Cookie"] = {"session_id":
 * {"value"}, "sh": {"value"}} and result.data.userid. The client sends the cookies back as the
 * "Cookie" param (sh only on its secure calls) with "userid". session_id is a REST session (the
 * same cookie signs REST calls in); sh is checked on the secure methods. An ended or unknown
 * session answers error data "SESSION_TIMEOUT", on which the client signs in again and resends.
 *
 * Methods (each name prefixed com.ruelala.), with their params and what result.data is:
 *   accounts.login {email, password}: as register below
 *   accounts.register {firstname, lastname, email, password, zipcode, gender}: {userid, servertime,
 *       creditbalance, freeShippingExpiryTimestamp, ...}, next to result["Set-Cookie"]
 *   accounts.forgotpassword {email}: "SUCCESS"
 *   events.list {}: {events: [{id, name, doorimg, enddate, soldout, multibrand, ...}], servertime}
 *   shop.productlist {eventid}: {products, childevents, facets: {sizes: {category: [size]}},
 *       eventbannertext, showsizeselector, experience}; a multibrand boutique: {childevents, experience}
 *   shop.ordereditemslist {eventid, styleNumber} (0 = all): {orderedItems, childevents, facets}
 *   shop.productdetail {eventid, stylenumber, viewall}: {product: {..., skus, skuselectors, content,
 *       altviewimages, altviewzoom | altviewlarge, prevproduct, nextproduct}}
 *   getready.lookbooks {}: [{id, name, startdate, image, images}]
 *   checkout.addtocart {eventid, refeventid, sku, stylenum, quantity}: the bag, as getcart
 *   checkout.getcart {}: {items, subtotal, tax, totalcredit, total, shippingmethod, shippingmethodname,
 *       shippingrate, shippingeta, availableshipmethods, shippingaddress, billingaddress, paymentinfo}
 *   checkout.updatecart {billingaddressid, shippingaddressid, paymentinfoid, shippingmethodid}: the bag
 *   checkout.updatecartitem {eventid, refeventid, sku, stylenum, quantity (0 removes)}: the bag
 *   checkout.placeorder {}: {orderid, orderdate, ordertotal, ...}
 *   accounts.addresses {}: [{id, firstName, lastName, address1, address2, city, state, zipcode,
 *       phoneNumber, defshipping, defbilling}]
 *   accounts.addaddress {firstname, lastname, addressline1, addressline2, city, state, zip, phone}: its id
 *   accounts.updateaddress {addressid, and the fields of addaddress}: its id
 *   accounts.setpreferredaddress {addressid, type: "ship" | "bill"}: "SUCCESS"
 *   accounts.paymenttypes {}: [{paymentid, cardname, ccnumber (masked), cardtype, expiremonth,
 *       expireyear, default}]
 *   accounts.addpaymenttype {cardname, ccnumber, expiremonth, expireyear, savecard}: its id, or
 *       "checkout" when not saved (the card then pays for the bag once)
 *   accounts.updatepaymenttype {paymentid, cardname, ccnumber, expiremonth, expireyear}: "SUCCESS"
 *   accounts.setpreferredpaymenttype {paymenttypeid}: "SUCCESS"
 *   accounts.getuserinfo {}: {userid, firstname, lastname, email, alias, ...}
 *   accounts.setuserinfo {firstname, lastname, email}: "SUCCESS"
 *   accounts.changepassword {currentpassword, newpassword}: "SUCCESS"
 *   accounts.orderhistory {}: [[id, date, status, total]]
 *   accounts.orderdetail {orderid}: {orderdate, ordertotal, shipments: [{eta, items: [{name, qty,
 *       price, status, tracking}]}], ...}
 * A card number is checked and only its brand, BIN, last four digits and expiry are kept.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class RpcApi {
    private static final String PREFIX = "com.ruelala.";
    static final String SECURE_COOKIE = "sh";
    static final String SESSION_TIMEOUT = "SESSION_TIMEOUT";
    /** As the REST registration and account change ask. */
    private static final int MIN_PASSWORD = 10;
    private static final int LOW_INVENTORY = 5;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("M/d/yyyy");

    private RpcApi() {
    }

    static boolean handle(Store s, Call c) {
        if (!c.is("POST", "ipi")) return false;
        JsonElement id = JsonNull.INSTANCE;
        JsonObject request;
        try {
            // Gson's JsonParser parses leniently, so some text that is not strict JSON, such as
            // single-quoted names, is taken as a call. The JSON-RPC 2.0 standard gives invalid
            // JSON the -32700 parse error instead.
            JsonElement e = JsonParser.parseString(c.rawBody == null ? "" : c.rawBody);
            // An array, which is a JSON-RPC 2.0 batch, is refused here as one invalid request. The
            // 2.0 standard lets a server answer each call in a batch.
            if (!e.isJsonObject()) {
                c.send(200, error(id, -32600, "Invalid request: one JSON-RPC call object is expected.", null));
                return true;
            }
            request = e.getAsJsonObject();
        } catch (RuntimeException e) {
            c.send(200, error(id, -32700, "Parse error: the request is not JSON.", null));
            return true;
        }
        // Neither the jsonrpc member nor the type of id is checked here. The 2.0 standard asks for
        // jsonrpc to be exactly "2.0" and for id to be a string, a number or null.
        boolean notification = !request.has("id");
        if (!notification) id = request.get("id");
        String method = Call.str(request, "method");
        JsonElement rawParams = request.get("params");
        JsonObject reply;
        if (method == null) {
            reply = error(id, -32600, "Invalid request: no method.", null);
        } else if (rawParams != null && !rawParams.isJsonNull() && !rawParams.isJsonObject()) {
            // Params given as an array are refused here. The 2.0 standard allows params by
            // position (an array) as well as by name (an object).
            reply = error(id, -32602, "Invalid params: params must be an object.", null);
        } else {
            JsonObject params = rawParams != null && rawParams.isJsonObject() ? rawParams.getAsJsonObject() : new JsonObject();
            try {
                reply = Call.obj("jsonrpc", "2.0", "result", call(s, c, method, params), "id", id);
            } catch (RpcError e) {
                reply = error(id, e.code, e.getMessage(), e.data);
            } catch (Call.ApiError e) {
                // A REST rule refused it (validation, stock, limits): the same words, as a JSON-RPC error.
                StringBuilder message = new StringBuilder();
                for (JsonObject one : e.errors) {
                    if (message.length() > 0) message.append(' ');
                    message.append(one.get("message").getAsString());
                }
                JsonObject first = e.errors.get(0);
                String field = Call.str(first.getAsJsonObject("details"), "field");
                reply = error(id, first.get("code").getAsInt(), message.toString(), field == null ? null : FIELDS.getOrDefault(field, field));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = error(id, -32603, "Something went wrong on our side.", null);
            }
        }
        if (notification) {
            c.bytes(204, "application/json", new byte[0]);
        } else {
            c.send(200, reply);
        }
        return true;
    }

    /** REST field names as the old screens name the same params. */
    private static final Map<String, String> FIELDS = Map.of("skuContextId", "sku", "firstName", "firstname",
            "lastName", "lastname", "address1", "addressline1", "address2", "addressline2", "postalCode", "zip",
            "phoneNumber", "phone", "addressId", "shippingaddressid");

    private static JsonObject error(JsonElement id, int code, String message, String data) {
        return Call.obj("jsonrpc", "2.0", "error", Call.obj("code", code, "message", message, "data", data), "id", id);
    }

    /** A refusal answered as a JSON-RPC error; data is a field name, or SESSION_TIMEOUT. */
    static final class RpcError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String data;

        RpcError(int code, String message, String data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private static RpcError invalid(String field, String message) {
        return new RpcError(4220, message, field);
    }

    private static RpcError notFound(String field, String message) {
        return new RpcError(4041, message, field);
    }

    private static final Set<String> METHODS = Set.of("accounts.login", "accounts.register",
            "accounts.forgotpassword", "events.list", "shop.productlist", "shop.ordereditemslist",
            "shop.productdetail", "getready.lookbooks", "checkout.addtocart", "checkout.getcart",
            "checkout.updatecart", "checkout.updatecartitem", "checkout.placeorder", "accounts.addresses",
            "accounts.addaddress", "accounts.updateaddress", "accounts.setpreferredaddress",
            "accounts.paymenttypes", "accounts.addpaymenttype", "accounts.updatepaymenttype",
            "accounts.setpreferredpaymenttype", "accounts.getuserinfo", "accounts.setuserinfo",
            "accounts.changepassword", "accounts.orderhistory", "accounts.orderdetail");

    private static JsonElement call(Store s, Call c, String fullName, JsonObject p) {
        String method = fullName.startsWith(PREFIX) ? fullName.substring(PREFIX.length()) : "";
        if (!METHODS.contains(method)) throw new RpcError(-32601, "Method not found: " + fullName, null);
        switch (method) {
            case "accounts.login":
                return login(s, c, p);
            case "accounts.register":
                return register(s, c, p);
            case "accounts.forgotpassword":
                return forgotPassword(s, p);
            default:
                break;
        }
        boolean secure = !method.equals("events.list") && !method.startsWith("shop.") && !method.startsWith("getready.");
        Store.Member m = member(s, c, p, secure);
        switch (method) {
            case "events.list":
                return data(Call.obj("events", events(s, m), "servertime", System.currentTimeMillis()));
            case "shop.productlist":
                return data(productList(s, p));
            case "shop.ordereditemslist":
                return data(orderedItems(s, p));
            case "shop.productdetail":
                return data(productDetail(s, m, p));
            case "getready.lookbooks":
                return data(lookbooks(s));
            case "checkout.addtocart":
                return data(addToCart(s, m, p));
            case "checkout.getcart":
                return data(cart(s, m, CartApi.reconcile(s, m)));
            case "checkout.updatecart":
                return data(updateCart(s, m, p));
            case "checkout.updatecartitem":
                return data(updateCartItem(s, m, p));
            case "checkout.placeorder":
                return data(placeOrder(s, m));
            case "accounts.addresses":
                return data(addresses(m));
            case "accounts.addaddress":
                return data(number(WalletApi.addAddress(s, m, restAddress(p)).id));
            case "accounts.updateaddress":
                return data(number(updateAddress(m, p).id));
            case "accounts.setpreferredaddress":
                return data(setPreferredAddress(m, p));
            case "accounts.paymenttypes":
                return data(paymentTypes(m));
            case "accounts.addpaymenttype":
                return data(addPaymentType(s, m, p));
            case "accounts.updatepaymenttype":
                return data(updatePaymentType(s, m, p));
            case "accounts.setpreferredpaymenttype":
                return data(setPreferredCard(m, p));
            case "accounts.getuserinfo":
                return data(userInfo(s, m));
            case "accounts.setuserinfo":
                return data(setUserInfo(s, m, p));
            case "accounts.changepassword":
                return data(changePassword(s, m, p));
            case "accounts.orderhistory":
                return data(orderHistory(m));
            case "accounts.orderdetail":
                return data(orderDetail(s, m, p));
            default:
                throw new RpcError(-32601, "Method not found: " + fullName, null);
        }
    }

    private static JsonObject data(Object value) {
        return Call.obj("data", value);
    }

    // Params.

    private static String str(JsonObject p, String key) {
        return Call.str(p, key);
    }

    private static String text(JsonObject p, String key) {
        String v = Call.str(p, key);
        return v == null ? "" : v.trim();
    }

    private static long num(JsonObject p, String key, long fallback) {
        String v = Call.str(p, key);
        if (v == null || v.isBlank()) return fallback;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(v.trim());
                if (d == Math.rint(d)) return (long) d;
            } catch (NumberFormatException ignored) {
                // reported below
            }
            throw new RpcError(-32602, "Invalid params: " + key + " must be a number.", key);
        }
    }

    private static boolean flag(JsonObject p, String key) {
        String v = Call.str(p, key);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    /** Ids are numbers on the old screens; the Store keeps them as strings. */
    private static Object number(String id) {
        if (id == null) return null;
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return id;
        }
    }

    private static double dollars(long cents) {
        return cents / 100.0;
    }

    private static String money(long cents) {
        return String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    private static String plainDollars(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    // Sessions.

    private static Map<String, String> cookies(String header) {
        Map<String, String> map = new LinkedHashMap<>();
        if (header == null) return map;
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) map.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        return map;
    }

    private static RpcError timeout() {
        return new RpcError(4010, "Your session has ended. Please sign in again.", SESSION_TIMEOUT);
    }

    /** The member of the session the "Cookie" param names (the HTTP Cookie header as a fallback), as REST reads it. */
    private static Store.Member member(Store s, Call c, JsonObject p, boolean secure) {
        c.cookies.putAll(cookies(str(p, "Cookie")));
        Store.Member m = s.member(c);
        if (m == null) throw timeout();
        if (secure) {
            Store.Session session = s.sessions.get(c.cookies.get(Store.SESSION_COOKIE));
            String sh = c.cookies.get(SECURE_COOKIE);
            if (session == null || session.secureToken == null || !session.secureToken.equals(sh)) throw timeout();
        }
        String userId = str(p, "userid");
        if (userId != null && !userId.isBlank() && !userId.trim().equals(String.valueOf(m.userId))) {
            throw new RpcError(4030, "This request names another member's account. Please sign in again.", "userid");
        }
        return m;
    }

    /** A new session (shared with REST) plus its secure token, handed back as the old client reads cookies. */
    private static JsonObject signIn(Store s, Call c, Store.Member m) {
        String sid = Store.token(16);
        Store.Session session = new Store.Session(m, s.now());
        session.secureToken = Store.token(16);
        s.sessions.put(sid, session);
        c.setCookie(Store.SESSION_COOKIE, sid, -1);
        c.member = m;
        JsonObject cookies = Call.obj(Store.SESSION_COOKIE, Call.obj("value", sid, "path", "/", "secure", false),
                SECURE_COOKIE, Call.obj("value", session.secureToken, "path", "/", "secure", true));
        return Call.obj("Set-Cookie", cookies, "data", Call.obj("userid", String.valueOf(m.userId),
                "rue1appid", m.rue1AppId, "firstname", m.firstName, "lastname", m.lastName, "email", m.email,
                "servertime", System.currentTimeMillis(), "creditbalance", dollars(m.creditBalance),
                "freeShippingExpiryTimestamp", m.hasProgram(s.now()) ? m.programExpires * 1000 : 0));
    }

    // Accounts.

    private static JsonObject login(Store s, Call c, JsonObject p) {
        String email = text(p, "email");
        String password = str(p, "password");
        if (email.isEmpty()) throw invalid("email", "Please enter your email address.");
        if (password == null || password.isEmpty()) throw invalid("password", "Please enter your password.");
        Store.Member m = s.memberByEmail(email);
        if (m == null || m.password == null || !m.password.equals(password)) {
            throw new RpcError(4001, "The email or password you entered is incorrect.", "password");
        }
        return signIn(s, c, m);
    }

    private static JsonObject register(Store s, Call c, JsonObject p) {
        String firstName = text(p, "firstname");
        String lastName = text(p, "lastname");
        String email = text(p, "email");
        String password = str(p, "password");
        String zip = text(p, "zipcode");
        if (firstName.isEmpty()) throw invalid("firstname", "Please enter your first name.");
        if (lastName.isEmpty()) throw invalid("lastname", "Please enter your last name.");
        if (!AuthApi.EMAIL.matcher(email).matches()) throw invalid("email", "Please enter a valid email address.");
        if (password == null || password.length() < MIN_PASSWORD) {
            throw invalid("password", "Your password must have at least " + MIN_PASSWORD + " characters.");
        }
        if (!zip.matches("\\d{5}(-\\d{4})?")) throw invalid("zipcode", "Please enter a valid ZIP code.");
        if (s.memberByEmail(email) != null) {
            throw new RpcError(4094, "An account already exists for this email address.", "email");
        }
        Store.Member m = new Store.Member();
        m.email = email;
        m.password = password;
        m.firstName = firstName;
        m.lastName = lastName;
        String gender = text(p, "gender").toUpperCase(Locale.ROOT);
        m.gender = gender.isEmpty() ? null : gender;
        m.phoneNumber = "";
        m.userId = s.nextUserId++;
        m.rue1AppId = s.nextRue1AppId++;
        m.segments = new ArrayList<>(s.seed.defaultSegments);
        m.purl = Store.normalized(email.substring(0, email.indexOf('@'))) + m.userId;
        m.init(s);
        s.members.add(m);
        return signIn(s, c, m);
    }

    private static JsonObject forgotPassword(Store s, JsonObject p) {
        String email = text(p, "email");
        if (!AuthApi.EMAIL.matcher(email).matches()) throw invalid("email", "Please enter a valid email address.");
        Store.Member m = s.memberByEmail(email);
        if (m == null) throw notFound("email", "We couldn't find an account for that email address.");
        s.passwordResets.add(new Store.PasswordReset(m.email, Store.token(12), s.now()));
        return data("SUCCESS");
    }

    private static JsonObject userInfo(Store s, Store.Member m) {
        return Call.obj("userid", String.valueOf(m.userId), "firstname", m.firstName, "lastname", m.lastName,
                "email", m.email, "alias", m.purl, "gender", m.gender, "phone", m.phoneNumber,
                "creditbalance", dollars(m.creditBalance), "isvip", m.isVip,
                "freeShippingExpiryTimestamp", m.hasProgram(s.now()) ? m.programExpires * 1000 : 0);
    }

    private static String setUserInfo(Store s, Store.Member m, JsonObject p) {
        String firstName = text(p, "firstname");
        String lastName = text(p, "lastname");
        String email = text(p, "email");
        if (firstName.isEmpty()) throw invalid("firstname", "Please enter your first name.");
        if (lastName.isEmpty()) throw invalid("lastname", "Please enter your last name.");
        if (!AuthApi.EMAIL.matcher(email).matches()) throw invalid("email", "Please enter a valid email address.");
        Store.Member other = s.memberByEmail(email);
        if (other != null && other != m) {
            throw new RpcError(4094, "An account already exists for this email address.", "email");
        }
        m.firstName = firstName;
        m.lastName = lastName;
        m.email = email;
        return "SUCCESS";
    }

    private static String changePassword(Store s, Store.Member m, JsonObject p) {
        String current = str(p, "currentpassword");
        String next = str(p, "newpassword");
        if (current == null || m.password == null || !m.password.equals(current)) {
            throw new RpcError(4001, "Your current password is incorrect.", "currentpassword");
        }
        if (next == null || next.length() < MIN_PASSWORD) {
            throw invalid("newpassword", "Your password must have at least " + MIN_PASSWORD + " characters.");
        }
        m.password = next;
        // As a REST password change: other devices' remember-me sign-ins end (this client has none).
        Iterator<Map.Entry<String, Store.RememberMe>> it = s.rememberMe.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().member == m) it.remove();
        }
        return "SUCCESS";
    }

    // Events (boutiques) and previews.

    private static List<JsonObject> events(Store s, Store.Member m) {
        Set<Store.Boutique> seen = new LinkedHashSet<>();
        for (Store.Section section : s.seed.sections) {
            if (section.segments != null && section.segments.stream().noneMatch(m.segments::contains)) continue;
            for (Long id : section.boutiques) {
                Store.Boutique b = s.boutiques.get(id);
                if (s.isOpen(b)) seen.add(b);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Store.Boutique b : seen) {
            List<Store.Product> products = CatalogApi.productsOf(s, b);
            boolean soldOut = products.stream().allMatch(x -> x.totalInventory() == 0);
            list.add(Call.obj("id", b.contextId, "businessid", b.businessId, "name", b.name,
                    "doorimg", "/images/b/" + b.contextId + "/boutique_mobile.png",
                    "enddate", s.endDate(b), "soldout", soldOut, "multibrand", multibrand(b),
                    "experience", isExperience(products)));
        }
        return list;
    }

    /** A boutique whose child doors are boutiques lists them instead of products. */
    private static boolean multibrand(Store.Boutique b) {
        return "Boutique".equalsIgnoreCase(b.childDoors);
    }

    private static boolean isExperience(List<Store.Product> products) {
        return !products.isEmpty() && products.stream().allMatch(RpcApi::isExperience);
    }

    private static boolean isExperience(Store.Product p) {
        return "experience".equals(p.itemType);
    }

    private static List<JsonObject> lookbooks(Store s) {
        List<JsonObject> list = new ArrayList<>();
        if (s.seed.lookbooks == null) return list;
        for (Store.Lookbook l : s.seed.lookbooks) {
            long start = s.startEpoch + l.hoursUntilStart * 3600L;
            if (start <= s.now()) continue;
            String base = "/images/lb/" + l.id + "/";
            list.add(Call.obj("id", l.id, "name", l.name, "brand", l.brand, "startdate", start,
                    "image", base + "door.png", "images", List.of(base + "1.png", base + "2.png", base + "3.png")));
        }
        return list;
    }

    /** An event is a boutique or one of its product groups (a child event). */
    private static final class Event {
        long id;
        Store.Boutique boutique;
        Store.Group group;

        List<Store.Product> products(Store s) {
            List<Store.Product> list = new ArrayList<>();
            for (Store.Product p : CatalogApi.productsOf(s, boutique)) {
                if (group == null || group.groupId.equals(p.group)) list.add(p);
            }
            return list;
        }

        boolean contains(Store.Product p) {
            return p.boutique == boutique.contextId && (group == null || group.groupId.equals(p.group));
        }
    }

    private static Event event(Store s, long id) {
        Event e = new Event();
        e.id = id;
        e.boutique = s.boutiques.get(id);
        if (e.boutique == null) {
            e.group = s.groups.get(String.valueOf(id));
            if (e.group != null) e.boutique = s.boutiques.get(e.group.boutique);
        }
        if (e.boutique == null) {
            if (s.seed.lookbooks != null) {
                for (Store.Lookbook l : s.seed.lookbooks) {
                    if (l.id == id) throw new RpcError(4003, l.name + " hasn't opened yet.", "eventid");
                }
            }
            throw notFound("eventid", "This boutique could not be found.");
        }
        if (!s.isOpen(e.boutique)) throw new RpcError(4003, "This boutique has closed.", "eventid");
        return e;
    }

    // Products.

    private static List<String> stockNotice(int inventory) {
        return inventory > 0 && inventory <= 3 ? List.of("Only " + inventory + " left!") : List.of();
    }

    private static List<String> sizesInStock(Store.Product p) {
        Set<String> sizes = new LinkedHashSet<>();
        for (Store.Sku k : p.skus) if (k.inventory > 0) sizes.add(k.size);
        return new ArrayList<>(sizes);
    }

    /** The product as the list rows read it; eventid is the event it was listed in, refeventid its boutique. */
    private static JsonObject listItem(Store s, Store.Product p, long eventId) {
        boolean showMsrp = CatalogApi.showMsrp(s, p);
        int total = p.totalInventory();
        return Call.obj("stylenumber", p.id, "eventid", eventId, "refeventid", p.boutique, "name", p.name,
                "brand", p.brand, "category", p.department, "sizes", sizesInStock(p), "soldout", total == 0,
                "experience", isExperience(p), "imageref", "/images/p/" + p.id + "/list-mobile.png",
                "msrpmin", showMsrp ? dollars(CatalogApi.minMsrp(p)) : 0.0, "msrpmax", showMsrp ? dollars(CatalogApi.maxMsrp(p)) : 0.0,
                "salemin", dollars(CatalogApi.minPrice(p)), "salemax", dollars(CatalogApi.maxPrice(p)),
                "notifications", stockNotice(total));
    }

    private static JsonObject productList(Store s, JsonObject p) {
        Event e = event(s, num(p, "eventid", 0));
        List<JsonObject> children = new ArrayList<>();
        if (e.group == null) {
            for (Store.Group g : s.groups.values()) {
                if (g.boutique != e.boutique.contextId) continue;
                int inventory = 0;
                for (Store.Product q : CatalogApi.productsOf(s, e.boutique)) {
                    if (g.groupId.equals(q.group)) inventory += q.totalInventory();
                }
                children.add(Call.obj("id", Long.parseLong(g.groupId), "name", g.name, "soldout", inventory == 0,
                        "imgsmall", "/images/g/" + g.groupId + ".png", "enddate", s.endDate(e.boutique)));
            }
        }
        List<Store.Product> products = e.products(s);
        boolean experience = isExperience(products);
        if (e.group == null && multibrand(e.boutique) && !children.isEmpty()) {
            return Call.obj("childevents", children, "experience", experience);
        }
        List<JsonObject> items = new ArrayList<>();
        Map<String, Set<String>> sizes = new LinkedHashMap<>();
        boolean sized = false;
        for (Store.Product q : products) {
            items.add(listItem(s, q, e.id));
            for (String size : sizesInStock(q)) {
                sizes.computeIfAbsent(q.department, x -> new LinkedHashSet<>()).add(size);
                sized |= !"OS".equals(size);
            }
        }
        JsonObject sizeFacets = new JsonObject();
        sizes.forEach((department, values) -> sizeFacets.add(department, Call.arr(values)));
        String banner = "Free shipping on orders of " + CatalogApi.dollars(s.seed.freeShippingThreshold) + " or more";
        return Call.obj("products", items, "childevents", children, "facets", Call.obj("sizes", sizeFacets),
                "eventbannertext", banner, "showsizeselector", sized && !experience, "experience", experience);
    }

    private static List<String> bullets(String markdown) {
        List<String> list = new ArrayList<>();
        if (markdown == null) return list;
        for (String line : markdown.split("\n")) {
            String t = line.trim().replaceFirst("^[*-]\\s+", "").replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>");
            if (!t.isEmpty()) list.add(t);
        }
        return list;
    }

    private static List<JsonObject> fragments(String format, List<String> texts) {
        List<JsonObject> list = new ArrayList<>();
        for (String t : texts) list.add(Call.obj("format", format, "text", t));
        return list;
    }

    private static JsonObject productDetail(Store s, Store.Member m, JsonObject params) {
        long eventId = num(params, "eventid", 0);
        Store.Product p = s.product(String.valueOf(num(params, "stylenumber", 0)));
        if (p == null) throw notFound("stylenumber", "This item could not be found.");
        Event e = event(s, eventId == 0 ? p.boutique : eventId);
        if (!e.contains(p)) throw notFound("stylenumber", p.name + " is not part of this boutique.");
        boolean experience = isExperience(p);
        JsonObject o = listItem(s, p, e.id);
        o.addProperty("desc", p.description);
        o.addProperty("maxpercart", p.maxPerCart);
        o.addProperty("availtosell", p.totalInventory());
        o.addProperty("finalsale", p.isFinalSale);
        Store.ShipMethod standard = s.seed.shippingMethods.get(0);
        o.addProperty("shipmessage", m.hasProgram(s.now()) ? "Free shipping with your shipping program."
                : "Ships in " + standard.minDays + "-" + standard.maxDays + " business days.");
        o.addProperty("returnmessage", p.isFinalSale ? "Final sale: this item cannot be returned."
                : "Free returns within 30 days of delivery.");
        List<String> features = p.features != null ? bullets(p.features) : List.of(p.description);
        o.add("features", Call.arr(features));
        o.addProperty("sizechart", p.sizeChart
                ? "<html><body><img src=\"/images/p/" + p.id + "/size-chart.png\"/></body></html>" : "<!-- NOCHART -->");
        List<JsonObject> skus = new ArrayList<>();
        JsonObject thumbs = new JsonObject();
        JsonObject zoom = new JsonObject();
        JsonObject content = new JsonObject();
        String base = "/images/p/" + p.id + "/";
        if (experience) {
            // A class or event: one selector (its session) drives the choice; its content is shown by session.
            JsonObject text = Call.obj("highlights", fragments("li", bullets(p.highlights)),
                    "details", fragments("body", List.of(p.description)),
                    "terms", fragments("li", bullets(p.terms)));
            text.getAsJsonArray("details").addAll(Call.arr(fragments("li", features)));
            content.add("DEFAULT", text);
            for (Store.Sku k : p.skus) {
                skus.add(Call.obj("sku", k.skuContextId, "skunumber", k.skuNumber, "session", k.size,
                        "price", dollars(k.price), "qty", k.inventory, "notifications", stockNotice(k.inventory)));
                content.add(k.size, text);
            }
            thumbs.add("DEFAULT", Call.arr(base + "wide-1.png", base + "wide-2.png", base + "wide-3.png"));
            o.add("altviewlarge", thumbs);
            o.add("content", content);
            o.add("skuselectors", Call.arr(Call.obj("label", "Session", "elementname", "session")));
            o.addProperty("imagearrayselector", "session");
            o.addProperty("defaultarraykey", "DEFAULT");
        } else {
            for (Store.Sku k : p.skus) {
                skus.add(Call.obj("sku", k.skuContextId, "skunumber", k.skuNumber, "color", k.color, "size", k.size,
                        "price", dollars(k.price), "qty", k.inventory, "notifications", stockNotice(k.inventory)));
            }
            for (String color : p.colors) {
                String shots = base + Store.normalized(color);
                thumbs.add(color, Call.arr(shots + "-1.png", shots + "-2.png"));
                zoom.add(color, Call.arr(shots + "-1-zoom.png", shots + "-2-zoom.png"));
            }
            o.add("altviewzoom", zoom);
            o.add("skuselectors", new JsonArray());
            o.addProperty("imagearrayselector", "color");
            o.addProperty("defaultarraykey", p.colors.isEmpty() ? "DEFAULT" : p.colors.get(0));
        }
        o.add("altviewimages", thumbs);
        o.add("skus", Call.json(skus));
        List<Store.Product> siblings = e.products(s);
        int at = siblings.indexOf(p);
        o.add("prevproduct", at > 0 ? neighbour(siblings.get(at - 1), e.id) : JsonNull.INSTANCE);
        o.add("nextproduct", at >= 0 && at + 1 < siblings.size() ? neighbour(siblings.get(at + 1), e.id) : JsonNull.INSTANCE);
        return Call.obj("product", o);
    }

    private static JsonObject neighbour(Store.Product p, long eventId) {
        return Call.obj("stylenumber", p.id, "eventid", eventId, "refeventid", p.boutique, "name", p.name);
    }

    /**
     * What shoppers bought in the last day, newest first, one row per item (sku): the seeded outside
     * purchases and every member's orders. matches counts the units of the product bought in the last hour.
     */
    private static JsonObject orderedItems(Store s, JsonObject p) {
        long eventId = num(p, "eventid", 0);
        long style = num(p, "styleNumber", num(p, "stylenumber", 0));
        Event scope = eventId == 0 ? null : event(s, eventId);
        long nowMillis = System.currentTimeMillis();
        List<Object[]> purchases = new ArrayList<>();
        if (s.seed.livePurchases != null) {
            for (Store.LivePurchase lp : s.seed.livePurchases) {
                Store.Sku k = s.skus.get(lp.sku);
                if (k != null) purchases.add(new Object[] {k, lp.quantity, (s.startEpoch - lp.minutesAgo * 60L) * 1000});
            }
        }
        for (Store.Member m : s.members) {
            for (Store.Order order : m.orders) {
                for (CartApi.OfferLine l : order.offer.lines) purchases.add(new Object[] {l.sku, l.quantity, order.orderDate * 1000});
            }
        }
        purchases.sort(Comparator.comparingLong((Object[] x) -> (Long) x[2]).reversed());
        Map<Store.Sku, JsonObject> rows = new LinkedHashMap<>();
        Map<Store.Product, Integer> lastHour = new HashMap<>();
        for (Object[] x : purchases) {
            Store.Sku k = (Store.Sku) x[0];
            Store.Product product = k.product;
            long at = (Long) x[2];
            if (nowMillis - at > 86_400_000L || !s.isOpen(s.boutiqueOf(product))) continue;
            if (scope != null && !scope.contains(product)) continue;
            if (style != 0 && product.id != style) continue;
            if (nowMillis - at <= 3_600_000L) lastHour.merge(product, (Integer) x[1], Integer::sum);
            if (rows.containsKey(k)) continue;
            rows.put(k, Call.obj("style", product.id, "event", product.boutique, "stylenumber", product.id,
                    "eventid", product.boutique, "sku", k.skuContextId, "name", product.name, "brand", product.brand,
                    "experience", isExperience(product), "imageref", "/images/p/" + product.id + "/list-mobile.png",
                    "color", k.color, "size", k.size, "salePrice", plainDollars(k.price),
                    "msrp", plainDollars(k.msrp), "quantity", k.inventory, "lowInventoryLimit", LOW_INVENTORY,
                    "date", at));
        }
        List<JsonObject> items = new ArrayList<>();
        rows.forEach((k, row) -> {
            row.addProperty("matches", lastHour.getOrDefault(k.product, 0));
            items.add(row);
        });
        return Call.obj("orderedItems", items, "childevents", new JsonArray(),
                "facets", Call.obj("sizes", new JsonObject()), "experience", false);
    }

    // Bag and checkout.

    private static Store.Sku requireSku(Store s, JsonObject p) {
        Store.Sku k = str(p, "sku") == null ? null : s.skus.get(str(p, "sku").trim());
        long style = num(p, "stylenum", 0);
        if (k == null || (style != 0 && k.product.id != style)) throw notFound("sku", "This item could not be found.");
        long eventId = num(p, "eventid", 0);
        if (eventId != 0 && !event(s, eventId).contains(k.product)) {
            throw notFound("eventid", k.product.name + " is not part of this boutique.");
        }
        return k;
    }

    private static Store.Line line(Store.Member m, String skuContextId) {
        for (Store.Line l : m.cart) if (l.skuContextId.equals(skuContextId)) return l;
        return null;
    }

    private static JsonObject addToCart(Store s, Store.Member m, JsonObject p) {
        Store.Sku k = requireSku(s, p);
        long quantity = num(p, "quantity", 1);
        if (quantity < 1) throw invalid("quantity", "Please choose a quantity of at least 1.");
        Store.Line existing = line(m, k.skuContextId);
        CartApi.setQuantity(s, m, k.skuContextId, (int) Math.min(Integer.MAX_VALUE, (existing == null ? 0 : existing.quantity) + quantity));
        return cart(s, m, CartApi.reconcile(s, m));
    }

    private static JsonObject updateCartItem(Store s, Store.Member m, JsonObject p) {
        Store.Sku k = requireSku(s, p);
        if (line(m, k.skuContextId) == null) throw notFound("sku", "This item is not in your bag.");
        long quantity = num(p, "quantity", -1);
        if (quantity < 0) throw invalid("quantity", "Please choose a quantity.");
        CartApi.setQuantity(s, m, k.skuContextId, (int) Math.min(Integer.MAX_VALUE, quantity));
        return cart(s, m, CartApi.reconcile(s, m));
    }

    private static JsonObject updateCart(Store s, Store.Member m, JsonObject p) {
        String ship = str(p, "shippingaddressid");
        String bill = str(p, "billingaddressid");
        String card = str(p, "paymentinfoid");
        long method = num(p, "shippingmethodid", 0);
        if (ship != null && m.address(ship.trim()) == null) {
            throw invalid("shippingaddressid", "Please choose one of your saved addresses.");
        }
        if (bill != null && m.address(bill.trim()) == null) {
            throw invalid("billingaddressid", "Please choose one of your saved addresses.");
        }
        if (card != null && bagCard(m, card.trim()) == null) {
            throw invalid("paymentinfoid", "Please choose one of your saved cards.");
        }
        if (method != 0 && s.seed.shippingMethods.stream().noneMatch(x -> x.id == method)) {
            throw invalid("shippingmethodid", "Please choose one of the shipping methods offered.");
        }
        if (ship != null) m.offerAddressId = ship.trim();
        if (bill != null) m.billingAddressId = bill.trim();
        if (card != null) m.bagCardId = card.trim();
        if (method != 0) m.offerShipMethod = (int) method;
        return cart(s, m, CartApi.reconcile(s, m));
    }

    private static Store.Card bagCard(Store.Member m, String id) {
        if (id == null) return null;
        if (m.onceCard != null && m.onceCard.id.equals(id)) return m.onceCard;
        return m.card(id);
    }

    /** The card for the bag: the one chosen for it, else the preferred card, else the first. */
    private static Store.Card bagCard(Store.Member m) {
        Store.Card card = bagCard(m, m.bagCardId);
        if (card != null) return card;
        for (Store.Card c : m.cards) if (c.preferred) return c;
        return m.cards.isEmpty() ? null : m.cards.get(0);
    }

    /** The billing address chosen on the old screens, if it still exists. */
    private static Store.Address billingAddress(Store.Member m) {
        return m.billingAddressId == null ? null : m.address(m.billingAddressId);
    }

    private static JsonObject cart(Store s, Store.Member m, List<String> messages) {
        CartApi.Offer o = CartApi.compute(s, m);
        List<JsonObject> items = new ArrayList<>();
        for (CartApi.OfferLine l : o.lines) {
            Store.Sku k = l.sku;
            Store.Product p = k.product;
            items.add(Call.obj("sku", k.skuContextId, "skunumber", k.skuNumber, "stylenumber", p.id,
                    "eventid", p.boutique, "refeventid", p.boutique, "name", p.name, "brand", p.brand,
                    "qty", l.quantity, "maxqty", Math.min(k.inventory, p.maxPerCart),
                    "itemprice", dollars(k.price), "extprice", dollars((long) k.price * l.quantity),
                    "discount", dollars(l.discount), "finalsale", p.isFinalSale,
                    "attributes", Call.obj("color", isExperience(p) ? "" : k.color, "size", k.size),
                    "imageref", "/images/p/" + p.id + "/" + Store.normalized(k.color) + "-checkout-mobile.png",
                    "boutiqueenddate", s.endDate(s.boutiqueOf(p))));
        }
        String zip = o.address == null ? s.seed.warehouseZip : o.address.postalCode;
        List<JsonObject> methods = new ArrayList<>();
        for (Store.ShipMethod method : o.methods) {
            methods.add(Call.obj("id", method.id, "methodname", method.name, "rate", dollars(o.rate(method)),
                    "description", method.minDays == method.maxDays
                            ? method.minDays + " business day" + (method.minDays == 1 ? "" : "s")
                            : method.minDays + "-" + method.maxDays + " business days",
                    "eta", CatalogApi.epoch(CatalogApi.arrival(s, method, zip, true)), "selected", method == o.selected));
        }
        Store.Address bill = billingAddress(m);
        if (bill == null) bill = o.address;
        Store.Card card = bagCard(m);
        return Call.obj("items", items, "quantity", m.cartCount(),
                "originalsubtotal", dollars(o.originalSubtotal), "discount", dollars(o.discount),
                "subtotal", dollars(o.subtotal), "tax", dollars(o.tax), "totalcredit", dollars(o.credit),
                "creditbalance", dollars(m.creditBalance), "total", dollars(o.total),
                "promotions", o.promotions, "shippingmethod", o.selected.id, "shippingmethodname", o.selected.name,
                "shippingrate", dollars(o.rate(o.selected)),
                "shippingeta", CatalogApi.epoch(CatalogApi.arrival(s, o.selected, zip, true)),
                "availableshipmethods", methods,
                "shippingaddress", o.address == null ? null : addressJson(o.address, m),
                "billingaddress", bill == null ? null : addressJson(bill, m),
                "paymentinfo", card == null ? null : cardJson(card),
                "messages", messages);
    }

    private static JsonObject placeOrder(Store s, Store.Member m) {
        CartApi.reconcile(s, m);
        if (m.cart.isEmpty()) throw notFound("cart", "Your bag is empty.");
        CartApi.Offer offer = CartApi.compute(s, m);
        if (offer.address == null) throw new RpcError(4221, "Please add a shipping address.", "shippingaddressid");
        Store.Card card = bagCard(m);
        if (card == null) throw invalid("paymentinfoid", "Please choose a payment method.");
        if (YearMonth.of(card.expirationYear, card.expirationMonth).isBefore(YearMonth.now())) {
            throw invalid("paymentinfoid", "This card has expired. Please choose another payment method.");
        }
        if (card.cvvRequired && !card.cvvVerified) {
            // These screens cannot ask for a security code: entering the card's number again confirms it.
            throw new RpcError(4223, "Please confirm your " + card.cardType + " ending in " + card.cardLast4
                    + ": edit it and enter its number again.", "paymentinfoid");
        }
        Store.Address billing = billingAddress(m);
        JsonObject payment = CartApi.payment(card == m.onceCard ? null : card.id, card.cardType, card.bin,
                card.cardLast4, String.valueOf(card.expirationMonth), String.valueOf(card.expirationYear),
                WalletApi.billingJson(billing != null ? billing : card.billingAddress));
        Store.Order order = CartApi.commit(s, m, offer, payment);
        card.cvvVerified = false;
        if (card == m.onceCard) {
            m.onceCard = null;
            m.bagCardId = null;
        }
        return Call.obj("orderid", order.id, "orderdate", iso(order.orderDate), "ordertotal", money(offer.total),
                "total", dollars(offer.total), "status", order.status);
    }

    // Addresses.

    private static JsonObject addressJson(Store.Address a, Store.Member m) {
        return Call.obj("id", number(a.id), "firstName", a.firstName, "lastName", a.lastName,
                "address1", a.address1, "address2", a.address2 == null ? "" : a.address2, "city", a.city,
                "state", a.state, "zipcode", a.postalCode, "phoneNumber", a.phoneNumber,
                "defshipping", Boolean.TRUE.equals(a.preferred), "defbilling", a.id.equals(m.billingAddressId));
    }

    private static List<JsonObject> addresses(Store.Member m) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Address a : m.addresses) list.add(addressJson(a, m));
        return list;
    }

    /** The old screen's fields under the REST address names. */
    private static JsonObject restAddress(JsonObject p) {
        return Call.obj("firstName", str(p, "firstname"), "lastName", str(p, "lastname"),
                "address1", str(p, "addressline1"), "address2", str(p, "addressline2"), "city", str(p, "city"),
                "state", str(p, "state"), "postalCode", str(p, "zip"), "phoneNumber", str(p, "phone"));
    }

    private static Store.Address requireAddress(Store.Member m, String id) {
        Store.Address a = id == null ? null : m.address(id.trim());
        if (a == null) throw notFound("addressid", "This address could not be found.");
        return a;
    }

    /** Replaces the fields sent, with the REST rules (US address, 10-digit phone). */
    private static Store.Address updateAddress(Store.Member m, JsonObject p) {
        Store.Address a = requireAddress(m, str(p, "addressid"));
        Store.Address in = Call.GSON.fromJson(restAddress(p), Store.Address.class);
        WalletApi.replaceFields(a, in);
        return a;
    }

    private static String setPreferredAddress(Store.Member m, JsonObject p) {
        Store.Address a = requireAddress(m, str(p, "addressid"));
        String type = text(p, "type");
        if (type.equalsIgnoreCase("bill")) {
            m.billingAddressId = a.id;
        } else if (type.isEmpty() || type.equalsIgnoreCase("ship")) {
            for (Store.Address other : m.addresses) other.preferred = false;
            a.preferred = true;
        } else {
            throw invalid("type", "The address type must be ship or bill.");
        }
        return "SUCCESS";
    }

    // Cards.

    private static String cardType(String brand) {
        switch (brand == null ? "" : brand) {
            case "Visa":
                return "VISA";
            case "MasterCard":
                return "MASTERCARD";
            case "American Express":
                return "AMERICAN_EXPRESS";
            case "Discover":
                return "DISCOVER";
            default:
                return brand == null ? "" : brand.toUpperCase(Locale.ROOT).replace(' ', '_');
        }
    }

    private static JsonObject cardJson(Store.Card card) {
        return Call.obj("paymentid", card.id, "cardname", card.cardholderName,
                "ccnumber", "************" + card.cardLast4, "cardtype", cardType(card.cardType),
                "expiremonth", card.expirationMonth, "expireyear", card.expirationYear, "default", card.preferred,
                "billingaddress", WalletApi.billingJson(card.billingAddress));
    }

    private static List<JsonObject> paymentTypes(Store.Member m) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Card card : m.cards) list.add(cardJson(card));
        return list;
    }

    private static Store.Card requireCard(Store.Member m, String id) {
        Store.Card card = id == null ? null : m.card(id.trim());
        if (card == null) throw notFound("paymentid", "This payment method could not be found.");
        return card;
    }

    /** Checks a typed card (number, brand, expiry) into a card that keeps only brand, BIN, last four and expiry. */
    private static Store.Card checkedCard(Store s, JsonObject p) {
        String name = text(p, "cardname");
        if (name.isEmpty()) throw invalid("cardname", "Please enter the name on the card.");
        String number = text(p, "ccnumber").replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !Gateway.luhn(number)) {
            throw invalid("ccnumber", "Please check your card number.");
        }
        String brand = Gateway.brand(number);
        if (brand == null || !s.seed.braintree.supportedCardTypes.contains(brand)) {
            throw invalid("ccnumber", "We accept " + String.join(", ", s.seed.braintree.supportedCardTypes) + " cards.");
        }
        Store.Card card = new Store.Card();
        card.cardholderName = name;
        card.cardType = brand;
        card.bin = number.substring(0, 6);
        card.cardLast4 = number.substring(number.length() - 4);
        expiry(card, p);
        return card;
    }

    private static void expiry(Store.Card card, JsonObject p) {
        int month;
        int year;
        try {
            month = Integer.parseInt(text(p, "expiremonth"));
            year = Integer.parseInt(text(p, "expireyear"));
        } catch (NumberFormatException e) {
            throw invalid("expiremonth", "Please choose the card's expiration date.");
        }
        if (year < 100) year += 2000;
        if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now())) {
            throw invalid("expiremonth", "This card has expired. Please check the expiration date.");
        }
        card.expirationMonth = month;
        card.expirationYear = year;
    }

    /** A billing address for a card typed on these screens: the chosen billing address, else the preferred one. */
    private static Store.Address cardBilling(Store.Member m) {
        Store.Address a = billingAddress(m);
        if (a == null) for (Store.Address x : m.addresses) if (Boolean.TRUE.equals(x.preferred)) a = x;
        if (a == null) return null;
        Store.Address copy = a.copy();
        copy.id = null;
        copy.preferred = null;
        return copy;
    }

    /** Saved, it joins the wallet (REST sees it) and its id is answered; not saved, it pays for this bag only ("checkout"). */
    private static String addPaymentType(Store s, Store.Member m, JsonObject p) {
        Store.Card card = checkedCard(s, p);
        card.billingAddress = cardBilling(m);
        card.updatedTime = s.now();
        if (!flag(p, "savecard")) {
            card.id = "once_" + s.nextCardId++;
            m.onceCard = card;
            m.bagCardId = card.id;
            return "checkout";
        }
        for (Store.Card other : m.cards) {
            if (other.bin.equals(card.bin) && other.cardLast4.equals(card.cardLast4)
                    && other.expirationMonth == card.expirationMonth && other.expirationYear == card.expirationYear) {
                throw new RpcError(4099, "This card is already saved.", "ccnumber");
            }
        }
        card.id = "pm_" + s.nextCardId++;
        card.preferred = m.cards.isEmpty();
        m.cards.add(card);
        return card.id;
    }

    /**
     * Edits the name and expiry; a full number replaces the card's (a masked one keeps it). A full
     * number matching the card confirms it for the next order, as a security code does on REST.
     */
    private static String updatePaymentType(Store s, Store.Member m, JsonObject p) {
        Store.Card card = requireCard(m, str(p, "paymentid"));
        String number = text(p, "ccnumber").replaceAll("[\\s-]", "");
        Store.Card typed;
        if (number.isEmpty() || number.matches("[*Xx•]+\\d{0,4}")) {
            if (!number.isEmpty() && !number.endsWith(card.cardLast4)) {
                throw invalid("ccnumber", "Please check your card number.");
            }
            typed = new Store.Card();
            String name = text(p, "cardname");
            if (name.isEmpty()) throw invalid("cardname", "Please enter the name on the card.");
            typed.cardholderName = name;
            typed.cardType = card.cardType;
            typed.bin = card.bin;
            typed.cardLast4 = card.cardLast4;
            expiry(typed, p);
        } else {
            typed = checkedCard(s, p);
            card.cvvVerified = typed.bin.equals(card.bin) && typed.cardLast4.equals(card.cardLast4);
        }
        card.cardholderName = typed.cardholderName;
        card.cardType = typed.cardType;
        card.bin = typed.bin;
        card.cardLast4 = typed.cardLast4;
        card.expirationMonth = typed.expirationMonth;
        card.expirationYear = typed.expirationYear;
        card.updatedTime = s.now();
        return "SUCCESS";
    }

    private static String setPreferredCard(Store.Member m, JsonObject p) {
        Store.Card card = requireCard(m, str(p, "paymenttypeid"));
        for (Store.Card other : m.cards) other.preferred = false;
        card.preferred = true;
        return "SUCCESS";
    }

    // Orders.

    private static String iso(long epochSeconds) {
        return ISO.format(Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()));
    }

    /** Each order as the list reads it: [id, date, status, total]. */
    private static List<JsonArray> orderHistory(Store.Member m) {
        List<JsonArray> list = new ArrayList<>();
        for (Store.Order order : m.orders) {
            list.add(Call.arr(order.id, DAY.format(Instant.ofEpochSecond(order.orderDate).atZone(ZoneId.systemDefault())),
                    order.status, money(order.offer.total)));
        }
        return list;
    }

    private static JsonObject orderDetail(Store s, Store.Member m, JsonObject p) {
        long id = num(p, "orderid", 0);
        Store.Order order = null;
        for (Store.Order o : m.orders) if (o.id == id) order = o;
        if (order == null) throw notFound("orderid", "We couldn't find order " + id + ".");
        CartApi.Offer o = order.offer;
        List<JsonObject> tracking = order.trackingNumber == null ? List.of()
                : List.of(Call.obj("trackingnumber", order.trackingNumber, "carrier", "UPS", "url", order.trackingUrl));
        List<JsonObject> items = new ArrayList<>();
        for (CartApi.OfferLine l : o.lines) {
            Store.Sku k = l.sku;
            items.add(Call.obj("name", k.product.name, "brand", k.product.brand, "sku", k.skuContextId,
                    "stylenumber", k.product.id, "color", k.color, "size", k.size, "qty", l.quantity,
                    "price", dollars(k.price), "discount", dollars(l.discount), "status", order.status,
                    "tracking", tracking));
        }
        Store.Address a = o.address;
        return Call.obj("orderid", order.id, "orderdate", iso(order.orderDate), "status", order.status,
                "ordertotal", money(o.total), "subtotal", dollars(o.subtotal), "discount", dollars(o.discount),
                "shipping", dollars(o.shipping), "tax", dollars(o.tax), "credit", dollars(o.credit),
                "total", dollars(o.total),
                "shippingaddress", a == null ? null : Call.obj("firstName", a.firstName, "lastName", a.lastName,
                        "address1", a.address1, "address2", a.address2 == null ? "" : a.address2, "city", a.city,
                        "state", a.state, "zipcode", a.postalCode, "phoneNumber", a.phoneNumber),
                "payment", Call.obj("cardtype", cardType(Call.str(order.payment, "type")),
                        "ccnumber", Call.str(order.payment, "maskedNumber")),
                "shipments", List.of(Call.obj("shipmethod", o.selected.name, "eta", iso(order.eta),
                        "status", order.status, "items", items)));
    }
}
