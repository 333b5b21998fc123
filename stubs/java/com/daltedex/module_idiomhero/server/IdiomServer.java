// Stand-in for the game's server (the maker's, not served): answers the crosswords/net endpoints on 127.0.0.1.
package com.daltedex.module_idiomhero.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * One in-memory player. Every answer is the envelope {result_code, req_id, err_msg, is_ios,
 * timestamp, result}; 2000 is success, a refused request (bad amount or signature) gets 4xxx and
 * no result. Files it names (guess pictures, material) are served under /files/. The material
 * update is the app's own material assets (hero/ and pet/) under a version one above theirs.
 */
public class IdiomServer {
    private static final String API = "/yellowpage_v3/matrix_general/";
    private static final int DEFAULT_HP = 10, HP_MAX = 99, HP_RECOVER_S = 300;
    private static final int CONTEST_PER_DAY = 3, CHANGE_TIMES = 3;
    private static final String[] IDIOMS = {"一心一意", "三心二意", "五彩缤纷", "画蛇添足", "守株待兔", "亡羊补牢",
            "井底之蛙", "对牛弹琴", "杯弓蛇影", "狐假虎威", "叶公好龙", "刻舟求剑", "掩耳盗铃", "拔苗助长", "胸有成竹", "一鸣惊人"};
    /** Lottery prize table: {prize id, count, weight}; prize 0 is no prize. */
    private static final int[][] PRIZES = {{0, 0, 30}, {1, 10, 30}, {2, 20, 18}, {3, 50, 10}, {4, 100, 7}, {5, 1, 4}, {6, 1, 1}};

    /** Material type -> its catalogue file beside lottie.zip and lottie_version.json in the assets. */
    private static final Map<String, String> CATALOGUES = Map.of("hero", "lottie_json_data.json", "pet", "lottie_json_data_v2.json");
    private static final Path ASSETS = assetsDir();

    private static final int[] COLOURS = {0xE8A87C, 0x85CDCA, 0xC38D9E, 0x41B3A3, 0xF2D388, 0x8FB9E8, 0xD4A5E8, 0xA5D6A7};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    private int hp = DEFAULT_HP;
    private long hpSince = now();            // start of the running recovery period
    private int coins;
    private final List<Integer> pets = new ArrayList<>();
    private String contestDay = "";
    private int contestLeft;
    private int round = -1, changes;
    private int winCount;
    private Map<String, Object> lastPrize = prize(0, 0, false);
    private final List<Map<String, String>> winners = new ArrayList<>();

    private IdiomServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static IdiomServer start(int port) throws IOException {
        return new IdiomServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        IdiomServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("IdiomServer listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/files/")) {
                byte[] file = file(path.substring(7));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String key = ex.getRequestMethod() + " " + (path.startsWith(API) ? path.substring(API.length()) : path);
            Map<String, Object> env = new LinkedHashMap<>();
            Object result;
            int code = 2000;
            String err = "";
            try {
                synchronized (this) {
                    result = answer(key, q, body, base);
                }
            } catch (Refused r) {
                result = null;
                code = r.code;
                err = r.getMessage();
            }
            if (result == null && code == 2000) {
                send(ex, 404, new byte[0]);
                return;
            }
            env.put("result_code", code);
            env.put("req_id", 0);
            env.put("err_msg", err);
            env.put("is_ios", false);
            env.put("timestamp", String.valueOf(now()));
            env.put("result", result);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String key, Map<String, String> q, String body, String base) {
        switch (key) {
            case "GET idiom_master/config":
                return material(q.getOrDefault("type", "hero"), intParam(q, "current_version", 0), base);
            case "GET idiom_master/hp/query":
                settleHp();
                return hpModel(true);
            case "GET idiom_master/hp/get": {
                settleHp();
                int n = q.containsKey("hp") ? signed(q, "hp", "s_hp", "idiom_master_") : Math.max(1, DEFAULT_HP - hp);
                if (hp >= HP_MAX - 1) {
                    return hpModel(false);
                }
                hp = Math.min(HP_MAX, hp + n);
                return hpModel(true);
            }
            case "GET idiom_master/hp/use":
                settleHp();
                if (hp <= 0) {
                    return hpModel(false);
                }
                if (hp >= DEFAULT_HP) {
                    hpSince = now();
                }
                hp--;
                return hpModel(true);
            case "POST idiom_master/pet": {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                String id = o.get("p_id").getAsString();
                if (!sign("idiom_master_" + id).equalsIgnoreCase(o.has("s_p_id") ? o.get("s_p_id").getAsString() : "")) {
                    throw new Refused(4003, "bad s_p_id");
                }
                int pid = Integer.parseInt(id);
                if (!pets.contains(pid)) {
                    pets.add(pid);
                }
                return pets();
            }
            case "GET idiom_master/pet":
                return pets();
            case "POST pixel_paint/lottery":
                return draw(intParam(q, "is_vip", 0) == 1);
            case "GET pixel_paint/lottery":
                return lastPrize;
            case "GET idiom_master/look/title":
                return guess("change".equals(q.get("type")), base);
            case "GET idiom_master/fight_competition":
                contestDay();
                return Collections.singletonMap("left_times", contestLeft);
            case "POST idiom_master/fight_competition": {
                contestDay();
                int res = 0;
                if ("add_chance".equals(q.get("type"))) {
                    contestLeft++;
                    res = 1;
                } else if (contestLeft > 0) {
                    contestLeft--;
                    res = 1;
                }
                return Collections.singletonMap("res", res);
            }
            case "POST pixel_paint/lottery_win_info":
                return winInfo(body);
            case "GET pixel_paint/visit_time":
                return Collections.singletonMap("time", LocalDate.now().toString());
            case "GET idiom_master/ingot":
                return coins(true);
            case "POST idiom_master/ingot":
                coins += signed(q, "ingot", "s_ingot", "idiom_master_ingot_");
                return coins(true);
            case "GET idiom_master/ingot/use": {
                int n = signed(q, "ingot", "s_ingot", "idiom_master_ingot_");
                if (n > coins) {
                    return coins(false);
                }
                coins -= n;
                return coins(true);
            }
            default:
                return null;
        }
    }

    // ---- HP: one point back every HP_RECOVER_S seconds while below DEFAULT_HP ----

    private void settleHp() {
        long now = now();
        if (hp >= DEFAULT_HP) {
            hpSince = now;
            return;
        }
        long back = (now - hpSince) / HP_RECOVER_S;
        hp = (int) Math.min(DEFAULT_HP, hp + back);
        hpSince = hp >= DEFAULT_HP ? now : hpSince + back * HP_RECOVER_S;
    }

    private Map<String, Object> hpModel(boolean ok) {
        long now = now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cur_hp", hp);
        m.put("default_hp", DEFAULT_HP);
        m.put("hp_recover_time", HP_RECOVER_S);
        m.put("cur_ts", now);
        m.put("recover_ts", hp >= DEFAULT_HP ? now : hpSince + (long) (DEFAULT_HP - hp) * HP_RECOVER_S);
        m.put("is_ok", ok);
        return m;
    }

    // ---- coins, pets, contest ----

    private Map<String, Object> coins(boolean ok) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cnt", coins);
        m.put("is_ok", ok);
        return m;
    }

    private Map<String, Object> pets() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_ok", true);
        m.put("p_id_list", pets);
        return m;
    }

    private void contestDay() {
        String today = LocalDate.now().toString();
        if (!today.equals(contestDay)) {
            contestDay = today;
            contestLeft = CONTEST_PER_DAY;
        }
    }

    // ---- guess rounds: eight idioms each, a pool of their four characters and four others ----

    private Map<String, Object> guess(boolean change, String base) {
        List<Object> list = new ArrayList<>();
        if (change) {
            list.add(idiom((Math.max(round, 0) * 8 + 8 + changes++) % IDIOMS.length, base));
        } else {
            round++;
            changes = 0;
            for (int i = 0; i < 8; i++) {
                list.add(idiom((round * 8 + i) % IDIOMS.length, base));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chance", CHANGE_TIMES);
        m.put("title_list", list);
        return m;
    }

    private Map<String, Object> idiom(int index, String base) {
        String idiom = IDIOMS[index];
        List<String> pool = new ArrayList<>();
        for (char ch : idiom.toCharArray()) {
            pool.add(String.valueOf(ch));
        }
        Random r = new Random(index * 31L + round);
        while (pool.size() < 8) {
            String other = IDIOMS[r.nextInt(IDIOMS.length)];
            String ch = String.valueOf(other.charAt(r.nextInt(4)));
            if (!idiom.contains(ch) && !pool.contains(ch)) {
                pool.add(ch);
            }
        }
        Collections.shuffle(pool, r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("idiom", idiom);
        m.put("pic", base + "files/pic/" + index + ".png");
        m.put("pool", pool);
        return m;
    }

    // ---- lottery ----

    private Map<String, Object> draw(boolean vip) {
        int total = 0;
        for (int[] p : PRIZES) {
            total += p[2];
        }
        int pick = random.nextInt(total);
        int[] won = PRIZES[0];
        for (int[] p : PRIZES) {
            if ((pick -= p[2]) < 0) {
                won = p;
                break;
            }
        }
        if (won[0] != 0) {
            winCount++;
        }
        lastPrize = prize(won[0], vip ? won[1] * 2 : won[1], !vip && won[0] != 0);
        return lastPrize;
    }

    private Map<String, Object> prize(int id, float count, boolean con) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prize", id);
        m.put("prize_count", count);
        m.put("win_count", winCount);
        m.put("con", con);
        return m;
    }

    /** The address form; the answer repeats result_code so a caller reading it whole or unwrapped sees the same. */
    private Map<String, Object> winInfo(String body) {
        JsonObject o = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        Map<String, String> w = new HashMap<>();
        for (String f : new String[]{"name", "phone", "addr"}) {
            w.put(f, o.has(f) ? o.get(f).getAsString().trim() : "");
        }
        boolean ok = !w.containsValue("");
        if (ok) {
            winners.add(w);
        }
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("is_ok", ok);
        inner.put("msg", ok ? "ok" : "请填写完整的收货信息");
        Map<String, Object> m = new LinkedHashMap<>(inner);
        m.put("result_code", 2000);
        m.put("result", inner);
        return m;
    }

    // ---- material config and served files ----

    private Map<String, Object> material(String type, int currentVersion, String base) {
        if (!CATALOGUES.containsKey(type)) {
            throw new Refused(4002, "bad type");
        }
        int version = materialVersion(type);
        Map<String, Object> m = new LinkedHashMap<>();
        boolean update = currentVersion < version;
        String dir = base + "files/material/" + type + "/lottie_" + version;
        m.put("zip_list", update ? Collections.singletonList(dir + ".zip") : Collections.emptyList());
        m.put("version", version);
        m.put("is_pop", 0);
        m.put("note", "");
        m.put("json", update ? dir + ".json" : "");
        m.put("time", LocalDate.now().toString());
        return m;
    }

    /** One above the version_code of the type's lottie_version.json in the assets. */
    private static int materialVersion(String type) {
        try {
            String json = new String(Files.readAllBytes(ASSETS.resolve(type + "/lottie_version.json")), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject().get("version_code").getAsInt() + 1;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The app's assets folder: the one the Robolectric test config names (tests and the README's
     * start), else src/main/assets of the working directory.
     */
    private static Path assetsDir() {
        Properties config = new Properties();
        try (InputStream in = IdiomServer.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            if (in != null) {
                config.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Paths.get(config.getProperty("android_merged_assets", "src/main/assets"));
    }

    private static byte[] file(String name) throws IOException {
        if (name.matches("pic/\\d+\\.png")) {
            int i = Integer.parseInt(name.substring(4, name.length() - 4));
            return png(64, 64, COLOURS[i % COLOURS.length]);
        }
        for (Map.Entry<String, String> type : CATALOGUES.entrySet()) {
            String served = "material/" + type.getKey() + "/lottie_" + materialVersion(type.getKey());
            if (name.equals(served + ".json")) {
                return Files.readAllBytes(ASSETS.resolve(type.getKey() + "/" + type.getValue()));
            }
            if (name.equals(served + ".zip")) {
                return Files.readAllBytes(ASSETS.resolve(type.getKey() + "/lottie.zip"));
            }
        }
        return null;
    }

    /** A solid-colour RGB PNG. */
    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        ihdr[2] = (byte) (w >> 8);
        ihdr[3] = (byte) w;
        ihdr[6] = (byte) (h >> 8);
        ihdr[7] = (byte) h;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- request helpers ----

    /** A positive amount whose signature is md5(prefix + amount)[0:10]; anything else is refused. */
    private static int signed(Map<String, String> q, String name, String signName, String prefix) {
        int n = intParam(q, name, 0);
        if (n <= 0) {
            throw new Refused(4002, "bad " + name);
        }
        if (!sign(prefix + n).equalsIgnoreCase(q.getOrDefault(signName, ""))) {
            throw new Refused(4003, "bad " + signName);
        }
        return n;
    }

    private static String sign(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 10);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int intParam(Map<String, String> q, String name, int def) {
        try {
            return q.containsKey(name) ? Integer.parseInt(q.get(name).trim()) : def;
        } catch (NumberFormatException e) {
            throw new Refused(4002, "bad " + name);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
