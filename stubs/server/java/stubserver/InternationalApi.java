/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * The geolocation ping (misc client), the Borderfree proxy (countries, currencies, FX rates,
 * checkout), the ESW data file and checkout start, and the hosted checkout pages that the app
 * opens in a WebView (Borderfree, ESW, Afterpay). An international order is placed when its
 * hosted page is completed; nothing is ever charged.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class InternationalApi {
    private InternationalApi() {
    }

    static boolean handle(Store s, Call c) {
        if (c.is("GET", "ping/geolocation")) {
            c.exchange.getResponseHeaders().set("X-Geolocation", s.domestic ? "Domestic" : "International");
            if (s.domestic && s.geoZip != null) {
                c.setCookie(Store.GEOLOCATION_COOKIE, Call.obj("firstZipCode", s.geoZip).toString(), -1);
            }
            c.send(200, new JsonObject());
        } else if (c.is("GET", "borderfree-proxy/countries")) {
            c.ok(Call.obj("countries", s.seed.borderfree.countries));
        } else if (c.is("GET", "borderfree-proxy/currencies")) {
            c.ok(Call.obj("currencies", s.seed.borderfree.currencies));
        } else if (c.is("GET", "borderfree-proxy/fxrates/{currency}")) {
            String currency = c.param("currency").toUpperCase(Locale.ROOT);
            Double rate = s.seed.borderfree.fxRates.get(currency);
            if (rate == null) throw Call.ApiError.notFound("currencyCode", "No exchange rate for " + currency + ".");
            Store.FxQuote quote = new Store.FxQuote();
            quote.currency = currency;
            quote.rate = rate;
            String quoteId = "q" + Store.token(6);
            s.fxQuotes.put(quoteId, quote);
            c.ok(Call.obj("fxRate", Call.obj("code", currency, "quoteId", quoteId, "rate", rate)));
        } else if (c.is("POST", "borderfree-proxy/checkout")) {
            borderfreeCheckout(s, c, s.requireMember(c));
        } else if (c.method.equals("GET") && c.path.matches("[a-z0-9_-]+_output\\.json")) {
            c.ok(s.seed.esw);
        } else if (c.is("GET", "checkout-pages/{kind}/{id}")) {
            checkoutPage(s, c, false);
        } else if (c.is("GET", "checkout-pages/{kind}/{id}/{step}")) {
            checkoutPage(s, c, true);
        } else {
            return false;
        }
        return true;
    }

    private static void borderfreeCheckout(Store s, Call c, Store.Member m) {
        JsonObject data = Call.objAt(c.body(), "data");
        JsonObject session = Call.objAt(data, "sessionDetails");
        JsonObject cart = Call.objAt(data, "cart");
        if (session == null || cart == null) throw Call.ApiError.invalid("data", "Checkout details are missing.");
        String country = Call.str(session, "shippingCountry");
        JsonObject countryEntry = null;
        for (JsonElement e : s.seed.borderfree.countries) {
            if (e.getAsJsonObject().get("code").getAsString().equals(country)) countryEntry = e.getAsJsonObject();
        }
        if (countryEntry == null) throw Call.ApiError.invalid("shippingCountry", "We don't ship to this country.");
        Store.FxQuote quote = s.fxQuotes.get(Call.str(session, "currencyQuoteId"));
        if (quote == null || !quote.currency.equals(Call.str(session, "billingCurrencyCode"))) {
            throw new Call.ApiError(400, 4227, "The exchange rate has expired. Please try again.", "currencyQuoteId");
        }
        CartApi.reconcile(s, m);
        if (m.cart.isEmpty()) throw new Call.ApiError(404, 4040, "Your bag is empty.", "cart");
        // The posted cart names skus by business id; it must be the member's cart as it is now.
        Map<String, Integer> posted = new HashMap<>();
        if (cart.has("cartItems")) {
            for (JsonElement e : cart.getAsJsonArray("cartItems")) {
                JsonObject item = e.getAsJsonObject();
                posted.merge(Call.str(item, "sku"), item.get("quantity").getAsInt(), Integer::sum);
            }
        }
        Map<String, Integer> current = new HashMap<>();
        for (Store.Line l : m.cart) current.merge(s.skus.get(l.skuContextId).skuNumber, l.quantity, Integer::sum);
        if (!posted.equals(current)) throw new Call.ApiError(409, 4097, "Your bag changed. Please review it and try again.", "cart");
        Store.IntlCheckout checkout = newCheckout(s, m, "borderfree", country, quote.currency, quote.rate);
        JsonObject callbacks = Call.objAt(data, "callbacks");
        checkout.successUrl = Call.str(callbacks, "successUrl");
        c.ok(Call.obj("checkoutResponse", Call.obj("checkoutUrl", c.selfUrl("checkout-pages/borderfree/" + checkout.id),
                "checkoutSessionId", checkout.id)));
    }

    /** POST api/v4/checkout/international: an ESW checkout for a country and currency of the ESW data file. */
    static void startEswCheckout(Store s, Call c, Store.Member m) {
        String country = c.str("deliveryCountryIso");
        String currency = c.str("shopperCurrencyIso");
        JsonObject entry = null;
        for (JsonElement e : s.seed.esw) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("countryIsoCode").getAsString().equals(country) && o.get("currencyCode").getAsString().equals(currency)) {
                entry = o;
            }
        }
        if (entry == null) throw Call.ApiError.invalid("deliveryCountryIso", "International checkout is not available for this country.");
        CartApi.reconcile(s, m);
        if (m.cart.isEmpty()) throw new Call.ApiError(404, 4040, "Your bag is empty.", "cart");
        Store.IntlCheckout checkout = newCheckout(s, m, "esw", country, currency, Double.parseDouble(entry.get("fxRate").getAsString()));
        String url = c.selfUrl("checkout-pages/esw/" + checkout.id);
        c.ok(Call.obj("redirectUrl", url, "checkoutResult",
                Call.obj("checkoutStatus", "Created", "checkoutId", checkout.id, "checkoutUrl", url)));
    }

    private static Store.IntlCheckout newCheckout(Store s, Store.Member m, String kind, String country, String currency, double rate) {
        Store.IntlCheckout checkout = new Store.IntlCheckout();
        checkout.id = s.nextCheckoutId++ + "-" + (m.orders.size() + 1);
        checkout.kind = kind;
        checkout.member = m;
        checkout.country = country;
        checkout.currency = currency;
        checkout.rate = rate;
        s.intlCheckouts.put(kind + "/" + checkout.id, checkout);
        return checkout;
    }

    /**
     * The hosted pages: a summary with a link to complete, which places the order and goes on to
     * the success URL the app gave, or else to the page's confirmation (Afterpay: confirm/cancel).
     */
    private static void checkoutPage(Store s, Call c, boolean step) {
        String kind = c.param("kind");
        String id = c.param("id");
        // This Afterpay page only offers confirm and cancel links and asks for no sign-in or
        // payment details. On Afterpay's own checkout, the shopper signs in and agrees to a
        // payment plan there.
        if (kind.equals("afterpay")) {
            Store.AfterpayCheckout checkout = s.afterpayCheckouts.get(id);
            if (checkout == null) throw Call.ApiError.notFound("checkoutToken", "No such Afterpay checkout.");
            String action = step ? c.param("step") : "";
            if (action.equals("confirm")) checkout.confirmed = true;
            String base = c.selfUrl("checkout-pages/afterpay/" + id);
            c.html(200, page("Afterpay", step
                    ? (action.equals("confirm") ? "Payment plan confirmed. Return to the app to place your order."
                    : "Afterpay was cancelled.")
                    : "Pay " + CatalogApi.dollars(checkout.amount) + " in " + s.seed.afterpay.installments
                    + " installments.<p><a href=\"" + base + "/confirm\">Confirm</a> <a href=\"" + base + "/cancel\">Cancel</a>"));
            return;
        }
        Store.IntlCheckout checkout = s.intlCheckouts.get(kind + "/" + id);
        if (checkout == null) throw Call.ApiError.notFound("checkoutId", "No such checkout.");
        Store.Member m = checkout.member;
        // The summary page asks for no delivery address or payment details before "Place order". A
        // real hosted international checkout collects both from the shopper.
        if (!step) {
            CartApi.Offer offer = CartApi.compute(s, m);
            StringBuilder body = new StringBuilder("<ul>");
            for (CartApi.OfferLine l : offer.lines) {
                body.append("<li>").append(l.quantity).append(" x ").append(l.sku.product.name).append(" (")
                        .append(CartApi.describe(l.sku)).append(")</li>");
            }
            body.append("</ul><p>Total: ").append(String.format(Locale.US, "%.2f %s", offer.subtotal / 100.0 * checkout.rate,
                    checkout.currency)).append(" for delivery to ").append(checkout.country)
                    .append("</p><p><a href=\"").append(c.selfUrl("checkout-pages/" + kind + "/" + id + "/complete"))
                    .append("\">Place order</a></p>");
            c.html(200, page(kind.equals("esw") ? "International checkout" : "Borderfree checkout", body.toString()));
            return;
        }
        if (c.param("step").equals("confirmation")) {
            c.html(checkout.completed ? 200 : 404, page("Thank you", checkout.completed
                    ? "Order " + checkout.orderId + " is placed. Return to the app." : "No order was placed."));
            return;
        }
        if (!checkout.completed) {
            CartApi.Offer offer = CartApi.compute(s, m);
            if (offer.lines.isEmpty()) {
                c.html(409, page("Checkout", "Your bag is empty."));
                return;
            }
            String type = kind.equals("esw") ? "ESW" : "BORDERFREE";
            JsonObject payment = CartApi.payment(null, type, null, null, null, null, null);
            payment.addProperty("currency", checkout.currency);
            checkout.orderId = CartApi.commit(s, m, offer, payment).id;
            checkout.completed = true;
        }
        if (checkout.successUrl != null) {
            c.redirect(checkout.successUrl + "?orderId=" + checkout.orderId);
        } else {
            c.redirect(c.selfUrl("checkout-pages/" + kind + "/" + id + "/confirmation"));
        }
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
