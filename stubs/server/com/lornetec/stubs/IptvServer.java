/*
 * Answers IPTV API, guide and stream requests by computing every reply from the fixed data.json
 * and the clock, so nothing a request sends is ever stored. The guide is built on each call by
 * cycling each channel's show list through fixed-length slots from epg.past_hours before now to
 * epg.future_hours after. Account expiry counts exp_days from when this handler was created. A
 * stream request returns a payload whose byte length is its minutes times 188 times
 * media.packets_per_minute.
 */
package com.lornetec.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the IPTV server at portal.example, iptv.example, iptv-server.example and
 * media.example, port 25461 (README "Stand-ins"): player_api.php (login and the actions the app
 * calls), xmltv.php, the stream paths /live, /movie, /series, /timeshift and the pictures under
 * /images/, all computed from stubs/server/data.json, the request and the current time.
 */
class IptvServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    private static final DateTimeFormatter SHIFT = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");

    private final JsonObject data;
    private final ZoneId zone;
    private final long started = System.currentTimeMillis() / 1000;
    private final Set<String> images = new HashSet<>();

    IptvServer(JsonObject data) {
        this.data = data;
        this.zone = ZoneId.of(data.get("timezone").getAsString());
        for (JsonElement c : data.getAsJsonArray("channels")) {
            String icon = c.getAsJsonObject().get("icon").getAsString();
            images.add(icon.substring(icon.indexOf("/images/")));
        }
        for (JsonElement m : data.getAsJsonArray("movies")) {
            int id = m.getAsJsonObject().get("id").getAsInt();
            images.add("/images/movie" + id + ".jpg");
            images.add("/images/backdrop" + id + ".jpg");
        }
        for (JsonElement s : data.getAsJsonArray("series")) {
            int id = s.getAsJsonObject().get("id").getAsInt();
            images.add("/images/series" + id + ".jpg");
            images.add("/images/backdrop" + id + ".jpg");
            for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                images.add("/images/season" + id + "_" + season.getAsJsonObject().get("number").getAsInt() + ".jpg");
                for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    images.add("/images/episode" + e.getAsInt() + ".jpg");
                }
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/player_api.php")) {
                playerApi(ex, q);
            } else if (path.equals("/xmltv.php")) {
                JsonObject account = account(q);
                if (account == null) {
                    StubServers.send(ex, HttpURLConnection.HTTP_UNAUTHORIZED, "text/plain", "unauthorized");
                } else {
                    StubServers.send(ex, HttpURLConnection.HTTP_OK, "application/xml", xmltv());
                }
            } else if (images.contains(path)) {
                StubServers.image(ex, path);
            } else {
                stream(ex, path.split("/"));
            }
        } catch (RuntimeException e) {
            StubServers.send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    // ---- player_api.php ----

    private void playerApi(HttpExchange ex, Map<String, String> q) throws IOException {
        String action = q.get("action");
        JsonObject account = find(q.get("username"), q.get("password"));
        if (action == null) {
            StubServers.send(ex, HttpURLConnection.HTTP_OK, "application/json", GSON.toJson(login(account, ex)));
            return;
        }
        if (account == null || !active(account)) {
            StubServers.send(ex, HttpURLConnection.HTTP_UNAUTHORIZED, "application/json", "{\"user_info\":{\"auth\":0}}");
            return;
        }
        String host = StubServers.host(ex);
        String category = q.get("category_id");
        JsonElement answer;
        switch (action) {
            case "get_live_categories":
                answer = categories("live_categories", false);
                break;
            case "get_vod_categories":
                answer = categories("vod_categories", true);
                break;
            case "get_series_categories":
                answer = categories("series_categories", true);
                break;
            case "get_live_streams":
                answer = liveStreams(host, category);
                break;
            case "get_vod_streams":
                answer = vodStreams(host, category);
                break;
            case "get_series":
                answer = seriesList(host, category);
                break;
            case "get_vod_info":
                answer = vodInfo(host, q.get("vod_id"));
                break;
            case "get_series_info":
                answer = seriesInfo(host, q.get("series_id"));
                break;
            case "get_simple_data_table":
                answer = simpleDataTable(q.get("stream_id"));
                break;
            default:
                answer = new JsonArray();
        }
        StubServers.send(ex, HttpURLConnection.HTTP_OK, "application/json", GSON.toJson(answer));
    }

    private JsonObject login(JsonObject account, HttpExchange ex) {
        JsonObject user = new JsonObject();
        JsonObject root = new JsonObject();
        root.add("user_info", user);
        if (account == null) {
            user.addProperty("auth", 0);
            return root;
        }
        user.addProperty("username", account.get("username").getAsString());
        user.addProperty("password", account.get("password").getAsString());
        user.addProperty("message", "");
        user.addProperty("auth", active(account) ? 1 : 0);
        user.addProperty("status", active(account) ? "Active" : "Expired");
        Long exp = expiry(account);
        user.add("exp_date", exp == null ? JsonNull.INSTANCE : GSON.toJsonTree(String.valueOf(exp)));
        user.addProperty("is_trial", "0");
        user.addProperty("active_cons", "0");
        user.addProperty("created_at", String.valueOf(started - 365 * 86400L));
        user.addProperty("max_connections", account.get("max_connections").getAsString());
        JsonArray formats = new JsonArray();
        formats.add("ts");
        user.add("allowed_output_formats", formats);
        JsonObject server = new JsonObject();
        String host = StubServers.host(ex);
        server.addProperty("url", host.contains(":") ? host.substring(0, host.indexOf(':')) : host);
        server.addProperty("port", String.valueOf(ex.getLocalAddress().getPort()));
        server.addProperty("server_protocol", "http");
        server.addProperty("timezone", zone.getId());
        long now = System.currentTimeMillis();
        server.addProperty("timestamp_now", now / 1000);
        server.addProperty("time_now", TIME.format(Instant.ofEpochMilli(now).atZone(zone)));
        root.add("server_info", server);
        return root;
    }

    private JsonArray categories(String key, boolean vod) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("category_id", c.get("id").getAsString());
            o.addProperty("category_name", c.get("name").getAsString());
            o.addProperty("parent_id", 0);
            if (vod) {
                // the VOD and series lists are read into ProgramTypeEntity by its field names
                o.addProperty("id", c.get("id").getAsInt());
                o.addProperty("tvg_type_name", c.get("name").getAsString());
            }
            out.add(o);
        }
        return out;
    }

    private JsonArray liveStreams(String host, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            num++;
            if (category != null && !category.equals(c.get("category").getAsString())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("num", num);
            o.addProperty("name", c.get("name").getAsString());
            o.addProperty("stream_type", "live");
            o.addProperty("stream_id", c.get("id").getAsInt());
            String icon = c.get("icon").getAsString();
            o.addProperty("stream_icon", icon.startsWith("/") ? "http://" + host + icon : icon);
            o.addProperty("epg_channel_id", c.get("epg").getAsString());
            o.addProperty("added", String.valueOf(started - 30 * 86400L));
            o.addProperty("category_id", c.get("category").getAsString());
            o.addProperty("custom_sid", "");
            o.addProperty("tv_archive", c.get("archive").getAsInt() > 0 ? 1 : 0);
            o.addProperty("direct_source", "");
            o.addProperty("tv_archive_duration", c.get("archive").getAsInt());
            out.add(o);
        }
        return out;
    }

    private JsonArray vodStreams(String host, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            num++;
            if (category != null && !category.equals(m.get("category").getAsString())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("num", num);
            o.addProperty("name", m.get("name").getAsString());
            o.addProperty("stream_type", "movie");
            o.addProperty("stream_id", m.get("id").getAsInt());
            o.addProperty("stream_icon", "http://" + host + "/images/movie" + m.get("id").getAsInt() + ".jpg");
            o.addProperty("rating", m.get("rating").getAsString());
            o.addProperty("rating_5based", Math.round(m.get("rating").getAsDouble() * 5) / 10.0);
            o.addProperty("added", String.valueOf(added(m)));
            o.addProperty("category_id", m.get("category").getAsString());
            o.addProperty("container_extension", m.get("ext").getAsString());
            o.addProperty("custom_sid", "");
            o.addProperty("direct_source", "");
            out.add(o);
        }
        return out;
    }

    private JsonArray seriesList(String host, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            num++;
            if (category != null && !category.equals(s.get("category").getAsString())) {
                continue;
            }
            JsonObject o = seriesFields(host, s);
            o.addProperty("num", num);
            o.addProperty("series_id", s.get("id").getAsInt());
            o.addProperty("episode_run_time", s.get("minutes").getAsString());
            o.addProperty("category_id", s.get("category").getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonObject seriesFields(String host, JsonObject s) {
        int id = s.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("cover", "http://" + host + "/images/series" + id + ".jpg");
        o.addProperty("plot", plot(s, "series"));
        o.addProperty("cast", s.get("cast").getAsString());
        o.addProperty("director", s.get("director").getAsString());
        o.addProperty("genre", categoryName("series_categories", s));
        o.addProperty("releaseDate", s.get("year").getAsString() + "-01-01");
        o.addProperty("last_modified", String.valueOf(added(s)));
        o.addProperty("rating", s.get("rating").getAsString());
        o.addProperty("rating_5based", Math.round(s.get("rating").getAsDouble() * 5) / 10.0);
        o.add("backdrop_path", backdrop(host, id));
        o.addProperty("youtube_trailer", "");
        return o;
    }

    private JsonElement vodInfo(String host, String vodId) {
        JsonObject m = byId("movies", vodId);
        JsonObject root = new JsonObject();
        if (m == null) {
            root.add("info", new JsonArray());
            root.add("movie_data", new JsonArray());
            return root;
        }
        int id = m.get("id").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("movie_image", "http://" + host + "/images/movie" + id + ".jpg");
        info.addProperty("name", m.get("name").getAsString());
        info.addProperty("plot", plot(m, "film"));
        info.addProperty("cast", m.get("cast").getAsString());
        info.addProperty("director", m.get("director").getAsString());
        info.addProperty("genre", categoryName("vod_categories", m));
        info.addProperty("releasedate", m.get("year").getAsString() + "-01-01");
        info.addProperty("rating", m.get("rating").getAsString());
        info.addProperty("duration_secs", m.get("minutes").getAsInt() * 60);
        info.addProperty("duration", duration(m.get("minutes").getAsInt()));
        info.add("backdrop_path", backdrop(host, id));
        root.add("info", info);
        JsonObject movie = new JsonObject();
        movie.addProperty("stream_id", id);
        movie.addProperty("name", m.get("name").getAsString());
        movie.addProperty("added", String.valueOf(added(m)));
        movie.addProperty("category_id", m.get("category").getAsString());
        movie.addProperty("container_extension", m.get("ext").getAsString());
        movie.addProperty("custom_sid", "");
        movie.addProperty("direct_source", "");
        root.add("movie_data", movie);
        return root;
    }

    private JsonElement seriesInfo(String host, String seriesId) {
        JsonObject s = byId("series", seriesId);
        JsonObject root = new JsonObject();
        if (s == null) {
            root.add("seasons", new JsonArray());
            root.add("info", new JsonArray());
            root.add("episodes", new JsonArray());
            return root;
        }
        int id = s.get("id").getAsInt();
        boolean seasonList = !s.has("season_list") || s.get("season_list").getAsBoolean();
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement e : s.getAsJsonArray("seasons")) {
            JsonObject season = e.getAsJsonObject();
            int number = season.get("number").getAsInt();
            JsonArray list = season.getAsJsonArray("episodes");
            String cover = "http://" + host + "/images/season" + id + "_" + number + ".jpg";
            if (seasonList) {
                JsonObject o = new JsonObject();
                o.addProperty("air_date", (s.get("year").getAsInt() + number - 1) + "-03-01");
                o.addProperty("episode_count", String.valueOf(list.size()));
                o.addProperty("id", String.valueOf(id * 100 + number));
                o.addProperty("name", "Season " + number);
                o.addProperty("overview", "Season " + number + " of " + s.get("name").getAsString() + ".");
                o.addProperty("season_number", String.valueOf(number));
                o.addProperty("cover", cover);
                o.addProperty("cover_big", cover);
                seasons.add(o);
            }
            JsonArray eps = new JsonArray();
            int n = 0;
            for (JsonElement ep : list) {
                n++;
                JsonObject o = new JsonObject();
                o.addProperty("id", ep.getAsString());
                o.addProperty("episode_num", String.valueOf(n));
                o.addProperty("title", String.format("%s - S%02dE%02d", s.get("name").getAsString(), number, n));
                o.addProperty("container_extension", s.get("ext").getAsString());
                JsonObject info = new JsonObject();
                info.addProperty("duration_secs", s.get("minutes").getAsInt() * 60);
                info.addProperty("duration", duration(s.get("minutes").getAsInt()));
                info.addProperty("movie_image", "http://" + host + "/images/episode" + ep.getAsInt() + ".jpg");
                o.add("info", info);
                o.addProperty("custom_sid", "");
                o.addProperty("added", String.valueOf(added(s) + n * 3600L));
                o.addProperty("season", String.valueOf(number));
                o.addProperty("direct_source", "");
                eps.add(o);
            }
            episodes.add(String.valueOf(number), eps);
        }
        root.add("seasons", seasons);
        JsonObject info = seriesFields(host, s);
        info.addProperty("episode_run_time", s.get("minutes").getAsString());
        info.addProperty("category_id", s.get("category").getAsString());
        root.add("info", info);
        root.add("episodes", episodes);
        return root;
    }

    private JsonObject simpleDataTable(String streamId) {
        JsonArray listings = new JsonArray();
        JsonObject channel = byId("channels", streamId);
        if (channel != null) {
            for (Programme p : programmes(channel.get("epg").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(p.id));
                o.addProperty("epg_id", String.valueOf(p.id / 100000));
                o.addProperty("title", base64(p.title));
                o.addProperty("lang", "en");
                o.addProperty("start", TIME.format(p.start.atZone(zone)));
                o.addProperty("end", TIME.format(p.stop.atZone(zone)));
                o.addProperty("description", base64(p.desc));
                o.addProperty("channel_id", channel.get("epg").getAsString());
                o.addProperty("start_timestamp", String.valueOf(p.start.getEpochSecond()));
                o.addProperty("stop_timestamp", String.valueOf(p.stop.getEpochSecond()));
                Instant now = Instant.now();
                o.addProperty("now_playing", !now.isBefore(p.start) && now.isBefore(p.stop) ? 1 : 0);
                o.addProperty("has_archive", archived(channel, p) ? 1 : 0);
                listings.add(o);
            }
        }
        JsonObject root = new JsonObject();
        root.add("epg_listings", listings);
        return root;
    }

    private String xmltv() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<tv generator-info-name=\"stubs\">\n");
        JsonObject channels = data.getAsJsonObject("epg_channels");
        for (String id : channels.keySet()) {
            x.append("<channel id=\"").append(StubServers.esc(id)).append("\"><display-name>")
                    .append(StubServers.esc(channels.getAsJsonObject(id).get("name").getAsString()))
                    .append("</display-name></channel>\n");
        }
        for (String id : channels.keySet()) {
            for (Programme p : programmes(id)) {
                x.append("<programme start=\"").append(XMLTV.format(p.start.atZone(zone)))
                        .append("\" stop=\"").append(XMLTV.format(p.stop.atZone(zone)))
                        .append("\" channel=\"").append(StubServers.esc(id)).append("\"><title>")
                        .append(StubServers.esc(p.title)).append("</title><desc>")
                        .append(StubServers.esc(p.desc)).append("</desc></programme>\n");
            }
        }
        return x.append("</tv>\n").toString();
    }

    // ---- streams ----

    private void stream(HttpExchange ex, String[] part) throws IOException {
        // "", type, user, password, [minutes, start,] file
        boolean shift = part.length == 7 && part[1].equals("timeshift");
        if (!(part.length == 5 || shift) || !part[part.length - 1].contains(".")) {
            StubServers.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found");
            return;
        }
        JsonObject account = find(part[2], part[3]);
        if (account == null || !active(account)) {
            StubServers.send(ex, HttpURLConnection.HTTP_UNAUTHORIZED, "text/plain", "unauthorized");
            return;
        }
        String file = part[part.length - 1];
        String id = file.substring(0, file.lastIndexOf('.'));
        String ext = file.substring(file.lastIndexOf('.') + 1);
        long perMinute = 188L * data.getAsJsonObject("media").get("packets_per_minute").getAsInt();
        long minutes = -1;
        String type = "video/mp2t";
        if (shift) {
            JsonObject channel = byId("channels", id);
            if (channel != null && ext.equals("ts")) {
                for (Programme p : programmes(channel.get("epg").getAsString())) {
                    if (archived(channel, p) && SHIFT.format(p.start.atZone(zone)).equals(part[5])
                            && part[4].matches("\\d{1,4}")) {
                        minutes = Long.parseLong(part[4]);
                    }
                }
            }
        } else if (part[1].equals("live")) {
            if (byId("channels", id) != null && ext.equals("ts")) {
                minutes = data.getAsJsonObject("media").get("live_minutes").getAsInt();
            }
        } else if (part[1].equals("movie")) {
            JsonObject m = byId("movies", id);
            if (m != null && ext.equals(m.get("ext").getAsString())) {
                minutes = m.get("minutes").getAsInt();
                type = ext.equals("mkv") ? "video/x-matroska" : "video/" + ext;
            }
        } else if (part[1].equals("series")) {
            for (JsonElement e : data.getAsJsonArray("series")) {
                JsonObject s = e.getAsJsonObject();
                for (JsonElement season : s.getAsJsonArray("seasons")) {
                    for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                        if (episode.getAsString().equals(id) && ext.equals(s.get("ext").getAsString())) {
                            minutes = s.get("minutes").getAsInt();
                            type = ext.equals("mkv") ? "video/x-matroska" : "video/" + ext;
                        }
                    }
                }
            }
        }
        if (minutes <= 0) {
            StubServers.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found");
        } else {
            StubServers.payload(ex, type, minutes * perMinute);
        }
    }

    // ---- EPG ----

    private static class Programme {
        int id;
        Instant start, stop;
        String title, desc;
    }

    /** The programmes of an EPG channel from epg.past_hours before now to epg.future_hours after. */
    private List<Programme> programmes(String epgId) {
        List<Programme> out = new ArrayList<>();
        JsonObject channels = data.getAsJsonObject("epg_channels");
        JsonObject c = channels.getAsJsonObject(epgId);
        if (c == null) {
            return out;
        }
        int index = new ArrayList<>(channels.keySet()).indexOf(epgId) + 1;
        long slot = c.get("slot").getAsLong() * 60000;
        JsonArray shows = c.getAsJsonArray("shows");
        long now = System.currentTimeMillis();
        JsonObject epg = data.getAsJsonObject("epg");
        long from = now - epg.get("past_hours").getAsLong() * 3600000;
        long to = now + epg.get("future_hours").getAsLong() * 3600000;
        for (long k = from / slot; k * slot < to; k++) {
            Programme p = new Programme();
            p.id = index * 100000 + (int) (k % 100000);
            p.start = Instant.ofEpochMilli(k * slot);
            p.stop = Instant.ofEpochMilli((k + 1) * slot);
            JsonArray show = shows.get((int) (k % shows.size())).getAsJsonArray();
            p.title = show.get(0).getAsString();
            p.desc = show.get(1).getAsString();
            out.add(p);
        }
        return out;
    }

    private static boolean archived(JsonObject channel, Programme p) {
        long days = channel.get("archive").getAsLong();
        long now = System.currentTimeMillis();
        return days > 0 && p.stop.toEpochMilli() <= now && p.start.toEpochMilli() >= now - days * 86400000;
    }

    // ---- accounts and lookups ----

    private JsonObject account(Map<String, String> q) {
        JsonObject a = find(q.get("username"), q.get("password"));
        return a != null && active(a) ? a : null;
    }

    private JsonObject find(String user, String password) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("username").getAsString().equals(user) && a.get("password").getAsString().equals(password)) {
                return a;
            }
        }
        return null;
    }

    private Long expiry(JsonObject account) {
        JsonElement days = account.get("exp_days");
        return days == null || days.isJsonNull() ? null : started + days.getAsLong() * 86400;
    }

    private boolean active(JsonObject account) {
        Long exp = expiry(account);
        return exp == null || exp > System.currentTimeMillis() / 1000;
    }

    private JsonObject byId(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String categoryName(String list, JsonObject item) {
        JsonObject c = byId(list, item.get("category").getAsString());
        return c == null ? "" : c.get("name").getAsString();
    }

    private long added(JsonObject item) {
        return started - item.get("added_days").getAsLong() * 86400;
    }

    private String plot(JsonObject item, String kind) {
        return item.get("name").getAsString() + ": a " + item.get("year").getAsString() + " " + kind
                + " directed by " + item.get("director").getAsString() + ".";
    }

    private static JsonArray backdrop(String host, int id) {
        JsonArray a = new JsonArray();
        a.add("http://" + host + "/images/backdrop" + id + ".jpg");
        return a;
    }

    private static String duration(int minutes) {
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // a repeated name keeps its last value
                    q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
