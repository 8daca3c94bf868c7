/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * Addresses and saved payment methods (AddressesService, PaymentsService): created, edited, made
 * preferred and deleted per member; the Braintree client token and the Afterpay checkout start.
 * Card numbers never reach this part: cards arrive as nonces handed out by the Gateway stand-in.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

final class WalletApi {
    static final Set<String> US_STATES = Set.of("AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA",
            "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE",
            "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT",
            "VT", "VA", "WA", "WV", "WI", "WY", "PR", "GU", "VI", "AS", "MP", "AA", "AE", "AP");

    private WalletApi() {
    }

    static boolean handle(Store s, Call c) {
        if (c.is("GET", "api/v3/addresses")) {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Address a : s.requireMember(c).addresses) list.add(addressJson(a));
            c.ok(list);
        } else if (c.is("GET", "api/v3/addresses/preferred")) {
            Store.Address preferred = null;
            for (Store.Address a : s.requireMember(c).addresses) if (Boolean.TRUE.equals(a.preferred)) preferred = a;
            c.ok(preferred == null ? null : addressJson(preferred));
        } else if (c.is("POST", "api/v3/addresses")) {
            c.ok(addressJson(addAddress(s, s.requireMember(c), c.body())));
        } else if (c.is("PUT", "api/v3/addresses/{id}")) {
            updateAddress(c, s.requireMember(c));
        } else if (c.is("DELETE", "api/v3/addresses/{id}")) {
            Store.Member m = s.requireMember(c);
            Store.Address a = requireAddress(m, c.param("id"));
            m.addresses.remove(a);
            if (Boolean.TRUE.equals(a.preferred) && !m.addresses.isEmpty()) m.addresses.get(0).preferred = true;
            if (a.id.equals(m.offerAddressId)) m.offerAddressId = null;
            c.ok(List.of(a.id));
        } else if (c.is("GET", "api/v3.2/payments/clienttoken")) {
            c.ok(Call.obj("clientToken", clientToken(s, c, s.requireMember(c))));
        } else if (c.is("GET", "api/v3.3/payments")) {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Card card : s.requireMember(c).cards) list.add(cardJson(card));
            c.ok(list);
        } else if (c.is("GET", "api/v3.3/payments/preferred")) {
            Store.Card preferred = null;
            for (Store.Card card : s.requireMember(c).cards) if (card.preferred) preferred = card;
            c.ok(preferred == null ? null : cardJson(preferred));
        } else if (c.is("POST", "api/v3.3/payments")) {
            addCard(s, c, s.requireMember(c));
        } else if (c.is("PUT", "api/v3.3/payments/{id}")) {
            updateCard(s, c, s.requireMember(c));
        } else if (c.is("DELETE", "api/v3.3/payments/{id}")) {
            Store.Member m = s.requireMember(c);
            Store.Card card = requireCard(m, c.param("id"));
            m.cards.remove(card);
            if (card.preferred && !m.cards.isEmpty()) m.cards.get(0).preferred = true;
            c.ok(List.of(card.id));
        } else if (c.is("POST", "api/v3/payments/afterpay/checkout")) {
            afterpayCheckout(s, c, s.requireMember(c));
        } else {
            return false;
        }
        return true;
    }

    // Addresses.

    static JsonObject addressJson(Store.Address a) {
        return Call.obj("id", a.id, "firstName", a.firstName, "lastName", a.lastName, "address1", a.address1,
                "address2", a.address2 == null ? "" : a.address2, "city", a.city, "state", a.state,
                "postalCode", a.postalCode, "phoneNumber", a.phoneNumber, "preferred", Boolean.TRUE.equals(a.preferred));
    }

    static JsonObject billingJson(Store.Address a) {
        if (a == null) return null;
        return Call.obj("firstName", a.firstName, "lastName", a.lastName, "address1", a.address1,
                "address2", a.address2 == null ? "" : a.address2, "city", a.city, "state", a.state,
                "postalCode", a.postalCode, "phoneNumber", a.phoneNumber);
    }

    private static Store.Address requireAddress(Store.Member m, String id) {
        Store.Address a = m.address(id);
        if (a == null) throw Call.ApiError.notFound("id", "This address could not be found.");
        return a;
    }

    static Store.Address addAddress(Store s, Store.Member m, JsonObject body) {
        Store.Address a = Call.GSON.fromJson(body, Store.Address.class);
        normalize(a);
        validate(a, true);
        a.id = String.valueOf(s.nextAddressId++);
        boolean preferred = Boolean.TRUE.equals(a.preferred) || m.addresses.isEmpty();
        if (preferred) for (Store.Address other : m.addresses) other.preferred = false;
        a.preferred = preferred;
        m.addresses.add(a);
        return a;
    }

    /** A full address replaces the fields it carries; a body with only "preferred" just moves the flag. */
    private static void updateAddress(Call c, Store.Member m) {
        Store.Address a = requireAddress(m, c.param("id"));
        Store.Address in = Call.GSON.fromJson(c.body(), Store.Address.class);
        replaceFields(a, in);
        if (Boolean.TRUE.equals(in.preferred)) {
            for (Store.Address other : m.addresses) other.preferred = false;
            a.preferred = true;
        } else if (Boolean.FALSE.equals(in.preferred)) {
            a.preferred = false;
        }
        c.ok(addressJson(a));
    }

    /** The address takes the fields sent (the others stay), normalized and checked as a whole first. */
    static void replaceFields(Store.Address a, Store.Address in) {
        Store.Address merged = a.copy();
        if (in.firstName != null) merged.firstName = in.firstName;
        if (in.lastName != null) merged.lastName = in.lastName;
        if (in.address1 != null) merged.address1 = in.address1;
        if (in.address2 != null) merged.address2 = in.address2;
        if (in.city != null) merged.city = in.city;
        if (in.state != null) merged.state = in.state;
        if (in.postalCode != null) merged.postalCode = in.postalCode;
        if (in.phoneNumber != null) merged.phoneNumber = in.phoneNumber;
        normalize(merged);
        validate(merged, true);
        a.firstName = merged.firstName;
        a.lastName = merged.lastName;
        a.address1 = merged.address1;
        a.address2 = merged.address2;
        a.city = merged.city;
        a.state = merged.state;
        a.postalCode = merged.postalCode;
        a.phoneNumber = merged.phoneNumber;
    }

    private static void normalize(Store.Address a) {
        if (a.phoneNumber != null) a.phoneNumber = a.phoneNumber.replaceAll("\\D", "");
        if (a.state != null) a.state = a.state.trim().toUpperCase(java.util.Locale.ROOT);
        if (a.postalCode != null) a.postalCode = a.postalCode.trim();
    }

    /** US addresses only; every field in error is reported, each with its JSON field name. */
    static void validate(Store.Address a, boolean phoneRequired) {
        Call.ApiError errors = null;
        errors = check(errors, blank(a.firstName), "firstName", "Please enter a first name.");
        errors = check(errors, blank(a.lastName), "lastName", "Please enter a last name.");
        errors = check(errors, blank(a.address1), "address1", "Please enter a street address.");
        errors = check(errors, blank(a.city), "city", "Please enter a city.");
        errors = check(errors, a.state == null || !US_STATES.contains(a.state), "state", "Please choose a US state.");
        errors = check(errors, a.postalCode == null || !a.postalCode.matches("\\d{5}(-\\d{4})?"), "postalCode",
                "Please enter a valid ZIP code.");
        boolean phoneMissing = blank(a.phoneNumber);
        errors = check(errors, (phoneRequired || !phoneMissing) && (phoneMissing || !a.phoneNumber.matches("\\d{10}")),
                "phoneNumber", "Please enter a 10-digit phone number.");
        if (errors != null) throw errors;
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static Call.ApiError check(Call.ApiError errors, boolean failed, String field, String message) {
        if (!failed) return errors;
        return errors == null ? Call.ApiError.invalid(field, message) : errors.add(4220, message, field);
    }

    // Payment methods.

    static JsonObject cardJson(Store.Card card) {
        return Call.obj("id", card.id, "cardType", card.cardType, "cardholderName", card.cardholderName,
                "bin", card.bin, "cardLast4", card.cardLast4, "accountEmail", null,
                "expirationMonth", card.expirationMonth, "expirationYear", card.expirationYear,
                "updatedTime", card.updatedTime, "cvvRequired", card.cvvRequired, "preferred", card.preferred,
                "billingAddress", billingJson(card.billingAddress));
    }

    private static Store.Card requireCard(Store.Member m, String id) {
        Store.Card card = m.card(id);
        if (card == null) throw Call.ApiError.notFound("id", "This payment method could not be found.");
        return card;
    }

    /** A Braintree client token: base64 JSON naming the configuration URL on this server and a fingerprint. */
    private static String clientToken(Store s, Call c, Store.Member m) {
        String fingerprint = Store.token(20);
        s.fingerprints.put(fingerprint, m);
        JsonObject token = Call.obj("version", 2, "authorizationFingerprint", fingerprint,
                "configUrl", c.selfUrl("client_api/v1/configuration"),
                "merchantId", s.seed.braintree.merchantId, "environment", s.seed.braintree.environment);
        return Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Store.Nonce takeNonce(Store s, Store.Member m, String nonce) {
        Store.Nonce n = nonce == null ? null : s.nonces.get(nonce);
        if (n == null || n.consumed || n.member != m) {
            throw new Call.ApiError(400, 4222, "We couldn't verify this card. Please enter it again.", "nonce");
        }
        n.consumed = true;
        return n;
    }

    private static Store.Address billing(JsonObject body) {
        JsonObject b = Call.objAt(body, "billingAddress");
        if (b == null || b.size() == 0) return null;
        Store.Address a = Call.GSON.fromJson(b, Store.Address.class);
        normalize(a);
        validate(a, false);
        return a;
    }

    private static void addCard(Store s, Call c, Store.Member m) {
        String nonce = c.str("nonce");
        if (nonce == null || nonce.isEmpty()) throw Call.ApiError.invalid("nonce", "Please enter your card details.");
        Store.Nonce known = s.nonces.get(nonce);
        if (known != null && !known.consumed && known.member == m && known.cvvOnly) {
            throw Call.ApiError.invalid("nonce", "Please enter the full card number.");
        }
        Store.Address billing = billing(c.body());
        if (billing == null) throw Call.ApiError.invalid("billingAddress", "Please enter a billing address.");
        if (known != null && !known.consumed && known.member == m) {
            for (Store.Card other : m.cards) {
                if (other.bin.equals(known.bin) && other.cardLast4.equals(known.last4)
                        && other.expirationMonth == known.expirationMonth && other.expirationYear == known.expirationYear) {
                    throw new Call.ApiError(409, 4099, "This card is already saved.", "nonce");
                }
            }
        }
        Store.Nonce n = takeNonce(s, m, nonce);
        Store.Card card = new Store.Card();
        card.id = "pm_" + s.nextCardId++;
        card.cardType = n.cardType;
        String holder = c.str("cardholderName");
        card.cardholderName = holder == null || holder.isBlank() ? n.cardholderName : holder.trim();
        card.bin = n.bin;
        card.cardLast4 = n.last4;
        card.expirationMonth = n.expirationMonth;
        card.expirationYear = n.expirationYear;
        card.billingAddress = billing;
        card.updatedTime = s.now();
        card.preferred = m.cards.isEmpty() || (c.body().has("preferred") && c.body().get("preferred").getAsBoolean());
        if (card.preferred) for (Store.Card other : m.cards) other.preferred = false;
        m.cards.add(card);
        c.ok(cardJson(card));
    }

    /** A CVV nonce re-verifies the card for the next order; a card nonce replaces its details; the rest edits it. */
    private static void updateCard(Store s, Call c, Store.Member m) {
        Store.Card card = requireCard(m, c.param("id"));
        String nonce = c.str("nonce");
        if (nonce != null && !nonce.isEmpty()) {
            Store.Nonce n = takeNonce(s, m, nonce);
            if (n.cvvOnly) {
                card.cvvVerified = true;
            } else {
                card.cardType = n.cardType;
                card.bin = n.bin;
                card.cardLast4 = n.last4;
                card.expirationMonth = n.expirationMonth;
                card.expirationYear = n.expirationYear;
            }
        }
        String holder = c.str("cardholderName");
        if (holder != null && !holder.isBlank()) card.cardholderName = holder.trim();
        Store.Address billing = billing(c.body());
        if (billing != null) card.billingAddress = billing;
        if (c.body().has("preferred")) {
            boolean preferred = c.body().get("preferred").getAsBoolean();
            if (preferred) for (Store.Card other : m.cards) other.preferred = false;
            card.preferred = preferred;
        }
        card.updatedTime = s.now();
        c.ok(cardJson(card));
    }

    /** Starts an Afterpay checkout for the current offer total; its pages are served under checkout-pages/afterpay. */
    private static void afterpayCheckout(Store s, Call c, Store.Member m) {
        CartApi.reconcile(s, m);
        if (m.cart.isEmpty()) throw new Call.ApiError(404, 4040, "Your bag is empty.", "cart");
        CartApi.Offer offer = CartApi.compute(s, m);
        Store.AfterpayRules rules = s.seed.afterpay;
        if (offer.total < rules.minTotal || offer.total > rules.maxTotal) {
            throw new Call.ApiError(400, 4226, "Afterpay is available for orders between "
                    + CatalogApi.dollars(rules.minTotal) + " and " + CatalogApi.dollars(rules.maxTotal) + ".", "total");
        }
        Store.AfterpayCheckout checkout = new Store.AfterpayCheckout();
        checkout.member = m;
        checkout.amount = offer.total;
        checkout.expires = s.now() + 1800;
        String token = "ap_" + Store.token(8);
        s.afterpayCheckouts.put(token, checkout);
        String page = "checkout-pages/afterpay/" + token;
        c.ok(Call.obj("checkoutToken", token, "redirectURL", c.selfUrl(page),
                "expiration", Instant.ofEpochSecond(checkout.expires).toString(),
                "redirectConfirmUrl", c.selfUrl(page + "/confirm"), "redirectCancelUrl", c.selfUrl(page + "/cancel")));
    }
}
