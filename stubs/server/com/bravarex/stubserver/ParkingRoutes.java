// Stands in for the app's backend (which can't be had): car parks and berths, car in and out, records and their
// photos, plate edits, car-out notices, white list, illegal-parking and blue-plate reports, inspection and
// inventory routes, answered from the store.
package com.bravarex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.bravarex.stubserver.Json.fail;
import static com.bravarex.stubserver.Json.lng;
import static com.bravarex.stubserver.Json.map;
import static com.bravarex.stubserver.Json.num;
import static com.bravarex.stubserver.Json.ok;
import static com.bravarex.stubserver.Json.reply;
import static com.bravarex.stubserver.Json.str;

final class ParkingRoutes {

    private static final String IN = "入场照片", OUT = "出场照片";

    private ParkingRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("pdaBasics/findGarage", c -> ok(st.garagesOf(c.user).stream().map(g -> map("id", g.id, "ccbh", g.ccbh,
                "ccmc", g.ccmc, "cclb", g.cclb, "cclx", g.cclx, "ccdz", g.ccdz)).collect(Collectors.toList())));
        s.on("pdaBasics/findSpace", c -> {
            Store.Garage g = st.garage(str(c.p, "ccbh"), lng(c.p, "id", -1));
            return g == null ? fail(1, "车场不存在") : ok(spaces(st, g));
        });
        s.on("specialVehicle/findValidLicense", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("validLicenses")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "garageNo").equals(str(c.p, "garageNo"))) {
                    out.add(map("plateNo", str(o, "plateNo"), "vehicleType", num(o, "vehicleType", 1)));
                }
            }
            return ok(out);
        });

        // car in
        s.on("parkRecord/getParkingRecordByHphm", c -> {
            Store.Rec r = st.parked(str(c.p, "hphm"), num(c.p, "cpys", 0));
            return r == null ? fail(1, "未查询到在停记录") : ok(map("id", r.id, "ccmc", r.g.ccmc, "ccbh", r.g.ccbh,
                    "cwbh", r.cwbh, "hphm", r.hphm, "cpys", r.cpys, "rwsj", r.rwsj, "currentTime", Store.now()));
        });
        s.on("pdaDevice/getAllowMerge", c -> {
            // an order of this plate ended on this berth within the last two hours, still unpaid
            Store.Garage g = st.garage(str(c.p, "ccbh"), -1);
            String hphm = str(c.p, "hphm");
            Store.Rec r = st.recs.stream().filter(x -> x.g == g && x.lwsj > Store.now() - 7200 && !x.voided
                    && Store.realPlate(hphm) && x.hphm.equals(hphm) && x.cwbh.equals(str(c.p, "cwbh")) && st.due(x) > 0)
                    .reduce((a, b) -> b).orElse(null);
            return ok(r == null ? null : map("preParkingId", r.id));
        });
        s.on("pdaDevice/carIn", c -> carIn(st, c, null));
        s.on("pdaActionRecord/carInAgain", c -> carIn(st, c, notice(st, lng(c.p, "id", -1))));
        s.on("pdaDevice/cancelCarOut", c -> {
            // merge: the ended order of this plate on this berth is opened again
            Store.Rec r = st.rec(lng(c.p, "parkingId", -1));
            if (r == null || r.lwsj == 0 || r.voided) {
                return fail(1, "没有可合并的订单");
            }
            r.lwsj = 0;
            r.ddje = 0;
            r.outUser = 0;
            photos(r, c.p, IN);
            return reply(0, "合并入位成功", st.recordJson(r));
        });
        s.on("pdaDevice/updateCarIn", c -> {
            Store.Rec r = st.rec(lng(c.p, "parkingId", -1));
            if (r == null || r.lwsj != 0) {
                return fail(1, "在停记录不存在");
            }
            String hphm = str(c.p, "hphm"), cwbh = str(c.p, "cwbh"), kwcwbh = str(c.p, "kwcwbh");
            r.hphm = hphm == null || hphm.isEmpty() ? r.hphm : hphm;
            r.cwbh = r.g.berths().contains(cwbh) ? cwbh : r.cwbh;
            r.kwcwbh = kwcwbh == null ? r.kwcwbh : kwcwbh;
            r.cpys = num(c.p, "cpys", r.cpys);
            r.clzl = num(c.p, "clzl", r.clzl);
            r.rwqk = num(c.p, "rwqk", r.rwqk);
            String tpdz4 = str(c.p, "tpdz4");
            if (tpdz4 != null && !tpdz4.isEmpty()) {
                r.media.removeIf(m -> m[0].equals(IN));
                photos(r, c.p, IN);
            }
            return reply(0, "修改成功", st.recordJson(r));
        });
        s.on("parkRecord/getParkingRecordInfo", c -> record(st, lng(c.p, "id", -1)));
        s.on("parkRecord/getParkingRecordInfoList", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : Json.list(c.p, "jlids")) {
                Store.Rec r = st.rec(e.getAsLong());
                if (r != null) {
                    out.add(st.recordJson(r));
                }
            }
            return ok(out);
        });

        // car out
        s.on("pdaDevice/carOut", c -> carOut(st, c, str(c.p, "cwbh"), OUT));
        s.on("pdaDevice/carOutQuick", c -> carOut(st, c, null, OUT));
        s.on("pdaDevice/carOutPatrol", c -> carOut(st, c, str(c.p, "cwbh"), "巡检照片"));
        s.on("pdaDevice/discardCarOut", c -> {
            Store.Rec r = st.rec(lng(c.p, "id", -1));
            if (r == null || r.voided) {
                return fail(1, "停车记录不存在");
            }
            if (r.lwsj == 0) {
                st.close(r, Store.now(), c.user.id);
            }
            r.voided = true;
            r.ddje = r.zfje;
            return reply(0, "作废成功", null);
        });
        s.on("pdaActionRecord/getPdaActionRecordByAdminId", c -> {
            List<Object> data = new ArrayList<>();
            int count = 0;
            for (Store.Garage g : st.garagesOf(c.user)) {
                List<Object> list = st.notices.stream().filter(n -> n.rec.g == g).map(n -> map("id", n.id,
                        "recordId", n.rec.id, "inTime", n.rec.rwsj, "plateNo", n.rec.hphm, "plateColor", n.rec.cpys,
                        "spaceNo", n.rec.cwbh, "delayTime", Store.now() - n.time)).collect(Collectors.toList());
                if (!list.isEmpty()) {
                    data.add(map("ccmc", g.ccmc, "list", list));
                    count += list.size();
                }
            }
            return ok(map("count", count, "data", data));
        });
        s.on("pdaActionRecord/additionalCarOutImage", c -> {
            // confirms a car-out notice with the exit photo: the stay ends when the berth reported it
            Store.Notice n = notice(st, lng(c.p, "id", -1));
            Store.Rec r = st.rec(lng(c.p, "parkingId", -1));
            if (r == null) {
                return fail(1, "停车记录不存在");
            }
            st.notices.remove(n);
            if (r.lwsj == 0) {
                st.close(r, n != null ? n.time : Store.now(), c.user.id);
            }
            photos(r, c.p, OUT);
            return reply(0, "补录成功", st.recordJson(r));
        });

        // photos
        s.on("parkRecordLog/getParkRecordImage", c -> images(st, lng(c.p, "id", -1)));
        s.on("parkRecordLog/getParkRecordHistoryImage", c -> images(st, lng(c.p, "id", -1)));
        s.on("parkRecordLog/findParkingMedias", c -> medias(st, lng(c.p, "id", -1)));
        s.on("parkRecordLog/findParkedMedias", c -> medias(st, lng(c.p, "id", -1)));

        // reports, inspection, inventory
        s.on("licensePlateVehic/saveAuthentication", c -> {
            st.save("authentication", c.p);
            return reply(0, "认证信息已提交", null);
        });
        s.on("parkingInspectLog/uploadInspectLog", c -> {
            JsonObject log = c.p.deepCopy();
            log.addProperty("id", st.id());
            log.addProperty("createTime", Store.now());
            st.save("inspectLog", log);
            return reply(0, "上传成功", null);
        });
        s.on("parkingInspectLog/findByRecordId", c -> {
            // inspection photos of the record's plate in its car park taken during the stay
            Store.Rec r = st.rec(lng(c.p, "parkingRecordId", -1));
            List<JsonObject> logs = r == null ? new ArrayList<>() : st.saved("inspectLog").stream().filter(l ->
                    r.hphm.equals(str(l, "plateNo")) && r.g.ccbh.equals(str(l, "garageNo")) && lng(l, "createTime", 0) >= r.rwsj)
                    .collect(Collectors.toList());
            return ok(logs.isEmpty() ? null : logs);
        });
        s.on("parkingGarageCheck/findPendingTask", c -> ok(Json.page(st.saved("inventoryTask").stream().map(t -> {
            Store.Garage g = st.garage(str(t, "ccbh"), -1);
            return map("id", lng(t, "id", 0), "garageName", g.ccmc, "garageNo", g.ccbh, "taskStartTime", lng(t, "taskStartTime", 0),
                    "sysParkingNum", st.recs.stream().filter(r -> r.lwsj == 0 && r.g == g).count());
        }).collect(Collectors.toList()), c.current(), c.size())));
        s.on("parkingGarageCheck/checkStart", c -> {
            // a plate is checked once a task; 1 matched (parked here), 3 no parking record
            if (st.saved("inventoryCheck").stream().anyMatch(k -> lng(k, "taskId", -1) == lng(c.p, "taskId", -2)
                    && str(k, "plateNo").equals(str(c.p, "plateNo")))) {
                return fail(1, "该车辆已盘点");
            }
            JsonObject check = c.p.deepCopy();
            Store.Rec r = st.parked(str(c.p, "plateNo"), num(c.p, "plateColor", 0));
            check.addProperty("checkStatus", r != null && r.g.ccbh.equals(str(c.p, "garageNo")) ? 1 : 3);
            check.addProperty("checkTime", Store.now());
            st.save("inventoryCheck", check);
            return reply(0, "盘点提交成功", null);
        });
        s.on("parkingGarageCheck/findCheckDetailByPage", c -> ok(Json.page(st.saved("inventoryCheck").stream()
                .filter(k -> lng(k, "taskId", -1) == lng(c.p, "taskId", -2)).map(k -> map("plateNo", str(k, "plateNo"),
                        "checkStatus", num(k, "checkStatus", 0), "checkTime", lng(k, "checkTime", 0), "garageNo", str(k, "garageNo")))
                .collect(Collectors.toList()), c.current(), c.size())));
    }

    /** The berths of a car park with what stands on them, as SpaceBean reads it. */
    private static Map<String, Object> spaces(Store st, Store.Garage g) {
        List<Object> rows = new ArrayList<>();
        int free = 0;
        List<String> berths = g.berths();
        for (int i = 0; i < berths.size(); i++) {
            String cwbh = berths.get(i);
            List<Store.Rec> on = st.openAt(g, cwbh);
            Store.Rec r = on.isEmpty() ? null : on.get(on.size() - 1);
            boolean disabled = g.disabled.contains(cwbh);
            free += !disabled && r == null ? 1 : 0;
            rows.add(map("id", g.id * 1000L + i + 1, "ccid", g.id, "ccbh", g.ccbh, "cwbh", cwbh,
                    "zyzt", disabled ? -1 : r == null ? 0 : 1, "hphm", r == null ? "" : r.hphm, "jlid", r == null ? 0 : r.id,
                    "cpys", r == null ? 0 : r.cpys, "qkzt", r != null && Store.realPlate(r.hphm) && !st.arrears(r.hphm, r.cpys).isEmpty() ? 1 : 0,
                    "yfzt", r != null && r.zfje > 0 ? 1 : 0, "tcsc", r == null ? 0 : Store.now() - r.rwsj,
                    "rwqk", r == null ? 0 : r.rwqk, "sjly", r == null ? 0 : r.sjly, "rwsjly", r == null ? 0 : r.sjly,
                    "tcsl", on.size() > 1 ? on.size() : 0, "jlids", on.stream().map(x -> String.valueOf(x.id)).collect(Collectors.toList()),
                    "sfbq", 0, "yhid", 0, "sxsj", 0));
        }
        return map("cwsl", berths.size(), "kxcwsl", free, "page", Json.page(rows, 1, Math.max(1, rows.size())));
    }

    /**
     * Parks a car; from a car-out notice (n) on the notice's berth of its car park, and once accepted the
     * noticed stay ends when the berth reported it. A refused car-in changes nothing.
     */
    private static Map<String, Object> carIn(Store st, StubServer.Call c, Store.Notice n) {
        JsonObject p = c.p;
        Store.Garage g = n != null ? n.rec.g : st.garage(str(p, "ccbh"), -1);
        String cwbh = n != null ? n.rec.cwbh : str(p, "cwbh"), hphm = str(p, "hphm");
        if (g == null) {
            return fail(1, "车场不存在");
        }
        if ("-1".equals(cwbh)) {
            st.save("illegalParking", p);
            return reply(0, "违停上报成功", null);
        }
        if (!g.berths().contains(cwbh)) {
            return fail(1, "泊位不存在");
        }
        if (g.disabled.contains(cwbh)) {
            return fail(1, "该泊位已禁用");
        }
        if (hphm == null || hphm.isEmpty()) {
            return fail(1, "车牌号码不能为空");
        }
        if (n != null) {
            st.notices.remove(n);
            if (n.rec.lwsj == 0) {
                st.close(n.rec, n.time, c.user.id);
            }
        }
        int cpys = num(p, "cpys", 1);
        long now = Store.now(), sjsj = lng(p, "sjsj", now);
        Store.Rec before = st.parked(hphm, cpys);
        if (before != null) {
            st.close(before, now, c.user.id); // the plate left its earlier berth
        }
        Store.Rec r = st.open(g, cwbh, hphm, cpys, sjsj > 0 && sjsj <= now ? sjsj : now, c.user.id, num(p, "sjly", 21));
        r.clzl = num(p, "clzl", 0);
        r.rwqk = num(p, "rwqk", 1);
        r.kwcwbh = str(p, "kwcwbh") == null ? "" : str(p, "kwcwbh");
        photos(r, p, IN);
        return reply(0, "入位成功", st.recordJson(r));
    }

    /** Ends the stay of the plate (on the berth, when given; an unread plate: the one car there). */
    private static Map<String, Object> carOut(Store st, StubServer.Call c, String cwbh, String tag) {
        Store.Garage g = st.garage(str(c.p, "ccbh"), -1);
        String hphm = str(c.p, "hphm");
        List<Store.Rec> open = st.recs.stream().filter(r -> r.lwsj == 0 && (g == null || r.g == g)
                && (cwbh == null || r.cwbh.equals(cwbh))).collect(Collectors.toList());
        Store.Rec r = open.stream().filter(x -> x.hphm.equals(hphm)).findFirst()
                .orElse(cwbh != null && open.size() == 1 ? open.get(0) : null);
        if (r == null) {
            boolean gone = st.recs.stream().anyMatch(x -> x.lwsj > 0 && x.hphm.equals(hphm) && (g == null || x.g == g));
            return gone ? fail(1000, "该车辆已离场") : fail(1, "未找到该车辆的在停记录");
        }
        long now = Store.now(), sjsj = lng(c.p, "sjsj", now);
        st.close(r, sjsj > 0 && sjsj <= now ? sjsj : now, c.user.id);
        photos(r, c.p, tag);
        return reply(0, "离场成功", st.recordJson(r));
    }

    /** Keeps the photo URLs the request carries (tpdz4, tpdz3, tpdz2, tpdz5) under a tag. */
    private static void photos(Store.Rec r, JsonObject p, String tag) {
        for (String k : new String[]{"tpdz4", "tpdz3", "tpdz2", "tpdz5"}) {
            String url = str(p, k);
            if (url != null && !url.isEmpty()) {
                r.media.add(new String[]{tag, tag + (r.media.stream().filter(m -> m[0].equals(tag)).count() + 1), url});
            }
        }
    }

    private static Map<String, Object> record(Store st, long id) {
        Store.Rec r = st.rec(id);
        return r == null ? fail(1, "停车记录不存在") : ok(st.recordJson(r));
    }

    private static Store.Notice notice(Store st, long id) {
        return st.notices.stream().filter(n -> n.id == id).findFirst().orElse(null);
    }

    private static Map<String, Object> images(Store st, long id) {
        Store.Rec r = st.rec(id);
        return r == null ? fail(1, "停车记录不存在") : ok(r.media.stream()
                .map(m -> map("title", m[1], "type", type(m[2]), "imgUrl", m[2])).collect(Collectors.toList()));
    }

    /** The photos of a record grouped by tag, as PhotoVideoBean reads them. */
    private static Map<String, Object> medias(Store st, long id) {
        Store.Rec r = st.rec(id);
        if (r == null) {
            return fail(1, "停车记录不存在");
        }
        Map<String, List<Object>> tags = new LinkedHashMap<>();
        for (String[] m : r.media) {
            tags.computeIfAbsent(m[0], k -> new ArrayList<>()).add(map("title", m[1], "type", type(m[2]), "imgUrl", m[2]));
        }
        return ok(tags.entrySet().stream().map(e -> map("tagName", e.getKey(), "medias", e.getValue())).collect(Collectors.toList()));
    }

    /** A medium's type by its object name: the berth camera's videos are .mp4, the rest photos. */
    private static String type(String url) {
        return url.endsWith(".mp4") ? "VIDEO" : "IMAGE";
    }
}
