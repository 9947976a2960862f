/* Part of the stand-in for the app's backend (see FreightServer): not the real server. */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.FreightServer.fail;
import static server.FreightServer.obj;
import static server.FreightServer.ok;
import static server.Store.cents;
import static server.Store.money;
import static server.Store.yuan;

/**
 * Placing orders: stations and areas, prices and the three order kinds. Prices come from the
 * road distance (straight line x road_factor) and the goods' size, at the rates of pricing.json.
 */
class OrderingHandlers {

    /** A computed price; money in cents, distances in km. */
    static class Quote {
        long line, pickup, delivery, price, driverPrice;
        double km, deliveryKm, endLat, endLng;
        Data.Station start, end;
        String duration, goodsRole = "weight";
    }

    static void register(FreightServer s) {
        Store st = s.store();
        Data d = s.data();

        // ---- consignment stations (托运站) ----

        s.route("cgi-bin/station/enableStations", r -> {
            List<Integer> districts = new ArrayList<>();
            for (Data.Station x : d.stations) {
                districts.add(x.adcode);
            }
            return ok(AccountHandlers.tree(d, districts));
        });

        s.route("cgi-bin/shippigArea/accessibleAreaGroup", r -> {
            Data.Station start = d.stationIn(r.integer("start_site_code", 0));
            if (start == null) {
                throw fail("该地区暂无托运站");
            }
            return ok(AccountHandlers.tree(d, start.dest_areas));
        });

        s.route("cost/consignCost", r -> ok(consignPrice(consignQuote(d, r))));
        s.route("public/station_city_price", r -> ok(consignPrice(consignQuote(d, r))));

        s.route("cgi-bin/addConsignOrder", r -> {
            if (r.user.isAuth == 0) {
                throw fail("您还没有托运站下单权限,请先申请");
            }
            Quote q = consignQuote(d, r);
            r.positive("volumn", "请填写货物体积");
            r.positive("weight", "请填写货物重量");
            checkOrderForm(d, r);
            Store.Order o = place(st, r, 3, 3, q);
            o.payType = r.str("pay_type").equals("101") || r.str("pay_way").equals("0") ? 101 : 102;
            o.startSiteCode = q.start.adcode;
            o.startStationId = q.start.id;
            o.endSiteCode = r.has("end_site_code") ? r.integer("end_site_code", 0) : r.integer("city_id", 0);
            boolean take = r.str("quhuo_type").equals("1");
            o.startLat = take ? r.number("take_goods_lat") : q.start.lat;
            o.startLng = take ? r.number("take_goods_lng") : q.start.lng;
            o.endLat = q.endLat;
            o.endLng = q.endLng;
            o.form.put("start_title", q.start.stations_name);
            o.form.put("end_title", d.region(o.endSiteCode).label());
            if (!take) {
                o.form.put("start_address", q.start.address);
            }
            o.form.put("end_address", r.has("dest_address") ? r.str("dest_address") : d.region(o.endSiteCode).label());
            return ok("下单成功", obj("order_id", String.valueOf(o.id)));
        });

        s.route("public/get_dest_data", r -> {
            List<Object> cities = new ArrayList<>();
            for (Data.Region c : d.regions) {
                if (c.level == 2) {
                    cities.add(obj("id", String.valueOf(c.adcode), "city_name", c.city_name,
                            "pinyin", d.pinyin.containsKey(String.valueOf(c.adcode)) ? d.pinyin.get(String.valueOf(c.adcode)) : ""));
                }
            }
            return ok(cities);
        });

        s.route("cgi-bin/get_stations", r -> {
            double[] me = r.point("myLat", "myLng");
            List<Data.Station> sorted = byDistance(d.stations, me);
            List<Object> list = new ArrayList<>();
            for (Data.Station x : sorted) {
                StringBuilder dest = new StringBuilder();
                for (int a : x.dest_areas) {
                    dest.append(dest.length() > 0 ? "/" : "").append(d.region(a).name());
                }
                list.add(obj("id", String.valueOf(x.id), "stations_name", x.stations_name, "stations_time", x.time,
                        "distance", me == null ? "" : String.format("%.1fkm", Data.km(me[0], me[1], x.lat, x.lng)),
                        "stations_lines", dest.toString(), "stations_phone", x.phone, "stations_image", x.image,
                        "lines", lines(d, x)));
            }
            return ok(obj("stations", list));
        });

        s.route("cgi-bin/get_lines", r -> {
            Data.Station x = d.station(r.integer("start_id", 0));
            if (x == null) {
                throw fail("托运站不存在");
            }
            return ok(lines(d, x));
        });

        s.route("cgi-bin/getNearByStations", r -> {
            double[] me = r.point("myLatitude", "myLongitude");
            double radius = r.has("distance") ? r.number("distance") : 100;
            List<Object> list = new ArrayList<>();
            for (Data.Station x : byDistance(d.stations, me)) {
                if (me == null || Data.km(me[0], me[1], x.lat, x.lng) <= radius) {
                    list.add(obj("id", x.id, "stations_name", x.stations_name, "stations_lat", x.lat, "stations_lng", x.lng,
                            "stations_phone", x.phone));
                }
            }
            return ok(obj("result", list));
        });

        // ---- shared load (零担) through stations ----

        s.route("cgi-bin/trans_type", r -> {
            double vol = size(r, "vol");
            double weight = size(r, "weight");
            String type = vol <= d.rate("lingdan.max_volumn") && weight <= d.rate("lingdan.max_weight") ? "2" : "1";
            double[] a = r.point("start_lat", "start_lng");
            double[] b = r.point("end_lat", "end_lng");
            double reach = d.rate("lingdan.station_reach_km");
            if (a != null && b != null) {
                Data.Station sa = d.nearestStation(a[0], a[1], 0);
                Data.Station sb = d.nearestStation(b[0], b[1], 0);
                if (Data.km(a[0], a[1], sa.lat, sa.lng) > reach || Data.km(b[0], b[1], sb.lat, sb.lng) > reach) {
                    type = "1";
                }
            }
            return ok(obj("trans_type", type));
        });

        s.route("cgi-bin/get_lingdan_plan", r -> {
            Quote q = lingdanQuote(d, r, "vol");
            return ok(obj("price", yuan(q.price), "driver_price", money(q.driverPrice), "distance", String.format("%.1f", q.km),
                    "duration", q.duration, "trans_type", 2, "trans_stations", q.start.id + "," + q.end.id,
                    "goods_type", r.str("goods_type_id"),
                    "start_station", stationBean(q.start), "end_station", stationBean(q.end)));
        });

        s.route("cgi-bin/add_ldorder", r -> {
            Quote q = lingdanQuote(d, r, "volumn");
            r.positive("volumn", "请填写货物体积");
            r.positive("weight", "请填写货物重量");
            checkOrderForm(d, r);
            Store.Order o = place(st, r, 2, r.str("order_type").equals("1") ? 1 : 2, q);
            o.startStationId = q.start.id;
            setEnds(r, o);
            return ok("下单成功", obj("order_id", String.valueOf(o.id)));
        });

        // ---- whole truck (整车) ----

        s.route("cgi-bin/get_route_plan", r -> {
            Quote q = truckQuote(d, r, "t_id", "ori_lat", "ori_lng", "dest_lat", "dest_lng");
            return ok(obj("price", yuan(q.price), "driver_price", money(q.driverPrice), "duration", q.duration,
                    "kilo_meters", String.format("%.1f", q.km)));
        });

        s.route("cgi-bin/add_zcorder", r -> {
            Quote q = truckQuote(d, r, "truck_id", "start_lat", "start_lng", "end_lat", "end_lng");
            JsonObject truck = d.truck(r.str("truck_id"));
            double vol = r.positive("volumn", "请填写货物体积");
            double weight = r.positive("weight", "请填写货物重量");
            if (weight > truck.get("zaizhong").getAsDouble() || vol > truck.get("tiji").getAsDouble()) {
                throw fail("货物超出所选车型的载重或体积");
            }
            checkOrderForm(d, r);
            Store.Order o = place(st, r, 1, 0, q);
            o.truckId = r.str("truck_id");
            o.form.put("truck_name", truck.get("truck_name").getAsString());
            JsonObject carType = d.listItem("car_type", r.str("car_type_id"));
            o.form.put("car_type_name", carType == null ? "" : carType.get("type_name").getAsString());
            setEnds(r, o);
            return ok("下单成功", obj("order_id", String.valueOf(o.id)));
        });
    }

    // ---- prices ----

    static Quote truckQuote(Data d, Request r, String truckKey, String lat1, String lng1, String lat2, String lng2) {
        JsonObject truck = d.truck(r.str(truckKey));
        if (truck == null) {
            throw fail("请选择车型");
        }
        double[] a = need(r.point(lat1, lng1), "请选择发货地址");
        double[] b = need(r.point(lat2, lng2), "请选择收货地址");
        Quote q = new Quote();
        q.km = d.roadKm(a[0], a[1], b[0], b[1]);
        double price = truck.get("start_price").getAsDouble()
                + Math.max(0, q.km - truck.get("start_km").getAsDouble()) * truck.get("per_km").getAsDouble();
        q.line = cents(price);
        return finish(d, q);
    }

    /** Shared load: pickup to the start station, station to station, delivery from the end station. */
    static Quote lingdanQuote(Data d, Request r, String volKey) {
        double[] a = need(r.point(r.has("ori_lat") ? "ori_lat" : "start_lat", r.has("ori_lng") ? "ori_lng" : "start_lng"), "请选择发货地址");
        double[] b = need(r.point(r.has("dest_lat") ? "dest_lat" : "end_lat", r.has("dest_lng") ? "dest_lng" : "end_lng"), "请选择收货地址");
        boolean quhuo = !r.str("is_need_quhuo").equals("0");
        boolean songhuo = r.str("is_need_songhuo").equals("1");
        String given = r.has("station_id") ? r.str("station_id") : r.str("trans_stations").split(",")[0];
        Data.Station start = given.matches("\\d+") ? d.station(Integer.parseInt(given)) : d.nearestStation(a[0], a[1], 0);
        Data.Station end = d.nearestStation(b[0], b[1], 0);
        double reach = d.rate("lingdan.station_reach_km");
        if (start == null || (quhuo && Data.km(a[0], a[1], start.lat, start.lng) > reach)) {
            throw fail("发货地附近没有托运站,请选择整车");
        }
        if (Data.km(b[0], b[1], end.lat, end.lng) > reach) {
            throw fail("收货地附近没有托运站,请选择整车");
        }
        double vol = size(r, volKey);
        double weight = size(r, "weight");
        if (vol > d.rate("lingdan.max_volumn") || weight > d.rate("lingdan.max_weight")) {
            throw fail("货物超出零担限制,请选择整车");
        }
        Quote q = new Quote();
        double lineKm = d.roadKm(start.lat, start.lng, end.lat, end.lng);
        double byWeight = weight * d.rate("lingdan.per_ton_km") * lineKm;
        double byVol = vol * d.rate("lingdan.per_cubic_km") * lineKm;
        q.goodsRole = byWeight >= byVol ? "weight" : "volume";
        q.line = cents(Math.max(d.rate("lingdan.min_price"), Math.max(byWeight, byVol)));
        q.km = lineKm;
        if (quhuo) {
            double km = d.roadKm(a[0], a[1], start.lat, start.lng);
            q.pickup = fee(d, "pickup", km);
            q.km += km;
        }
        if (songhuo) {
            q.deliveryKm = d.roadKm(end.lat, end.lng, b[0], b[1]);
            q.delivery = fee(d, "delivery", q.deliveryKm);
            q.km += q.deliveryKm;
        }
        q.start = start;
        q.end = end;
        return finish(d, q);
    }

    /** Consignment: the start station's line to the end area, plus pickup and delivery. */
    static Quote consignQuote(Data d, Request r) {
        Data.Station start;
        int endCode;
        double[] take = null;
        double[] deliver = null;
        if (r.has("start_site_code")) {
            start = d.stationIn(r.integer("start_site_code", 0));
            if (start == null) {
                throw fail("该地区暂无托运站");
            }
            endCode = r.integer("end_site_code", 0);
            if (r.str("quhuo_type").equals("1")) {
                take = need(r.point("take_goods_lat", "take_goods_lng"), "请选择取货地址");
            }
            if (r.str("songhuo_type").equals("1")) {
                deliver = need(r.point("delivery_lat", "delivery_lng"), "请选择送货地址");
            }
        } else {
            // The older station/city form, a destination city and either the start point (the order)
            // or the end station of the chosen line (lat/lng, the quote): its line's start station.
            endCode = r.integer("city_id", 0);
            double[] from = r.point("start_lat", "start_lng");
            double[] lineEnd = from == null ? need(r.point("lat", "lng"), "请选择发货地址") : null;
            start = from != null ? d.nearestStation(from[0], from[1], 0) : lineStart(d, lineEnd, endCode);
            if (r.str("is_need_songhuo").equals("1")) {
                deliver = need(r.point("dest_lat", "dest_lng"), "请选择送货地址");
            }
        }
        Data.Region area = d.region(endCode);
        if (area == null) {
            throw fail("请选择到达站");
        }
        if (!d.serves(start, endCode)) {
            throw fail("该线路暂未开通");
        }
        Quote q = new Quote();
        q.start = start;
        for (Data.Station x : d.stations) {
            if (d.within(x.adcode, endCode)) {
                q.end = x;
                break;
            }
        }
        q.endLat = q.end != null ? q.end.lat : area.lat();
        q.endLng = q.end != null ? q.end.lng : area.lng();
        double lineKm = d.roadKm(start.lat, start.lng, q.endLat, q.endLng);
        double vol = size(r, "volumn");
        double weight = size(r, "weight");
        double byWeight = weight * d.rate("consign.per_ton_km") * lineKm;
        double byVol = vol * d.rate("consign.per_cubic_km") * lineKm;
        q.goodsRole = byWeight >= byVol ? "weight" : "volume";
        q.line = cents(Math.max(d.rate("consign.min_price"), Math.max(byWeight, byVol)));
        q.km = lineKm;
        if (take != null) {
            double km = d.roadKm(take[0], take[1], start.lat, start.lng);
            q.pickup = fee(d, "pickup", km);
            q.km += km;
        }
        if (deliver != null) {
            q.deliveryKm = d.roadKm(q.endLat, q.endLng, deliver[0], deliver[1]);
            q.delivery = fee(d, "delivery", q.deliveryKm);
            q.endLat = deliver[0];
            q.endLng = deliver[1];
            q.km += q.deliveryKm;
        }
        return finish(d, q);
    }

    /** The first station with a line to the station nearest the point that also ships to the area. */
    private static Data.Station lineStart(Data d, double[] lineEnd, int endCode) {
        Data.Station end = d.nearestStation(lineEnd[0], lineEnd[1], 0);
        for (Data.Station x : d.stations) {
            if (x.id != end.id && d.serves(x, end.adcode) && d.serves(x, endCode)) {
                return x;
            }
        }
        throw fail("该线路暂未开通");
    }

    /** The consignCost reply (TYZPrice's data). */
    static Map<String, Object> consignPrice(Quote q) {
        return obj("totalPrice", yuan(q.price), "consignPrice", yuan(q.line), "pickupPrice", yuan(q.pickup),
                "deliveryPrice", yuan(q.delivery), "receiptPrice", 0.0, "costSquare", yuan(q.line),
                "goodsRoleType", q.goodsRole, "startSitCode", String.valueOf(q.start.adcode),
                "endSitCode", q.end == null ? "" : String.valueOf(q.end.adcode),
                "delveryDistance", String.format("%.1f", q.deliveryKm));
    }

    private static long fee(Data d, String kind, double km) {
        return cents(d.rate(kind + ".base") + d.rate(kind + ".per_km") * km);
    }

    private static Quote finish(Data d, Quote q) {
        q.price = q.line + q.pickup + q.delivery;
        q.driverPrice = Math.round(q.price * d.rate("driver_share"));
        q.duration = d.duration(q.km);
        return q;
    }

    /** A size parameter; missing counts as 0 for quotes, a negative one is refused. */
    private static double size(Request r, String name) {
        double v = r.number(name);
        if (v < 0) {
            throw fail("请正确填写货物重量和体积");
        }
        return Double.isNaN(v) ? 0 : v;
    }

    private static double[] need(double[] point, String message) {
        if (point == null) {
            throw fail(message);
        }
        return point;
    }

    // ---- placing ----

    private static void checkOrderForm(Data d, Request r) {
        if (d.listItem("goods_type", r.str("goods_type_id")) == null) {
            throw fail("请选择货物类型");
        }
        if (!r.has("fahuoren_name") || !r.has("fahuoren_phone")) {
            throw fail("请补充发货人信息!");
        }
        if (!r.has("shouhuoren_name") || !r.has("shouhuoren_phone")) {
            throw fail("请补充收货人信息!");
        }
        r.need("jiehuo_time", "请选择装货时间");
    }

    /** Creates the order with the computed price; the submitted fields are kept for display. */
    private static Store.Order place(Store st, Request r, int series, int orderType, Quote q) {
        Map<String, String> form = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("access_token") && !r.str(e.getKey()).isEmpty()) {
                form.put(e.getKey(), r.str(e.getKey()));
            }
        }
        form.put("goods_name", st.data.listItem("goods_type", r.str("goods_type_id")).get("goods_name").getAsString());
        Store.Order o = st.newOrder(r.user, series, orderType, form);
        o.volumn = r.number("volumn");
        o.weight = r.number("weight");
        o.amount = q.price;
        o.driverPrice = q.driverPrice;
        o.distanceKm = q.km;
        o.duration = q.duration;
        st.message(r.user.id, Store.MSG_ORDER, "下单成功", "订单" + Store.orderNo(o) + "已提交,金额¥" + money(o.amount) + "。");
        return o;
    }

    private static void setEnds(Request r, Store.Order o) {
        o.startLat = r.number("start_lat");
        o.startLng = r.number("start_lng");
        o.endLat = r.number("end_lat");
        o.endLng = r.number("end_lng");
    }

    // ---- station views ----

    static Map<String, Object> stationBean(Data.Station x) {
        return obj("id", x.id, "stations_name", x.stations_name, "stations_lat", x.lat, "stations_lng", x.lng);
    }

    /** A station's lines: every other station inside the areas it ships to. */
    private static List<Object> lines(Data d, Data.Station x) {
        List<Object> list = new ArrayList<>();
        for (Data.Station y : d.stations) {
            if (y.id != x.id && d.serves(x, y.adcode)) {
                list.add(obj("id", x.id + "-" + y.id, "start_name", x.stations_name, "end_name", y.stations_name,
                        "start_station", x.stations_name, "end_station", y.stations_name,
                        "start_address", x.address, "end_address", y.address,
                        "start_lat", x.lat, "start_lng", x.lng, "end_lat", y.lat, "end_lng", y.lng));
            }
        }
        return list;
    }

    private static List<Data.Station> byDistance(List<Data.Station> stations, double[] me) {
        List<Data.Station> sorted = new ArrayList<>(stations);
        if (me != null) {
            sorted.sort((x, y) -> Double.compare(Data.km(me[0], me[1], x.lat, x.lng), Data.km(me[0], me[1], y.lat, y.lng)));
        }
        return sorted;
    }
}
