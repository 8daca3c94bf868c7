/*
 * Stand-in of Twitter's service for local runs and tests (not the real service).
 * The three calls of its version-1 API that the older screens make through twitter4j: an xAuth
 * sign-in (POST oauth/access_token with x_auth_username and x_auth_password, answered with an
 * access token), a status update signed with that token (POST 1/statuses/update.json), and an
 * account's public timeline (GET 1/statuses/user_timeline.json?screen_name=…), newest first.
 * Accounts are the seed's twitterAccounts. Requests must carry an OAuth header (the token's for an
 * update); signatures are not checked, as the app's consumer secret is not known here. twitter4j
 * reaches this with its https sign-in through this server's SOCKS proxy (port 443 to the TLS port),
 * and with its plain calls through the JVM's HTTP proxy setting, which points here.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TwitterApi {
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);

    private TwitterApi() {
    }

    static boolean handle(Store s, Call c) {
        if (c.is("POST", "oauth/access_token")) {
            Map<String, String> form = Call.form(c.rawBody);
            oauth(c);
            Store.TwitterAccount account = null;
            for (Store.TwitterAccount a : s.seed.twitterAccounts) {
                if (a.screenName.equalsIgnoreCase(form.getOrDefault("x_auth_username", ""))
                        && a.password.equals(form.get("x_auth_password"))) {
                    account = a;
                }
            }
            if (account == null || !"client_auth".equals(form.get("x_auth_mode"))) {
                c.bytes(401, "text/plain", "Invalid user name or password".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            String token = account.id + "-" + Store.token(16);
            String secret = Store.token(20);
            s.twitterTokens.put(token, account);
            c.bytes(200, "text/plain", ("oauth_token=" + token + "&oauth_token_secret=" + secret + "&user_id=" + account.id
                    + "&screen_name=" + URLEncoder.encode(account.screenName, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        } else if (c.is("POST", "1/statuses/update.json")) {
            Store.TwitterAccount account = s.twitterTokens.get(oauth(c).get("oauth_token"));
            if (account == null) {
                c.send(401, Call.obj("request", "/1/statuses/update.json", "error", "Could not authenticate you."));
                return true;
            }
            String text = Call.form(c.rawBody).getOrDefault("status", "").trim();
            if (text.isEmpty() || text.codePointCount(0, text.length()) > 140) {
                c.send(403, Call.obj("request", "/1/statuses/update.json", "error",
                        text.isEmpty() ? "Status is empty." : "Status is over 140 characters."));
                return true;
            }
            JsonObject status = Call.obj("id", s.nextStatusId++, "text", text, "source", "web",
                    "created_at", CREATED.format(Instant.now().atOffset(ZoneOffset.UTC)), "truncated", false,
                    "favorited", false, "user", Call.obj("id", account.id, "name", account.name,
                            "screen_name", account.screenName, "protected", false, "followers_count", 0));
            s.statuses.computeIfAbsent(account.screenName, name -> new ArrayList<>()).add(0, status);
            c.send(200, status);
        } else if (c.is("GET", "1/statuses/user_timeline.json")) {
            List<JsonObject> timeline = s.statuses.getOrDefault(c.q("screen_name"), List.of());
            c.send(200, Call.arr(timeline));
        } else {
            return false;
        }
        return true;
    }

    /** The OAuth header's parameters; a request without one is refused. */
    private static Map<String, String> oauth(Call c) {
        String header = c.exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("OAuth ")) {
            throw new Call.ApiError(401, 4010, "This call needs an OAuth signature.", "Authorization");
        }
        Map<String, String> values = new HashMap<>();
        for (String part : header.substring(6).split(",")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                values.put(part.substring(0, eq).trim(), Call.decodeQuery(part.substring(eq + 1).trim().replace("\"", "")));
            }
        }
        if (values.get("oauth_consumer_key") == null || values.get("oauth_signature") == null) {
            throw new Call.ApiError(401, 4010, "This call needs an OAuth signature.", "Authorization");
        }
        return values;
    }

}
