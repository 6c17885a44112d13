// Stand-in for the app's backends (service, account, version APIs and account web pages): the service API.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import stubs.backend.Catalog.Event;
import stubs.backend.Catalog.Tournament;

import static stubs.backend.Http.badRequest;
import static stubs.backend.Http.notFound;

/** Paths under the service base URL (media/*, event/dates, user/*) and the ranking page. */
final class ServiceApi {
    static final String APP_ID = "lornedex";
    private static final Pattern UUID_TEXT =
            Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    /** The app's ranking path is "&lt;name&gt;cup/" (RankingApiService). */
    private static final Pattern RANKING = Pattern.compile("[a-z]+cup/?");

    private final Catalog catalog;
    private final Accounts accounts;

    ServiceApi(Catalog catalog, Accounts accounts) {
        this.catalog = catalog;
        this.accounts = accounts;
    }

    JsonElement handle(Http.Req req, String origin) throws IOException {
        String route = req.route();
        switch (route) {
            case "user/create_user":
                return post(req, this::createUser);
            case "user/update_device":
                return post(req, this::updateDevice);
            case "user/register_payment":
                return post(req, this::registerPayment);
            default:
                break;
        }
        if (!req.method.equals("GET")) {
            if (route.equals("event/dates") || route.startsWith("media/") || RANKING.matcher(route).matches()) {
                throw Http.methodNotAllowed(req.method);
            }
            throw notFound("No such endpoint: " + route);
        }
        if (RANKING.matcher(route).matches()) {
            return catalog.rankings.deepCopy();
        }
        if (!route.equals("event/dates") && !route.startsWith("media/")) {
            throw notFound("No such endpoint: " + route);
        }
        String appId = req.q("app_id");
        if (!APP_ID.equals(appId)) {
            throw badRequest(appId == null ? "app_id is required" : "Unknown app_id: " + appId);
        }
        switch (route) {
            case "event/dates": return dates(req);
            case "media/top": return top(origin);
            case "media/news": return news(req, origin);
            case "media/blog": return blog(req, origin);
            case "media/eventlist": return eventList(req, origin);
            case "media/event_calendar": return eventCalendar(req, origin);
            case "media/tournament": return tournaments(req);
            case "media/event": return event(req, origin);
            case "media/live": return live(req, origin);
            case "media/competition": return competitions(origin);
            case "media/university": return universities(origin);
            default: throw notFound("No such endpoint: " + route);
        }
    }

    private interface Handler {
        JsonElement apply(Http.Req req) throws IOException;
    }

    private static JsonElement post(Http.Req req, Handler handler) throws IOException {
        if (!req.method.equals("POST")) {
            throw Http.methodNotAllowed(req.method);
        }
        return handler.apply(req);
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        return o;
    }

    // ---- paging ------------------------------------------------------------------------------

    /** {"list": page, "lines": total}: offset/limit select the page, no (or 0) limit = the rest. */
    private static <T> JsonObject page(List<T> matched, Http.Req req, Function<T, JsonElement> view) {
        Integer offset = req.qInt("offset");
        Integer limit = req.qInt("limit");
        if (offset != null && offset < 0 || limit != null && limit < 0) {
            throw badRequest("offset and limit must not be negative");
        }
        int from = Math.min(offset == null ? 0 : offset, matched.size());
        int to = limit == null || limit == 0 ? matched.size() : Math.min(matched.size(), from + limit);
        JsonArray list = new JsonArray();
        matched.subList(from, to).forEach(item -> list.add(view.apply(item)));
        JsonObject o = ok();
        o.add("list", list);
        o.addProperty("lines", matched.size());
        return o;
    }

    private static boolean ascending(String sort) {
        if (sort == null) {
            return false;                       // newest first by default
        }
        switch (sort.trim().toLowerCase(Locale.ROOT)) {
            case "asc": case "ascending": case "old": case "oldest":
                return true;
            case "desc": case "descending": case "new": case "newest":
                return false;
            default:
                throw badRequest("sort must be asc or desc: " + sort);
        }
    }

    private static boolean anyOf(Set<String> wanted, List<String> have) {
        return wanted == null || have.stream().anyMatch(wanted::contains);
    }

    private static <T> boolean in(Set<T> wanted, T value) {
        return wanted == null || wanted.contains(value);
    }

    // ---- media -------------------------------------------------------------------------------

    private JsonElement eventList(Http.Req req, String origin) {
        Set<String> universities = req.qCsv("univercity_entity_ids");
        Set<String> competitions = req.qCsv("competition_ids");
        Set<Integer> years = req.qIntCsv("fiscal_year", 1900, 9999);
        Set<Integer> tournaments = req.qIntCsv("tournament_ids", 0, Integer.MAX_VALUE);
        Set<Integer> movieTypes = req.qIntCsv("movie_types", 0, 5);
        Set<Integer> contentTypes = req.qIntCsv("content_types", 0, 1);
        Set<Integer> months = req.qIntCsv("month", 1, 12);
        Set<Integer> multiAngle = req.qIntCsv("multi_angle", 0, 1);
        boolean ascending = ascending(req.q("sort"));
        // needs_event_ids is accepted; the app's EventListResponse has no field for ids, so it changes nothing.
        List<Event> matched = new ArrayList<>();
        for (Event e : catalog.events) {
            if (anyOf(universities, e.universityIds()) && anyOf(competitions, e.competitionIds())
                    && in(years, e.fiscalYear()) && in(tournaments, e.tournament().id())
                    && in(movieTypes, e.movieType()) && in(contentTypes, e.contentType())
                    && in(months, e.start().getMonthValue()) && in(multiAngle, e.multiAngle())) {
                matched.add(e);
            }
        }
        if (!ascending) {
            Collections.reverse(matched);
        }
        return page(matched, req, e -> catalog.archiveJson(e, origin));
    }

    private JsonElement eventCalendar(Http.Req req, String origin) {
        Integer year = req.qInt("year");
        Integer month = req.qInt("month");
        if (year == null || month == null || month < 1 || month > 12) {
            throw badRequest("year and month (1-12) are required");
        }
        List<Event> matched = catalog.events.stream()
                .filter(e -> e.start().getYear() == year && e.start().getMonthValue() == month).toList();
        return page(matched, req, e -> catalog.archiveJson(e, origin));
    }

    private JsonElement dates(Http.Req req) {
        LocalDate from = date(req, "from_date");
        LocalDate to = date(req, "to_date");
        Set<String> seen = new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (Event e : catalog.events) {             // ascending by start
            LocalDate day = e.start().toLocalDate();
            if ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
                    && seen.add(day.getYear() + "-" + day.getMonthValue())) {
                JsonObject m = new JsonObject();
                m.addProperty("year", day.getYear());
                m.addProperty("month", day.getMonthValue());
                list.add(m);
            }
        }
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    private static LocalDate date(Http.Req req, String name) {
        String value = req.q(name);
        try {
            return value == null ? null : LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw badRequest(name + " must be yyyy-MM-dd: " + value);
        }
    }

    private JsonElement tournaments(Http.Req req) {
        Set<String> competitions = req.qCsv("competition_ids");
        Set<Integer> years = req.qIntCsv("year", 1900, 9999);
        List<Tournament> matched = catalog.tournaments.values().stream()
                .filter(t -> anyOf(competitions, t.competitionIds()) && in(years, t.year()))
                .sorted(Comparator.comparing(Tournament::start).thenComparingInt(Tournament::id).reversed())
                .toList();
        return page(matched, req, catalog::tournamentJson);
    }

    private JsonElement event(Http.Req req, String origin) {
        Integer id = req.qInt("event_id");
        if (id == null) {
            throw badRequest("event_id is required");
        }
        Event e = catalog.eventsById.get(id);
        if (e == null) {
            throw notFound("No event with id " + id);
        }
        JsonObject o = ok();
        o.add("detail", catalog.detailJson(e, origin));
        return o;
    }

    /** Live games on air now (single-angle ones: the multi-view plays these), earliest first. */
    private JsonElement live(Http.Req req, String origin) {
        Set<String> competitions = req.qCsv("competition_id");
        JsonArray live = new JsonArray();
        catalog.events.stream()
                .filter(e -> e.movieType() == Catalog.LIVE && e.status() == Catalog.ON_AIR && e.multiAngle() == 0
                        && anyOf(competitions, e.competitionIds()))
                .forEach(e -> live.add(catalog.archiveJson(e, origin)));
        JsonObject o = ok();
        o.add("live", live);
        return o;
    }

    private JsonElement competitions(String origin) {
        JsonArray list = new JsonArray();
        catalog.competitions.keySet().forEach(id -> list.add(catalog.competitionJson(id, origin)));
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    private JsonElement universities(String origin) {
        JsonArray list = new JsonArray();
        catalog.universities.keySet().forEach(id -> list.add(catalog.universityJson(id, origin)));
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    /** Published posts matching the filter, newest first. */
    private JsonArray posts(Predicate<JsonObject> filter, String origin) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : catalog.posts) {
            JsonObject post = e.getAsJsonObject();
            if (post.get("post_status").getAsInt() == 1 && filter.test(post)) {
                matched.add(post);
            }
        }
        matched.sort(Comparator.comparing((JsonObject p) -> Catalog.str(p, "created_at")).reversed());
        JsonArray out = new JsonArray();
        matched.forEach(p -> out.add(Catalog.postJson(p, origin)));
        return out;
    }

    private JsonElement news(Http.Req req, String origin) {
        String slug = req.q("slug");
        Integer newsId = req.qInt("news_id");
        return posts(p -> (slug == null || slug.equals(Catalog.str(p, "slug")))
                && (newsId == null || newsId == p.get("post_id").getAsInt()), origin);
    }

    private JsonElement blog(Http.Req req, String origin) {
        Integer postId = req.qInt("post_id");
        if (postId == null) {
            throw badRequest("post_id is required");
        }
        return posts(p -> "blog".equals(Catalog.str(p, "slug")) && postId == p.get("post_id").getAsInt(), origin);
    }

    private JsonElement top(String origin) {
        JsonObject o = new JsonObject();
        o.add("archive", newest(e -> e.movieType() >= 1 && e.movieType() <= 4 && e.status() == Catalog.ARCHIVED,
                origin));
        o.add("posted", newest(e -> e.movieType() == Catalog.POSTED_VIDEO, origin));
        o.add("images", banners("main", origin));
        o.add("second_images", banners("second", origin));
        JsonArray live = new JsonArray();
        catalog.events.stream()
                .filter(e -> e.movieType() == Catalog.LIVE && e.status() == Catalog.ON_AIR)
                .forEach(e -> live.add(catalog.liveJson(e, origin)));
        catalog.events.stream()
                .filter(e -> e.movieType() == Catalog.LIVE && e.status() == Catalog.BEFORE)
                .limit(5)
                .forEach(e -> live.add(catalog.liveJson(e, origin)));
        o.add("live", live);
        o.addProperty("message", "");
        o.addProperty("success", 0);
        return o;
    }

    private JsonArray newest(Predicate<Event> filter, String origin) {
        List<Event> matched = new ArrayList<>(catalog.events.stream().filter(filter).toList());
        Collections.reverse(matched);
        JsonArray out = new JsonArray();
        matched.stream().limit(10).forEach(e -> out.add(catalog.archiveJson(e, origin)));
        return out;
    }

    private JsonArray banners(String position, String origin) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : catalog.banners) {
            if (position.equals(Catalog.str(e, "position"))) {
                matched.add(e.getAsJsonObject());
            }
        }
        matched.sort(Comparator.comparingInt(b -> b.get("rank").getAsInt()));
        JsonArray out = new JsonArray();
        matched.forEach(b -> out.add(Catalog.imageJson(b, origin)));
        return out;
    }

    // ---- user --------------------------------------------------------------------------------

    /**
     * CreateUserRequest(uuid, null, "&lt;uuid&gt;@anonymous.jp"): the key names are not known, so the
     * uuid is taken from "uuid", else from a UUID-shaped value, else from the e-mail's local part.
     */
    private JsonElement createUser(Http.Req req) throws IOException {
        JsonObject body = req.json();
        String uuid = body.has("uuid") && body.get("uuid").isJsonPrimitive() ? body.get("uuid").getAsString() : null;
        String email = null;
        for (Map.Entry<String, JsonElement> member : body.entrySet()) {
            if (!member.getValue().isJsonPrimitive()) {
                continue;
            }
            String value = member.getValue().getAsString();
            if (email == null && value.contains("@")) {
                email = value;
            } else if (uuid == null && UUID_TEXT.matcher(value).matches()) {
                uuid = value;
            }
        }
        if ((uuid == null || uuid.isEmpty()) && email != null && email.endsWith("@anonymous.jp")) {
            uuid = email.substring(0, email.indexOf('@'));
        }
        if (uuid == null || uuid.isEmpty()) {
            throw badRequest("uuid is required");
        }
        Accounts.AnonymousUser user = accounts.createUser(uuid, email);
        JsonObject o = ok();
        o.addProperty("user_id", user.userId());
        o.addProperty("access_token", user.accessToken());
        o.addProperty("message", "");
        return o;
    }

    /** RegisterDeviceRequest(uuid, fcmToken, userId): user_id must name a created user; all fields are kept. */
    private JsonElement updateDevice(Http.Req req) throws IOException {
        JsonObject body = req.json();
        JsonElement userId = body.get("user_id");
        long id;
        try {
            id = userId == null || userId.isJsonNull() ? 0 : Long.parseLong(userId.getAsString().trim());
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
            throw badRequest("user_id must be a number");
        }
        if (id == 0) {
            throw badRequest("user_id is required");
        }
        if (accounts.anonymousUser(id) == null) {
            throw notFound("No user with user_id " + id);
        }
        Map<String, String> record = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> member : body.entrySet()) {
            if (member.getValue().isJsonPrimitive()) {
                record.put(member.getKey(), member.getValue().getAsString());
            }
        }
        record.put("user_id", String.valueOf(id));
        accounts.recordDevice(record);
        return ok();
    }

    /** Form fields user_id (member entity id), receipt, order_id, type, signature, price, os_type. */
    private JsonElement registerPayment(Http.Req req) throws IOException {
        Map<String, String> form = req.form();
        String entityId = form.get("user_id");
        if (entityId == null || entityId.isEmpty()) {
            throw badRequest("user_id is required");
        }
        if (accounts.byId(entityId) == null) {
            throw notFound("No member with entity id " + entityId);
        }
        String receipt = form.get("receipt");
        String orderId = form.get("order_id");
        if (receipt == null || receipt.isEmpty() || orderId == null || orderId.isEmpty()) {
            throw badRequest("receipt and order_id are required");
        }
        int type = intField(form, "type", true);
        int osType = intField(form, "os_type", true);
        if (type != 0 && type != 1) {
            throw badRequest("type must be 0 (subscription) or 1 (ticket)");
        }
        if (osType != 1 && osType != 2) {
            throw badRequest("os_type must be 1 or 2");
        }
        intField(form, "price", false);
        try {
            JsonElement parsed = JsonParser.parseString(receipt);
            if (parsed.isJsonObject() && parsed.getAsJsonObject().has("orderId")
                    && !orderId.equals(parsed.getAsJsonObject().get("orderId").getAsString())) {
                throw badRequest("order_id does not match the receipt");
            }
        } catch (JsonParseException e) {
            // a receipt that is not JSON is kept as sent
        }
        Map<String, String> record = new LinkedHashMap<>();
        for (String field : new String[]{"user_id", "receipt", "order_id", "type", "signature", "price", "os_type"}) {
            record.put(field, form.getOrDefault(field, ""));
        }
        accounts.recordPayment(record);
        JsonObject o = ok();
        o.add("list", new JsonArray());
        o.addProperty("lines", 0);
        return o;
    }

    private static int intField(Map<String, String> form, String name, boolean required) {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            if (required) {
                throw badRequest(name + " is required");
            }
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw badRequest(name + " must be a number");
        }
    }
}
