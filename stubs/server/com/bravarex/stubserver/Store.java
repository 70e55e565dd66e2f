// Stands in for the data of the app's backend (the parking operator's server, which can't be had): attendants,
// car parks and berths, parking records with their orders, payments, notices, messages, work days and what the
// app uploads. Seeded from stubs/server/seed.json; the routes read and change it.
package com.bravarex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static com.bravarex.stubserver.Json.map;
import static com.bravarex.stubserver.Json.num;
import static com.bravarex.stubserver.Json.str;

final class Store {

    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZONE);

    static final class User {
        long id;
        String dlmc, dlmm, glybh, sjh, zsmc;
        List<Integer> garages;
    }

    static final class Garage {
        int id, cclb, cclx, gsid, berthCount;
        String ccbh, ccmc, ccdz, gsmc, berthPrefix;
        List<String> disabled;

        List<String> berths() {
            List<String> out = new ArrayList<>();
            for (int i = 1; i <= berthCount; i++) {
                out.add(berthPrefix + String.format("%03d", i));
            }
            return out;
        }
    }

    /** A stay on a berth and, once it ended, its order (same id). */
    static final class Rec {
        long id, rwsj, lwsj, inUser, outUser;
        Garage g;
        String cwbh, hphm, kwcwbh = "", ddbh;
        int cpys, clzl, rwqk = 1, sjly = 21, ddje, zfje, quote;
        boolean voided;
        final List<String[]> media = new ArrayList<>(); // {tagName, title, url}
    }

    static final class Payment {
        long id, user, zfsj;
        int zfqd, zffs, zfzt, total;
        boolean paid;
        String ccbh;
        List<Rec> recs;
        final Map<Long, Integer> parts = new LinkedHashMap<>();
    }

    /** A car-out notice: the berth reported the car gone at time; the attendant confirms or parks it again. */
    static final class Notice {
        long id, time;
        Rec rec;
    }

    static final class Message {
        long id, tssj, user; // user: the one attendant it is sent to (0: the car park's attendants)
        int ccid;
        String xxbt, xxnr, xxfl;
        final Set<Long> readBy = new HashSet<>();
    }

    static final class WorkDay {
        long id, user, qdsj, qtsj;
        Garage g;
        String qdjd, qdwd, qddd, qtjd, qtwd, qtdd;
    }

    final String baseUrl;
    final JsonObject seed, rule;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Integer, Garage> garages = new LinkedHashMap<>();
    final List<Rec> recs = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<WorkDay> workDays = new ArrayList<>();
    final List<long[]> prints = new ArrayList<>(); // {user, time}
    final Map<String, Long> keys = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, List<JsonObject>> saved = new HashMap<>();
    final Queue<String> pushes = new ConcurrentLinkedQueue<>();
    String lastPayLink;
    private long nextId = 1000;

    Store(String baseUrl, Path seedFile) throws IOException {
        this.baseUrl = baseUrl;
        seed = Json.parse(new String(Files.readAllBytes(seedFile), java.nio.charset.StandardCharsets.UTF_8));
        rule = seed.getAsJsonObject("chargeRule");
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = Json.GSON.fromJson(e, User.class);
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("garages")) {
            Garage g = Json.GSON.fromJson(e, Garage.class);
            garages.put(g.id, g);
        }
        objects.put("seed-car.jpg", carPhoto());
        for (String update : new String[]{"forcedUpdate", "version"}) {
            objects.put(str(seed.getAsJsonObject(update), "gxdz"), new byte[64 * 1024]); // the update package the answers name
        }
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            Garage g = garage(str(o, "ccbh"), -1);
            Rec r = open(g, str(o, "cwbh"), str(o, "hphm"), num(o, "cpys", 1), now - 60 * Json.lng(o, "inMinutesAgo", 0), userOf(g), 21);
            r.media.add(new String[]{"入场照片", "入场照片1", objectUrl("seed-car.jpg")});
            if (o.has("video")) {
                r.media.add(new String[]{"入场视频", "入场视频1", objectUrl(str(o, "video"))});
            }
            if (o.has("outMinutesAgo")) {
                close(r, now - 60 * Json.lng(o, "outMinutesAgo", 0), r.inUser);
            }
            if (o.has("paidZfqd")) {
                int zfqd = num(o, "paidZfqd", 6);
                settle(payment(r.inUser, List.of(r), zfqd, zfqd == 6 ? 5 : 19, 3), r.lwsj, false);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            Notice n = new Notice();
            n.id = id();
            n.rec = parked(str(e.getAsJsonObject(), "hphm"), 0);
            n.time = now - 60 * Json.lng(e.getAsJsonObject(), "minutesAgo", 0);
            notices.add(n);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            Message m = Json.GSON.fromJson(e, Message.class);
            m.id = id();
            m.tssj = now - 60 * Json.lng(e.getAsJsonObject(), "minutesAgo", 0);
            messages.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("workDays")) {
            JsonObject o = e.getAsJsonObject();
            WorkDay w = new WorkDay();
            w.id = id();
            w.user = Json.lng(o, "user", 0);
            w.g = garage(str(o, "ccbh"), -1);
            w.qdsj = now - 60 * Json.lng(o, "inMinutesAgo", 0);
            w.qtsj = now - 60 * Json.lng(o, "outMinutesAgo", 0);
            workDays.add(w);
        }
        for (JsonElement e : seed.getAsJsonArray("inventoryTasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("taskStartTime", now - 60 * Json.lng(t, "minutesAgo", 0));
            save("inventoryTask", t);
        }
    }

    // ---- time, ids, urls

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    static long today() {
        return dayStart(LocalDate.now(ZONE));
    }

    static long monthStart() {
        return dayStart(LocalDate.now(ZONE).withDayOfMonth(1));
    }

    static String time(long t) {
        return TIME.format(Instant.ofEpochSecond(t));
    }

    /** The day the app sends as fbsj ("2024-05-03", "20240503", "2024年5月3日"); today when none. */
    static LocalDate day(String fbsj) {
        Matcher m = Pattern.compile("(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})").matcher(fbsj == null ? "" : fbsj);
        return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
                : LocalDate.now(ZONE);
    }

    long id() {
        return ++nextId;
    }

    String objectUrl(String name) {
        return name.startsWith("http") ? name : baseUrl + "oss/" + name;
    }

    void save(String kind, JsonObject o) {
        saved.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
    }

    List<JsonObject> saved(String kind) {
        return saved.getOrDefault(kind, new ArrayList<>());
    }

    private static byte[] carPhoto() throws IOException {
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        gr.setColor(Color.DARK_GRAY);
        gr.fillRect(0, 0, 640, 480);
        gr.setColor(new Color(30, 80, 200));
        gr.fillRect(250, 300, 140, 44);
        gr.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    // ---- users and sessions

    User user(String key) {
        Long id = key == null ? null : keys.get(key);
        return id == null ? null : users.get(id);
    }

    User userByName(String dlmc) {
        return users.values().stream().filter(u -> u.dlmc.equals(dlmc)).findFirst().orElse(null);
    }

    /** A fresh key for u; keys it held elsewhere end, and those devices get the single-login push (2009). */
    String login(User u) {
        boolean elsewhere = keys.values().removeIf(id -> id == u.id);
        String key = UUID.randomUUID().toString().replace("-", "");
        keys.put(key, u.id);
        if (elsewhere) {
            pushes.add(Json.GSON.toJson(map("code", "2009", "message", "您的账号已在其他设备登录", "result", key)));
            message(0, u.id, "其它", "登录提醒", "您的账号已在其他设备登录", now());
        }
        return key;
    }

    List<Garage> garagesOf(User u) {
        return u.garages.stream().map(garages::get).collect(Collectors.toList());
    }

    long userOf(Garage g) {
        return users.values().stream().filter(u -> u.garages.contains(g.id)).findFirst().map(u -> u.id).orElse(0L);
    }

    Garage garage(String ccbh, long id) {
        return garages.values().stream().filter(g -> g.ccbh.equals(ccbh) || g.id == id).findFirst().orElse(null);
    }

    // ---- records and charges

    static boolean realPlate(String hphm) {
        return hphm != null && !hphm.isEmpty() && !hphm.equals("未识别") && !hphm.startsWith("无");
    }

    Rec rec(long id) {
        return recs.stream().filter(r -> r.id == id).findFirst().orElse(null);
    }

    List<Rec> openAt(Garage g, String cwbh) {
        return recs.stream().filter(r -> r.lwsj == 0 && r.g == g && r.cwbh.equals(cwbh)).collect(Collectors.toList());
    }

    /** The open record of a plate (cpys 0: any colour). */
    Rec parked(String hphm, int cpys) {
        return !realPlate(hphm) ? null : recs.stream()
                .filter(r -> r.lwsj == 0 && r.hphm.equals(hphm) && (cpys <= 0 || r.cpys == cpys)).findFirst().orElse(null);
    }

    Rec open(Garage g, String cwbh, String hphm, int cpys, long rwsj, long user, int sjly) {
        Rec r = new Rec();
        r.id = id();
        r.g = g;
        r.cwbh = cwbh;
        r.hphm = hphm;
        r.cpys = cpys;
        r.rwsj = rwsj;
        r.inUser = user;
        r.sjly = sjly;
        r.ddbh = "DD" + DAY.format(Instant.ofEpochSecond(rwsj)) + r.id;
        recs.add(r);
        return r;
    }

    void close(Rec r, long lwsj, long user) {
        r.lwsj = Math.max(lwsj, r.rwsj);
        r.outUser = user;
        r.ddje = price(r.rwsj, r.lwsj);
        r.quote = 0;
    }

    /**
     * The charge rule by periods of one day from the start: a stay within the free minutes costs nothing;
     * otherwise each started period costs periodFen, at most dailyCapFen a day. {start, end, fen} each.
     */
    List<long[]> segments(long from, long to) {
        List<long[]> out = new ArrayList<>();
        long period = 60L * num(rule, "periodMinutes", 60);
        if (to - from <= 60L * num(rule, "freeMinutes", 0)) {
            out.add(new long[]{from, to, 0});
            return out;
        }
        for (long s = from; s < to; s += 86400) {
            long e = Math.min(to, s + 86400);
            out.add(new long[]{s, e, Math.min(num(rule, "dailyCapFen", 0), (e - s + period - 1) / period * num(rule, "periodFen", 0))});
        }
        return out;
    }

    int price(long from, long to) {
        return (int) segments(from, to).stream().mapToLong(s -> s[2]).sum();
    }

    /** What paying the record now settles: an ended order its unpaid rest, a stay the quoted prepay or the stay so far. */
    int due(Rec r) {
        if (r.voided) {
            return 0;
        }
        if (r.lwsj > 0) {
            return Math.max(0, r.ddje - r.zfje);
        }
        return Math.max(0, price(r.rwsj, r.quote > 0 ? r.rwsj + 60L * r.quote : now()) - r.zfje);
    }

    /** A record (and its order) with the fields the app's record beans read. */
    Map<String, Object> recordJson(Rec r) {
        long now = now();
        boolean open = r.lwsj == 0;
        int ddje = open ? price(r.rwsj, now) : r.ddje;
        int qkje = Math.max(0, ddje - r.zfje);
        User in = users.get(r.inUser);
        Map<String, Object> m = map("id", r.id, "ccid", r.g.id, "ccbh", r.g.ccbh, "ccmc", r.g.ccmc, "cclx", r.g.cclx,
                "gsid", r.g.gsid, "gsmc", r.g.gsmc, "ssgs", r.g.gsmc, "qybh", r.g.gsid, "ssqy", r.g.ccdz,
                "cwbh", r.cwbh, "kwcwbh", r.kwcwbh, "hphm", r.hphm, "cpys", r.cpys, "clzl", r.clzl, "rwqk", r.rwqk,
                "rwsjly", r.sjly, "rwsj", r.rwsj, "lwsj", r.lwsj, "tcsc", (open ? now : r.lwsj) - r.rwsj,
                "ddbh", r.ddbh, "ddzt", r.voided ? 4 : open ? 1 : qkje > 0 ? 2 : 3, "ddje", ddje, "ysje", ddje,
                "ysfje", ddje, "zkje", 0, "yjje", 0, "zfje", r.zfje, "yzfje", r.zfje, "qkje", r.voided ? 0 : qkje,
                "sfqf", !open && !r.voided && qkje > 0 ? 1 : 0, "title", "", "cjsj", r.rwsj, "yhid", 0, "rwjlid", r.id,
                "currentTime", now, "parkingTime", time(r.rwsj), "optUserName", in == null ? "" : in.zsmc,
                "discountCardName", "");
        return m;
    }

    /** Ended, unpaid orders of a plate. */
    List<Rec> arrears(String hphm, int cpys) {
        return recs.stream().filter(r -> r.lwsj > 0 && r.hphm.equals(hphm) && (cpys <= 0 || r.cpys == cpys) && due(r) > 0)
                .sorted((a, b) -> Long.compare(b.lwsj, a.lwsj)).collect(Collectors.toList());
    }

    // ---- payments

    Payment payment(long user, List<Rec> rs, int zfqd, int zffs, int zfzt) {
        Payment p = new Payment();
        p.id = id();
        p.user = user;
        p.recs = rs;
        p.zfqd = zfqd;
        p.zffs = zffs;
        p.zfzt = zfzt;
        p.ccbh = rs.isEmpty() ? garagesOf(users.get(user)).get(0).ccbh : rs.get(0).g.ccbh;
        payments.add(p);
        return p;
    }

    Payment payment(long id) {
        return payments.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    /** Pays what each record owes now; with push, queues the payment notice the app gets from the push service (8001). */
    int settle(Payment p, long when, boolean push) {
        for (Rec r : p.recs) {
            int a = due(r);
            r.zfje += a;
            r.quote = 0;
            p.parts.put(r.id, a);
            p.total += a;
        }
        p.paid = true;
        p.zfsj = when;
        if (push) {
            Rec r = p.recs.get(0);
            String xxnr = r.hphm + "支付" + String.format("%.2f", p.total / 100.0) + "元";
            pushes.add(Json.GSON.toJson(map("code", "8001", "message", "支付成功", "tsjlid", r.id, "cph", r.hphm,
                    "cpys", String.valueOf(r.cpys), "cwbh", r.cwbh, "ccid", r.g.id, "ccmc", r.g.ccmc, "yhid", p.user,
                    "paymentAmount", p.total, "payTime", when, "payRcdId", p.id, "xxlx", 22, "tssj", when,
                    "xxbt", "收款成功", "xxnr", xxnr)));
            message(r.g.id, p.user, "收款成功", "收款成功", xxnr, when);
        }
        return p.total;
    }

    /** Keeps a push the server sent as a message of its kind (xxfl), to the attendant it was sent to. */
    void message(int ccid, long user, String xxfl, String xxbt, String xxnr, long tssj) {
        Message m = new Message();
        m.id = id();
        m.ccid = ccid;
        m.user = user;
        m.xxfl = xxfl;
        m.xxbt = xxbt;
        m.xxnr = xxnr;
        m.tssj = tssj;
        messages.add(m);
    }

    List<Payment> paid(long since) {
        return payments.stream().filter(p -> p.paid && p.zfsj >= since)
                .sorted((a, b) -> Long.compare(b.zfsj, a.zfsj)).collect(Collectors.toList());
    }
}
