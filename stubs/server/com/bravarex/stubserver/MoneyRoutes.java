// Stands in for the app's backend (which can't be had): payments (cash, QR pay links, customer pay codes),
// prepay, orders, arrears, fee breakdown, payment history, today's statistics and the closed-lot collection,
// answered from the store.
package com.bravarex.stubserver;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static com.bravarex.stubserver.Json.fail;
import static com.bravarex.stubserver.Json.lng;
import static com.bravarex.stubserver.Json.map;
import static com.bravarex.stubserver.Json.num;
import static com.bravarex.stubserver.Json.ok;
import static com.bravarex.stubserver.Json.reply;
import static com.bravarex.stubserver.Json.str;

final class MoneyRoutes {

    private MoneyRoutes() {
    }

    static void register(StubServer s, Store st) {
        // payments: zffs 5 cash (paid at once), 20 the customer's pay code (answers the payment id), else a QR pay link
        s.on("parkOrderPay/getParkOrderPay", c -> pay(st, c));
        s.on("parkOrderPay/getParkOrderPayBatch", c -> pay(st, c));
        s.on("parkOrderPay/xft/getOrderQrCode", c -> qrOf(st, st.rec(lng(c.p, "orderId", -1)), c.user.id, num(c.p, "zfzt", 3)));
        s.on("parkingOrder/inParkingOrderQrCode", c -> qrOf(st, st.rec(lng(c.p, "id", -1)), c.user.id, 3));
        s.on("parkOrderPay/authCodePay", c -> {
            Store.Payment p = st.payment(lng(c.p, "jlid", -1));
            String code = str(c.p, "authCode");
            if (p == null || p.zffs != 20) {
                return fail(1, "支付单不存在");
            }
            if (p.paid) {
                return fail(1, "该订单已支付");
            }
            if (code == null || !code.matches("1[0-5]\\d{16}")) { // a pay code: 18 digits from 10 to 15
                return fail(1, "付款码无效");
            }
            st.settle(p, Store.now(), true);
            return reply(0, "支付成功", String.valueOf(p.id));
        });
        s.onFull("closedParking/payment", c -> {
            long zfje = lng(c.p, "zfje", 0);
            if (zfje <= 0) {
                return fail(1, "收款金额不正确");
            }
            Store.Payment p = st.payment(lng(c.p, "userId", c.user.id), Collections.emptyList(), 6, num(c.p, "zffs", 13), 0);
            p.total = (int) zfje;
            p.paid = true;
            p.zfsj = Store.now();
            return reply(0, "收款成功", null);
        });

        // prepay of a stay: options from the charge rule, a quote for the chosen time that the next payment settles
        s.on("advanceCharge/findAdvanceCharge", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.rule.getAsJsonArray("prepay")) {
                out.add(map("id", out.size() + 1, "czsc", num(e.getAsJsonObject(), "czsc", 60), "scmc", str(e.getAsJsonObject(), "scmc"),
                        "sx", out.size() + 1, "sfqy", 1, "sfsc", 0, "hdid", 0, "fxsc", 0, "cjsj", 0, "cjyhid", 0, "ms", ""));
            }
            return ok(out);
        });
        s.on("advanceCharge/getAdvanceChargeOrder", c -> {
            Store.Rec r = st.rec(lng(c.p, "id", -1));
            int minutes = num(c.p, "tcsc", 0);
            if (r == null || r.lwsj != 0) {
                return fail(1, "车辆不在场");
            }
            if (minutes <= 0) {
                return fail(1, "请选择预付时长");
            }
            r.quote = minutes;
            Map<String, Object> m = st.recordJson(r);
            m.put("qkje", st.due(r));
            return ok(m);
        });

        // orders
        s.on("paymentRecord/getOrderByRecordId", c -> {
            Store.Payment p = st.payment(lng(c.p, "id", -1));
            return ok(p == null || !p.paid ? new ArrayList<>() : p.recs.stream().map(st::recordJson).collect(Collectors.toList()));
        });
        s.on("parkingOrder/findGarageParkingOrderPage", c -> {
            Store.Garage g = st.garage(str(c.p, "ccbh"), -1);
            long a = Store.dayStart(Store.day(str(c.p, "fbsj"))), b = a + 86400;
            return ok(Json.page(st.recs.stream().filter(r -> r.g == g && (r.rwsj >= a && r.rwsj < b || r.lwsj >= a && r.lwsj < b))
                    .sorted((x, y) -> Long.compare(y.id, x.id)).map(st::recordJson).collect(Collectors.toList()), c.current(), c.size()));
        });
        s.on("parkingOrder/getParkingOrderIng", c -> record(st, lng(c.p, "id", -1)));
        s.on("parkRecordHistory/getParkRecordInfo", c -> record(st, lng(c.p, "id", -1)));
        s.on("parkRecordHistory/findHphmParkingOrderPage", c -> {
            // the plate's finished orders in the car park whose stay falls on the day (停车日期)
            String hphm = str(c.p, "hphm");
            int cpys = num(c.p, "cpys", 0);
            Store.Garage g = st.garage(str(c.p, "ccbh"), -1);
            long a = Store.dayStart(Store.day(str(c.p, "fbsj"))), b = a + 86400;
            return ok(Json.page(st.recs.stream().filter(r -> r.lwsj > 0 && !r.voided && r.hphm.equals(hphm) && (cpys <= 0 || r.cpys == cpys)
                    && r.g == g && r.rwsj < b && r.lwsj >= a).sorted((x, y) -> Long.compare(y.lwsj, x.lwsj)).map(r -> {
                        Map<String, Object> m = st.recordJson(r);
                        m.put("fbsj", Store.time(a).substring(0, 10));
                        return m;
                    }).collect(Collectors.toList()), c.current(), c.size()));
        });
        s.on("paymentRecord/findPaymentRecord", c -> {
            long id = lng(c.p, "id", -1);
            return ok(st.paid(0).stream().filter(p -> p.parts.containsKey(id)).map(p -> map("id", p.id,
                    "zflx", p.zfzt == 1 ? "预付费" : p.zfzt == 4 ? "欠费补缴" : "停车缴费", "zffs", zffsName(p.zffs),
                    "zfqd", zfqdName(p.zfqd), "jyje", p.parts.get(id), "cjsj", p.zfsj)).collect(Collectors.toList()));
        });
        s.on("parkingOrderMoney/findParkingOrderMoney", c -> {
            Store.Rec r = st.rec(lng(c.p, "id", -1));
            if (r == null) {
                return fail(1, "订单不存在");
            }
            List<Object> out = new ArrayList<>();
            for (long[] seg : st.segments(r.rwsj, r.lwsj == 0 ? Store.now() : r.lwsj)) {
                out.add(map("kssj", Store.time(seg[0]), "jssj", Store.time(seg[1]), "ddje", seg[2],
                        "sfmc", seg[2] == 0 ? "免费时段" : str(st.rule, "sfmc")));
            }
            return ok(r.voided ? new ArrayList<>() : out);
        });
        s.on("parkingOrderArrears/findHphmParkingOrderArrearsList", c -> ok(st.arrears(str(c.p, "hphm"), num(c.p, "cpys", 0))
                .stream().map(st::recordJson).collect(Collectors.toList())));
        s.on("parkingOrderArrears/getHphmParkingOrderArrearsInfo", c -> {
            List<Store.Rec> rs = st.arrears(str(c.p, "hphm"), num(c.p, "cpys", 0));
            return ok(map("qkbs", rs.size(), "qkje", rs.stream().mapToInt(st::due).sum()));
        });

        // payment history and statistics
        s.on("paymentRecord/findPaymentRecordHistory", c -> {
            long cjid = lng(c.p, "cjid", c.user.id);
            String ccbh = str(c.p, "ccbh");
            return ok(Json.page(st.paid(0).stream().filter(p -> p.user == cjid && (ccbh == null || p.ccbh.equals(ccbh)))
                    .map(MoneyRoutes::paymentJson).collect(Collectors.toList()), c.current(), c.size()));
        });
        s.on("pdaUserWork/findPayDetail", c -> {
            String ccbh = str(c.p, "ccbh");
            return ok(Json.page(st.paid(Store.today()).stream().filter(p -> ccbh == null || p.ccbh.equals(ccbh))
                    .map(MoneyRoutes::paymentJson).collect(Collectors.toList()), c.current(), c.size()));
        });
        s.on("pdaUserWork/getParkingRecord", c -> {
            long today = Store.today(), id = c.user.id;
            return ok(map("tccltj", st.recs.stream().filter(r -> c.user.garages.contains(r.g.id) && (r.lwsj == 0 || r.lwsj >= today)).count(),
                    "rwsl", st.recs.stream().filter(r -> r.inUser == id && r.rwsj >= today).count(),
                    "lwsl", st.recs.stream().filter(r -> r.outUser == id && r.lwsj >= today && !r.voided).count(),
                    "sfsl", st.paid(today).stream().filter(p -> p.user == id).count(),
                    "monthCount", st.recs.stream().filter(r -> r.inUser == id && r.rwsj >= Store.monthStart()).count()));
        });
        s.on("pdaUserWork/getRecoverInfo", c -> {
            List<Store.Payment> ps = st.paid(Store.today()).stream().filter(p -> p.user == c.user.id && p.zfzt == 4).collect(Collectors.toList());
            return ok(map("zjje", ps.stream().mapToInt(p -> p.total).sum(), "zjbs", ps.stream().mapToInt(p -> p.recs.size()).sum(),
                    "zjcl", ps.stream().flatMap(p -> p.recs.stream()).map(r -> r.hphm).distinct().count()));
        });
        s.on("pdaUserWork/getPayInfo", c -> {
            long yhid = lng(c.p, "yhid", c.user.id);
            Map<Integer, Integer> byZfqd = new TreeMap<>();
            int zje = 0;
            for (Store.Payment p : st.paid(Store.today())) {
                if (p.user == yhid) {
                    byZfqd.merge(p.zfqd, p.total, Integer::sum);
                    zje += p.total;
                }
            }
            return ok(map("zje", zje, "paymentRecordHistoryZfqdSumVos", byZfqd.entrySet().stream()
                    .map(e -> map("zfqd", e.getKey(), "zfje", e.getValue())).collect(Collectors.toList())));
        });
        s.on("pdaUserWork/queryPrintTimes", c -> ok(prints(st, c.user.id)));
        s.on("pdaUserWork/increasePrintTimes", c -> {
            st.prints.add(new long[]{c.user.id, Store.now()});
            return ok(prints(st, c.user.id));
        });
        s.on("es/record/order/getPdaChargeForStatistical", c -> {
            long today = Store.today(), month = Store.monthStart();
            List<Store.Rec> ended = st.recs.stream().filter(r -> c.user.garages.contains(r.g.id) && r.lwsj >= today && !r.voided)
                    .collect(Collectors.toList());
            List<Store.Payment> paid = st.paid(today).stream().filter(p -> p.user == c.user.id).collect(Collectors.toList());
            int ysje = ended.stream().mapToInt(r -> r.ddje).sum(), total = paid.stream().mapToInt(p -> p.total).sum();
            int scan = paid.stream().filter(p -> p.zffs == 19 || p.zffs == 20).mapToInt(p -> p.total).sum();
            int monthPaid = st.paid(month).stream().filter(p -> p.user == c.user.id).mapToInt(p -> p.total).sum();
            Map<String, Object> m = map("message", "", "dayValidPayment", total, "totalPay", total, "ysjeSum", ysje,
                    "appPayment", 0, "officialAccountPay", 0, "scanPay", scan, "otherPay", total - scan,
                    "paymentRate", ysje == 0 ? null : String.valueOf(ended.stream().mapToInt(r -> r.zfje).sum() * 100 / ysje),
                    "monthValidPayment", monthPaid, "monthRealPayment", monthPaid);
            for (int cpys = 1; cpys <= 4; cpys++) {
                int k = cpys;
                m.put("totalCPS" + k, ended.stream().filter(r -> r.cpys == k).mapToInt(r -> r.ddje).sum());
            }
            return ok(m);
        });
        s.on("es/record/order/getGarageChargeRate", c -> {
            String ccbh = str(c.p, "ccbh");
            long month = Store.monthStart();
            List<Store.Rec> ended = st.recs.stream().filter(r -> r.g.ccbh.equals(ccbh) && r.lwsj >= month && !r.voided).collect(Collectors.toList());
            int ddje = ended.stream().mapToInt(r -> r.ddje).sum();
            return ok(map("payRate", ddje == 0 ? "0" : String.valueOf(ended.stream().mapToInt(r -> r.zfje).sum() * 100 / ddje),
                    "paymentMonth", st.paid(month).stream().filter(p -> p.ccbh.equals(ccbh)).mapToInt(p -> p.total).sum()));
        });
    }

    private static Map<String, Object> pay(Store st, StubServer.Call c) throws IOException {
        List<Store.Rec> rs = new ArrayList<>();
        for (JsonElement e : Json.list(c.p, "recordList")) {
            long id = e.isJsonObject() ? lng(e.getAsJsonObject(), "ddid", -1) : e.getAsLong();
            Store.Rec r = st.rec(id);
            if (r == null) {
                return fail(1, "订单不存在");
            }
            rs.add(r);
        }
        if (rs.stream().mapToInt(st::due).sum() == 0) {
            return fail(1, "订单无需支付");
        }
        int zffs = num(c.p, "zffs", 19);
        Store.Payment p = st.payment(c.user.id, rs, num(c.p, "zfqd", 1), zffs, num(c.p, "zfzt", 3));
        if (zffs == 5) {
            st.settle(p, Store.now(), false);
            return reply(0, "现金支付成功", String.valueOf(p.id));
        }
        return zffs == 20 ? reply(0, "请扫描顾客付款码", String.valueOf(p.id)) : reply(0, "获取成功", qr(st, p));
    }

    private static Map<String, Object> qrOf(Store st, Store.Rec r, long user, int zfzt) throws IOException {
        return r == null ? fail(1, "订单不存在") : ok(qr(st, st.payment(user, Collections.singletonList(r), 1, 19, zfzt)));
    }

    /** A base64 PNG of a QR code holding the payment's pay link on this server. */
    private static String qr(Store st, Store.Payment p) throws IOException {
        st.lastPayLink = st.baseUrl + "pay/" + p.id;
        try {
            BitMatrix m = new QRCodeWriter().encode(st.lastPayLink, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, Object> record(Store st, long id) {
        Store.Rec r = st.rec(id);
        return r == null ? fail(1, "订单不存在") : ok(st.recordJson(r));
    }

    private static Map<String, Object> paymentJson(Store.Payment p) {
        Store.Rec r = p.recs.isEmpty() ? null : p.recs.get(0);
        return map("id", p.id, "hphm", r == null ? "" : r.hphm, "cpys", r == null ? 0 : r.cpys, "zfje", p.total,
                "zfsj", p.zfsj, "zfqd", p.zfqd, "zffs", p.zffs, "cjid", p.user);
    }

    private static long prints(Store st, long user) {
        return st.prints.stream().filter(t -> t[0] == user && t[1] >= Store.today()).count();
    }

    private static String zffsName(int zffs) {
        return zffs == 5 ? "现金支付" : zffs == 20 ? "付款码支付" : zffs == 13 ? "现场收款" : "扫码支付";
    }

    private static String zfqdName(int zfqd) {
        switch (zfqd) {
            case 1: return "微信";
            case 2: return "支付宝";
            case 6: return "现金";
            case 14: return "建行聚合支付";
            case 17: return "电子支付";
            case 26: return "线上支付";
            default: return "其他";
        }
    }
}
