/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * Cart, offer (checkout totals), orders, order history and detail, still-want-it requests and the
 * ESW checkout start (CartService, StillWantItService). Nothing is ever charged.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CartApi {
    private CartApi() {
    }

    static boolean handle(Store s, Call c) {
        if (c.is("GET", "api/v3.1/cart")) {
            Store.Member m = s.requireMember(c);
            List<String> messages = reconcile(s, m);
            c.send(200, Call.obj("data", cartJson(s, c, m), "messages", messages(messages)));
        } else if (c.is("GET", "api/v3.1/cart/count")) {
            Store.Member m = s.requireMember(c);
            reconcile(s, m);
            c.ok(Call.obj("count", m.cartCount()));
        } else if (c.is("POST", "api/v3.1/cart/items")) {
            Store.Member m = s.requireMember(c);
            String id = c.str("skuContextId");
            Store.Line line = find(m, id);
            int quantity = quantity(c);
            c.ok(cartItemAdded(s, c, setQuantity(s, m, id, (line == null ? 0 : line.quantity) + quantity)));
        } else if (c.is("PUT", "api/v3.1/cart/items/{id}")) {
            Store.Member m = s.requireMember(c);
            if (find(m, c.param("id")) == null) throw Call.ApiError.notFound("skuContextId", "This item is not in your bag.");
            int quantity = c.body().has("quantity") ? c.body().get("quantity").getAsInt() : -1;
            if (quantity < 0) throw Call.ApiError.invalid("quantity", "Please choose a quantity.");
            c.ok(cartItemAdded(s, c, setQuantity(s, m, c.param("id"), quantity)));
        } else if (c.is("DELETE", "api/v3.1/cart/items/{id}")) {
            Store.Member m = s.requireMember(c);
            Store.Line line = find(m, c.param("id"));
            if (line == null) throw Call.ApiError.notFound("skuContextId", "This item is not in your bag.");
            m.cart.remove(line);
            c.ok(Call.obj("skuContextId", line.skuContextId, "quantity", m.cartCount()));
        } else if (c.is("DELETE", "api/v3.1/cart")) {
            Store.Member m = s.requireMember(c);
            m.cart.clear();
            c.ok(Call.obj("items", List.of(), "quantity", 0, "originalSubtotal", 0));
        } else if (c.is("GET", "api/v3.3/offer")) {
            Store.Member m = s.requireMember(c);
            if (!m.cart.isEmpty() && s.now() > m.cartHeldUntil) {
                throw new Call.ApiError(400, 4000, "Your bag has expired.", "cart");
            }
            List<String> messages = reconcile(s, m);
            requireItems(m);
            c.send(200, Call.obj("data", offerJson(s, c, compute(s, m)), "messages", messages(messages)));
        } else if (c.is("PUT", "api/v3.3/offer")) {
            updateOffer(s, c, s.requireMember(c));
        } else if (c.is("GET", "account/returns/print_return_label/{id}")) {
            c.bytes(200, "application/pdf", labelPdf(findOrder(s.requireMember(c), c.param("id"))));
        } else if (c.is("POST", "api/v3.2/orders")) {
            placeOrder(s, c, s.requireMember(c));
        } else if (c.is("GET", "api/v3/orderHistory")) {
            orderHistory(s, c, s.requireMember(c));
        } else if (c.is("GET", "api/v3.2/orders/{id}")) {
            Store.Member m = s.requireMember(c);
            c.ok(orderDetail(s, c, findOrder(m, c.param("id"))));
        } else if (c.is("POST", "api/v3/swi")) {
            stillWantIt(s, c, s.requireMember(c));
        } else if (c.is("POST", "api/v4/checkout/international")) {
            InternationalApi.startEswCheckout(s, c, s.requireMember(c));
        } else {
            return false;
        }
        return true;
    }

    // Cart.

    private static Store.Line find(Store.Member m, String skuContextId) {
        for (Store.Line l : m.cart) if (l.skuContextId.equals(skuContextId)) return l;
        return null;
    }

    private static int quantity(Call c) {
        int q = c.body().has("quantity") ? c.body().get("quantity").getAsInt() : 1;
        if (q < 1) throw Call.ApiError.invalid("quantity", "Please choose a quantity of at least 1.");
        return q;
    }

    /** Sets a line to a quantity checked against the boutique, the stock and the per-member limit; 0 removes it. */
    static Store.Line setQuantity(Store s, Store.Member m, String skuContextId, int quantity) {
        Store.Sku sku = skuContextId == null ? null : s.skus.get(skuContextId);
        if (sku == null) throw Call.ApiError.notFound("skuContextId", "This item could not be found.");
        Store.Line line = find(m, skuContextId);
        if (quantity == 0) {
            if (line != null) m.cart.remove(line);
            return new Store.Line(skuContextId, 0);
        }
        if (!s.isOpen(s.boutiqueOf(sku.product))) {
            throw new Call.ApiError(400, 4003, "This boutique has closed, so " + sku.product.name + " is no longer available.", "skuContextId");
        }
        if (sku.inventory == 0) {
            throw new Call.ApiError(409, 4090, "Sorry, " + sku.product.name + " (" + describe(sku) + ") is sold out.", "skuContextId");
        }
        if (quantity > sku.product.maxPerCart) {
            throw new Call.ApiError(400, 4096, "Limit " + sku.product.maxPerCart + " per customer for " + sku.product.name + ".", "quantity");
        }
        if (quantity > sku.inventory) {
            throw new Call.ApiError(409, 4095, "Only " + sku.inventory + " left of " + sku.product.name + " (" + describe(sku) + ").", "quantity");
        }
        m.cartHeldUntil = s.now() + s.seed.cartHoldMinutes * 60L;
        if (line == null) {
            line = new Store.Line(skuContextId, quantity);
            m.cart.add(line);
        } else {
            line.quantity = quantity;
        }
        return line;
    }

    static String describe(Store.Sku k) {
        return k.color + ", size " + k.size;
    }

    /** Drops or trims lines that can no longer be bought and says why, as the cart's messages. */
    static List<String> reconcile(Store s, Store.Member m) {
        List<String> messages = new ArrayList<>();
        Iterator<Store.Line> it = m.cart.iterator();
        while (it.hasNext()) {
            Store.Line l = it.next();
            Store.Sku k = s.skus.get(l.skuContextId);
            if (k == null) {
                it.remove();
                messages.add("An item in your bag is no longer available and was removed.");
            } else if (!s.isOpen(s.boutiqueOf(k.product))) {
                it.remove();
                messages.add(k.product.name + " was removed because its boutique has closed.");
            } else if (k.inventory == 0) {
                it.remove();
                messages.add(k.product.name + " (" + describe(k) + ") sold out and was removed from your bag.");
            } else if (l.quantity > Math.min(k.inventory, k.product.maxPerCart)) {
                l.quantity = Math.min(k.inventory, k.product.maxPerCart);
                messages.add("Only " + l.quantity + " of " + k.product.name + " are available; your bag was updated.");
            }
        }
        return messages;
    }

    private static List<JsonObject> messages(List<String> texts) {
        List<JsonObject> list = new ArrayList<>();
        for (String t : texts) list.add(Call.obj("message", t));
        return list;
    }

    private static void requireItems(Store.Member m) {
        if (m.cart.isEmpty()) throw new Call.ApiError(404, 4040, "Your bag is empty.", "cart");
    }

    private static List<JsonObject> attributes(Store.Sku k) {
        return List.of(Call.obj("name", "Size", "displayValue", k.size), Call.obj("name", "Color", "displayValue", k.color));
    }

    private static JsonObject category(String name) {
        return name == null ? null : Call.obj("id", Store.normalized(name), "name", name);
    }

    private static JsonObject cartItemCommon(Call c, Store.Sku k, int quantity) {
        Store.Product p = k.product;
        return Call.obj("quantity", quantity, "quantityMax", Math.min(k.inventory, p.maxPerCart),
                "returnable", !p.isFinalSale, "name", p.name, "brand", p.brand,
                "msrp", k.msrp, "originalPrice", k.price, "attributes", attributes(k),
                "categories", Call.obj("division", category(p.division), "department", category(p.department),
                        "class", category(p.className), "subclass", category(p.subClass)),
                "images", CatalogApi.checkoutImages(c, k),
                "boutiqueContextId", String.valueOf(p.boutique), "skuContextId", k.skuContextId,
                "skuBusinessId", k.skuNumber, "productContextId", String.valueOf(p.id),
                "productBusinessId", p.businessId);
    }

    private static JsonObject cartJson(Store s, Call c, Store.Member m) {
        List<JsonObject> items = new ArrayList<>();
        int subtotal = 0;
        for (Store.Line l : m.cart) {
            Store.Sku k = s.skus.get(l.skuContextId);
            Store.Boutique b = s.boutiqueOf(k.product);
            JsonObject item = cartItemCommon(c, k, l.quantity);
            item.addProperty("quantityAvailable", k.inventory);
            item.addProperty("showMsrp", CatalogApi.showMsrp(s, k.product));
            item.addProperty("boutiqueBusinessId", String.valueOf(b.businessId));
            item.addProperty("boutiqueClosingTime", s.endDate(b));
            items.add(item);
            subtotal += k.price * l.quantity;
        }
        return Call.obj("quantity", m.cartCount(), "originalSubtotal", subtotal, "items", items);
    }

    private static JsonObject cartItemAdded(Store s, Call c, Store.Line line) {
        Store.Sku k = s.skus.get(line.skuContextId);
        Store.Boutique b = s.boutiqueOf(k.product);
        JsonObject item = cartItemCommon(c, k, line.quantity);
        item.addProperty("boutiqueBusinessId", String.valueOf(b.businessId));
        item.addProperty("boutiqueClosingTime", s.endDate(b));
        return item;
    }

    // Offer.

    /** One cart line at checkout, with its share of the promotions. */
    static final class OfferLine {
        Store.Sku sku;
        int quantity;
        int discount;
    }

    /** The checkout as computed from a cart, an address, a shipping method, promotions and credit. */
    static final class Offer {
        final List<OfferLine> lines = new ArrayList<>();
        final List<String> promotions = new ArrayList<>();
        Store.Address address;
        List<Store.ShipMethod> methods;
        Store.ShipMethod selected;
        boolean freeStandard;
        int originalSubtotal;
        int discount;
        int subtotal;
        int shipping;
        int tax;
        int credit;
        int total;
        int originalTotal;
        int totalMsrp;

        int rate(Store.ShipMethod method) {
            return freeStandard && method == methods.get(0) ? 0 : method.rate;
        }
    }

    static Offer compute(Store s, Store.Member m) {
        Offer o = new Offer();
        for (Store.Line l : m.cart) {
            OfferLine line = new OfferLine();
            line.sku = s.skus.get(l.skuContextId);
            line.quantity = l.quantity;
            o.lines.add(line);
            o.originalSubtotal += line.sku.price * line.quantity;
            o.totalMsrp += line.sku.msrp * line.quantity;
        }
        for (Store.Promotion promo : s.seed.promotions) {
            List<OfferLine> eligible = new ArrayList<>();
            int eligibleTotal = 0;
            for (OfferLine l : o.lines) {
                if (promo.brand == null || promo.brand.equalsIgnoreCase(l.sku.product.brand)) {
                    eligible.add(l);
                    eligibleTotal += l.sku.price * l.quantity;
                }
            }
            if (eligible.isEmpty() || eligibleTotal < promo.minSubtotal) continue;
            int amount = promo.percentOff > 0 ? eligibleTotal * promo.percentOff / 100 : Math.min(promo.amountOff, eligibleTotal);
            int left = amount;
            for (int i = 0; i < eligible.size(); i++) {
                OfferLine l = eligible.get(i);
                int share = i == eligible.size() - 1 ? left
                        : (int) ((long) amount * l.sku.price * l.quantity / eligibleTotal);
                l.discount += share;
                left -= share;
            }
            o.discount += amount;
            o.promotions.add(promo.name);
        }
        o.subtotal = o.originalSubtotal - o.discount;
        Store.Address address = m.offerAddressId == null ? null : m.address(m.offerAddressId);
        if (address == null) {
            for (Store.Address a : m.addresses) if (Boolean.TRUE.equals(a.preferred)) address = a;
        }
        if (address == null && !m.addresses.isEmpty()) address = m.addresses.get(0);
        o.address = address;
        o.methods = s.seed.shippingMethods;
        o.freeStandard = o.subtotal >= s.seed.freeShippingThreshold
                || m.hasProgram(s.now());
        o.selected = o.methods.get(0);
        for (Store.ShipMethod method : o.methods) {
            if (m.offerShipMethod != null && method.id == m.offerShipMethod) o.selected = method;
        }
        if (address != null) {
            o.shipping = o.rate(o.selected);
            double rate = s.seed.taxRates.getOrDefault(address.state, s.seed.defaultTaxRate);
            o.tax = (int) Math.round((o.subtotal + o.shipping) * rate);
        }
        int beforeCredit = o.subtotal + o.shipping + o.tax;
        o.credit = Math.min(m.creditBalance, beforeCredit);
        o.total = beforeCredit - o.credit;
        o.originalTotal = o.originalSubtotal + o.shipping + o.tax;
        return o;
    }

    private static long eta(Store s, Offer o, Store.ShipMethod method) {
        String zip = o.address == null ? s.seed.warehouseZip : o.address.postalCode;
        return CatalogApi.epoch(CatalogApi.arrival(s, method, zip, true));
    }

    static JsonObject shipmentItem(Store s, Call c, OfferLine l) {
        Store.Sku k = l.sku;
        Store.Product p = k.product;
        Store.Boutique b = s.boutiqueOf(p);
        int msrpSaving = Math.max(0, k.msrp - k.price);
        return Call.obj("skuContextId", k.skuContextId, "skuBusinessId", k.skuNumber,
                "productContextId", String.valueOf(p.id), "productBusinessId", p.businessId,
                "boutiqueContextId", String.valueOf(p.boutique), "boutiqueBusinessId", String.valueOf(b.businessId),
                "name", p.name, "quantity", l.quantity, "returnable", !p.isFinalSale, "attributes", attributes(k),
                "imageUrls", CatalogApi.checkoutImages(c, k),
                "unitPrice", k.price, "originalPrice", k.price,
                "total", k.price * l.quantity - l.discount, "originalTotal", k.price * l.quantity,
                "discount", l.discount, "unitPromotionDiscount", l.discount / l.quantity,
                "unitMsrp", k.msrp, "unitMsrpSaving", msrpSaving, "unitTotalSaving", msrpSaving + l.discount / l.quantity,
                "subtotalMsrp", k.msrp * l.quantity, "subtotalMsrpSaving", msrpSaving * l.quantity,
                "subtotalSaving", msrpSaving * l.quantity + l.discount,
                "unitMsrpSavingPercentage", CatalogApi.percentOff(k.price, k.msrp), "upcharge", 0,
                "showMsrp", CatalogApi.showMsrp(s, p), "showSavingAmount", msrpSaving > 0,
                "showPercentageOff", CatalogApi.percentOff(k.price, k.msrp) >= 10);
    }

    static JsonObject offerJson(Store s, Call c, Offer o) {
        List<JsonObject> methods = new ArrayList<>();
        for (Store.ShipMethod method : o.methods) {
            int rate = o.rate(method);
            methods.add(Call.obj("id", String.valueOf(method.id), "name", method.name,
                    "promotionalName", rate == 0 ? "Free " + method.name : method.name,
                    "durationDisplay", method.minDays == method.maxDays
                            ? method.minDays + " business day" + (method.minDays == 1 ? "" : "s")
                            : method.minDays + "-" + method.maxDays + " business days",
                    "rate", rate, "total", rate, "selected", method == o.selected, "eta", eta(s, o, method),
                    "gdEligible", false, "override", 0, "comments", null, "gfhInfo", null));
        }
        List<JsonObject> items = new ArrayList<>();
        for (OfferLine l : o.lines) items.add(shipmentItem(s, c, l));
        int msrpSaving = Math.max(0, o.totalMsrp - o.originalSubtotal);
        return Call.obj("offerExists", !o.lines.isEmpty() && o.address != null,
                "addressId", o.address == null ? 0 : Integer.parseInt(o.address.id),
                "originalSubtotal", o.originalSubtotal, "subtotal", o.subtotal, "shipping", o.shipping,
                "tax", o.tax, "credit", o.credit, "discount", o.discount, "total", o.total,
                "originalTotal", o.originalTotal, "totalMsrp", o.totalMsrp, "totalMsrpSaving", msrpSaving,
                "totalSaving", msrpSaving + o.discount,
                "totalMsrpSavingPercentage", CatalogApi.percentOff(o.originalSubtotal, o.totalMsrp),
                "showSavingAmount", msrpSaving + o.discount > 0, "shippingUpcharge", 0, "shippingUpsell", null,
                "appliedPromotions", o.promotions,
                "afterpay", CatalogApi.afterpay(s, o.total, true),
                "shipments", List.of(Call.obj("shipNode", "DC_" + s.seed.warehouseZip, "gdEligible", false,
                        "gfhInfo", null, "shippingMethods", methods, "items", items)));
    }

    private static void updateOffer(Store s, Call c, Store.Member m) {
        JsonObject b = c.body();
        String addressId = c.str("addressId");
        if (addressId != null) {
            if (m.address(addressId) == null) throw Call.ApiError.invalid("addressId", "Please choose one of your saved addresses.");
            m.offerAddressId = addressId;
        }
        JsonObject address = Call.objAt(b, "address");
        if (address != null) {
            String id = Call.str(address, "id");
            if (id != null && m.address(id) != null) {
                m.offerAddressId = id;
            } else {
                m.offerAddressId = WalletApi.addAddress(s, m, address).id;
            }
        }
        if (b.has("shipments") && b.get("shipments").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("shipments")) {
                int id = e.getAsJsonObject().get("shippingMethod").getAsInt();
                if (s.seed.shippingMethods.stream().noneMatch(x -> x.id == id)) {
                    throw Call.ApiError.invalid("shippingMethod", "Please choose one of the shipping methods offered.");
                }
                m.offerShipMethod = id;
            }
        }
        if (b.has("items") && b.get("items").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                setQuantity(s, m, Call.str(item, "skuContextId"), item.get("quantity").getAsInt());
            }
        }
        List<String> messages = reconcile(s, m);
        requireItems(m);
        c.send(200, Call.obj("data", offerJson(s, c, compute(s, m)), "messages", messages(messages)));
    }

    // Orders.

    private static void placeOrder(Store s, Call c, Store.Member m) {
        reconcile(s, m);
        requireItems(m);
        Offer offer = compute(s, m);
        if (offer.address == null) {
            throw new Call.ApiError(400, 4221, "Please add a shipping address.", "addressId");
        }
        JsonObject b = c.body();
        JsonObject payment;
        Store.Card card = null;
        Store.AfterpayCheckout afterpay = null;
        JsonObject googlePay = Call.objAt(b, "requestedPayment");
        if (googlePay != null) {
            if (Call.str(googlePay, "nonce") == null || Call.str(googlePay, "nonce").isEmpty()) {
                throw Call.ApiError.invalid("nonce", "Google Pay did not return a payment. Please try again.");
            }
            payment = payment(null, "Google Pay", null, null, null, null, Call.objAt(googlePay, "billingAddress"));
        } else if (c.str("afterpayToken") != null) {
            afterpay = s.afterpayCheckouts.get(c.str("afterpayToken"));
            if (afterpay == null || afterpay.member != m || afterpay.used || afterpay.expires < s.now()) {
                throw Call.ApiError.invalid("afterpayToken", "Your Afterpay session has ended. Please choose Afterpay again.");
            }
            if (afterpay.amount != offer.total) {
                throw new Call.ApiError(409, 4097, "Your bag changed. Please choose Afterpay again.", "afterpayToken");
            }
            payment = payment(null, "AFTERPAY", null, null, null, null, null);
        } else {
            card = c.str("paymentId") == null ? null : m.card(c.str("paymentId"));
            if (card == null) throw Call.ApiError.invalid("paymentId", "Please choose a payment method.");
            java.time.YearMonth now = java.time.YearMonth.now();
            if (java.time.YearMonth.of(card.expirationYear, card.expirationMonth).isBefore(now)) {
                throw Call.ApiError.invalid("paymentId", "This card has expired. Please choose another payment method.");
            }
            if (card.cvvRequired && !card.cvvVerified) {
                throw new Call.ApiError(400, 4223, "Please enter your card's security code.", "cvv");
            }
            payment = payment(card.id, card.cardType, card.bin, card.cardLast4,
                    String.valueOf(card.expirationMonth), String.valueOf(card.expirationYear),
                    WalletApi.billingJson(card.billingAddress));
        }
        Store.Order order = commit(s, m, offer, payment);
        if (card != null) card.cvvVerified = false;
        if (afterpay != null) afterpay.used = true;
        c.ok(completedOrder(s, c, order));
    }

    static JsonObject payment(String id, String type, String bin, String last4, String month, String year, JsonObject billing) {
        return Call.obj("paymentId", id, "type", type, "maskedNumber", last4 == null ? null : "************" + last4,
                "last4", last4, "bin", bin, "email", null, "expirationMonth", month, "expirationYear", year,
                "billingAddress", billing);
    }

    /** Turns the offer into an order: checks and takes the stock, uses the credit, empties the cart. */
    static Store.Order commit(Store s, Store.Member m, Offer offer, JsonObject payment) {
        for (OfferLine l : offer.lines) {
            if (l.sku.inventory < l.quantity) {
                throw new Call.ApiError(409, 4090, "Sorry, " + l.sku.product.name + " (" + describe(l.sku)
                        + ") sold out before you checked out.", "skuContextId");
            }
        }
        for (OfferLine l : offer.lines) {
            l.sku.inventory -= l.quantity;
            l.sku.product.sold += l.quantity;
        }
        m.creditBalance -= offer.credit;
        // The order keeps the address as it was, whatever later edits do to the saved one.
        if (offer.address != null) offer.address = offer.address.copy();
        Store.Order order = new Store.Order();
        order.id = s.nextOrderId++;
        order.orderDate = s.now();
        order.status = "Processing";
        order.offer = offer;
        order.payment = payment;
        order.eta = eta(s, offer, offer.selected);
        m.orders.add(0, order);
        m.cart.clear();
        m.offerShipMethod = null;
        return order;
    }

    private static JsonObject completedOrder(Store s, Call c, Store.Order order) {
        Offer o = order.offer;
        Store.Address a = o.address;
        List<JsonObject> items = new ArrayList<>();
        for (OfferLine l : o.lines) items.add(shipmentItem(s, c, l));
        return Call.obj("id", String.valueOf(order.id), "orderDate", order.orderDate,
                "originalSubtotal", o.originalSubtotal, "shipping", o.shipping, "tax", o.tax, "credit", o.credit,
                "discount", o.discount, "total", o.total, "originalTotal", o.originalTotal,
                "shippingAddress", a == null ? null : Call.obj("shippingAddressId", a.id, "firstName", a.firstName,
                        "lastName", a.lastName, "address1", a.address1, "address2", a.address2, "city", a.city,
                        "state", a.state, "postalCode", a.postalCode, "phone", a.phoneNumber),
                "shipments", List.of(Call.obj("status", order.status, "shipMethod", o.selected.name,
                        "eta", order.eta, "items", items)),
                "payment", order.payment);
    }

    private static void orderHistory(Store s, Call c, Store.Member m) {
        int pageSize = Math.max(1, c.qInt("pageSize", 10));
        int page = Math.max(1, c.qInt("page", 1));
        int totalPages = (m.orders.size() + pageSize - 1) / pageSize;
        List<JsonObject> data = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(m.orders.size(), page * pageSize); i++) {
            Store.Order order = m.orders.get(i);
            List<JsonObject> items = new ArrayList<>();
            for (OfferLine l : order.offer.lines) {
                JsonObject images = CatalogApi.checkoutImages(c, l.sku);
                items.add(Call.obj("name", l.sku.product.name, "imageHiRes", images.get("CHECKOUT_MOBILE_HIGH_RES"),
                        "imageLoRes", images.get("CHECKOUT_MOBILE")));
            }
            data.add(Call.obj("id", order.id, "status", order.status, "orderDate", order.orderDate,
                    "detailsUrl", "/account/orderHistoryDetail/" + order.id, "total", order.offer.total / 100.0,
                    "items", items));
        }
        c.send(200, Call.obj("data", data, "meta", Call.obj("currentPage", page, "totalPages", totalPages,
                "totalObjects", m.orders.size(), "pageSize", pageSize,
                "next", page < totalPages ? "page=" + (page + 1) : null, "prev", page > 1 ? "page=" + (page - 1) : null)));
    }

    /** The return label the member prints: a one-page PDF that names the order. */
    private static byte[] labelPdf(Store.Order order) {
        String content = "BT /F1 18 Tf 72 720 Td (Return label for order " + order.id + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    static Store.Order findOrder(Store.Member m, String id) {
        for (Store.Order o : m.orders) if (String.valueOf(o.id).equals(id)) return o;
        throw Call.ApiError.notFound("id", "We couldn't find order " + id + ".");
    }

    private static JsonObject orderDetail(Store s, Call c, Store.Order order) {
        Offer o = order.offer;
        List<JsonObject> items = new ArrayList<>();
        for (OfferLine l : o.lines) {
            Store.Sku k = l.sku;
            items.add(Call.obj("name", k.product.name, "skuBusinessId", k.skuNumber,
                    "productBusinessId", k.product.businessId,
                    "boutiqueBusinessId", String.valueOf(s.boutiqueOf(k.product).businessId),
                    "images", CatalogApi.checkoutImages(c, k), "originalPrice", k.price, "unitPrice", k.price,
                    "discount", l.discount, "total", k.price * l.quantity - l.discount, "quantity", l.quantity,
                    "upcharge", 0, "boutiqueContextId", k.product.boutique,
                    "skuContextId", Integer.parseInt(k.skuContextId), "attributes", attributes(k),
                    "trackingNumber", order.trackingNumber == null ? List.of() : List.of(order.trackingNumber),
                    "trackingUrl", order.trackingUrl == null ? List.of() : List.of(order.trackingUrl),
                    "carrierName", order.trackingNumber == null ? null : "UPS"));
        }
        return Call.obj("id", String.valueOf(order.id), "orderDate", order.orderDate,
                "originalSubtotal", o.originalSubtotal, "subtotal", o.subtotal, "shipping", o.shipping,
                "tax", o.tax, "credit", o.credit, "discount", o.discount, "total", o.total,
                "originalTotal", o.originalTotal, "amount", o.total,
                "shippingAddress", o.address == null ? null : WalletApi.addressJson(o.address),
                "payment", order.payment, "fees", List.of(),
                "shipments", List.of(Call.obj("status", order.status, "shipMethod", o.selected.name,
                        "eta", order.eta, "items", items)));
    }

    // Still want it.

    private static void stillWantIt(Store s, Call c, Store.Member m) {
        Store.Sku k = c.str("skuContextId") == null ? null : s.skus.get(c.str("skuContextId"));
        if (k == null) throw Call.ApiError.notFound("skuContextId", "This item could not be found.");
        if (!k.product.backOrderEnabled) {
            throw new Call.ApiError(400, 4224, k.product.name + " can't be reserved.", "skuContextId");
        }
        if (k.inventory > 0) {
            throw new Call.ApiError(400, 4225, k.product.name + " is in stock: add it to your bag instead.", "skuContextId");
        }
        int quantity = c.body().has("quantity") ? c.body().get("quantity").getAsInt() : 1;
        if (quantity < 1 || quantity > k.product.maxPerCart) {
            throw Call.ApiError.invalid("quantity", "Please choose between 1 and " + k.product.maxPerCart + ".");
        }
        Store.Address address = c.str("shippingAddressId") == null ? null : m.address(c.str("shippingAddressId"));
        if (address == null) throw Call.ApiError.invalid("shippingAddressId", "Please choose a shipping address.");
        Store.Card card = c.str("paymentId") == null ? null : m.card(c.str("paymentId"));
        if (card == null) throw Call.ApiError.invalid("paymentId", "Please choose a payment method.");
        for (JsonObject earlier : m.stillWantIt) {
            if (k.skuContextId.equals(earlier.getAsJsonObject("item").get("skuContextId").getAsString())) {
                throw new Call.ApiError(409, 4098, "You already asked for this item; we'll let you know if it comes back.", "skuContextId");
            }
        }
        JsonObject images = CatalogApi.checkoutImages(c, k);
        JsonObject request = Call.obj("id", "swi_" + s.nextSwiId++, "expiration", s.now() + 14 * 86400L,
                "status", "PENDING", "subTotal", k.price * quantity,
                "item", Call.obj("productContextId", String.valueOf(k.product.id), "skuContextId", k.skuContextId,
                        "productName", k.product.name, "imageUrls", images, "skuAttributes", attributes(k),
                        "unitPrice", k.price, "quantity", quantity),
                "shippingAddress", WalletApi.addressJson(address),
                "paymentInfo", Call.obj("id", card.id, "creditCardType", card.cardType,
                        "maskedCreditCardNumber", "************" + card.cardLast4, "fullName", card.cardholderName,
                        "expirationYear", String.valueOf(card.expirationYear),
                        "expirationMonth", String.valueOf(card.expirationMonth),
                        "billingAddress", WalletApi.billingJson(card.billingAddress)));
        m.stillWantIt.add(request);
        c.ok(request);
    }
}
