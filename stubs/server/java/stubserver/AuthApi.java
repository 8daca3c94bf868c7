/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * Sign-in, registration, password reset, segments, experiments, account, switches and
 * data-privacy consent (LoginService, RegisterService, AccountService, SettingsService,
 * DataPrivacyService).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class AuthApi {
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD = 10;

    private AuthApi() {
    }

    static boolean handle(Store s, Call c) {
        if (c.is("POST", "api/v3.1/login")) {
            login(s, c);
        } else if (c.is("POST", "api/v3/register")) {
            register(s, c);
        } else if (c.is("POST", "api/v3/forgotPassword")) {
            forgotPassword(s, c);
        } else if (c.is("GET", "api/v3/mobileSegments")) {
            Store.Member m = s.member(c);
            List<Integer> segments = m != null ? m.segments : s.seed.defaultSegments;
            List<String> names = new ArrayList<>();
            for (Integer segment : segments) names.add(String.valueOf(segment));
            if (m != null) c.setCookie(Store.SEGMENTS_COOKIE, s.segmentsCookie(m), -1);
            c.ok(Call.obj("user_segments", names));
        } else if (c.is("GET", "api/v3/experiments/{id}")) {
            Store.Member m = s.member(c);
            String id = c.param("id");
            if ("null".equals(id) && m != null) id = String.valueOf(m.rue1AppId);
            c.ok(Call.obj("activeExperiments", "null".equals(id) ? List.of() : experiments(s, id)));
        } else if (c.is("GET", "api/v3.1/account")) {
            c.ok(account(s, s.requireMember(c)));
        } else if (c.is("PATCH", "api/v3.1/account")) {
            patchAccount(s, c, s.requireMember(c));
        } else if (c.is("GET", "api/v3/switches")) {
            c.send(200, Call.obj("data", s.seed.switches, "messages", versionMessages(s, c.q("version"))));
        } else if (c.is("POST", "api/v4/dpConsent/{id}") || c.is("DELETE", "api/v4/dpConsent/{id}")) {
            consent(s, c, s.requireMember(c));
        } else {
            return false;
        }
        return true;
    }

    private static void login(Store s, Call c) {
        JsonObject b = c.body();
        Store.Member m;
        String token = c.str("token");
        if (token != null) {
            String email = googleEmail(token);
            m = null;
            for (Store.Member candidate : s.members) {
                if (candidate.googleEmail != null && candidate.googleEmail.equalsIgnoreCase(email)) m = candidate;
            }
            if (m == null) {
                throw new Call.ApiError(404, 4093, "No account is linked to this Google account yet.", "token");
            }
        } else {
            String username = c.str("username");
            String password = c.str("password");
            if (username == null || username.isBlank()) throw Call.ApiError.invalid("username", "Please enter your email address.");
            if (password == null || password.isEmpty()) throw Call.ApiError.invalid("password", "Please enter your password.");
            m = s.memberByEmail(username);
            if (m == null || m.password == null || !m.password.equals(password)) {
                throw new Call.ApiError(400, 4001, "The email or password you entered is incorrect.", "password");
            }
        }
        boolean remember = !b.has("rememberMe") || b.get("rememberMe").getAsBoolean();
        s.startSession(c, m, remember);
        c.ok(Call.obj("userId", m.userId, "rue1AppId", m.rue1AppId,
                "experimentsList", experiments(s, String.valueOf(m.rue1AppId))));
    }

    private static void register(Store s, Call c) {
        String token = c.str("token");
        Store.Member m = new Store.Member();
        if (token != null) {
            String email = googleEmail(token);
            Store.Member existing = s.memberByEmail(email);
            if (existing != null) {
                if (existing.googleEmail != null) {
                    throw new Call.ApiError(409, 4091, "This Google account already has an account. Please sign in.", "token");
                }
                throw new Call.ApiError(409, 4092, "An account already exists for " + email + ". Please sign in with your password.", "token");
            }
            JsonObject claims = claims(token);
            m.email = email;
            m.googleEmail = email;
            m.firstName = claims.has("given_name") ? claims.get("given_name").getAsString() : "";
            m.lastName = claims.has("family_name") ? claims.get("family_name").getAsString() : "";
        } else {
            String email = c.str("username");
            String password = c.str("password");
            if (email == null || !EMAIL.matcher(email.trim()).matches()) {
                throw Call.ApiError.invalid("username", "Please enter a valid email address.");
            }
            if (password == null || password.length() < MIN_PASSWORD) {
                throw Call.ApiError.invalid("password", "Your password must have at least " + MIN_PASSWORD + " characters.");
            }
            if (s.memberByEmail(email) != null) {
                throw new Call.ApiError(409, 4094, "An account already exists for this email address.", "username");
            }
            m.email = email.trim();
            m.password = password;
            m.firstName = "";
            m.lastName = "";
        }
        m.userId = s.nextUserId++;
        m.rue1AppId = s.nextRue1AppId++;
        m.gender = c.str("gender");
        m.phoneNumber = "";
        m.emailOptIn = c.body().has("emailOptIn") && c.body().get("emailOptIn").getAsBoolean();
        m.aid = c.str("aid");
        m.referringPurl = c.str("referringPurl");
        m.segments = new ArrayList<>(s.seed.defaultSegments);
        m.purl = Store.normalized(m.email.substring(0, m.email.indexOf('@'))) + m.userId;
        m.init(s);
        s.members.add(m);
        s.startSession(c, m, true);
        c.ok(Call.obj("rue1AppId", m.rue1AppId, "userId", m.userId));
    }

    private static void forgotPassword(Store s, Call c) {
        String email = c.str("username");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            throw Call.ApiError.invalid("username", "Please enter a valid email address.");
        }
        Store.Member m = s.memberByEmail(email);
        if (m == null) {
            throw Call.ApiError.notFound("username", "We couldn't find an account for that email address.");
        }
        s.passwordResets.add(new Store.PasswordReset(m.email, Store.token(12), s.now()));
        c.ok(null);
    }

    static JsonObject account(Store s, Store.Member m) {
        List<JsonObject> programs = new ArrayList<>();
        if (m.hasProgram(s.now())) {
            programs.add(Call.obj("name", m.shippingProgram.name, "expirationDate", m.programExpires));
        }
        return Call.obj("id", m.userId, "rue1AppId", m.rue1AppId, "oneTrustJWT", oneTrustJwt(s, m),
                "firstName", m.firstName, "lastName", m.lastName, "email", m.email, "purl", m.purl,
                "phoneNumber", m.phoneNumber, "gender", m.gender, "creditBalance", m.creditBalance,
                "isVip", m.isVip, "shippingPrograms", programs);
    }

    private static void patchAccount(Store s, Call c, Store.Member m) {
        String firstName = c.str("firstName");
        String lastName = c.str("lastName");
        String email = c.str("email");
        String password = c.str("password");
        Call.ApiError errors = null;
        if (firstName != null && firstName.isBlank()) errors = add(errors, "firstName", "Please enter your first name.");
        if (lastName != null && lastName.isBlank()) errors = add(errors, "lastName", "Please enter your last name.");
        if (email != null && !EMAIL.matcher(email.trim()).matches()) errors = add(errors, "email", "Please enter a valid email address.");
        if (password != null && password.length() < MIN_PASSWORD) {
            errors = add(errors, "password", "Your password must have at least " + MIN_PASSWORD + " characters.");
        }
        if (errors != null) throw errors;
        if (email != null) {
            Store.Member other = s.memberByEmail(email);
            if (other != null && other != m) {
                throw new Call.ApiError(409, 4094, "An account already exists for this email address.", "email");
            }
            m.email = email.trim();
        }
        if (firstName != null) m.firstName = firstName.trim();
        if (lastName != null) m.lastName = lastName.trim();
        if (password != null) {
            m.password = password;
            // A new password ends the other devices' remember-me sign-ins; this one stays.
            String current = c.cookies.get(Store.REMEMBER_ME_COOKIE);
            Iterator<Map.Entry<String, Store.RememberMe>> it = s.rememberMe.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Store.RememberMe> e = it.next();
                if (e.getValue().member == m && !e.getKey().equals(current)) it.remove();
            }
        }
        c.ok(account(s, m));
    }

    private static Call.ApiError add(Call.ApiError errors, String field, String message) {
        return errors == null ? Call.ApiError.invalid(field, message) : errors.add(4220, message, field);
    }

    private static void consent(Store s, Call c, Store.Member m) {
        if (!c.param("id").equals(String.valueOf(m.rue1AppId))) {
            throw new Call.ApiError(403, 4030, "You can only change your own privacy settings.", "rue1AppId");
        }
        // a POST is the member's opt-out (targeted cookies rejected: do not sell), a DELETE withdraws it
        m.optedOut = c.method.equals("POST");
        s.consentLog.add(Call.obj("rue1AppId", m.rue1AppId, "optedOut", m.optedOut, "at", s.now()));
        c.ok(Call.obj("rue1AppId", m.rue1AppId, "targetedCookiesConsent", !m.optedOut));
    }

    /** Each experiment is on for a stable share of members, chosen by hashing the member id. */
    static List<String> experiments(Store s, String rue1AppId) {
        List<String> active = new ArrayList<>();
        for (Store.Experiment e : s.seed.experiments) {
            int bucket = Math.floorMod((e.name + ":" + rue1AppId).hashCode(), 100);
            if (bucket < e.percent) active.add(e.name);
        }
        return active;
    }

    private static JsonArray versionMessages(Store s, String version) {
        JsonArray messages = new JsonArray();
        if (version == null) return messages;
        for (Store.VersionMessage v : s.seed.versionMessages) {
            if (compareVersions(version, v.below) < 0) {
                messages.add(Call.obj("type", v.type, "content", v.content));
            }
        }
        return messages;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** An unsigned token naming the member, for the consent SDK to carry. */
    private static String oneTrustJwt(Store s, Store.Member m) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String header = enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = enc.encodeToString(Call.obj("sub", String.valueOf(m.rue1AppId), "email", m.email,
                "iat", s.now()).toString().getBytes(StandardCharsets.UTF_8));
        // The header names alg "none", which the JWT standard uses for an unsecured token. Its
        // signature part is therefore empty, so the token ends in a bare dot after the payload.
        return header + "." + payload + ".";
    }

    /** A Google ID token is a JWT; its payload names the account's e-mail. The stand-in trusts it. */
    private static String googleEmail(String token) {
        JsonObject claims = claims(token);
        if (!claims.has("email")) {
            throw new Call.ApiError(400, 4002, "We couldn't verify your Google account.", "token");
        }
        return claims.get("email").getAsString();
    }

    /**
     * Only the middle (payload) part of the token is decoded, and a token with no dots is read
     * whole as the payload. Unlike Google's own ID-token check, nothing here looks at the
     * signature, issuer, audience, expiry or email_verified claim. Plus, slash and padding are
     * first mapped to the URL-safe alphabet, so either Base64 flavour decodes.
     */
    private static JsonObject claims(String token) {
        String[] parts = token.split("\\.");
        String payload = parts.length >= 2 ? parts[1] : parts[0];
        try {
            JsonElement e = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(
                    payload.replace('+', '-').replace('/', '_').replace("=", "")), StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not a JWT
        }
        throw new Call.ApiError(400, 4002, "We couldn't verify your Google account.", "token");
    }
}
