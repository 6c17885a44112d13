// Stand-in for the app's backends (service, account, version APIs and account web pages): the account API.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Http.badRequest;
import static stubs.backend.Http.notFound;

/**
 * Paths under the account base URL: v1/app/users/{entity_id} (GET, PUT), v1/app/users/{entity_id}/fans
 * (GET, PUT) and v1/app/account/login/siwa (POST). The "token" header must be a token issued to the
 * member in the path (else 401, which the app takes as "logged out"); an empty entity id is a 400.
 */
final class AccountApi {
    /** An answer plus extra response headers. */
    record Answer(JsonElement body, Map<String, String> headers) {
    }

    private final Catalog catalog;
    private final Accounts accounts;

    AccountApi(Catalog catalog, Accounts accounts) {
        this.catalog = catalog;
        this.accounts = accounts;
    }

    Answer handle(Http.Req req, String origin) throws IOException {
        List<String> p = req.path;
        if (p.size() == 5 && p.subList(0, 5).equals(List.of("v1", "app", "account", "login", "siwa"))) {
            requireMethod(req, "POST");
            return siwa(req);
        }
        if (p.size() >= 4 && p.size() <= 5 && p.subList(0, 3).equals(List.of("v1", "app", "users"))
                && (p.size() == 4 || p.get(4).equals("fans"))) {
            String entityId = p.get(3);
            boolean fans = p.size() == 5;
            if (!req.method.equals("GET") && !req.method.equals("PUT")) {
                throw Http.methodNotAllowed(req.method);
            }
            Accounts.Account account = authorize(req, entityId);
            if (fans) {
                if (req.method.equals("PUT")) {
                    putFans(req, account);
                }
                return new Answer(fansJson(account, origin), Map.of());
            }
            if (req.method.equals("PUT")) {
                accounts.updateProfile(account, req.form());
            }
            return new Answer(accounts.userJson(account), Map.of());
        }
        throw notFound("No such endpoint: " + req.route());
    }

    private static void requireMethod(Http.Req req, String method) {
        if (!req.method.equals(method)) {
            throw Http.methodNotAllowed(req.method);
        }
    }

    private Accounts.Account authorize(Http.Req req, String entityId) {
        if (entityId.isEmpty()) {
            // Guests call GET v1/app/users/ with empty id and token: not a 401, or the app would log out in a loop.
            throw new Http.ApiError(400, "Bad Request", "会員IDが指定されていません。");
        }
        Accounts.Account account = accounts.authorize(entityId, req.header("token"));
        if (account == null) {
            throw Http.unauthorized("ログインの有効期限が切れました。再度ログインしてください。");
        }
        return account;
    }

    /** Form field "sub" (the Apple user id): answers the member with headers "token" and "entity_id". */
    private Answer siwa(Http.Req req) throws IOException {
        String sub = req.form().get("sub");
        if (sub == null || sub.isEmpty()) {
            throw badRequest("sub is required");
        }
        Accounts.Account account = accounts.bySiwaSub(sub);
        String token = accounts.issueToken(account);
        return new Answer(accounts.userJson(account), Map.of("token", token, "entity_id", account.entityId));
    }

    /** JSON body {"university": [entity ids], "games": [competition ids]}; unknown ids are a 400. */
    private void putFans(Http.Req req, Accounts.Account account) throws IOException {
        JsonObject body = req.json();
        List<String> universities = ids(body, "university");
        List<String> games = ids(body, "games");
        for (String id : universities) {
            if (!catalog.universities.containsKey(id)) {
                throw badRequest("存在しない大学が指定されています。(" + id + ")");
            }
        }
        for (String id : games) {
            if (!catalog.competitions.containsKey(id)) {
                throw badRequest("存在しない競技が指定されています。(" + id + ")");
            }
        }
        accounts.setFans(account, universities, games);
    }

    private static List<String> ids(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull()) {
            return List.of();
        }
        if (!value.isJsonArray()) {
            throw badRequest(name + " must be a list");
        }
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : value.getAsJsonArray()) {
            if (!e.isJsonPrimitive()) {
                throw badRequest(name + " must be a list of ids");
            }
            out.add(e.getAsString());
        }
        return new ArrayList<>(out);
    }

    private JsonObject fansJson(Accounts.Account account, String origin) {
        Accounts.Fans fans = accounts.fans(account);
        JsonObject o = new JsonObject();
        if (fans.universities() == null) {
            o.add("university", JsonNull.INSTANCE);
        } else {
            JsonArray list = new JsonArray();
            fans.universities().forEach(id -> list.add(catalog.universityJson(id, origin)));
            o.add("university", list);
        }
        if (fans.games() == null) {
            o.add("games", JsonNull.INSTANCE);
        } else {
            JsonArray list = new JsonArray();
            fans.games().forEach(id -> list.add(catalog.competitionJson(id, origin)));
            o.add("games", list);
        }
        return o;
    }
}
