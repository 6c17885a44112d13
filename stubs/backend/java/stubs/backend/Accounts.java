// Stand-in for the app's backends (service, account, version APIs and account web pages): in-memory state.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Member accounts (profile, favourites, session tokens, web sessions), anonymous device users, device
 * registrations and payments. Everything lives in memory and starts from accounts.json on each start.
 */
final class Accounts {
    /** Profile fields the app's PUT v1/app/users/{entity_id} sends, in its order. */
    static final String[] PROFILE_FIELDS = {"first_name", "last_name", "first_name_kana", "last_name_kana",
            "gender", "birth_date", "email", "expire_date"};

    static final class Account {
        final String entityId;
        String password;
        String siwaSub;
        final Map<String, String> profile = new LinkedHashMap<>();
        String isStudent = "0";
        JsonObject tempUser;
        /** Favourite university entity ids / competition ids; null until the member registered them. */
        List<String> fanUniversities;
        List<String> fanGames;

        Account(String entityId) {
            this.entityId = entityId;
            for (String field : PROFILE_FIELDS) {
                profile.put(field, "");
            }
        }

        /** The app's member user model. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("entity_id", entityId);
            profile.forEach(o::addProperty);
            o.addProperty("is_student", isStudent);
            if (tempUser != null) {
                o.add("temp_user", tempUser.deepCopy());
            }
            return o;
        }
    }

    record AnonymousUser(long userId, String uuid, String email, String accessToken) {
    }

    record Session(String entityId, String token) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> entity id
    private final Map<String, Session> sessions = new HashMap<>();        // web session cookie -> session
    private final Map<String, AnonymousUser> usersByUuid = new HashMap<>();
    private final Map<Long, AnonymousUser> usersById = new HashMap<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final Map<String, Map<String, String>> payments = new LinkedHashMap<>(); // order id -> record
    private int nextEntity = 7100001;
    private long nextUserId = 100001;

    Accounts(Iterable<JsonElement> seeds) {
        for (JsonElement seed : seeds) {
            JsonObject s = seed.getAsJsonObject();
            Account a = new Account(Catalog.str(s, "entity_id"));
            a.password = Catalog.str(s, "password");
            a.siwaSub = Catalog.str(s, "siwa_sub");
            for (String field : PROFILE_FIELDS) {
                if (s.has(field)) {
                    a.profile.put(field, Catalog.str(s, field));
                }
            }
            a.isStudent = Catalog.str(s, "is_student");
            if (s.has("temp_user")) {
                a.tempUser = s.getAsJsonObject("temp_user");
            }
            JsonElement fans = s.get("fans");
            if (fans != null && fans.isJsonObject()) {
                a.fanUniversities = Catalog.strings(fans.getAsJsonObject().getAsJsonArray("university"));
                a.fanGames = Catalog.strings(fans.getAsJsonObject().getAsJsonArray("games"));
            }
            accounts.put(a.entityId, a);
        }
    }

    private String newSecret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private Account create() {
        Account a = new Account(String.valueOf(nextEntity++));
        accounts.put(a.entityId, a);
        return a;
    }

    /** A new session token for the member. */
    synchronized String issueToken(Account a) {
        String token = newSecret();
        tokens.put(token, a.entityId);
        return token;
    }

    /** The member whose id is in the path, if the token header belongs to it; otherwise null. */
    synchronized Account authorize(String entityId, String token) {
        if (token == null || !entityId.equals(tokens.get(token))) {
            return null;
        }
        return accounts.get(entityId);
    }

    /** Sign in with Apple: the member linked to the Apple "sub", created on first sign-in. */
    synchronized Account bySiwaSub(String sub) {
        for (Account a : accounts.values()) {
            if (sub.equals(a.siwaSub)) {
                return a;
            }
        }
        Account a = create();
        a.siwaSub = sub;
        return a;
    }

    synchronized Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (email.equalsIgnoreCase(a.profile.get("email"))) {
                return a;
            }
        }
        return null;
    }

    synchronized Account register(String email, String password) {
        Account a = create();
        a.profile.put("email", email);
        a.password = password;
        return a;
    }

    synchronized Account byId(String entityId) {
        return accounts.get(entityId);
    }

    synchronized void updateProfile(Account a, Map<String, String> form) {
        for (String field : PROFILE_FIELDS) {
            if (form.containsKey(field)) {
                a.profile.put(field, form.get(field));
            }
        }
    }

    synchronized JsonObject userJson(Account a) {
        return a.json();
    }

    record Fans(List<String> universities, List<String> games) {
    }

    /** Copies of the member's favourites; either list is null until registered. */
    synchronized Fans fans(Account a) {
        return new Fans(a.fanUniversities == null ? null : List.copyOf(a.fanUniversities),
                a.fanGames == null ? null : List.copyOf(a.fanGames));
    }

    synchronized void setFans(Account a, List<String> universities, List<String> games) {
        a.fanUniversities = new ArrayList<>(universities);
        a.fanGames = new ArrayList<>(games);
    }

    /** Starts a web session (the cookie value) carrying a fresh token. */
    synchronized String openSession(Account a) {
        String id = newSecret();
        sessions.put(id, new Session(a.entityId, issueToken(a)));
        return id;
    }

    synchronized Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** POST user/create_user: one anonymous user per device uuid. */
    synchronized AnonymousUser createUser(String uuid, String email) {
        AnonymousUser user = usersByUuid.get(uuid);
        if (user == null) {
            user = new AnonymousUser(nextUserId++, uuid, email, newSecret());
            usersByUuid.put(uuid, user);
            usersById.put(user.userId(), user);
        }
        return user;
    }

    synchronized AnonymousUser anonymousUser(long userId) {
        return usersById.get(userId);
    }

    synchronized void recordDevice(Map<String, String> record) {
        devices.add(Collections.unmodifiableMap(new LinkedHashMap<>(record)));
    }

    /** Records a payment; false if that order id was already recorded (the call is idempotent). */
    synchronized boolean recordPayment(Map<String, String> record) {
        return payments.putIfAbsent(record.get("order_id"), Collections.unmodifiableMap(record)) == null;
    }

    synchronized List<Map<String, String>> devices() {
        return List.copyOf(devices);
    }

    synchronized List<Map<String, String>> payments() {
        return List.copyOf(payments.values());
    }
}
