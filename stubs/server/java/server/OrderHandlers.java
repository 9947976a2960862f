/* Part of the stand-in for the app's backend (see FreightServer): not the real server. */
package server;

import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.FreightServer.fail;
import static server.FreightServer.obj;
import static server.FreightServer.ok;
import static server.FreightServer.page;
import static server.Store.CANCELLED;
import static server.Store.money;
import static server.Store.yuan;

/** The owner's orders: lists, details, payment with coupons, cancelling, confirming receipt. */
class OrderHandlers {

    static void register(FreightServer s) {
        Store st = s.store();
        Data d = s.data();
        int size = (int) d.rate("page_size");

        s.route("cgi-bin/order_list", r -> ok(page(select(st, o -> o.ownerId == r.user.id, r),
                r.integer("page_num", 0), size, o -> listRow(o))));

        s.route("cgi-bin/tz_order_list", r -> ok(page(select(st, o -> o.ownerId == r.user.id && o.series == 3, r),
                r.integer("page_num", 0), size, o -> obj("id", String.valueOf(o.id), "add_time", Store.time(o.addTime),
                        "city_name", d.region(o.endSiteCode).label(), "is_need_quhuo", String.valueOf(needQuhuo(o)),
                        "is_pay", o.payStatus == 102 ? "1" : "0", "order_status", o.status == CANCELLED ? CANCELLED : o.step(),
                        "pay_way", o.payType == 101 ? 0 : 1))));

        s.route("cgi-bin/order_info", r -> {
            Store.Order o = st.order(r.integer("order_id", 0));
            boolean asDriver = o != null && (o.driverId == r.user.id
                    || (o.ownerId != r.user.id && r.user.userType.equals("1") && inHall(o)));
            if (o == null || (o.ownerId != r.user.id && !asDriver)) {
                throw new FreightServer.Fail(-1, "订单不存在");
            }
            return detail(st, o, asDriver);
        });

        s.route("cgi-bin/pay", r -> {
            Store.Order o = owned(st, r);
            if (o.payType == 101) {
                throw fail("该订单为到付订单,无需在线支付");
            }
            if (o.payStatus == 102) {
                throw fail("订单已支付");
            }
            String channel = channel(r);
            Store.Coupon c = r.has("coupon_id") ? st.coupon(r.integer("coupon_id", 0)) : null;
            if (r.has("coupon_id")) {
                if (c == null || c.userId != r.user.id || c.used
                        || c.expires < System.currentTimeMillis()) {
                    throw fail("优惠券不可用");
                }
                if (yuan(o.amount) < c.total) {
                    throw fail("未达到优惠券使用条件");
                }
            }
            o.couponId = c == null ? 0 : c.id;
            Store.Payment p = st.newPayment("order", o.id, st.payable(o), channel);
            return ok(payData(d, p, "货运订单" + Store.orderNo(o)));
        });

        // The 达人 fee: a payment request like an order's (no payment of it is ever confirmed here).
        s.route("cgi-bin/drpay", r -> {
            long amount = Store.cents(d.config.get("daren_amount").getAsDouble());
            return ok(payData(d, st.newPayment("daren", 0, amount, channel(r)), "推广达人"));
        });

        s.route("cgi-bin/cancell_order", r -> {
            Store.Order o = owned(st, r);
            if (o.step() == 5) {
                throw fail("订单已经完成");
            }
            if (o.step() != 1 && !(o.series == 3 && o.step() == 2)) {
                throw fail("订单运输中,无法取消");
            }
            o.status = CANCELLED;
            Store.Coupon c = st.coupon(o.couponId);
            if (c != null) {
                c.used = false;
            }
            if (o.payStatus == 102) {
                st.move(r.user, "订单退款", o.paidAmount);
            }
            st.message(o.ownerId, Store.MSG_ORDER, "订单已取消", "订单" + Store.orderNo(o) + "已取消。");
            return ok("订单已取消", null);
        });

        s.route("cgi-bin/queren_songda_user", r -> {
            Store.Order o = owned(st, r);
            if (o.step() == 5) {
                throw fail("订单已经完成");
            }
            if (o.step() != 4) {
                throw fail("司机尚未送达,暂不能确认收货");
            }
            o.status = o.series * 100 + 5;
            Store.User driver = st.user(o.driverId);
            driver.frozen -= o.driverPrice;
            st.move(driver, "订单收入(" + Store.orderNo(o) + ")", o.driverPrice);
            st.message(o.ownerId, Store.MSG_ORDER, "订单已完成", "订单" + Store.orderNo(o) + "已确认收货,感谢使用。");
            st.message(o.driverId, Store.MSG_ORDER, "货主已确认收货", "订单" + Store.orderNo(o) + "已完成,运费已转入钱包余额。");
            return ok("订单已完成", null);
        });

        // Sharing an unpaid order lowers its price once.
        s.route("cgi-bin/share_by_huozhu", r -> {
            Store.Order o = owned(st, r);
            if (o.sharedByOwner) {
                throw fail("您已分享过该订单");
            }
            if (o.payStatus == 102 || o.payType == 101) {
                throw fail("该订单无需支付");
            }
            long bonus = Math.min(o.amount - 1, Store.cents(d.rate("share_bonus_owner")));
            o.amount -= bonus;
            o.sharedByOwner = true;
            r.user.shareReward += bonus;
            return ok(obj("new_price", yuan(o.amount)));
        });

        s.route("cgi-bin/get_coupon_list", r -> {
            List<Store.Coupon> list = new ArrayList<>();
            for (Store.Coupon c : st.coupons) {
                if (c.userId == r.user.id && !c.used && c.expires > System.currentTimeMillis()) {
                    list.add(c);
                }
            }
            return ok(page(list, r.integer("page_num", 0), size, c -> obj("id", String.valueOf(c.id),
                    "coupon_type", c.type, "decrese_amount", c.decrease, "total_amount", c.total, "title", c.title,
                    "description", c.description)));
        });
    }

    // ---- selection ----

    /**
     * Orders of a list, newest first, by the order_status tab (0 or empty all, 1 in progress,
     * 2 completed, 3 cancelled) and order_type (empty all, 0 whole truck, 1 freight = whole truck or
     * shared load, 2 shared load, 3 consignment).
     */
    static List<Store.Order> select(Store st, Predicate<Store.Order> whose, Request r) {
        String tab = r.str("order_status");
        String type = r.str("order_type");
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : Store.newestFirst(st.orders())) {
            boolean tabOk = tab.isEmpty() || tab.equals("0")
                    || (tab.equals("1") && o.step() >= 1 && o.step() <= 4)
                    || (tab.equals("2") && o.step() == 5)
                    || (tab.equals("3") && o.status == CANCELLED);
            boolean typeOk = type.isEmpty() || (type.equals("0") && o.series == 1)
                    || (type.equals("1") && o.series <= 2) || (type.equals("2") && o.series == 2)
                    || (type.equals("3") && o.series == 3);
            if (whose.test(o) && tabOk && typeOk) {
                list.add(o);
            }
        }
        return list;
    }

    /** Open for drivers: placed, and paid or cash on delivery. */
    static boolean inHall(Store.Order o) {
        return o.step() == 1 && (o.payStatus == 102 || o.payType == 101);
    }

    static Store.Order owned(Store st, Request r) {
        Store.Order o = st.order(r.integer("order_id", 0));
        if (o == null || o.ownerId != r.user.id) {
            throw fail("订单不存在");
        }
        if (o.status == CANCELLED) {
            throw fail("订单已取消");
        }
        return o;
    }

    // ---- views ----

    static String statusName(Store.Order o) {
        switch (o.step()) {
            case 1:
                return o.series == 3 ? (needQuhuo(o) == 1 ? "待上门取货" : "待送往托运站") : "待接单";
            case 2:
                return "已接单";
            case 3:
                return "运输中";
            case 4:
                return "已送达";
            case 5:
                return "已完成";
            default:
                return "已取消";
        }
    }

    static String typeName(Store.Order o) {
        return o.series == 1 ? "整车" : o.series == 2 ? "零担" : "托运站";
    }

    static int needQuhuo(Store.Order o) {
        return o.series == 3 ? (o.f("quhuo_type").equals("1") ? 1 : 0)
                : o.series == 2 ? (o.f("is_need_quhuo").equals("0") ? 0 : 1) : 1;
    }

    /** A row of order_list / siji_order_list (DingdanRecyBean.ResultBean). */
    static Map<String, Object> listRow(Store.Order o) {
        return obj("id", String.valueOf(o.id), "order_no", Store.orderNo(o), "add_time", Store.time(o.addTime),
                "add_time_str", Store.time(o.addTime).substring(5, 16), "start_title", o.f("start_title"),
                "end_title", o.f("end_title"), "start_address", o.f("start_address"), "end_address", o.f("end_address"),
                "order_status", o.status, "order_status_name", statusName(o), "order_type", o.orderType,
                "order_type_name", typeName(o), "is_need_quhuo", needQuhuo(o), "pay_status", o.payStatus,
                "pay_type", o.payType);
    }

    /** The order_info reply, read as DingDanDetailBean or TYZDingDanDetail; a driver sees his price. */
    static Map<String, Object> detail(Store st, Store.Order o, boolean asDriver) {
        Map<String, Object> m = listRow(o);
        m.put("id", o.id);
        m.put("amount", yuan(asDriver ? o.driverPrice : o.amount));
        m.put("pay_way", o.payType == 101 ? 0 : 1);
        m.put("is_pay", o.payStatus == 102 ? 1 : 0);
        for (String k : new String[]{"fahuoren_name", "fahuoren_phone", "shouhuoren_name", "shouhuoren_phone",
                "jianshu_num", "goods_name", "jiehuo_time"}) {
            m.put(k, o.f(k));
        }
        String pack = o.form.containsKey("packKind") ? o.f("packKind") : o.f("packe_type");
        m.put("packKind", pack);
        m.put("goods_style_name", pack);
        m.put("volumn", o.volumn);
        m.put("weight", o.weight);
        m.put("start_lat", o.startLat);
        m.put("start_lng", o.startLng);
        m.put("end_lat", o.endLat);
        m.put("end_lng", o.endLng);
        m.put("distance", String.format("%.1f", o.distanceKm));
        m.put("duration", o.duration);
        m.put("truck_name", o.f("truck_name"));
        m.put("car_type_name", o.f("car_type_name"));
        m.put("trans_type", o.series == 2 ? 2 : 1);
        m.put("is_shared_by_driver", o.sharedByDriver ? 1 : 0);
        m.put("is_shared_by_huozhu", o.sharedByOwner ? 1 : 0);
        m.put("is_need_huizhi", o.f("is_need_huizhi").equals("1") ? 1 : 0);
        m.put("receipts_url", o.receiptUrl);
        Store.Vehicle v = DriverHandlers.vehicleById(st, o.vehicleId);
        Store.User driver = st.user(o.driverId);
        if (driver != null) {
            m.put("driver_info", obj("driver_name", driver.realName, "mobile", driver.mobile,
                    "card_no", v == null ? "" : v.cardNo, "truck_name", v == null ? "" : v.truckName));
            m.put("tiji", v == null ? 0 : Double.parseDouble(v.vol));
            m.put("zaizhong", v == null ? 0 : Double.parseDouble(v.weight));
        }
        Data.Station start = st.data.station(o.startStationId);
        if (start != null) {
            m.put("startStation", obj("name", start.stations_name, "lat_lng", start.lng + "," + start.lat));
        }
        return ok(m);
    }

    // ---- payment requests (the payment itself happens in the payment app) ----

    private static String channel(Request r) {
        String c = r.str("pay_type");
        if (!c.equals("alipay") && !c.equals("wxpay")) {
            throw fail("请选择支付方式");
        }
        return c;
    }

    /** Alipay: data.result is the order string for PayTask; WeChat: the PayReq fields. */
    private static Map<String, Object> payData(Data d, Store.Payment p, String subject) {
        long ts = System.currentTimeMillis() / 1000;
        if (p.channel.equals("alipay")) {
            String biz = "{\"out_trade_no\":\"" + p.tradeNo + "\",\"total_amount\":\"" + money(p.amount)
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String content = "app_id=" + d.payId("alipay_app_id") + "&biz_content=" + enc(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(Store.time(ts * 1000))
                    + "&version=1.0";
            // The sign is the hex SHA-256 digest of the content, not an RSA2 signature as Alipay's
            // order string requires, so Alipay itself would not accept it for PayTask.
            return obj("result", content + "&sign=" + Store.sha256(content));
        }
        // The prepay id is made up here from random hex, whereas WeChat Pay issues it from its
        // unified-order call.
        String prepay = "wx" + Store.randomHex(14);
        String nonce = Store.randomHex(16);
        String content = "appid=" + d.payId("wx_app_id") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + d.payId("wx_mch_id") + "&prepayid=" + prepay + "&timestamp=" + ts;
        // The sign is the first 32 hex characters of an unkeyed SHA-256 digest, uppercased,
        // whereas WeChat Pay signs these fields with the merchant key (MD5 or HMAC-SHA256).
        return obj("appid", d.payId("wx_app_id"), "mch_id", d.payId("wx_mch_id"), "prepay_id", prepay,
                "nonce_str", nonce, "timestamp", String.valueOf(ts), "sign", Store.sha256(content).substring(0, 32).toUpperCase());
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
