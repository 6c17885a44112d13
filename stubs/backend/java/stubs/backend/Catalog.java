// Stand-in for the app's backends (service, account, version APIs and account web pages): read-only catalogue data.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Competitions, universities, tournaments, events, banners, posts, rankings and version info, read from
 * /backend/*.json on the class path, plus the JSON views the app's response models read.
 */
final class Catalog {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Date fields the app parses with DataModule's DateTypeDeserializer ("yyyy-MM-dd'T'HH:mm:ss"). */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final DateTimeFormatter DATA_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static final int LIVE = 0, POSTED_VIDEO = 5;
    static final int BEFORE = 0, ON_AIR = 1, ARCHIVED = 3;

    record Tournament(int id, List<String> competitionIds, LocalDate start, LocalDate end, JsonObject raw) {
        /** Japanese fiscal year (April to March) of the first day. */
        int year() {
            return fiscalYear(start.getYear(), start.getMonthValue());
        }
    }

    record Event(int id, Tournament tournament, List<String> competitionIds, List<String> universityIds,
                 LocalDateTime start, LocalDateTime end, int movieType, int contentType, int status,
                 int multiAngle, JsonObject raw) {
        int fiscalYear() {
            return Catalog.fiscalYear(start.getYear(), start.getMonthValue());
        }
    }

    final Map<String, JsonObject> competitions = new LinkedHashMap<>();
    final Map<String, JsonObject> universities = new LinkedHashMap<>();
    final Map<Integer, Tournament> tournaments = new LinkedHashMap<>();
    /** All events, ascending by start then id. */
    final List<Event> events;
    final Map<Integer, Event> eventsById = new LinkedHashMap<>();
    final JsonArray banners;
    final JsonArray posts;
    final JsonArray rankings;
    final JsonObject version;
    final JsonArray accountSeeds;
    private final JsonObject settings;

    Catalog() {
        for (JsonElement e : load("competitions.json").getAsJsonArray()) {
            competitions.put(str(e, "id"), e.getAsJsonObject());
        }
        JsonArray prefectures = load("prefectures.json").getAsJsonObject().getAsJsonArray("prefectures");
        for (JsonElement e : load("universities.json").getAsJsonArray()) {
            int code = e.getAsJsonObject().get("prefecture_code").getAsInt();
            if (code < 1 || code > prefectures.size()) {
                throw new IllegalStateException("university with unknown prefecture code: " + e);
            }
            universities.put(str(e, "entity_id"), e.getAsJsonObject());
        }
        for (JsonElement e : load("tournaments.json").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            List<String> comps = strings(t.getAsJsonArray("competition_ids"));
            comps.forEach(this::requireCompetition);
            tournaments.put(t.get("id").getAsInt(), new Tournament(t.get("id").getAsInt(), comps,
                    LocalDate.parse(str(t, "start_date")), LocalDate.parse(str(t, "end_date")), t));
        }
        List<Event> list = new ArrayList<>();
        for (JsonElement e : load("events.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Tournament t = tournaments.get(o.get("tournament_id").getAsInt());
            if (t == null) {
                throw new IllegalStateException("event with unknown tournament: " + o);
            }
            List<String> comps = o.has("competition_id")
                    ? List.of(str(o, "competition_id").split(",")) : t.competitionIds();
            comps.forEach(this::requireCompetition);
            List<String> unis = strings(o.getAsJsonArray("universities"));
            for (String u : unis) {
                if (!universities.containsKey(u)) {
                    throw new IllegalStateException("event with unknown university: " + o);
                }
            }
            list.add(new Event(o.get("id").getAsInt(), t, comps, unis,
                    LocalDateTime.parse(str(o, "start"), DATA_TIME), LocalDateTime.parse(str(o, "end"), DATA_TIME),
                    o.get("movie_type").getAsInt(), o.get("content_type").getAsInt(), o.get("status").getAsInt(),
                    o.get("multi_angle").getAsInt(), o));
        }
        list.sort(Comparator.comparing(Event::start).thenComparingInt(Event::id));
        events = Collections.unmodifiableList(list);
        events.forEach(ev -> eventsById.put(ev.id(), ev));
        banners = load("banners.json").getAsJsonArray();
        posts = load("news.json").getAsJsonArray();
        rankings = load("rankings.json").getAsJsonArray();
        version = load("version.json").getAsJsonObject();
        settings = load("settings.json").getAsJsonObject();
        accountSeeds = load("accounts.json").getAsJsonArray();
    }

    static int fiscalYear(int year, int month) {
        return month >= 4 ? year : year - 1;
    }

    private static JsonElement load(String name) {
        try (InputStream in = Catalog.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IllegalStateException("data file missing from the class path: /backend/" + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void requireCompetition(String id) {
        if (!competitions.containsKey(id)) {
            throw new IllegalStateException("unknown competition id in data: " + id);
        }
    }

    static String str(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** Data files hold image paths relative to this server; answers carry absolute URLs. */
    static String url(String origin, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return origin + path;
    }

    // ---- views -------------------------------------------------------------------------------

    JsonObject competitionJson(String id, String origin) {
        JsonObject c = competitions.get(id).deepCopy();
        c.addProperty("image_path", url(origin, str(c, "image_path")));
        return c;
    }

    JsonObject universityJson(String entityId, String origin) {
        JsonObject u = universities.get(entityId).deepCopy();
        u.addProperty("image_path", url(origin, str(u, "image_path")));
        u.addProperty("image_path_press", url(origin, str(u, "image_path_press")));
        return u;
    }

    JsonObject tournamentJson(Tournament t) {
        JsonObject raw = t.raw();
        JsonObject o = new JsonObject();
        o.addProperty("competition_ids", String.join(",", t.competitionIds()));
        o.addProperty("competition_names", t.competitionIds().stream()
                .map(id -> str(competitions.get(id), "name")).collect(Collectors.joining(",")));
        o.addProperty("created_at", t.start().minusDays(30).atTime(10, 0).format(DATE_TIME));
        o.addProperty("end_date", t.end().format(DATE));
        o.addProperty("id", t.id());
        o.addProperty("name", str(raw, "name"));
        o.addProperty("place", str(raw, "place"));
        for (String key : new String[]{"free_title_a", "free_text_a", "free_title_b", "free_text_b"}) {
            if (raw.has(key)) {
                o.addProperty(key, str(raw, key));
            }
        }
        o.addProperty("start_date", t.start().format(DATE));
        o.addProperty("updated_at", t.end().plusDays(1).atTime(9, 0).format(ISO));
        o.addProperty("year", t.year());
        return o;
    }

    private String competitionName(Event e) {
        return e.competitionIds().stream().map(id -> str(competitions.get(id), "name"))
                .collect(Collectors.joining("・"));
    }

    /** "A vs B" for two universities, the names joined otherwise; data may give its own. */
    private String gameName(Event e) {
        if (e.raw().has("game_name")) {
            return str(e.raw(), "game_name");
        }
        List<String> names = e.universityIds().stream().map(u -> str(universities.get(u), "name")).toList();
        return names.size() == 2 ? names.get(0) + " vs " + names.get(1) : String.join("・", names);
    }

    /** 1 = men, 2 = women, 0 = neither, taken from the event name. */
    private static int gender(Event e) {
        String name = str(e.raw(), "name");
        return name.startsWith("男子") ? 1 : name.startsWith("女子") ? 2 : 0;
    }

    /** Lives are announced a week ahead; recordings become public when the game ends. */
    private static LocalDateTime publishFrom(Event e) {
        return e.movieType() == LIVE ? e.start().minusDays(7).withHour(12).withMinute(0) : e.end();
    }

    /** 0 = Sunday ... 6 = Saturday. */
    private static int weekday(Event e) {
        return e.start().getDayOfWeek().getValue() % 7;
    }

    String videoId(Event e) {
        return String.valueOf(settings.get("video_id_base").getAsLong() + e.id());
    }

    JsonObject eventSetting(String origin) {
        JsonObject s = settings.getAsJsonObject("event_setting").deepCopy();
        for (String key : s.keySet()) {
            if (key.startsWith("live_header_image")) {
                s.addProperty(key, url(origin, str(s, key)));
            }
        }
        return s;
    }

    /** List item of eventlist / event_calendar / live / top (the app's Archive model). */
    JsonObject archiveJson(Event e, String origin) {
        JsonObject o = new JsonObject();
        o.addProperty("competition_event_name", str(e.raw(), "name"));
        o.addProperty("competition_id", String.join(",", e.competitionIds()));
        o.addProperty("competition_name", competitionName(e));
        o.addProperty("end_datetime", e.end().format(DATE_TIME));
        o.addProperty("game_name", gameName(e));
        o.addProperty("gender", gender(e));
        o.addProperty("header_image", origin + "img/events/" + e.id() + ".png");
        o.addProperty("id", e.id());
        o.addProperty("is_playing", e.status() == ON_AIR ? 1 : 0);
        o.addProperty("multi_angle", e.multiAngle());
        o.addProperty("movie_type", e.movieType());
        o.addProperty("content_type", e.contentType());
        o.addProperty("publish_from", publishFrom(e).format(DATE_TIME));
        o.addProperty("start_datetime", e.start().format(DATE_TIME));
        o.addProperty("status", e.status());
        o.addProperty("tournament_id", e.tournament().id());
        o.addProperty("tournament_name", str(e.tournament().raw(), "name"));
        o.addProperty("tournament_short_name", str(e.tournament().raw(), "short_name"));
        o.addProperty("weekday", weekday(e));
        o.addProperty("video_id", videoId(e));
        o.add("event_setting", eventSetting(origin));
        return o;
    }

    /** Item of media/top "live" (the app's Live model: publish_from is a Date there). */
    JsonObject liveJson(Event e, String origin) {
        JsonObject o = archiveJson(e, origin);
        o.addProperty("publish_from", publishFrom(e).format(ISO));
        return o;
    }

    private JsonObject relatedJson(Event e, String origin) {
        JsonObject o = new JsonObject();
        o.addProperty("competition_event_name", str(e.raw(), "name"));
        o.addProperty("competition_id", String.join(",", e.competitionIds()));
        o.addProperty("competition_name", competitionName(e));
        o.addProperty("competition_name_eng", competitionNameEng(e));
        o.addProperty("end_datetime", e.end().format(DATE_TIME));
        o.addProperty("game_name", gameName(e));
        o.addProperty("gender", gender(e));
        o.addProperty("header_image", origin + "img/events/" + e.id() + ".png");
        o.addProperty("id", e.id());
        o.addProperty("movie_type", e.movieType());
        o.addProperty("publish_from", publishFrom(e).format(DATE_TIME));
        o.addProperty("start_datetime", e.start().format(DATE_TIME));
        o.addProperty("status", e.status());
        o.addProperty("tournament_id", e.tournament().id());
        o.addProperty("tournament_name", str(e.tournament().raw(), "name"));
        o.addProperty("weekday", weekday(e));
        return o;
    }

    private String competitionNameEng(Event e) {
        return e.competitionIds().stream().map(id -> str(competitions.get(id), "name_eng"))
                .collect(Collectors.joining(","));
    }

    /** media/event "detail" (the app's EventDetail model). */
    JsonObject detailJson(Event e, String origin) {
        JsonObject setting = eventSetting(origin);
        JsonObject raw = e.raw();
        JsonObject t = e.tournament().raw();
        JsonObject o = new JsonObject();
        o.addProperty("account_id", str(setting, "account_id"));
        o.addProperty("ad_url_ios", str(setting, "ad_url_ios"));
        o.addProperty("ad_url_pc", str(setting, "ad_url_pc"));
        o.addProperty("ad_url_sp", str(setting, "ad_url_sp"));
        o.addProperty("ad_user_android", str(setting, "ad_url_android"));
        o.addProperty("competition_event_name", str(raw, "name"));
        o.addProperty("competition_id", String.join(",", e.competitionIds()));
        o.addProperty("competition_name", competitionName(e));
        o.addProperty("competition_name_eng", competitionNameEng(e));
        o.addProperty("created_at", e.start().minusDays(14).withHour(10).withMinute(0).format(DATE_TIME));
        o.addProperty("end_datetime", e.end().format(DATE_TIME));
        o.addProperty("free_title1", "会場");
        o.addProperty("free_text1", str(t, "place"));
        o.addProperty("free_title2", "大会期間");
        o.addProperty("free_text2", e.tournament().start().format(DATE) + " ~ " + e.tournament().end().format(DATE));
        o.addProperty("game_free_title", "");
        o.addProperty("game_free_text", "");
        o.addProperty("game_name", gameName(e));
        o.addProperty("gender", gender(e));
        o.addProperty("header_image", origin + "img/events/" + e.id() + ".png");
        o.addProperty("header_image_pc", origin + "img/events/" + e.id() + "_pc.png");
        o.addProperty("id", e.id());
        o.addProperty("interval", setting.get("interval").getAsInt());
        o.addProperty("is_playing", e.status() == ON_AIR ? 1 : 0);
        o.addProperty("link", "");
        for (String key : setting.keySet()) {
            if (key.startsWith("live_header_image")) {
                o.addProperty(key, str(setting, key));
            }
        }
        List<String> names = e.universityIds().stream().map(u -> str(universities.get(u), "name")).toList();
        if (names.size() == 2) {
            o.addProperty("member_title_type", 2);   // match card
            o.addProperty("member_text", names.get(0) + " vs " + names.get(1));
        } else {
            o.addProperty("member_title_type", 3);   // universities taking part
            o.addProperty("member_text", String.join(",", names));
        }
        o.addProperty("movie_type", e.movieType());
        o.addProperty("content_type", e.contentType());
        if (raw.has("parent_event_id")) {
            o.addProperty("parent_event_id", raw.get("parent_event_id").getAsInt());
        }
        o.addProperty("place", str(t, "place"));
        o.addProperty("player_id", str(setting, "player_id"));
        o.addProperty("publish_from", publishFrom(e).format(ISO));
        o.addProperty("publish_to", "");
        o.addProperty("result_text", raw.has("result") ? str(raw, "result") : "");
        o.addProperty("start_datetime", e.start().format(DATE_TIME));
        o.addProperty("status", e.status());
        o.add("tournament", tournamentJson(e.tournament()));
        o.addProperty("tournament_free_title", t.has("free_title_a") ? str(t, "free_title_a") : "");
        o.addProperty("tournament_free_text", t.has("free_text_a") ? str(t, "free_text_a") : "");
        o.addProperty("tournament_id", e.tournament().id());
        o.addProperty("updated_at", e.end().plusHours(1).format(DATE_TIME));
        o.addProperty("variable_items", "");
        o.addProperty("video_id", videoId(e));
        o.addProperty("weekday", weekday(e));
        JsonArray related = new JsonArray();
        events.stream()
                .filter(other -> other.tournament() == e.tournament() && other.id() != e.id()
                        && other.status() == ARCHIVED)
                .sorted(Comparator.comparing(Event::start).reversed())
                .limit(6)
                .forEach(other -> related.add(relatedJson(other, origin)));
        o.add("related_movies", related);
        o.add("event_setting", setting);
        o.addProperty("copyright", str(settings, "copyright"));
        o.addProperty("overview", str(t, "name") + "（" + str(t, "place") + "）");
        o.addProperty("multi_angle", e.multiAngle());
        if (e.status() == ARCHIVED && e.movieType() != POSTED_VIDEO && e.contentType() == 0) {
            o.addProperty("time_stamp", Http.GSON.toJson(timeStamps(e, origin)));
        }
        return o;
    }

    /** Chapter marks (start, half time, end) as the JSON text of [TypedTimeStamp]. */
    private JsonArray timeStamps(Event e, String origin) {
        long seconds = java.time.Duration.between(e.start(), e.end()).getSeconds();
        String[][] marks = {{"0", "試合開始"}, {String.valueOf(seconds / 2), "ハーフタイム"},
                {String.valueOf(seconds - 60), "試合終了"}};
        JsonArray list = new JsonArray();
        for (int i = 0; i < marks.length; i++) {
            long at = Long.parseLong(marks[i][0]);
            JsonObject mark = new JsonObject();
            mark.addProperty("event_id", e.id());
            mark.addProperty("seectime", String.format("%02d:%02d:%02d", at / 3600, at / 60 % 60, at % 60));
            mark.addProperty("detail", marks[i][1]);
            mark.addProperty("image_url", origin + "img/events/" + e.id() + "_ts" + (i + 1) + ".png");
            mark.addProperty("duration", at);
            list.add(mark);
        }
        JsonObject typed = new JsonObject();
        typed.addProperty("time_stamp_type", 1);
        typed.add("list", list);
        JsonArray out = new JsonArray();
        out.add(typed);
        return out;
    }

    /** A post of news.json as the app's NewsResponse / BlogResponse. */
    static JsonObject postJson(JsonObject post, String origin) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", post.get("post_id").getAsInt());
        o.addProperty("post_content", str(post, "post_content"));
        o.addProperty("post_title", str(post, "post_title"));
        o.addProperty("post_status", post.get("post_status").getAsInt());
        o.addProperty("image_url", url(origin, str(post, "image_url")));
        o.addProperty("link", str(post, "link"));
        o.addProperty("created_at", str(post, "created_at"));
        o.addProperty("updated_at", str(post, "updated_at"));
        return o;
    }

    /** A banner of banners.json as the app's Image model. */
    static JsonObject imageJson(JsonObject banner, String origin) {
        JsonObject o = new JsonObject();
        o.addProperty("alt", str(banner, "alt"));
        o.addProperty("banner_post_id", banner.get("banner_post_id").getAsInt());
        o.addProperty("catch", str(banner, "catch"));
        o.addProperty("created_at", str(banner, "created_at"));
        o.addProperty("id", banner.get("id").getAsInt());
        o.addProperty("image_height", banner.get("image_height").getAsInt());
        o.addProperty("image_path", url(origin, str(banner, "image_path")));
        o.addProperty("image_width", banner.get("image_width").getAsInt());
        o.addProperty("link", str(banner, "link"));
        o.addProperty("rank", banner.get("rank").getAsInt());
        o.addProperty("title", str(banner, "title"));
        o.addProperty("updated_at", str(banner, "updated_at"));
        return o;
    }
}
