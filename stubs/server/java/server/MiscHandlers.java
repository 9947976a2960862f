/* Part of the stand-in for the app's backend (see FreightServer): not the real server. */
package server;

import java.util.ArrayList;
import java.util.List;

import static server.FreightServer.fail;
import static server.FreightServer.obj;
import static server.FreightServer.ok;
import static server.FreightServer.page;

/** Messages, feedback and the share reward. */
class MiscHandlers {

    private static final String[] TYPE_TITLES = {"", "订单消息", "认证消息", "系统消息", "交易消息"};

    static void register(FreightServer s) {
        Store st = s.store();
        int size = (int) s.data().rate("page_size");

        // One row per message type (1 order, 2 verification, 3 system, 4 money) with the latest one.
        // unread_count counts the type's messages: the app keeps, per type, the count it had when
        // the user opened that type, and shows the badge while the count is above it.
        s.route("cgi-bin/get_msg_type_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (int type = 1; type <= 4; type++) {
                Store.Message last = null;
                int count = 0;
                for (Store.Message m : st.messages) {
                    if (m.userId == r.user.id && m.type == type) {
                        last = m;
                        count++;
                    }
                }
                rows.add(obj("msg_type", type, "unread_count", count, "msg_title", TYPE_TITLES[type],
                        "content", last == null ? "暂无消息" : last.content, "add_time", last == null ? "" : Store.time(last.time)));
            }
            return ok(obj("result", rows));
        });

        // A page of one type's messages, newest first.
        s.route("cgi-bin/get_msg_list", r -> {
            int type = r.integer("msg_type", 0);
            List<Store.Message> list = new ArrayList<>();
            for (Store.Message m : Store.newestFirst(st.messages)) {
                if (m.userId == r.user.id && m.type == type) {
                    list.add(m);
                }
            }
            return ok(page(list, r.integer("page_num", 0), size,
                    m -> obj("title", m.title, "content", m.content, "add_time", Store.time(m.time), "image_url", "")));
        });

        // Feedback on an order (or in general): the text plus any photos.
        s.route("cgi-bin/feedback", r -> {
            String content = r.need("content", "请填写反馈内容");
            if (r.has("order_id")) {
                Store.Order o = st.order(r.integer("order_id", 0));
                if (o == null || (o.ownerId != r.user.id && o.driverId != r.user.id)) {
                    throw fail("订单不存在");
                }
            }
            Store.Feedback f = new Store.Feedback();
            f.orderId = r.str("order_id");
            f.content = content;
            f.images = new ArrayList<>();
            for (Request.Part p : r.parts) {
                f.images.add(st.keep(p));
            }
            st.feedbacks.add(f);
            return ok("反馈成功", null);
        });

        // The reward earned so far by sharing orders.
        s.route("cgi-bin/get_shared", r -> ok(obj("money", Store.money(r.user.shareReward))));
    }
}
