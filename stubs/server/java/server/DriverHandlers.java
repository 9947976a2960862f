/* Part of the stand-in for the app's backend (see FreightServer): not the real server. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.FreightServer.fail;
import static server.FreightServer.obj;
import static server.FreightServer.ok;
import static server.FreightServer.page;
import static server.Store.money;
import static server.Store.yuan;

/** The driver: order hall, carrying an order, vehicles; and everyone's wallet, cards, pay password. */
class DriverHandlers {

    static void register(FreightServer s) {
        Store st = s.store();
        Data d = s.data();
        int size = (int) d.rate("page_size");

        // The hall: open orders of others near the driver, by place, truck and kind.
        s.route("cgi-bin/driver_order_list", r -> {
            double[] me = r.point("myLat", "myLng");
            String keyword = r.str("keyword");
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : Store.newestFirst(st.orders())) {
                boolean near = me == null || Data.km(me[0], me[1], o.startLat, o.startLng) <= d.rate("hall_radius_km");
                boolean kind = r.str("order_type").isEmpty() || (r.str("order_type").equals("0") && o.series == 1)
                        || (r.str("order_type").equals("2") && o.series == 2);
                boolean words = keyword.isEmpty() || (o.f("start_title") + o.f("start_address") + o.f("end_title")
                        + o.f("end_address") + o.f("goods_name")).contains(keyword);
                if (OrderHandlers.inHall(o) && o.ownerId != r.user.id && near && kind && words
                        && (r.str("truck_id").isEmpty() || r.str("truck_id").equals(o.truckId))
                        && inArea(startCode(o), r.integer("start_code", 0), r.integer("start_level", 0))
                        && inArea(endCode(o), r.integer("end_code", 0), r.integer("end_level", 0))) {
                    list.add(o);
                }
            }
            if (me != null) {
                list.sort((a, b) -> Double.compare(Data.km(me[0], me[1], a.startLat, a.startLng),
                        Data.km(me[0], me[1], b.startLat, b.startLng)));
            }
            return ok(page(list, r.integer("page_num", 0), size, o -> hallRow(o)));
        });

        // Open orders leaving from one station.
        s.route("cgi-bin/get_station_order", r -> {
            int id = r.integer("station_id", 0);
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : Store.newestFirst(st.orders())) {
                if (o.startStationId == id && OrderHandlers.inHall(o)) {
                    list.add(o);
                }
            }
            return ok(page(list, r.integer("page_num", 0), size, o -> hallRow(o)));
        });

        s.route("cgi-bin/siji_order_list", r -> ok(page(OrderHandlers.select(st, o -> o.driverId == r.user.id, r),
                r.integer("page_num", 0), size, o -> OrderHandlers.listRow(o))));

        s.route("cgi-bin/accept_order", r -> {
            if (!r.user.userType.equals("1")) {
                throw fail("请切换到司机身份");
            }
            if (r.user.auth < 4) {
                throw fail("您还未实名认证!");
            }
            Store.Order o = st.order(r.integer("order_id", 0));
            if (o == null || o.ownerId == r.user.id) {
                throw fail("订单不存在");
            }
            if (o.status == Store.CANCELLED) {
                throw fail("订单已取消");
            }
            if (o.step() != 1) {
                throw fail("订单已被接走");
            }
            if (!OrderHandlers.inHall(o)) {
                throw fail("订单尚未支付");
            }
            Store.Vehicle v = vehicleById(st, r.integer("truck_id", 0));
            if (v == null || v.userId != r.user.id) {
                throw fail("请选择车型!");
            }
            if (Double.parseDouble(v.weight) < o.weight || Double.parseDouble(v.vol) < o.volumn) {
                throw fail("车辆载重或体积不足");
            }
            o.driverId = r.user.id;
            o.vehicleId = v.id;
            o.status = o.series * 100 + 2;
            st.message(o.ownerId, Store.MSG_ORDER, "司机已接单", "订单" + Store.orderNo(o) + "已由司机"
                    + r.user.realName + "(" + v.cardNo + ")接单。");
            st.message(r.user.id, Store.MSG_ORDER, "接单成功", "您已接下订单" + Store.orderNo(o) + ",请按时装货。");
            return ok("接单成功", null);
        });

        s.route("cgi-bin/queren_zhuanghuo", r -> {
            Store.Order o = carried(st, r, 2, "订单不在待装货状态");
            o.status = o.series * 100 + 3;
            st.message(o.ownerId, Store.MSG_ORDER, "货物已装车", "订单" + Store.orderNo(o) + "的货物已装车,正在运输。");
            return ok("已确认装车", null);
        });

        s.route("cgi-bin/queren_songda", r -> {
            Store.Order o = carried(st, r, 3, "订单不在运输状态");
            o.status = o.series * 100 + 4;
            r.user.frozen += o.driverPrice;
            st.message(o.ownerId, Store.MSG_ORDER, "货物已送达", "订单" + Store.orderNo(o) + "的货物已送达,请确认收货。");
            return ok("已确认送达", null);
        });

        // Sharing a carried order raises the driver's price once.
        s.route("cgi-bin/share_by_driver", r -> {
            Store.Order o = st.order(r.integer("order_id", 0));
            if (o == null || o.driverId != r.user.id || o.step() < 2 || o.step() > 4) {
                throw fail("订单不存在");
            }
            if (o.sharedByDriver) {
                throw fail("您已分享过该订单");
            }
            long bonus = Store.cents(d.rate("share_bonus_driver"));
            o.driverPrice += bonus;
            o.sharedByDriver = true;
            r.user.shareReward += bonus;
            return ok(obj("new_price", yuan(o.driverPrice)));
        });

        // ---- vehicles ----

        s.route("cgi-bin/upload_driver_car", r -> {
            if (r.user.auth < 4) {
                throw fail("请先完成司机认证");
            }
            Store.Vehicle v = vehicle(r, d, st);
            List<Request.Part> photos = r.parts("car_img1", "car_img2");
            if (photos.size() < 2) {
                throw fail("请上传照片信息!");
            }
            v.img2 = st.keep(photos.get(1));
            st.vehicles.add(v);
            st.message(r.user.id, Store.MSG_AUTH, "车辆审核通过", "车辆" + v.cardNo + "已通过审核。");
            return ok("添加成功", null);
        });

        s.route("cgi-bin/driver_auth_car", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Vehicle v : st.vehicles) {
                if (v.userId == r.user.id) {
                    list.add(obj("id", String.valueOf(v.id), "card_no", v.cardNo, "truck_name", v.truckName,
                            "car_weight", v.weight, "tiji", v.vol, "car_img2", v.img2));
                }
            }
            return ok(list);
        });

        // ---- wallet ----

        s.route("cgi-bin/user_money", r -> ok(obj("money", money(r.user.balance), "freezing_money", money(r.user.frozen))));

        s.route("cgi-bin/acclog_list", r -> {
            List<Store.AccLog> list = new ArrayList<>();
            for (Store.AccLog l : Store.newestFirst(st.accLogs)) {
                if (l.userId == r.user.id) {
                    list.add(l);
                }
            }
            return ok(page(list, r.integer("page_num", 0), size, l -> obj("title", l.title, "add_time", Store.time(l.time),
                    "amount", (l.amount >= 0 ? "+" : "") + money(l.amount), "cur_amount", yuan(l.balanceAfter))));
        });

        s.route("cgi-bin/user_cash", r -> {
            if (r.user.auth < 2) {
                throw fail("您还未实名认证!");
            }
            checkPayPass(r);
            double amount = r.number("cash_amount");
            if (Double.isNaN(amount) || amount < 0.1) {
                throw fail("提现金额需大于等于0.1元");
            }
            long cents = Store.cents(amount);
            if (cents > r.user.balance) {
                throw fail("余额不足!");
            }
            String to;
            switch (r.str("cash_type")) {
                case "1":
                    Store.Card c = card(st, r);
                    to = "提现到" + c.bankName + "(尾号" + c.cardNo.substring(c.cardNo.length() - 4) + ")";
                    break;
                case "2":
                    if (r.user.alipayUserId.isEmpty()) {
                        throw fail("请先绑定支付宝");
                    }
                    to = "提现到支付宝";
                    break;
                case "3":
                    if (r.user.wxOpenId.isEmpty()) {
                        throw fail("请先绑定微信");
                    }
                    to = "提现到微信";
                    break;
                default:
                    throw fail("请选择提现方式!");
            }
            st.move(r.user, to, -cents);
            return ok("提现成功", null);
        });

        s.route("cgi-bin/bankcard_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Card c : st.cards) {
                if (c.userId == r.user.id) {
                    list.add(obj("id", String.valueOf(c.id), "bank_name", c.bankName, "card_no", c.cardNo, "bank_logo", c.bankLogo));
                }
            }
            return ok(obj("is_bind_alipay", !r.user.alipayUserId.isEmpty(), "is_bind_weixin", !r.user.wxOpenId.isEmpty(),
                    "bank_list", list));
        });

        s.route("cgi-bin/add_bankcard", r -> {
            if (r.user.auth < 2) {
                throw fail("请先完成实名认证");
            }
            String no = r.str("card_no").replace(" ", "");
            if (!no.matches("\\d{12,19}")) {
                throw fail("银行卡号有误");
            }
            for (Store.Card c : st.cards) {
                if (c.userId == r.user.id && c.cardNo.equals(no)) {
                    throw fail("该银行卡已绑定");
                }
            }
            Store.Card c = new Store.Card();
            c.id = st.nextId();
            c.userId = r.user.id;
            c.cardNo = no;
            c.bankName = "银行卡";
            c.bankLogo = "/files/bank_default.png";
            for (JsonElement e : d.banks) {
                JsonObject b = e.getAsJsonObject();
                if (no.startsWith(b.get("bin").getAsString())) {
                    c.bankName = b.get("bank_name").getAsString();
                    c.bankLogo = b.get("bank_logo").getAsString();
                }
            }
            st.cards.add(c);
            st.message(r.user.id, Store.MSG_MONEY, "银行卡绑定成功", "已绑定" + c.bankName + "(尾号" + no.substring(no.length() - 4) + ")。");
            return ok("添加银行卡成功", null);
        });

        s.route("cgi-bin/delete_card", r -> {
            Store.Card c = card(st, r);
            if (!r.user.payPass.isEmpty()) {
                checkPayPass(r);
            }
            st.cards.remove(c);
            return ok("解绑成功", null);
        });

        // The code comes from public/send_sms to the user's own mobile.
        s.route("cgi-bin/user_pay_pass", r -> {
            String pass = r.str("pay_pass");
            if (!pass.matches("\\d{6}")) {
                throw fail("支付密码为6位数字");
            }
            if (!st.useCode(r.user.mobile, r.need("code", "请输入验证码"))) {
                throw fail("验证码错误或已过期");
            }
            r.user.payPass = Store.sha256(r.user.id + ":" + pass);
            st.message(r.user.id, Store.MSG_SYSTEM, "支付密码已设置", "您的支付密码已设置成功。");
            return ok("设置成功", null);
        });

        s.route("cgi-bin/save_alipay_account", r -> {
            r.user.alipayUserId = r.need("alipay_user_id", "支付宝授权失败");
            return ok("绑定成功", null);
        });

        s.route("cgi-bin/save_wxpay_account", r -> {
            r.user.wxOpenId = r.need("openid", "微信授权失败");
            return ok("绑定成功", null);
        });

        // The auth string for Alipay's AuthTask (account binding); public, by user_id.
        s.route("public/get_alipay_sign", r -> {
            Store.User u = st.user(r.integer("user_id", 0));
            if (u == null) {
                throw fail("用户不存在");
            }
            String content = "apiname=com.alipay.account.auth&app_id=" + d.payId("alipay_app_id")
                    + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                    + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2"
                    + "&target_id=" + u.id + Store.randomHex(6);
            // The sign appended here is the hex SHA-256 digest of the content, not the RSA-SHA256
            // signature (base64) that sign_type=RSA2 names in Alipay's protocol, so Alipay itself
            // would not accept this auth string.
            return ok(content + "&sign=" + Store.sha256(content));
        });
    }

    // ---- helpers ----

    /** A vehicle from the car fields of upload_driver_car / upload_driver_auth (not yet kept). */
    static Store.Vehicle vehicle(Request r, Data d, Store st) {
        JsonObject truck = d.truck(r.str("car_length_id"));
        if (truck == null) {
            throw fail("请选择车长");
        }
        if (d.listItem("car_type", r.str("car_type_id")) == null) {
            throw fail("请选择车型");
        }
        String plate = r.need("card_no", "请填写车牌").toUpperCase();
        double weight = r.positive("car_weight", "请正确填写载重");
        double vol = r.positive("car_vol", "请正确填写体积");
        for (Store.Vehicle v : st.vehicles) {
            if (v.cardNo.equals(plate)) {
                throw fail("该车辆已被添加");
            }
        }
        Store.Vehicle v = new Store.Vehicle();
        v.id = st.nextId();
        v.userId = r.user.id;
        v.cardNo = plate;
        v.truckName = truck.get("truck_name").getAsString();
        v.weight = String.valueOf(weight);
        v.vol = String.valueOf(vol);
        return v;
    }

    static Store.Vehicle vehicleById(Store st, int id) {
        for (Store.Vehicle v : st.vehicles) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    /** The driver's own order at the expected step. */
    private static Store.Order carried(Store st, Request r, int step, String message) {
        Store.Order o = st.order(r.integer("order_id", 0));
        if (o == null || o.driverId != r.user.id) {
            throw fail("订单不存在");
        }
        if (o.status == Store.CANCELLED) {
            throw fail("订单已取消");
        }
        if (o.step() != step) {
            throw fail(message);
        }
        return o;
    }

    private static Store.Card card(Store st, Request r) {
        for (Store.Card c : st.cards) {
            if (c.userId == r.user.id && String.valueOf(c.id).equals(r.str("card_id"))) {
                return c;
            }
        }
        throw fail("请选择银行卡");
    }

    private static void checkPayPass(Request r) {
        if (r.user.payPass.isEmpty()) {
            throw fail("请先设置支付密码");
        }
        if (!Store.sha256(r.user.id + ":" + r.str("pay_pass")).equals(r.user.payPass)) {
            throw fail("支付密码错误");
        }
    }

    /** A hall row (JieDanListBean.ResultBean); the amount is the driver's price. */
    private static Map<String, Object> hallRow(Store.Order o) {
        return obj("id", String.valueOf(o.id), "amount", yuan(o.driverPrice), "order_type_name", OrderHandlers.typeName(o),
                "start_title", o.f("start_title"), "start_address", o.f("start_address"),
                "end_title", o.f("end_title"), "end_address", o.f("end_address"), "start_lat", o.startLat,
                "start_lng", o.startLng, "distance", String.format("%.1f公里", o.distanceKm),
                "jiehuo_time", o.f("jiehuo_time"), "truck_name", o.f("truck_name"), "car_type_name", o.f("car_type_name"),
                "volumn", o.volumn, "weight", o.weight);
    }

    private static int startCode(Store.Order o) {
        return o.series == 3 ? o.startSiteCode : parse(o.f("start_adcode"));
    }

    private static int endCode(Store.Order o) {
        return o.series == 3 ? o.endSiteCode : parse(o.f("end_adcode"));
    }

    private static int parse(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    /** Adcode filter of the hall: code 0 means any; level 1 matches the province, 2 the city, 3 exactly. */
    private static boolean inArea(int adcode, int code, int level) {
        if (code == 0) {
            return true;
        }
        int div = level == 1 ? 10000 : level == 2 ? 100 : 1;
        return adcode / div == code / div;
    }
}
