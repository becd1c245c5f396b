package com.xiaomi.gamecenter.standalone.server;

import com.xiaomi.gamecenter.standalone.server.CatalogueServer.Reply;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer.Request;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Codec;
import unnamed.CryptoUtils;

/**
 * What the servers' stand-in (CatalogueServer) answers, worked out from the data file: the catalogue's
 * JSON with the keys the app's parsers read (model.GameInfo, Category, Rank, Subject, Recommend, Module,
 * Comment, GameCommentInfo, protocol.Upgrade_Result, TaskList), paged by page/pageSize, with search,
 * suggestions, ranks and category lists sorted from the games' own fields; comments kept in memory
 * with the posted ones; images and apks made from the data (Artifacts). A comment is posted in the
 * market session the sign-in stand-in issued, whose security key is the service token's name-based
 * UUID (the rule unnamed.AccountClient applies).
 */
final class Catalogue {
    private static final String CMS = "/cms/interface/v5/";
    private static final String FILES = "http://games.example";
    /** The keys RegisterRequest and UpgradeRequest, and OpenAppRequest, encrypt their bodies with. */
    private static final String CLIENT_KEY = "YOUR_CIPHER_KEY";
    private static final String OPEN_KEY = "SECRET_KEY_PLACEHOLDER";
    private static final Pattern IMAGE = Pattern.compile("/img/([0-9a-f]{6})-(\\d+)x(\\d+)\\.png");
    /** classgamelist2's classType (ui.category.CategorySortType.toKey) to the field sorted by; "hot" keeps the data's order. */
    private static final Map<String, String> ORDERS = new HashMap<String, String>();

    static {
        ORDERS.put("rank", "downloadCount");
        ORDERS.put("down", "downloadCount");
        ORDERS.put("rating", "rating");
    }

    private final JSONObject data;
    private final long lastTime = System.currentTimeMillis();
    private final Map<String, JSONObject> games = new LinkedHashMap<String, JSONObject>();
    private final Map<String, byte[]> apks = new HashMap<String, byte[]>();
    private final List<JSONObject> categories;
    private final List<JSONObject> subjects;
    private final List<JSONObject> recommends = new ArrayList<JSONObject>();
    private final JSONArray template = new JSONArray();
    private final Map<String, List<JSONObject>> comments = new HashMap<String, List<JSONObject>>();
    private final Map<String, String> uids = new HashMap<String, String>();
    private final Set<String> dailyOpens = new HashSet<String>();
    private int lastCommentId;
    final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The clientId of each open-app request, oldest first. */
    final List<String> opens = Collections.synchronizedList(new ArrayList<String>());

    Catalogue(File file) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        for (JSONObject game : list(data.getJSONArray("games"))) {
            String pkg = game.getString("packageName");
            String color = game.getString("color");
            byte[] apk = Artifacts.apk(pkg, game.getInt("versionCode"), game.getString("versionName"), game.getString("displayName"));
            apks.put(pkg, apk);
            JSONArray shots = new JSONArray();
            for (String shade : new String[] {color, Artifacts.darker(color)}) {
                shots.put(new JSONObject().put("type", 1).put("url", image(shade, 240, 400)).put("fullUrl", image(shade, 480, 800)));
            }
            game.put("icon", image(color, 96, 96)).put("hdicon", image(color, 144, 144)).put("screenShots", shots)
                    .put("downloadUrl", FILES + "/apk/" + pkg + ".apk").put("apkSize", apk.length)
                    .put("apkHash", Artifacts.hex("SHA-1", apk)).put("publishTime", game.getLong("updateTime"))
                    .put("shareUrl", FILES + "/game/" + game.getString("gameId")).put("upCount", 0).put("downCount", 0);
            games.put(game.getString("gameId"), game);
        }
        JSONObject client = data.getJSONObject("client");
        apks.put(client.getString("package"), Artifacts.apk(client.getString("package"), client.getInt("versionCode"),
                versionName(client.getString("version")), "Game center"));
        categories = list(data.getJSONArray("categories"));
        for (JSONObject category : categories) {
            String color = category.getString("color");
            List<JSONObject> own = select(sorted(null), "classId", category.getString("classId"));
            category.put("categoryId", category.getString("classId")).put("categoryName", category.getString("className"))
                    .put("summary", category.getString("classIntr")).put("gameCount", own.size()).put("updateTime", lastTime)
                    .put("icon", image(color, 96, 96)).put("hdicon", image(color, 144, 144))
                    .put("picList", new JSONArray().put(new JSONObject().put("picUrl", image(color, 480, 200))
                            .put("actionUrl", "migame://" + own.get(0).getString("gameId"))));
        }
        subjects = list(data.getJSONArray("subjects"));
        for (JSONObject subject : subjects) {
            subject.put("subPicUrl", image(subject.getString("color"), 480, 240)).put("installAll", 0);
        }
        for (JSONObject entry : list(data.getJSONArray("recommend"))) {
            JSONArray obj = new JSONArray();
            if (entry.has("game")) {
                recommends.add(new JSONObject().put("objType", "game").put("obj", obj.put(games.get(entry.getString("game")))));
                continue;
            }
            JSONArray pics = entry.getJSONArray("pics");
            for (int i = 0; i < pics.length(); i++) {
                JSONArray pic = pics.getJSONArray(i);
                obj.put(new JSONObject().put("picUrl", image(pic.getString(0), 480, 200)).put("actionUrl", pic.getString(1)));
            }
            recommends.add(new JSONObject().put("objType", pics.length() == 1 ? "single" : "double").put("obj", obj));
        }
        for (JSONObject module : list(data.getJSONArray("featured"))) {
            template.put(new JSONObject().put("modId", module.getInt("modId")).put("module", new JSONArray().put(new JSONObject()
                    .put("modName", module.getString("modName")).put("modPic", image(module.getString("color"), 240, 120))
                    .put("modActionUrl", module.getString("modActionUrl")).put("changeCnt", module.optInt("changeCnt")))));
        }
        for (JSONObject comment : list(data.getJSONArray("comments"))) {
            comment.put("commentId", ++lastCommentId).put("versionName", games.get(comment.getString("appId")).getString("versionName"));
            commentsOf(comment.getString("appId")).add(0, comment);
        }
    }

    Reply answer(Request q) throws Exception {
        String path = q.path;
        if (path.startsWith(CMS)) {
            if (q.params.containsKey("sign") && !q.params.get("sign").equals(sign(q.signedPairs))) {
                return text(403, "wrong sign");
            }
            Object answer = cms(path.substring(CMS.length()), q.params);
            return answer == null ? text(404, "unknown") : text(200, answer.toString());
        }
        if (path.startsWith("/gpm/comment/app/")) {
            return postComment(path.substring("/gpm/comment/app/".length()), q);
        }
        if (path.startsWith("/gpm/comment/list")) {
            String[] typeAndApp = path.substring("/gpm/comment/list".length()).split("/");
            return text(200, commentList(typeAndApp[1], typeAndApp[0], intParam(q.params, "page", 0)).toString());
        }
        if (path.equals("/api/register.htm")) {
            return text(200, encrypt(new JSONObject().put("uid", uid(decrypt(q.body, CLIENT_KEY).optString("clientId"))), CLIENT_KEY));
        }
        if (path.equals("/control/upgrade.htm")) {
            return text(200, encrypt(upgrade(decrypt(q.body, CLIENT_KEY).optString("ver")), CLIENT_KEY));
        }
        if (path.equals("/oss/coss.htm")) {
            return text(200, encrypt(openApp(decrypt(q.body, OPEN_KEY).optString("clientId")), OPEN_KEY));
        }
        if (path.startsWith("/log/")) {
            reports.add(new LinkedHashMap<String, String>(q.params));
            return text(200, "ok");
        }
        Matcher image = IMAGE.matcher(path);
        if (image.matches()) {
            return new Reply(200, "image/png", Artifacts.png(Integer.parseInt(image.group(1), 16),
                    Integer.parseInt(image.group(2)), Integer.parseInt(image.group(3))));
        }
        byte[] apk = path.startsWith("/apk/") ? apks.get(path.substring(5).replace(".apk", "")) : null;
        if (apk != null) {
            return new Reply(200, "application/vnd.android.package-archive", apk);
        }
        JSONObject game = path.startsWith("/game/") ? games.get(path.substring(6)) : null;
        if (game != null) {
            return html(game.getString("displayName"), game.getString("description"));
        }
        JSONArray page = data.getJSONObject("pages").optJSONArray(path);
        return page != null ? html(page.getString(0), page.getString(1)) : text(404, "not found");
    }

    /** The catalogue's APIs (unnamed.ApiUrls); null for an unknown API or id. */
    private Object cms(String api, Map<String, String> q) throws Exception {
        JSONObject out = new JSONObject().put("lastTime", lastTime);
        JSONObject game = games.get(q.get("gameId"));
        if (api.equals("ranklist.php")) {
            return out.put("rankList", page(list(data.getJSONArray("ranks")), q));
        } else if (api.equals("rankgamelist1.php")) {
            JSONObject rank = find(list(data.getJSONArray("ranks")), "rankId", q.get("rankId"));
            return rank == null ? null : out.put("gameList", page(sorted(rank.getString("order")), q));
        } else if (api.equals("recommend1.php")) {
            return out.put("objList", page(recommends, q));
        } else if (api.equals("featured1.php")) {
            return out.put("template", template);
        } else if (api.equals("searchgame1.php")) {
            return out.put("gameList", page(search(q.get("keyWord"), false), q));
        } else if (api.equals("searchkey.php")) {
            JSONArray names = new JSONArray();
            JSONArray found = page(search(q.get("keyWord"), true), q);
            for (int i = 0; i < found.length(); i++) {
                names.put(found.getJSONObject(i).getString("displayName"));
            }
            return out.put("suggestion", names);
        } else if (api.equals("searchkeylist.php")) {
            JSONArray keys = new JSONArray();
            for (String key : strings(data.getJSONArray("keywords"))) {
                keys.put(new JSONObject().put("keyName", key));
            }
            return out.put("keyList", keys);
        } else if (api.equals("subjectlist.php")) {
            return out.put("subjectList", page(subjects, q));
        } else if (api.equals("subjectgamelist1.php")) {
            JSONObject subject = find(subjects, "subId", q.get("subId"));
            if (subject == null) {
                return null;
            }
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (String id : strings(subject.getJSONArray("games"))) {
                JSONObject copy = new JSONObject(games.get(id).toString());
                list.add(copy.put("appPic", image(copy.getString("color"), 480, 240)));
            }
            return new JSONObject(subject.toString()).put("lastTime", lastTime).put("gameList", page(list, q));
        } else if (api.equals("welcome.php")) {
            JSONObject welcome = data.getJSONObject("welcome");
            JSONArray list = new JSONArray();
            for (String id : strings(welcome.getJSONArray("games"))) {
                list.put(new JSONObject(games.get(id).toString()).put("isSelect", 1));
            }
            return out.put("title", welcome.getString("title")).put("introduction", welcome.getString("introduction")).put("gameList", list);
        } else if (api.equals("classlist.php")) {
            return out.put("cateList", page(categories, q));
        } else if (api.equals("classgamelist2.php")) {
            JSONObject category = find(categories, "classId", q.get("classId"));
            if (category == null) {
                return null;
            }
            List<JSONObject> list = select(sorted(ORDERS.get(q.get("classType"))), "classId", q.get("classId"));
            return new JSONObject(category.toString()).put("lastTime", lastTime).put("gameList", page(list, q));
        } else if (api.equals("gameinfo1.php")) {
            return game;
        } else if (api.equals("guess.php") || api.equals("editor.php")) {
            if (game == null) {
                return null;
            }
            // guess: the game's category first; editor: the best rated
            List<JSONObject> list = sorted(api.equals("editor.php") ? "rating" : null);
            list.remove(game);
            if (api.equals("guess.php")) {
                List<JSONObject> same = select(list, "classId", game.getString("classId"));
                list.removeAll(same);
                list.addAll(0, same);
            }
            return out.put("gameList", page(list, q));
        } else if (api.equals("updatedown.php")) {
            if (game == null) {
                return new JSONObject().put("errCode", 404);
            }
            String count = "1".equals(q.get("rank")) ? "upCount" : "downCount";
            synchronized (game) {
                game.put(count, game.optInt(count) + 1);
            }
            return new JSONObject().put("errCode", 200);
        } else if (api.equals("mygameupdate2.php")) {
            // installed packages with their versionCodes ("key"): those the catalogue holds, and those it has newer
            String[] packages = q.get("packageName").split(",");
            String[] versions = q.get("key").split(",");
            JSONArray known = new JSONArray();
            JSONArray newer = new JSONArray();
            for (int i = 0; i < packages.length; i++) {
                JSONObject found = find(new ArrayList<JSONObject>(games.values()), "packageName", packages[i]);
                if (found != null) {
                    known.put(found);
                    if (found.getInt("versionCode") > Integer.parseInt(versions[i])) {
                        newer.put(found);
                    }
                }
            }
            return out.put("gameList", known).put("gameUpList", newer);
        }
        return null;
    }

    /** Games whose name (or, unless prefix, category) holds the keyword; with prefix, a word of the name starts with it. */
    private List<JSONObject> search(String keyword, boolean prefix) throws JSONException {
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject game : games.values()) {
            String name = " " + game.getString("displayName").toLowerCase();
            String category = find(categories, "classId", game.getString("classId")).getString("className").toLowerCase();
            if (key.length() > 0 && (prefix ? name.contains(" " + key) : name.contains(key) || category.contains(key))) {
                found.add(game);
            }
        }
        return found;
    }

    /** One page of a game's comments of a type ("", "good": 4 or 5 points, "bad": 1 or 2), ten a page from 0, with the counts of all. */
    private JSONObject commentList(String appId, String type, int page) throws JSONException {
        List<JSONObject> all = comments(appId);
        JSONArray list = new JSONArray();
        int[] stars = new int[5];
        double sum = 0;
        int matched = 0;
        for (JSONObject comment : all) {
            int point = comment.getInt("pointValue");
            stars[point - 1]++;
            sum += point;
            boolean wanted = type.isEmpty() || type.equals("good") && point >= 4 || type.equals("bad") && point <= 2;
            if (wanted && matched++ >= page * 10 && list.length() < 10) {
                list.put(comment);
            }
        }
        JSONObject out = new JSONObject().put("comments", list).put("commentCount", all.size()).put("pointCount", all.size())
                .put("status", 0).put("score", all.isEmpty() ? 0 : sum / all.size());
        for (int i = 0; i < 5; i++) {
            out.put("point" + (i + 1) + "Count", stars[i]);
        }
        return out;
    }

    /**
     * SubmitRatingRequest: the form values encrypted with the session's security key, signed as
     * SHA-1 of "POST&path&name=value...&key"; answered encrypted, code 1 stored, -2 not the session's
     * user, -5 invalid.
     */
    private Reply postComment(String appId, Request q) throws Exception {
        String token = cookie(q.cookie, "serviceToken");
        if (token == null) {
            return text(401, "no session");
        }
        // the session the sign-in stand-in (unnamed.AccountClient) opened: its key is derived from the token
        String userId = cookie(q.cookie, "userId");
        String key = UUID.nameUUIDFromBytes(token.getBytes()).toString();
        List<String> names = new ArrayList<String>(q.params.keySet());
        names.remove("signature");
        Collections.sort(names, Collator.getInstance());
        StringBuilder signed = new StringBuilder("POST&" + q.path);
        Map<String, String> values = new HashMap<String, String>();
        int code = 1;
        try {
            for (String name : names) {
                signed.append('&').append(name).append('=').append(q.params.get(name));
                values.put(name, CryptoUtils.decrypt(q.params.get(name), key));
            }
        } catch (RuntimeException e) {
            code = -5;
        }
        String signature = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest(signed.append('&').append(key).toString().getBytes("UTF-8")));
        int point = code == 1 ? intParam(values, "point", 0) : 0;
        JSONObject game = games.get(appId);
        if (code == 1 && !userId.equals(values.get("userId"))) {
            code = -2;
        } else if (code == 1 && (!signature.equals(q.params.get("signature")) || game == null || point < 1 || point > 5)) {
            code = -5;
        } else if (code == 1) {
            synchronized (comments) {
                commentsOf(appId).add(0, new JSONObject().put("commentId", ++lastCommentId).put("userId", userId)
                        .put("nickname", userId).put("pointValue", point).put("updateTime", System.currentTimeMillis())
                        .put("commentValue", values.containsKey("comment") ? values.get("comment") : "")
                        .put("versionName", game.getString("versionName")));
            }
        }
        JSONObject answer = new JSONObject().put("code", code).put("message", code == 1 ? "ok" : "refused");
        return text(200, CryptoUtils.encrypt(answer.toString(), key));
    }

    /** UpgradeRequest: "vn", the newer client, when the data's version is above the client's "ver". */
    private JSONObject upgrade(String version) throws Exception {
        JSONObject client = data.getJSONObject("client");
        JSONObject out = new JSONObject().put("return", 0);
        String[] ours = versionName(client.getString("version")).split("\\.");
        String[] theirs = versionName(version).split("\\.");
        int diff = 0;
        for (int i = 0; diff == 0 && i < Math.max(ours.length, theirs.length); i++) {
            diff = number(ours, i) - number(theirs, i);
        }
        if (diff > 0) {
            byte[] apk = apks.get(client.getString("package"));
            out.put("vn", new JSONObject().put("version", client.getString("version")).put("title", client.getString("title"))
                    .put("content", client.getString("content")).put("size", String.valueOf(apk.length))
                    .put("url", FILES + "/apk/" + client.getString("package") + ".apk").put("md5", Artifacts.hex("MD5", apk))
                    .put("force", client.optBoolean("force")));
        }
        return out;
    }

    /**
     * OpenAppRequest (a protocol.TaskList): the daily-open notice on a device's first open of the
     * day (display 2: system notification, action 5: home) and the start advertisement (task type 6).
     */
    private JSONObject openApp(String clientId) throws JSONException {
        JSONObject open = data.getJSONObject("openApp");
        JSONObject out = new JSONObject();
        boolean first;
        opens.add(clientId);
        synchronized (dailyOpens) {
            first = dailyOpens.add(clientId + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        }
        if (first) {
            JSONObject task = open.getJSONObject("frontTask");
            out.put("frontTask", new JSONObject().put("taskId", task.getString("taskId")).put("display", "2").put("actionType", "5")
                    .put("title", base64(task.getString("title"))).put("content", base64(task.getString("content"))));
        }
        JSONObject ad = open.getJSONObject("advertise");
        return out.put("backstageTaskList", new JSONArray().put(new JSONObject().put("taskId", ad.getString("taskId"))
                .put("taskType", "6").put("adImgUrl", image(ad.getString("color"), 480, 800)).put("url", ad.getString("url"))));
    }

    /** RegisterRequest: one uid per device. */
    private String uid(String clientId) {
        synchronized (uids) {
            if (!uids.containsKey(clientId)) {
                uids.put(clientId, String.valueOf(300001 + uids.size()));
            }
            return uids.get(clientId);
        }
    }

    List<JSONObject> comments(String appId) {
        synchronized (comments) {
            return new ArrayList<JSONObject>(commentsOf(appId));
        }
    }

    private List<JSONObject> commentsOf(String appId) {
        if (!comments.containsKey(appId)) {
            comments.put(appId, new ArrayList<JSONObject>());
        }
        return comments.get(appId);
    }

    private List<JSONObject> sorted(final String key) {
        List<JSONObject> list = new ArrayList<JSONObject>(games.values());
        if (key != null) {
            Collections.sort(list, (a, b) -> Double.compare(b.optDouble(key), a.optDouble(key)));
        }
        return list;
    }

    private static List<JSONObject> select(List<JSONObject> list, String key, String value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject item : list) {
            if (item.optString(key).equals(value)) {
                out.add(item);
            }
        }
        return out;
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        List<JSONObject> found = select(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** Page "page" (from 1) of "pageSize" items; 20 when the size is missing or not above 0. */
    private static JSONArray page(List<JSONObject> all, Map<String, String> q) {
        int size = intParam(q, "pageSize", 0) > 0 ? intParam(q, "pageSize", 0) : 20;
        int from = Math.max(0, intParam(q, "page", 1) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.put(all.get(i));
        }
        return out;
    }

    private static int intParam(Map<String, String> q, String name, int otherwise) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** ApiRequest.sign(): the MD5 (hex) of the name=value pairs as sent, sorted, joined with "&". */
    private static String sign(List<String> pairs) throws Exception {
        List<String> sorted = new ArrayList<String>(pairs);
        Collections.sort(sorted);
        return Artifacts.hex("MD5", String.join("&", sorted).getBytes("UTF-8"));
    }

    private static String versionName(String version) {
        return version.replaceAll("[^0-9.]", "");
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].length() > 0 ? Integer.parseInt(parts[i]) : 0;
    }

    private static String cookie(String header, String name) {
        for (String part : header == null ? new String[0] : header.split(";")) {
            if (part.trim().startsWith(name + "=")) {
                return part.trim().substring(name.length() + 1);
            }
        }
        return null;
    }

    private static JSONObject decrypt(String body, String key) throws Exception {
        return new JSONObject(CryptoUtils.decrypt(body.trim(), key));
    }

    private static String encrypt(JSONObject json, String key) {
        return CryptoUtils.encrypt(json.toString(), key);
    }

    private static String base64(String text) {
        return new String(Base64Codec.encode(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String image(String color, int width, int height) {
        return FILES + "/img/" + color + "-" + width + "x" + height + ".png";
    }

    private static Reply text(int status, String text) throws Exception {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes("UTF-8"));
    }

    private static Reply html(String title, String text) throws Exception {
        return new Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>").getBytes("UTF-8"));
    }
}
