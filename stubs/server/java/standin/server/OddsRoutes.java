// Stand-in for the site's server (the real one can't be had): the e-sports odds service (api/v4)
// the module calls with "Authorization: Token ...". Bodies are bare lists and objects; refusals
// are HTTP 4xx with {msg, value}, as the module reads them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import standin.server.SiteServer.Reply;
import standin.server.SiteServer.Request;
import standin.server.SiteState.Member;

final class OddsRoutes {

    private static final long MINUTE = 60_000L;

    private final SiteState state;
    private final JsonObject esport;

    private OddsRoutes(SiteState state) {
        this.state = state;
        this.esport = state.data.getAsJsonObject("esport");
    }

    static void register(SiteServer server) {
        OddsRoutes r = new OddsRoutes(server.state);
        server.on("GET", "api/v4/healthcheck", req -> Reply.json(200, "{\"success\":true}"));
        server.on("GET", "api/v4/notifications", r::notifications);
        server.on("GET", "api/v4/games", r::games);
        server.on("GET", "api/v4/dates", r::dates);
        server.on("GET", "api/v4/matches", r::matches);
        server.on("GET", "api/v4/results", r::results);
        server.on("GET", "api/v4/wallet", r::wallet);
        server.on("GET", "api/v4/transactions", r::transactions);
        server.on("POST", "api/v4/bets/single", req -> r.bet(req, false));
        server.on("POST", "api/v4/bets/combo", req -> r.bet(req, true));
        // the pre-v4 odds service under <apiDomain>/api/
        server.on("GET", "api/games", r::legacyGames);
        server.on("GET", "api/matches", r::legacyMatches);
        server.on("GET", "api/matches/{id}", req -> r.legacyEvent(req, false, null));
        server.on("GET", "api/matches/{id}/odds", req -> r.legacyEvent(req, false, req.param("market_option")));
        server.on("GET", "api/results/{id}", req -> r.legacyEvent(req, true, null));
        server.on("GET", "api/results/{id}/odds", req -> r.legacyEvent(req, true, req.param("market_option")));
        server.on("GET", "api/outrights", r::legacyOutrights);
        server.on("POST", "api/bets", req -> r.legacyBet(req, false));
        server.on("POST", "api/bets/combo", req -> r.legacyBet(req, true));
    }

    private static Reply bare(JsonElement body) {
        return Reply.json(200, SiteRoutes.GSON.toJson(body));
    }

    private static Reply refuse(int status, String msg, String value) {
        JsonObject body = new JsonObject();
        body.addProperty("msg", msg);
        if (value != null) {
            body.addProperty("value", value);
        }
        return Reply.json(status, SiteRoutes.GSON.toJson(body));
    }

    // ---- times ----

    /**
     * An event's start: start_minutes after the stand-in's start. A match marked "today" is later
     * today at any hour: it never starts past the end of the current day (started near midnight, it
     * starts at the day's last moment; once the next day has begun, start_minutes after the start).
     */
    private long start(JsonObject event) {
        long start = state.started + event.get("start_minutes").getAsLong() * MINUTE;
        if (event.has("today") && event.get("today").getAsBoolean()) {
            ZoneId zone = ZoneId.systemDefault();
            long midnight = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(zone).toLocalDate().plusDays(1)
                    .atStartOfDay(zone).toInstant().toEpochMilli();
            start = Math.min(start, midnight - 1);
        }
        return start;
    }

    private long end(JsonObject event) {
        return start(event) + (event.has("minutes") ? event.get("minutes").getAsLong() : 120) * MINUTE;
    }

    private boolean inPlay(JsonObject match, long now) {
        return start(match) <= now && now < end(match);
    }

    private boolean finished(JsonObject match, long now) {
        return now >= end(match);
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * The bet history's times, in the patterns it parses them with: a ticket's date_created
     * (CalendarKit.formatUTCDateToString) and a leg's event_date (CalendarKit.format2ENDate).
     */
    private static String created(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS").format(new Date(time));
    }

    private static String eventDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(time));
    }

    private static String utc(long time) {
        SimpleDateFormat format = new SimpleDateFormat(SiteState.TIME_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    // ---- lists ----

    private JsonObject game(String gameId) {
        return state.findById(esport.getAsJsonArray("games"), "game_id", gameId);
    }

    private List<JsonObject> events(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : esport.getAsJsonArray(name)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /**
     * The open matches of a list request: timing "inplay", "today" (later today), or "" for the
     * matches not started on a date (all dates when none); combo keeps those open to combos.
     */
    private List<JsonObject> openMatches(Request req) {
        long now = System.currentTimeMillis();
        String timing = req.param("timing");
        String date = req.param("date");
        String gameId = req.param("game_id");
        boolean combo = "true".equals(req.param("combo"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject match : events("matches")) {
            if (finished(match, now)) {
                continue;
            }
            boolean live = inPlay(match, now);
            boolean keep;
            if ("inplay".equals(timing)) {
                keep = live;
            } else if ("today".equals(timing)) {
                keep = !live && day(start(match)).equals(day(now));
            } else {
                keep = !live && (date.isEmpty() || day(start(match)).equals(date));
            }
            if (combo && !match.get("combo").getAsBoolean()) {
                keep = false;
            }
            if (!gameId.isEmpty() && !"-1".equals(gameId) && !gameId.equals(match.get("game_id").getAsString())) {
                keep = false;
            }
            if (keep) {
                list.add(match);
            }
        }
        list.sort((a, b) -> Long.compare(start(a), start(b)));
        return list;
    }

    private Reply games(Request req) {
        if (state.esportSession(req.header("Authorization")) == null) {
            return refuse(401, "Invalid token", null);
        }
        boolean outright = "true".equals(req.param("outright"));
        List<JsonObject> events = outright ? events("champions") : openMatches(req);
        Map<String, JsonObject> games = new LinkedHashMap<>();
        for (JsonObject event : events) {
            String gameId = event.get("game_id").getAsString();
            JsonObject game = games.get(gameId);
            if (game == null) {
                game = game(gameId).deepCopy();
                game.addProperty("event_count", 0);
                game.add("competitions", new JsonArray());
                games.put(gameId, game);
            }
            game.addProperty("event_count", game.get("event_count").getAsInt() + 1);
            String competition = event.get("competition_name").getAsString();
            JsonObject found = null;
            for (JsonElement element : game.getAsJsonArray("competitions")) {
                if (element.getAsJsonObject().get("competition_name").getAsString().equals(competition)) {
                    found = element.getAsJsonObject();
                }
            }
            if (found == null) {
                found = new JsonObject();
                found.add("competition_id", event.has("competition_id") ? event.get("competition_id") : event.get("event_id"));
                found.addProperty("competition_name", competition);
                found.addProperty("competition_count", 0);
                game.getAsJsonArray("competitions").add(found);
            }
            found.addProperty("competition_count", found.get("competition_count").getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        games.values().forEach(list::add);
        return bare(list);
    }

    /**
     * Today and the six days after it.
     */
    private Reply dates(Request req) {
        if (state.esportSession(req.header("Authorization")) == null) {
            return refuse(401, "Invalid token", null);
        }
        JsonArray dates = new JsonArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            dates.add(day(now + i * 24 * 60 * MINUTE));
        }
        return bare(dates);
    }

    private Reply matches(Request req) {
        if (state.esportSession(req.header("Authorization")) == null) {
            return refuse(401, "Invalid token", null);
        }
        String eventId = req.param("event_id");
        JsonArray list = new JsonArray();
        if ("true".equals(req.param("outright"))) {
            for (JsonObject champion : events("champions")) {
                if (eventId.isEmpty() || eventId.equals(champion.get("event_id").getAsString())) {
                    list.add(champion(champion));
                }
            }
            return bare(list);
        }
        if (!eventId.isEmpty()) {
            long now = System.currentTimeMillis();
            JsonObject match = state.findById(esport.getAsJsonArray("matches"), "event_id", eventId);
            if (match != null && !finished(match, now)) {
                list.add(match(match, tab(req), now));
            }
            return bare(list);
        }
        long now = System.currentTimeMillis();
        for (JsonObject match : openMatches(req)) {
            list.add(match(match, null, now));
        }
        return bare(list);
    }

    /**
     * Finished matches: of a game and date, or one of them with the markets of one tab.
     */
    private Reply results(Request req) {
        if (state.esportSession(req.header("Authorization")) == null) {
            return refuse(401, "Invalid token", null);
        }
        long now = System.currentTimeMillis();
        String eventId = req.param("event_id");
        String date = req.param("date");
        String gameId = req.param("game_id");
        JsonArray list = new JsonArray();
        for (JsonObject match : events("matches")) {
            if (!finished(match, now)) {
                continue;
            }
            if (!eventId.isEmpty()) {
                if (eventId.equals(match.get("event_id").getAsString())) {
                    list.add(match(match, tab(req), now));
                }
                continue;
            }
            boolean sameDay = date.isEmpty() || day(start(match)).equals(date);
            boolean sameGame = gameId.isEmpty() || "-1".equals(gameId) || gameId.equals(match.get("game_id").getAsString());
            if (sameDay && sameGame) {
                list.add(match(match, null, now));
            }
        }
        return bare(list);
    }

    /**
     * The tab a request names: map_option ("MATCH", "MAP 1" ...), else "MATCH".
     */
    private static String tab(Request req) {
        String map = req.param("map_option");
        if (!map.isEmpty()) {
            return map;
        }
        return "MATCH";
    }

    private Reply notifications(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject notice : events("notifications")) {
            JsonObject item = new JsonObject();
            item.add("id", notice.get("id"));
            item.add("title", notice.get("title"));
            item.add("content", notice.get("content"));
            item.addProperty("notification_datetime",
                    legacyTime(state.started + notice.get("minutes").getAsLong() * MINUTE));
            list.add(item);
        }
        return bare(list);
    }

    // ---- building the answers ----

    /**
     * A match as MatchListDataEntity, with the markets of one tab (the first when tab is null).
     */
    private JsonObject match(JsonObject match, String tab, long now) {
        JsonObject game = game(match.get("game_id").getAsString());
        Map<String, Integer> tabs = new LinkedHashMap<>();
        for (JsonElement element : match.getAsJsonArray("markets")) {
            tabs.merge(element.getAsJsonObject().get("tab").getAsString(), 1, Integer::sum);
        }
        String shown = tab == null ? tabs.keySet().iterator().next() : tab;
        boolean done = finished(match, now);
        JsonObject json = new JsonObject();
        json.add("event_id", match.get("event_id"));
        json.add("game_id", match.get("game_id"));
        json.add("game_name", game.get("game_name"));
        json.add("game_logo", game.get("game_logo"));
        json.add("competition_id", match.get("competition_id"));
        json.add("competition_name", match.get("competition_name"));
        json.addProperty("competition_logo", "");
        json.add("best_of", match.get("best_of"));
        json.addProperty("start_datetime", SiteState.format(start(match)));
        json.addProperty("live_stream", "");
        // a match not started yet has no score: empty, as the rows read it (they show its start)
        boolean begun = start(match) <= now;
        json.addProperty("match_scoreline", !begun ? "" : match.has("score") ? match.get("score").getAsString() : "0:0");
        json.addProperty("in_play", inPlay(match, now));
        json.addProperty("is_popular", false);
        json.add("home", match.get("home"));
        json.add("away", match.get("away"));
        JsonArray marketTabs = new JsonArray();
        for (Map.Entry<String, Integer> entry : tabs.entrySet()) {
            JsonObject marketTab = new JsonObject();
            marketTab.addProperty("tab_name", entry.getKey());
            marketTab.addProperty("tab_count", entry.getValue());
            marketTab.addProperty("open", done ? 0 : 1);
            marketTabs.add(marketTab);
        }
        json.add("market_tabs", marketTabs);
        JsonArray markets = new JsonArray();
        for (JsonElement element : match.getAsJsonArray("markets")) {
            JsonObject market = element.getAsJsonObject();
            if (market.get("tab").getAsString().equals(shown)) {
                markets.add(market(match, market, done));
            }
        }
        json.add("markets", markets);
        json.add("stats", new JsonArray());
        return json;
    }

    private JsonObject market(JsonObject match, JsonObject market, boolean done) {
        String tab = market.get("tab").getAsString();
        JsonObject json = new JsonObject();
        json.add("market_id", market.get("market_id"));
        json.add("market_name", market.get("market_name"));
        json.add("bet_type_name", market.get("bet_type_name"));
        json.add("market_type_name", market.get("bet_type_name"));
        json.addProperty("market_option", "MATCH".equals(tab) ? "match" : "map");
        json.addProperty("map_num", "MATCH".equals(tab) ? "" : tab.replaceAll("\\D", ""));
        json.add("min_bet_amount", market.get("min_bet_amount"));
        json.add("max_bet_amount", market.get("max_bet_amount"));
        JsonArray selections = new JsonArray();
        for (JsonElement element : market.getAsJsonArray("selection")) {
            JsonObject s = element.getAsJsonObject();
            double malay = s.get("malay_odds").getAsDouble();
            String name = s.get("name").getAsString();
            JsonObject selection = new JsonObject();
            selection.addProperty("name", name);
            selection.addProperty("logo", s.has("logo") ? s.get("logo").getAsString() : "");
            selection.add("bet_type_name", market.get("bet_type_name"));
            selection.addProperty("bet_type_selection_name", selectionName(match, name));
            selection.addProperty("handicap", s.has("handicap") ? s.get("handicap").getAsString() : "");
            selection.addProperty("malay_odds", malay);
            selection.addProperty("euro_odds", euro(malay));
            selection.addProperty("indo_odds", indo(malay));
            selection.addProperty("status", done ? "settled" : status(s));
            String won = s.has("won") && done ? s.get("won").getAsString() : "";
            selection.addProperty("won", won);
            selection.addProperty("result", won.isEmpty() ? "" : ("1".equals(won) ? "win" : "lose"));
            selections.add(selection);
        }
        json.add("selection", selections);
        return json;
    }

    private static String status(JsonObject selection) {
        return selection.has("status") ? selection.get("status").getAsString() : "open";
    }

    private static String selectionName(JsonObject match, String name) {
        switch (name) {
            case "home":
                return match.getAsJsonObject("home").get("team_name").getAsString();
            case "away":
                return match.getAsJsonObject("away").get("team_name").getAsString();
            case "over":
                return "大";
            case "under":
                return "小";
            default:
                return name;
        }
    }

    /**
     * An outright event as ChampionMatchListEntity_v4 (start time in UTC).
     */
    private JsonObject champion(JsonObject champion) {
        JsonObject game = game(champion.get("game_id").getAsString());
        JsonObject json = new JsonObject();
        json.add("event_id", champion.get("event_id"));
        json.add("game_name", game.get("game_name"));
        json.add("game_logo", game.get("game_logo"));
        json.add("competition_name", champion.get("competition_name"));
        json.addProperty("start_datetime", utc(start(champion)));
        JsonArray markets = new JsonArray();
        for (JsonElement element : champion.getAsJsonArray("markets")) {
            JsonObject market = element.getAsJsonObject().deepCopy();
            for (JsonElement s : market.getAsJsonArray("selection")) {
                JsonObject selection = s.getAsJsonObject();
                if (!selection.has("status")) {
                    selection.addProperty("status", "open");
                }
                if (!selection.has("handicap")) {
                    selection.addProperty("handicap", "");
                }
                selection.addProperty("won", "");
            }
            markets.add(market);
        }
        json.add("markets", markets);
        return json;
    }

    static double euro(double malay) {
        double win = malay > 0 ? malay : -1 / malay;
        return BigDecimal.valueOf(1 + win).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    static double indo(double malay) {
        double win = malay > 0 ? malay : -1 / malay;
        double indo = win >= 1 ? win : -1 / win;
        return BigDecimal.valueOf(indo).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    // ---- wallet and bets ----

    private String walletCode() {
        return state.site.get("esportPlatform").getAsString();
    }

    private Reply wallet(Request req) {
        Member m = state.esportSession(req.header("Authorization"));
        if (m == null) {
            return refuse(401, "Invalid token", null);
        }
        JsonObject last = m.bets.isEmpty() ? null : m.bets.get(0);
        JsonObject json = new JsonObject();
        json.addProperty("balance", state.wallet(m, walletCode()));
        json.addProperty("currency", esport.get("currency").getAsString());
        json.addProperty("member_id", m.loginName);
        json.addProperty("operator_id", 1);
        json.addProperty("last_bet_amount", last == null ? 0 : last.get("amount").getAsDouble());
        json.addProperty("last_bet_datetime", last == null ? "" : last.get("date_created").getAsString());
        return bare(json);
    }

    /**
     * Tickets: "current" the unsettled, "history" the settled, by digest today, yesterday, rest
     * (before yesterday) or all.
     */
    private Reply transactions(Request req) {
        Member m = state.esportSession(req.header("Authorization"));
        if (m == null) {
            return refuse(401, "Invalid token", null);
        }
        boolean current = !"history".equals(req.param("type"));
        String digest = req.param("digest");
        long now = System.currentTimeMillis();
        String today = day(now);
        String yesterday = day(now - 24 * 60 * MINUTE);
        JsonArray list = new JsonArray();
        for (JsonObject ticket : m.bets) {
            boolean pending = "pending".equals(ticket.get("result_status").getAsString());
            if (pending != current) {
                continue;
            }
            String date = ticket.get("date_created").getAsString().substring(0, 10);
            boolean keep;
            switch (digest) {
                case "today":
                    keep = date.equals(today);
                    break;
                case "yesterday":
                    keep = date.equals(yesterday);
                    break;
                case "rest":
                    keep = date.compareTo(yesterday) < 0;
                    break;
                default:
                    keep = true;
            }
            if (keep) {
                list.add(ticket);
            }
        }
        return bare(list);
    }

    /**
     * A single bet (one pick) or a combo (three picks or more, one per match). The stake leaves
     * the e-sports wallet; the ticket shows in the bet history.
     */
    private Reply bet(Request req, boolean combo) {
        Member m = state.esportSession(req.header("Authorization"));
        if (m == null) {
            return refuse(401, "Invalid token", null);
        }
        JsonObject body = req.json == null || !req.json.isJsonObject() ? new JsonObject() : req.json.getAsJsonObject();
        JsonArray picks = body.has("tickets") ? body.getAsJsonArray("tickets") : new JsonArray();
        if (body.get("amount") == null || body.get("amount").isJsonNull()) {
            return refuse(400, "Invalid amount", null);
        }
        BigDecimal amount = body.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_EVEN);
        if (amount.signum() <= 0) {
            return refuse(400, "Invalid amount", null);
        }
        if (combo ? picks.size() < 3 : picks.size() != 1) {
            return refuse(400, combo ? "Combo needs at least 3 selections" : "Single bet takes one selection", null);
        }
        long now = System.currentTimeMillis();
        BigDecimal min = BigDecimal.ZERO;
        BigDecimal max = null;
        double totalOdds = 1;
        List<String> events = new ArrayList<>();
        JsonArray legs = new JsonArray();
        for (JsonElement element : picks) {
            JsonObject pick = element.getAsJsonObject();
            Pick found = find(pick.get("market_id").getAsLong(), pick.get("bet_type_selection").getAsString(), now);
            if (found == null) {
                return refuse(400, "Market not found", null);
            }
            if (found.closed) {
                return refuse(400, "Market is currently closed", null);
            }
            String status = status(found.selection);
            if (!"open".equals(status)) {
                return refuse(400, "Market is currently " + ("paused".equals(status) ? "paused" : "closed"), null);
            }
            double odds = found.selection.get("malay_odds").getAsDouble();
            if (pick.get("odds") == null || Math.abs(pick.get("odds").getAsDouble() - odds) > 0.0001) {
                return refuse(400, "New odds is", String.valueOf(odds));
            }
            String eventId = found.event.get("event_id").getAsString();
            if (combo) {
                if (events.contains(eventId)) {
                    return refuse(400, "Only one selection per match", null);
                }
                if (!found.event.has("combo") || !found.event.get("combo").getAsBoolean()) {
                    return refuse(400, "Market is not open to combo", null);
                }
            }
            events.add(eventId);
            min = min.max(found.market.get("min_bet_amount").getAsBigDecimal());
            BigDecimal marketMax = found.market.get("max_bet_amount").getAsBigDecimal();
            max = max == null ? marketMax : max.min(marketMax);
            totalOdds *= euro(odds);
            legs.add(leg(found, odds, "pending"));
        }
        if (amount.compareTo(min) < 0) {
            return refuse(400, "Bet amount is less than minimum", min.toPlainString());
        }
        if (amount.compareTo(max) > 0) {
            return refuse(400, "Bet amount exceeds maximum", max.toPlainString());
        }
        String code = walletCode();
        BigDecimal balance = state.wallet(m, code);
        if (amount.compareTo(balance) > 0) {
            return refuse(400, "Insufficient balance", balance.toPlainString());
        }
        m.wallets.put(code, balance.subtract(amount));
        long time = state.stamp();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket_num", "T" + time);
        ticket.addProperty("date_created", created(time));
        ticket.addProperty("total_odds", combo
                ? BigDecimal.valueOf(totalOdds).setScale(2, RoundingMode.HALF_EVEN).toPlainString()
                : legs.get(0).getAsJsonObject().get("odds").getAsString());
        ticket.addProperty("amount", amount.toPlainString());
        ticket.addProperty("earnings", "0.00");
        ticket.addProperty("currency", esport.get("currency").getAsString());
        ticket.addProperty("result_status", "pending");
        ticket.addProperty("ticket_type", combo ? "combo" : "single");
        ticket.add("tickets", legs);
        m.bets.add(0, ticket);
        return bare(ticket);
    }

    private JsonObject leg(Pick found, double odds, String result) {
        JsonObject game = game(found.event.get("game_id").getAsString());
        JsonObject leg = new JsonObject();
        leg.add("game_name", game.get("game_name"));
        leg.add("game_logo", game.get("game_logo"));
        leg.add("competition_name", found.event.get("competition_name"));
        leg.addProperty("event_date", eventDate(start(found.event)));
        leg.addProperty("event_name", found.event.has("home")
                ? found.event.getAsJsonObject("home").get("team_name").getAsString() + " vs "
                + found.event.getAsJsonObject("away").get("team_name").getAsString()
                : found.event.get("competition_name").getAsString());
        leg.add("game_market_name", found.market.get("market_name"));
        leg.addProperty("bet_type_name", found.market.has("bet_type_name") ? found.market.get("bet_type_name").getAsString() : "OUTRIGHT");
        String name = found.selection.get("name").getAsString();
        leg.addProperty("bet_selection_type", name);
        JsonObject selection = new JsonObject();
        selection.addProperty("name", found.event.has("home") ? selectionName(found.event, name) : name);
        selection.addProperty("logo", found.selection.has("logo") ? found.selection.get("logo").getAsString() : "");
        leg.add("selection", selection);
        leg.addProperty("odds", String.valueOf(odds));
        leg.addProperty("handicap", found.selection.has("handicap") ? found.selection.get("handicap").getAsString() : "");
        leg.addProperty("result_status", result);
        return leg;
    }

    /**
     * A market's selection, in the matches or the outrights.
     */
    private Pick find(long marketId, String selectionName, long now) {
        for (String list : new String[]{"matches", "champions"}) {
            for (JsonObject event : events(list)) {
                for (JsonElement m : event.getAsJsonArray("markets")) {
                    JsonObject market = m.getAsJsonObject();
                    if (market.get("market_id").getAsLong() != marketId) {
                        continue;
                    }
                    for (JsonElement s : market.getAsJsonArray("selection")) {
                        if (s.getAsJsonObject().get("name").getAsString().equals(selectionName)) {
                            Pick pick = new Pick();
                            pick.event = event;
                            pick.market = market;
                            pick.selection = s.getAsJsonObject();
                            pick.closed = "matches".equals(list) ? finished(event, now) : start(event) <= now;
                            return pick;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A settled ticket of the data file, for the history.
     */
    static JsonObject settledTicket(SiteState state, JsonObject seed) {
        OddsRoutes r = new OddsRoutes(state);
        Pick found = r.find(seed.get("market_id").getAsLong(), seed.get("selection").getAsString(), Long.MAX_VALUE);
        double odds = seed.get("odds").getAsDouble();
        String result = seed.get("result_status").getAsString();
        JsonArray legs = new JsonArray();
        legs.add(r.leg(found, odds, result));
        JsonObject ticket = new JsonObject();
        ticket.add("ticket_num", seed.get("ticket_num"));
        ticket.addProperty("date_created", created(state.started + seed.get("minutes").getAsLong() * MINUTE));
        ticket.addProperty("total_odds", String.valueOf(odds));
        ticket.addProperty("amount", seed.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_EVEN).toPlainString());
        ticket.add("earnings", seed.get("earnings"));
        ticket.addProperty("currency", state.data.getAsJsonObject("esport").get("currency").getAsString());
        ticket.addProperty("result_status", result);
        ticket.addProperty("ticket_type", "single");
        ticket.add("tickets", legs);
        return ticket;
    }

    // ---- the pre-v4 odds service (api/...): one row per market with its odds by selection ----

    /**
     * The open matches of a pre-v4 timing: "inplay" the live ones, "today" the later ones of
     * today, "early" those of the days after today.
     */
    private List<JsonObject> legacyOpen(String timing, long now) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject match : events("matches")) {
            if (finished(match, now)) {
                continue;
            }
            boolean live = inPlay(match, now);
            String startDay = day(start(match));
            boolean keep;
            if ("inplay".equals(timing)) {
                keep = live;
            } else if ("early".equals(timing)) {
                keep = !live && startDay.compareTo(day(now)) > 0;
            } else {
                keep = !live && startDay.equals(day(now));
            }
            if (keep) {
                list.add(match);
            }
        }
        list.sort((a, b) -> Long.compare(start(a), start(b)));
        return list;
    }

    private static String legacyTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    /**
     * The games with matches of a timing, by game id, each with its count.
     */
    private Reply legacyGames(Request req) {
        Map<String, JsonObject> games = new java.util.TreeMap<>(java.util.Comparator.comparingInt(Integer::parseInt));
        for (JsonObject match : legacyOpen(req.param("timing"), System.currentTimeMillis())) {
            String gameId = match.get("game_id").getAsString();
            JsonObject game = games.get(gameId);
            if (game == null) {
                JsonObject data = game(gameId);
                game = new JsonObject();
                game.addProperty("game_id", Integer.parseInt(gameId));
                game.add("game_name", data.get("game_name"));
                game.add("game_short_name", data.get("game_name"));
                game.add("game_logo", data.get("game_logo"));
                game.addProperty("event_count", 0);
                games.put(gameId, game);
            }
            game.addProperty("event_count", game.get("event_count").getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        games.values().forEach(list::add);
        return bare(list);
    }

    private Reply legacyMatches(Request req) {
        long now = System.currentTimeMillis();
        String gameId = req.param("game_id");
        JsonArray list = new JsonArray();
        for (JsonObject match : legacyOpen(req.param("timing"), now)) {
            if (gameId.isEmpty() || gameId.equals(match.get("game_id").getAsString())) {
                list.add(legacyMatch(match, "MATCH", now));
            }
        }
        return bare(list);
    }

    /**
     * One match (results: one finished match) as a one-element list; with a market option, the
     * markets of the tab map_option names ("match" the whole match).
     */
    private Reply legacyEvent(Request req, boolean result, String marketOption) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        JsonObject match = state.findById(esport.getAsJsonArray("matches"), "event_id", req.var("id"));
        if (match != null && finished(match, now) == result) {
            String tab = marketOption == null || "match".equalsIgnoreCase(marketOption) || req.param("map_option").isEmpty()
                    ? "MATCH" : req.param("map_option");
            list.add(legacyMatch(match, tab, now));
        }
        return bare(list);
    }

    private JsonObject legacyMatch(JsonObject match, String tab, long now) {
        JsonObject game = game(match.get("game_id").getAsString());
        boolean done = finished(match, now);
        boolean live = inPlay(match, now);
        JsonObject home = match.getAsJsonObject("home");
        JsonObject away = match.getAsJsonObject("away");
        JsonObject json = new JsonObject();
        json.add("event_id", match.get("event_id"));
        json.addProperty("game_type_id", match.get("game_id").getAsInt());
        json.addProperty("game_id", match.get("game_id").getAsInt());
        json.add("game_type_name", game.get("game_name"));
        json.add("game_name", game.get("game_name"));
        json.add("game_short_name", game.get("game_name"));
        json.add("game_logo", game.get("game_logo"));
        json.add("competition_id", match.get("competition_id"));
        json.add("competition_name", match.get("competition_name"));
        json.addProperty("competition_logo", "");
        json.add("home", home.get("team_name"));
        json.add("away", away.get("team_name"));
        json.add("participant_home_name", home.get("team_name"));
        json.add("participant_home_logo", home.get("team_logo"));
        json.add("participant_away_name", away.get("team_name"));
        json.add("participant_away_logo", away.get("team_logo"));
        json.addProperty("event_date", legacyTime(start(match)));
        json.addProperty("scoreline", (live || done) && match.has("score") ? match.get("score").getAsString() : "");
        json.addProperty("in_play", live);
        json.addProperty("status", done ? "closed" : "open");
        json.addProperty("live_stream", "");
        if (done) {
            String[] score = (match.has("score") ? match.get("score").getAsString() : "0:0").split(":");
            JsonObject header = new JsonObject();
            header.addProperty("home", Integer.parseInt(score[0].trim()));
            header.addProperty("away", Integer.parseInt(score[1].trim()));
            json.add("result_header", header);
        }
        JsonArray tabs = new JsonArray();
        JsonArray markets = new JsonArray();
        for (JsonElement element : match.getAsJsonArray("markets")) {
            JsonObject market = element.getAsJsonObject();
            String marketTab = market.get("tab").getAsString();
            if (!tabs.contains(new JsonPrimitive(marketTab))) {
                tabs.add(marketTab);
            }
            if (marketTab.equalsIgnoreCase(tab)) {
                markets.add(legacyMarket(match, market, done));
            }
        }
        json.addProperty("num_markets", match.getAsJsonArray("markets").size());
        json.add("market_tabs", tabs);
        json.add("markets", markets);
        return json;
    }

    private static final Map<String, String> SHORT_NAMES = Map.of("WIN", "WIN", "SPAH", "AH", "SPOR", "OU");

    private JsonObject legacyMarket(JsonObject match, JsonObject market, boolean done) {
        String tab = market.get("tab").getAsString();
        String betType = market.get("bet_type_name").getAsString();
        JsonObject json = new JsonObject();
        json.add("odds_id", market.get("market_id"));
        json.add("event_id", match.get("event_id"));
        json.add("market_name", market.get("market_name"));
        json.add("game_market_name", market.get("market_name"));
        json.addProperty("bet_type_name", betType);
        json.addProperty("bet_short_name", SHORT_NAMES.getOrDefault(betType, betType));
        json.addProperty("market_type_name", "SPAH".equals(betType) ? "handicap" : betType.toLowerCase());
        json.addProperty("market_option", "MATCH".equals(tab) ? "match" : "map");
        json.add("max_bet_amount", market.get("max_bet_amount"));
        json.addProperty("lock_bets", false);
        json.addProperty("game_type_id", match.get("game_id").getAsInt());
        JsonArray selections = new JsonArray();
        JsonObject odds = new JsonObject();
        String status = done ? "closed" : "open";
        String won = null;
        String handicap = null;
        for (JsonElement element : market.getAsJsonArray("selection")) {
            JsonObject s = element.getAsJsonObject();
            String name = s.get("name").getAsString();
            selections.add(name);
            odds.addProperty(name, s.get("malay_odds").getAsString());
            if (!done && !"open".equals(status(s))) {
                status = status(s);
            }
            if (handicap == null && s.has("handicap")) {
                handicap = s.get("handicap").getAsString();
            }
            if (done && s.has("won") && "1".equals(s.get("won").getAsString())) {
                won = name;
            }
        }
        json.add("selection", selections);
        json.add("odds", odds);
        json.addProperty("handicap", handicap);
        json.addProperty("status", status);
        json.addProperty("selection_won", won);
        return json;
    }

    /**
     * The outrights not started yet, each market with its odds, logos and statuses by team.
     */
    private Reply legacyOutrights(Request req) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject champion : events("champions")) {
            if (start(champion) <= now) {
                continue;
            }
            JsonObject game = game(champion.get("game_id").getAsString());
            JsonObject json = new JsonObject();
            json.add("event_id", champion.get("event_id"));
            json.addProperty("game_type_id", champion.get("game_id").getAsInt());
            json.add("game_type_name", game.get("game_name"));
            json.add("game_logo", game.get("game_logo"));
            json.add("competition_name", champion.get("competition_name"));
            json.addProperty("event_date", legacyTime(start(champion)));
            json.addProperty("status", "open");
            json.addProperty("outright", true);
            json.addProperty("in_play", false);
            JsonArray markets = new JsonArray();
            for (JsonElement element : champion.getAsJsonArray("markets")) {
                JsonObject market = element.getAsJsonObject();
                JsonObject m = new JsonObject();
                m.add("odds_id", market.get("market_id"));
                m.add("event_id", champion.get("event_id"));
                m.add("game_market_name", market.get("market_name"));
                m.addProperty("bet_type_name", "OUTRIGHT");
                m.addProperty("market_type_name", "outright");
                m.addProperty("status", "open");
                m.addProperty("outright", true);
                m.add("max_bet_amount", market.get("max_bet_amount"));
                JsonArray selections = new JsonArray();
                JsonObject odds = new JsonObject();
                JsonObject logos = new JsonObject();
                JsonObject statuses = new JsonObject();
                for (JsonElement s : market.getAsJsonArray("selection")) {
                    JsonObject selection = s.getAsJsonObject();
                    String name = selection.get("name").getAsString();
                    selections.add(name);
                    odds.addProperty(name, selection.get("malay_odds").getAsString());
                    logos.addProperty(name, selection.has("logo") ? selection.get("logo").getAsString() : "");
                    statuses.addProperty(name, status(selection));
                }
                m.add("selection", selections);
                m.add("odds", odds);
                m.add("logo", logos);
                m.add("selection_status", statuses);
                markets.add(m);
            }
            json.add("markets", markets);
            if (markets.size() > 0) {
                json.add("game_market_name", markets.get(0).getAsJsonObject().get("game_market_name"));
            }
            list.add(json);
        }
        return bare(list);
    }

    /**
     * A pre-v4 bet, {odds_id, bet_selection_type, odds, bet_amount} (a combo: a list of them, each
     * with the stake). The stake leaves the main wallet the pre-v4 screens show; 201 with the
     * ticket, 400 with {msg, value} when refused.
     */
    private Reply legacyBet(Request req, boolean combo) {
        Member m = state.esportSession(req.header("Authorization"));
        if (m == null) {
            return refuse(401, "Invalid token", null);
        }
        JsonArray picks = new JsonArray();
        if (req.json != null && req.json.isJsonArray()) {
            picks = req.json.getAsJsonArray();
        } else if (req.json != null && req.json.isJsonObject()) {
            picks.add(req.json);
        }
        if (combo ? picks.size() < 3 : picks.size() != 1) {
            return refuse(400, combo ? "Combo needs at least 3 selections" : "Single bet takes one selection", null);
        }
        JsonObject first = picks.get(0).getAsJsonObject();
        BigDecimal amount = first.has("bet_amount")
                ? first.get("bet_amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_EVEN) : BigDecimal.ZERO;
        if (amount.compareTo(BigDecimal.TEN) < 0) {
            return refuse(400, "Lowest bet amount is", "10.00");
        }
        long now = System.currentTimeMillis();
        BigDecimal max = null;
        double totalOdds = 1;
        List<String> events = new ArrayList<>();
        JsonArray legs = new JsonArray();
        Pick last = null;
        for (JsonElement element : picks) {
            JsonObject pick = element.getAsJsonObject();
            Pick found = pick.has("odds_id") && pick.has("bet_selection_type")
                    ? find(pick.get("odds_id").getAsLong(), pick.get("bet_selection_type").getAsString(), now) : null;
            if (found == null) {
                return refuse(400, "Market not found", null);
            }
            String status = status(found.selection);
            if (found.closed || !"open".equals(status)) {
                return refuse(400, "Market is currently " + ("paused".equals(status) ? "paused" : "closed"), null);
            }
            double odds = found.selection.get("malay_odds").getAsDouble();
            if (!pick.has("odds") || Math.abs(pick.get("odds").getAsDouble() - odds) > 0.0001) {
                return refuse(400, "New odds is", String.valueOf(odds));
            }
            String eventId = found.event.get("event_id").getAsString();
            if (combo && (events.contains(eventId) || !found.event.has("combo") || !found.event.get("combo").getAsBoolean())) {
                return refuse(400, "Market is not open to combo", null);
            }
            events.add(eventId);
            BigDecimal marketMax = found.market.get("max_bet_amount").getAsBigDecimal();
            max = max == null ? marketMax : max.min(marketMax);
            totalOdds *= euro(odds);
            legs.add(leg(found, odds, "pending"));
            last = found;
        }
        if (amount.compareTo(max) > 0) {
            return refuse(400, "Bet amount exceeds maximum", max.toPlainString());
        }
        if (amount.compareTo(m.balance) > 0) {
            return refuse(400, "Insufficient balance", m.balance.toPlainString());
        }
        m.balance = m.balance.subtract(amount);
        long time = state.stamp();
        String odds = BigDecimal.valueOf(totalOdds).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket_num", "T" + time);
        ticket.addProperty("date_created", created(time));
        ticket.addProperty("total_odds", combo ? odds : legs.get(0).getAsJsonObject().get("odds").getAsString());
        ticket.addProperty("amount", amount.toPlainString());
        ticket.addProperty("earnings", "0.00");
        ticket.addProperty("currency", esport.get("currency").getAsString());
        ticket.addProperty("result_status", "pending");
        ticket.addProperty("ticket_type", combo ? "combo" : "single");
        ticket.add("tickets", legs);
        m.bets.add(0, ticket);
        JsonObject leg = legs.get(0).getAsJsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("bet_id", "T" + time);
        body.addProperty("member_code", m.loginName);
        body.addProperty("bet_type_name", combo ? "COMBO" : leg.get("bet_type_name").getAsString());
        body.addProperty("potential_winning", amount.multiply(new BigDecimal(odds)).setScale(2, RoundingMode.HALF_EVEN));
        body.addProperty("bet_amount", amount.intValue());
        body.addProperty("bet_datetime", legacyTime(time));
        body.addProperty("status", "pending");
        body.add("competition_name", leg.get("competition_name"));
        body.add("event_name", leg.get("event_name"));
        body.add("market_name", leg.get("game_market_name"));
        body.addProperty("selection", leg.getAsJsonObject("selection").get("name").getAsString());
        body.add("odds_id", last.market.get("market_id"));
        body.add("event_id", last.event.get("event_id"));
        body.addProperty("euro_odds", new BigDecimal(odds));
        body.addProperty("odds_value", new BigDecimal(odds));
        return Reply.json(201, SiteRoutes.GSON.toJson(body));
    }

    private static final class Pick {
        JsonObject event;
        JsonObject market;
        JsonObject selection;
        boolean closed;
    }
}
