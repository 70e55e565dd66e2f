// Stands in for the app's backend (which can't be had): log in and out, settings and version, password,
// messages, attendance (sign in/out, work days), and the routes that only record what the app reports
// (operations, push records, alarms, log file upload).
package com.bravarex.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.bravarex.stubserver.Json.fail;
import static com.bravarex.stubserver.Json.map;
import static com.bravarex.stubserver.Json.ok;
import static com.bravarex.stubserver.Json.reply;
import static com.bravarex.stubserver.Json.str;

final class SessionRoutes {

    private SessionRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("login/passwordLogin", c -> {
            Store.User u = st.userByName(str(c.p, "dlmc"));
            if (u == null || !u.dlmm.equals(str(c.p, "dlmm"))) {
                return fail(1, "用户名或密码错误");
            }
            Map<String, Object> update = forcedUpdate(st, str(c.p, "sbbs"));
            if (update != null) {
                return reply(1001, "当前版本过低，请更新后登录", update);
            }
            st.keys.remove(c.key == null ? "" : c.key); // this device's earlier key
            return reply(0, "登录成功", loginResult(st.login(u), u));
        });
        s.on("login/authKeyLogin", c -> {
            Map<String, Object> update = forcedUpdate(st, str(c.p, "sbbs"));
            return update != null ? reply(1001, "当前版本过低，请更新后登录", update) : reply(0, "登录成功", loginResult(c.key, c.user));
        });
        s.on("login/logout", c -> {
            st.keys.remove(c.key);
            return reply(0, "退出成功", null);
        });
        s.on("inform/pdaOperation", c -> saved(st, "operation", c.p));
        s.on("pdaPushRecord/batchSavePdaPushRecord", c -> saved(st, "pushRecord", c.p));
        s.on("pdaAlarm/savePdaAlarm", c -> {
            st.save("alarm", c.p);
            return reply(0, "报警已上报", true);
        });
        s.on("pdaUpload/message", c -> {
            String[] part = filePart(c);
            if (part == null) {
                return fail(1, "未收到文件");
            }
            String name = "log/" + part[0];
            st.objects.put(name, part[1].getBytes(StandardCharsets.ISO_8859_1));
            JsonObject file = Json.GSON.toJsonTree(map("name", part[0], "size", part[1].length(), "url", st.objectUrl(name))).getAsJsonObject();
            st.save("logFile", file);
            return reply(0, "上传成功", st.objectUrl(name));
        });
        s.on("sysParam/findBySbm", c -> {
            String sbm = str(c.p, "sbm");
            JsonObject set = st.seed.getAsJsonObject("settings").getAsJsonObject(sbm);
            return set == null ? fail(1, "参数不存在") : ok(map("id", Integer.parseInt(sbm), "sbm", Integer.parseInt(sbm),
                    "cslb", str(set, "cslb"), "csnr1", 0, "csnr2", str(set, "csnr2"), "sfqy", 1, "sfsc", 0, "cssx", 1, "ms", ""));
        });
        s.on("setting/getSysVersion", c -> {
            // the latest version, when it is newer than the asking app's versionCode
            JsonObject v = st.seed.getAsJsonObject("version");
            return Json.num(c.p, "versionCode", 0) >= Json.num(v, "versionCode", 0) ? ok(null) : ok(map("bbh", str(v, "bbh"),
                    "qzgs", Json.num(v, "qzgs", 0), "gxdz", st.objectUrl(str(v, "gxdz")), "ms", str(v, "ms")));
        });
        s.on("pdaUser/updatePassword", c -> {
            if (!c.user.dlmc.equals(str(c.p, "dlmc"))) {
                return fail(1, "用户名不正确");
            }
            if (!c.user.dlmm.equals(str(c.p, "mmyz"))) {
                return fail(1, "原密码错误");
            }
            String dlmm = str(c.p, "dlmm");
            if (dlmm == null || dlmm.isEmpty()) {
                return fail(1, "新密码不能为空");
            }
            c.user.dlmm = dlmm;
            return reply(0, "密码修改成功", null);
        });
        s.on("index/checkAbnormalButtonStatus", c -> ok(st.seed.get("abnormalButtonStatus").getAsBoolean()));

        // messages of the attendant's car parks and to the attendant (xxlx 22); listing a page marks it read
        s.on("messagePdaUserInfo/getMessagePdaUserInfoNumber", c ->
                ok(messages(st, c).stream().filter(m -> !m.readBy.contains(c.user.id)).count()));
        s.on("messagePdaUserInfo/findMessagePdaUserInfoPage", c -> {
            Map<String, Object> page = Json.page(messages(st, c), c.current(), c.size());
            List<Object> rows = new ArrayList<>();
            for (Object o : (List<?>) page.get("records")) {
                Store.Message m = (Store.Message) o;
                m.readBy.add(c.user.id);
                rows.add(map("id", m.id, "ccid", m.ccid, "xxbt", m.xxbt, "xxnr", m.xxnr, "xxfl", m.xxfl, "xxlx", 22, "tssj", m.tssj));
            }
            page.put("records", rows);
            return ok(page);
        });

        // attendance
        s.on("pdaUserWorkDay/checkPdaWorkDay", c -> ok(openDay(st, c.user) != null));
        s.on("pdaUserWorkDay/getPdaWordStatus", c -> ok(openDay(st, c.user) != null));
        s.on("pdaUserWorkDay/addPdaUserSignIn", c -> {
            if (openDay(st, c.user) != null) {
                return fail(1, "已签到，请勿重复签到");
            }
            Store.WorkDay w = new Store.WorkDay();
            w.id = st.id();
            w.user = c.user.id;
            w.g = st.garage(str(c.p, "ccbh"), Json.lng(c.p, "ccid", -1));
            w.g = w.g != null ? w.g : st.garagesOf(c.user).get(0);
            w.qdsj = Store.now();
            w.qdjd = str(c.p, "qdjd");
            w.qdwd = str(c.p, "qdwd");
            w.qddd = str(c.p, "qddd") != null ? str(c.p, "qddd") : w.g.ccdz; // the car park's address when the app names no place
            st.workDays.add(w);
            return reply(0, "签到成功", dayJson(st, w));
        });
        s.on("pdaUserWorkDay/addPdaUserSignBack", c -> {
            Store.WorkDay w = openDay(st, c.user);
            if (w == null) {
                return fail(1, "未签到，无法签退");
            }
            w.qtsj = Store.now();
            w.qtjd = str(c.p, "qtjd");
            w.qtwd = str(c.p, "qtwd");
            w.qtdd = str(c.p, "qtdd") != null ? str(c.p, "qtdd") : w.g.ccdz;
            return reply(0, "签退成功", dayJson(st, w));
        });
        s.on("pdaUserWorkDay/findPdaWordDay", c -> ok(Json.page(st.workDays.stream().filter(w -> w.user == c.user.id)
                .sorted((a, b) -> Long.compare(b.qdsj, a.qdsj)).map(w -> dayJson(st, w)).collect(Collectors.toList()), c.current(), c.size())));
        s.on("pdaUserWorkDay/findPdaWordDayGarage", c -> ok(st.garagesOf(c.user).stream().map(g -> map("id", g.id,
                "ccbh", g.ccbh, "ccmc", g.ccmc, "ccdz", g.ccdz, "cclx", g.cclx, "gsid", g.gsid, "cwsl", g.berthCount,
                "cwkxsl", g.berths().stream().filter(b -> !g.disabled.contains(b) && st.openAt(g, b).isEmpty()).count(),
                "sfqy", 1)).collect(Collectors.toList())));
    }

    private static Map<String, Object> saved(Store st, String kind, JsonObject p) {
        st.save(kind, p);
        return reply(0, "保存成功", null);
    }

    private static Map<String, Object> loginResult(String key, Store.User u) {
        return map("id", u.id, "authKey", key, "dlmc", u.dlmc, "glybh", u.glybh, "sjh", u.sjh, "zsmc", u.zsmc, "dqsj", Store.now());
    }

    /** {qzgs, gxdz} when the seed marks this device (sbbs) for a forced update. */
    private static Map<String, Object> forcedUpdate(Store st, String sbbs) {
        JsonObject f = st.seed.getAsJsonObject("forcedUpdate");
        return !str(f, "sbbs").equals(sbbs) ? null : map("qzgs", Json.num(f, "qzgs", 1), "gxdz", st.objectUrl(str(f, "gxdz")));
    }

    /**
     * Messages sent to the attendant, and those of the asked car park (ccid; all the attendant's parks when absent),
     * whose xxfl holds the asked one, newest first.
     */
    private static List<Store.Message> messages(Store st, StubServer.Call c) {
        long ccid = Json.lng(c.p, "ccid", -1);
        String xxfl = str(c.p, "xxfl");
        return st.messages.stream().filter(m -> m.user > 0 ? m.user == c.user.id : ccid > 0 ? m.ccid == ccid : c.user.garages.contains(m.ccid))
                .filter(m -> xxfl == null || m.xxfl.contains(xxfl))
                .sorted((a, b) -> Long.compare(b.tssj, a.tssj)).collect(Collectors.toList());
    }

    private static Store.WorkDay openDay(Store st, Store.User u) {
        return st.workDays.stream().filter(w -> w.user == u.id && w.qtsj == 0).findFirst().orElse(null);
    }

    private static Map<String, Object> dayJson(Store st, Store.WorkDay w) {
        Store.User u = st.users.get(w.user);
        return map("id", w.id, "ccid", w.g.id, "ccbh", w.g.ccbh, "ccmc", w.g.ccmc, "glyid", w.user, "glybh", u.glybh,
                "zsmc", u.zsmc, "qdsj", w.qdsj, "qdjd", w.qdjd, "qdwd", w.qdwd, "qddd", w.qddd, "qtsj", w.qtsj,
                "qtjd", w.qtjd, "qtwd", w.qtwd, "qtdd", w.qtdd, "gzsc", (w.qtsj == 0 ? Store.now() : w.qtsj) - w.qdsj,
                "gzzt", w.qtsj == 0 ? 1 : 2, "cjsj", w.qdsj, "yf", Store.time(w.qdsj).substring(0, 7), "ms", "");
    }

    /** {file name, content as ISO-8859-1 text} of the first file part of a multipart body. */
    private static String[] filePart(StubServer.Call c) {
        String type = c.contentType == null ? "" : c.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : Arrays.asList(body.split(java.util.regex.Pattern.quote("--" + type.substring(b + 9).replace("\"", ""))))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head > 0 && name > 0 && name < head) {
                String file = new String(part.substring(name + 10, part.indexOf('"', name + 10)).getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8);
                String content = part.substring(head + 4);
                return new String[]{file, content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content};
            }
        }
        return null;
    }
}
