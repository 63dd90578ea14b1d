package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static lender.LenderServer.*;

/** Online booking: areas, referrer (staff) lookup, saving, listing and showing bookings. */
public class BookingApi {
    static final String SUBMITTED = "02";

    public static void register(final LenderServer s) {
        s.on("common/smAreas", false, r -> ok(s.cat("areas")));

        // A staff member by phone (tel) and role, or the staff of an area (provinceId/cityId/county).
        s.on("accep/getSmUsers", false, r -> {
            String tel = r.p("tel", "mobile", "phone"), role = r.p("roleCode"), area = r.p("areaCode", "cityId", "county");
            JsonArray hits = new JsonArray();
            for (JsonElement e : s.cat("staff")) {
                JsonObject u = e.getAsJsonObject();
                if (tel != null && !tel.equals(str(u, "tel"))) continue;
                if (tel == null && area != null && !area.equals(str(u, "orgCity")) && !area.equals(str(u, "orgCounty"))) continue;
                if (role != null && !role.equals(str(u, "roleCode"))) continue;
                hits.add(u);
            }
            if (hits.size() == 0) return err(101501, "未查询到该推荐人，请核对手机号");
            return ok(hits);
        });

        s.on("apply/saveAccepOrder", true, r -> {
            JsonObject b = r.all();
            if (empty(str(b, "custName")) || empty(str(b, "certCode")) || empty(str(b, "mobile"))) {
                return err(101301, "预约信息不完整");
            }
            for (JsonElement e : s.cat("blackList")) {
                if (e.getAsString().equals(str(b, "certCode")) || e.getAsString().equals(str(b, "mobile"))) {
                    return err(101201, "预约受限");
                }
            }
            for (JsonElement e : r.acc.list("bookings")) {
                if (SUBMITTED.equals(str(e.getAsJsonObject(), "orderState"))) return err(101401, "已存在已提交状态预约单");
            }
            b.addProperty("id", s.newId());
            b.addProperty("orderNo", "YY" + b.get("id").getAsString());
            b.addProperty("orderDate", System.currentTimeMillis());
            if (!b.has("orderState")) b.addProperty("orderState", SUBMITTED);
            b.addProperty("orderStateTxt", "已提交");
            r.acc.list("bookings").add(b);
            return ok(obj("id", str(b, "id"), "orderNo", str(b, "orderNo")));
        });

        s.on("apply/listAccepOrder", true, r -> {
            JsonArray rows = new JsonArray();
            JsonArray all = r.acc.list("bookings");
            for (int i = all.size() - 1; i >= 0; i--) rows.add(all.get(i));
            return HomeApi.page(rows, r.body());
        });

        s.on("apply/getAccepOrder", true, r -> {
            JsonObject b = find(r.acc.list("bookings"), r.p("id", "orderNo", "applyId"));
            return b == null ? err(101402, "预约单不存在") : ok(b);
        });

        s.on("apply/getAccepOrderState", true, r -> ok(state(r.acc)));
    }

    /** isAccepOrder: no booking yet; isAccepOrderSubmit: no booking waiting, so a new one may be made. */
    static JsonObject state(Account a) {
        boolean waiting = false;
        for (JsonElement e : a.list("bookings")) waiting |= SUBMITTED.equals(str(e.getAsJsonObject(), "orderState"));
        return obj("isAccepOrder", a.list("bookings").size() == 0, "isAccepOrderSubmit", !waiting);
    }

    static JsonObject find(JsonArray list, String id) {
        if (id == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "id")) || id.equals(str(o, "orderNo"))) return o;
        }
        return null;
    }
}
