/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * The few Braintree gateway calls the Android card client (4.49.1) makes with the client token
 * that WalletApi issues: GET {configUrl}?configVersion=3&authorizationFingerprint=… for the
 * configuration, and POST {clientApiUrl}/v1/payment_methods/credit_cards to turn a card (or a CVV
 * alone) into a single-use nonce. The card is checked (Luhn, brand, expiry, CVV) and only its
 * brand, BIN, last four digits and expiry are kept. Nothing is ever authorised or charged.
 * PayPal: POST {clientApiUrl}/v1/paypal_hermes/setup_billing_agreement answers an approval page
 * of this server, which can only send the member back to the app's cancel URL (no PayPal account
 * is vaulted here).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.List;
import java.util.UUID;

final class Gateway {
    private Gateway() {
    }

    static boolean handle(Store s, Call c) {
        if (c.is("GET", "client_api/v1/configuration")) {
            if (member(s, c, c.q("authorizationFingerprint")) == null) return true;
            Store.BraintreeData bt = s.seed.braintree;
            c.send(200, Call.obj("clientApiUrl", c.selfUrl("client_api"), "assetsUrl", c.selfUrl("client_api/assets"),
                    "environment", bt.environment, "merchantId", bt.merchantId, "merchantAccountId", bt.merchantId,
                    "challenges", List.of("cvv", "postal_code"),
                    "creditCards", Call.obj("supportedCardTypes", bt.supportedCardTypes, "collectDeviceData", false),
                    "paypalEnabled", true, "paypal", Call.obj("displayName", bt.merchantId, "environment", bt.environment,
                            "currencyIsoCode", "USD", "touchDisabled", true), "threeDSecureEnabled", false));
        } else if (c.is("POST", "client_api/v1/payment_methods/credit_cards")) {
            String fingerprint = c.str("authorizationFingerprint");
            String bearer = c.exchange.getRequestHeaders().getFirst("Authorization");
            if (fingerprint == null && bearer != null && bearer.startsWith("Bearer ")) fingerprint = bearer.substring(7);
            Store.Member m = member(s, c, fingerprint);
            if (m != null) tokenize(s, c, m);
        } else if (c.is("POST", "client_api/v1/paypal_hermes/setup_billing_agreement")) {
            if (member(s, c, c.str("authorization_fingerprint")) == null) return true;
            String approval = "client_api/paypal/approve?ba_token=BA-" + Store.token(12) + "&cancel_url="
                    + URLEncoder.encode(c.str("cancel_url"), StandardCharsets.UTF_8);
            c.send(201, Call.obj("agreementSetup", Call.obj("approvalUrl", c.selfUrl(approval))));
        } else if (c.is("GET", "client_api/paypal/approve")) {
            String cancel = java.util.Objects.toString(c.q("cancel_url"), "").replace("&", "&amp;").replace("\"", "&quot;");
            c.html(200, "<html><body><p>PayPal</p><p><a href=\"" + cancel + "\">Cancel and return to the app</a></p></body></html>");
        } else {
            return false;
        }
        return true;
    }

    private static Store.Member member(Store s, Call c, String fingerprint) {
        Store.Member m = fingerprint == null ? null : s.fingerprints.get(fingerprint);
        if (m == null) {
            // The Braintree client reads 401 as an authentication failure.
            c.send(401, Call.obj("error", Call.obj("message", "Authorization fingerprint is invalid")));
        }
        return m;
    }

    private static void tokenize(Store s, Call c, Store.Member m) {
        JsonObject card = Call.objAt(c.body(), "creditCard");
        if (card == null) {
            fail(c, "creditCard", "Credit card is required", "81502");
            return;
        }
        String number = digits(Call.str(card, "number"));
        String cvv = digits(Call.str(card, "cvv"));
        Store.Nonce n = new Store.Nonce();
        n.member = m;
        if (number.isEmpty()) {
            // A CVV on its own, as the app sends to re-verify a saved card.
            if (!cvv.matches("\\d{3,4}")) {
                fail(c, "cvv", "CVV must be 4 digits for American Express and 3 digits for other card types", "81707");
                return;
            }
            n.cvvOnly = true;
            n.cardholderName = "";
            n.cardType = "Unknown";
            n.bin = "";
            n.last4 = "";
        } else {
            String type = brand(number);
            if (number.length() < 12 || number.length() > 19 || !luhn(number)) {
                fail(c, "number", "Credit card number is invalid", "81715");
                return;
            }
            if (type == null || !s.seed.braintree.supportedCardTypes.contains(type)) {
                fail(c, "number", "Credit card type is not accepted by this merchant account", "81703");
                return;
            }
            int month;
            int year;
            try {
                month = Integer.parseInt(Call.str(card, "expirationMonth").trim());
                year = Integer.parseInt(Call.str(card, "expirationYear").trim());
            } catch (RuntimeException e) {
                fail(c, "expirationDate", "Expiration date is invalid", "81709");
                return;
            }
            if (year < 100) year += 2000;
            if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now())) {
                fail(c, "expirationDate", "Expiration date is invalid", "81709");
                return;
            }
            int cvvLength = "American Express".equals(type) ? 4 : 3;
            if (!cvv.isEmpty() && cvv.length() != cvvLength) {
                fail(c, "cvv", "CVV must be 4 digits for American Express and 3 digits for other card types", "81707");
                return;
            }
            n.cardType = type;
            n.bin = number.substring(0, 6);
            n.last4 = number.substring(number.length() - 4);
            n.expirationMonth = month;
            n.expirationYear = year;
            String holder = Call.str(card, "cardholderName");
            n.cardholderName = holder == null ? "" : holder;
        }
        String nonce = "tokencc_" + UUID.randomUUID().toString().replace("-", "_");
        s.nonces.put(nonce, n);
        String lastTwo = n.last4.isEmpty() ? "" : n.last4.substring(2);
        String month = n.cvvOnly ? "" : String.format("%02d", n.expirationMonth);
        String year = n.cvvOnly ? "" : String.valueOf(n.expirationYear);
        JsonObject details = Call.obj("bin", n.bin, "lastTwo", lastTwo, "lastFour", n.last4, "cardType", n.cardType,
                "cardholderName", n.cardholderName, "expirationMonth", month, "expirationYear", year);
        // Every binData field is answered "Unknown" here. Braintree instead answers "Yes", "No" or
        // "Unknown" for each, from what it knows of the card's BIN.
        c.send(201, Call.obj("creditCards", List.of(Call.obj("type", "CreditCard", "nonce", nonce,
                "description", n.cvvOnly ? "" : "ending in " + lastTwo, "consumed", false, "default", false,
                "details", details, "bin", n.bin, "expirationMonth", month, "expirationYear", year,
                "cardholderName", n.cardholderName == null ? "" : n.cardholderName,
                "binData", Call.obj("prepaid", "Unknown", "healthcare", "Unknown", "debit", "Unknown",
                        "durbinRegulated", "Unknown", "commercial", "Unknown", "payroll", "Unknown",
                        "issuingBank", "Unknown", "countryOfIssuance", "Unknown", "productId", "Unknown")))));
    }

    /** Answered as Braintree answers a rejected card: 422 with the message and the field in error. */
    private static void fail(Call c, String field, String message, String code) {
        c.send(422, Call.obj("error", Call.obj("message", "Credit card is invalid"),
                "fieldErrors", List.of(Call.obj("field", "creditCard", "fieldErrors",
                        List.of(Call.obj("field", field, "message", message, "code", code))))));
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /**
     * Only Visa, MasterCard, American Express and Discover numbers get a brand here. Braintree
     * also recognises other brands, such as JCB, Diners Club and Maestro, but this stub gives them
     * no type, so they fail as a card type the merchant does not accept.
     */
    static String brand(String number) {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("^(5[1-5]|2(2[2-9]|[3-6]\\d|7[01]|720)).*")) return "MasterCard";
        if (number.matches("^3[47].*")) return "American Express";
        if (number.matches("^(6011|65|64[4-9]).*")) return "Discover";
        return null;
    }

    static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
