/* Part of the stand-in for the app's backend (see FreightServer): not the real server. */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.FreightServer.fail;
import static server.FreightServer.obj;
import static server.FreightServer.ok;

/** Start and account: SMS login, profile, role, config, regions, verification and uploads. */
class AccountHandlers {

    static void register(FreightServer s) {
        Store st = s.store();
        Data d = s.data();

        s.route("public/send_sms", r -> {
            String mobile = mobile(r);
            String code = st.newCode(mobile);
            // The code is only printed to the server's console and no SMS goes out, though the
            // reply says one was sent; it is kept by Store.newCode for user_login to accept.
            System.out.println("[server] SMS code for " + mobile + ": " + code);
            return ok("验证码已发送", null);
        });

        s.route("public/user_login", r -> {
            String mobile = mobile(r);
            if (!st.useCode(mobile, r.need("code", "请输入验证码"))) {
                throw fail("验证码错误或已过期");
            }
            Store.User u = st.userByMobile(mobile);
            if (u == null) {
                u = st.register(mobile);
            }
            String token = st.issueToken(u);
            return ok("登录成功", obj("user_id", String.valueOf(u.id), "token", obj("access_token", token)));
        });

        s.route("public/get_config", r -> {
            JsonObject config = d.config.deepCopy();
            config.addProperty("android_download_url", s.url() + config.get("android_download_url").getAsString());
            if (st.versionCode != null) {
                config.addProperty("android_version_code", st.versionCode);
            }
            return ok(config);
        });

        s.route("cgi-bin/user_info", r -> ok(userInfo(r.user)));

        s.route("cgi-bin/change_role", r -> {
            String type = r.str("user_type");
            if (!type.equals("0") && !type.equals("1")) {
                throw fail("身份类型有误");
            }
            r.user.userType = type;
            return ok("切换成功", null);
        });

        s.route("cgi-bin/upload_device_token", r -> {
            r.user.deviceToken = r.str("device_token");
            return ok(null);
        });

        s.route("cgi-bin/shippigArea/list", r -> {
            Map<String, Object> reply = ok(d.regions);
            reply.put("version", d.regionVersion);
            return reply;
        });

        // Real-name verification: both ID photos and a valid ID number; approved at once (see Store).
        s.route("cgi-bin/upload_user_auth", r -> {
            String name = r.need("real_name", "请填写真实姓名");
            String cardId = r.need("cardid", "请填写身份证号");
            if (!validIdCard(cardId)) {
                throw fail("身份证号有误");
            }
            List<Request.Part> photos = r.parts("card_info1", "card_info2");
            if (photos.size() < 2) {
                throw fail("请上传完整身份信息!");
            }
            for (Request.Part p : photos) {
                st.keep(p);
            }
            r.user.realName = name;
            r.user.cardId = cardId.toUpperCase();
            r.user.auth = Math.max(r.user.auth, 2);
            st.message(r.user.id, Store.MSG_AUTH, "实名认证通过", "您的实名认证已通过审核。");
            return ok("提交成功", null);
        });

        // Driver certification: the vehicle (photos uploaded before with upload_single) plus any
        // personal fields of the first step; makes the user a certified driver with that vehicle.
        s.route("cgi-bin/upload_driver_auth", r -> {
            Store.Vehicle v = DriverHandlers.vehicle(r, d, st);
            String xsz = r.str("image4");
            String head = r.str("image5");
            if (!st.hasFile(xsz) || !st.hasFile(head)) {
                throw fail("请上传照片信息!");
            }
            if (r.has("cardid") && !validIdCard(r.str("cardid"))) {
                throw fail("身份证号有误");
            }
            if (r.has("real_name")) {
                r.user.realName = r.str("real_name");
            }
            if (r.has("cardid")) {
                r.user.cardId = r.str("cardid").toUpperCase();
            }
            v.img2 = head;
            st.vehicles.add(v);
            r.user.auth = 4;
            st.message(r.user.id, Store.MSG_AUTH, "司机认证通过", "您的司机认证已通过审核,车辆" + v.cardNo + "可以接单了。");
            return ok("提交成功", null);
        });

        s.route("cgi-bin/apply_order", r -> {
            if (r.user.isAuth == 1) {
                throw fail("您已拥有托运站下单权限");
            }
            r.user.isAuth = 1;
            st.message(r.user.id, Store.MSG_AUTH, "下单申请已通过", "您的托运站下单申请已通过,现在可以下单了。");
            return ok("申请已提交", null);
        });

        s.route("cgi-bin/upload_head_icon", r -> {
            List<Request.Part> parts = r.parts("head_icon");
            if (parts.isEmpty()) {
                throw fail("请选择头像");
            }
            r.user.headImage = st.keep(parts.get(0));
            return ok("上传成功", null);
        });

        s.route("cgi-bin/upload_single", r -> {
            if (r.parts.isEmpty()) {
                throw fail("请选择图片");
            }
            return ok("上传成功", st.keep(r.parts.get(0)));
        });
    }

    static Map<String, Object> userInfo(Store.User u) {
        return obj("user_type", u.userType, "mobile", u.mobile,
                "real_name", u.realName.isEmpty() ? "未实名" : u.realName, "cardid", u.cardId,
                "head_image", u.headImage, "auth_status", u.auth, "auth_user_status", u.auth,
                "is_auth", u.isAuth, "is_daren", u.isDaren, "is_set_pay_pass", u.payPass.isEmpty() ? "0" : "1",
                "mac_address", "");
    }

    private static String mobile(Request r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号有误!");
        }
        return mobile;
    }

    /** 18-digit PRC ID number with its check digit (ISO 7064 MOD 11-2). */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Builds region trees ({name, adcode, pick_up_area, districts}) for the station pickers. */
    static List<Object> tree(Data d, List<Integer> adcodes) {
        List<Object> provinces = new ArrayList<>();
        for (Data.Region p : d.regions) {
            if (p.level == 1) {
                Map<String, Object> node = node(d, p, adcodes);
                if (node != null) {
                    provinces.add(node);
                }
            }
        }
        return provinces;
    }

    /** A region node when it or any region below it is listed; a listed region keeps all its children. */
    private static Map<String, Object> node(Data d, Data.Region r, List<Integer> adcodes) {
        boolean listed = false;
        for (int a : adcodes) {
            listed |= d.within(r.adcode, a);
        }
        List<Object> children = new ArrayList<>();
        for (Data.Region c : d.children(r.adcode)) {
            Map<String, Object> n = node(d, c, adcodes);
            if (n != null) {
                children.add(n);
            }
        }
        if (!listed && children.isEmpty()) {
            return null;
        }
        Data.Station st = r.level == 3 ? d.stationIn(r.adcode) : null;
        return obj("name", r.name(), "adcode", r.adcode, "level", r.level,
                "pick_up_area", st != null ? st.pick_up_area : r.pick_up_area, "districts", children);
    }
}
