package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static lender.LenderServer.*;

/** Credit products, their authorisations, credit awarding, loan purposes, lender branches and third-party pages. */
public class CreditApi {
    public static void register(final LenderServer s) {
        s.on("product/getProductList", false, r -> {
            JsonObject q = r.body();
            String mode = str(q, "modeType");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.cat("creditProducts")) if (empty(mode) || mode.equals(str(e.getAsJsonObject(), "modeType"))) rows.add(e);
            return HomeApi.page(rows, q);
        });

        // The authorisations that the product asks for, each with whether this customer has given it.
        s.on("product/getAuthList", true, r -> {
            JsonObject p = product(s, r.p("productId", "productSign"));
            if (p == null) return err(101901, "产品不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("productAuthConfigs")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("authState", r.acc.map("auths").has(str(c, "authCode")) ? "1" : "0");
                out.add(c);
            }
            return ok(out);
        });

        // A customer may ask for credit once real-named, while no earlier request is being audited.
        s.on("authcredit/checkAuthCredit", true, r -> {
            if (!r.acc.profile.has("certCode")) return err(101902, "请先完成实名认证");
            for (JsonElement e : r.acc.list("authCredits")) {
                if ("0".equals(str(e.getAsJsonObject(), "authCreditState"))) return err(101903, "您已有授信申请正在审核中");
            }
            return ok();
        });

        s.on("authcredit/saveAuthCredit", true, r -> {
            JsonObject a = r.all();
            if (empty(str(a, "loanAmt"))) return err(101904, "请填写申请金额");
            String id = s.newId();
            a.addProperty("id", id);
            a.addProperty("applyNo", "SX" + id);
            a.addProperty("custId", r.acc.id);
            a.addProperty("custName", r.acc.s("custName"));
            a.addProperty("certCode", r.acc.s("certCode"));
            a.addProperty("mobile", r.acc.mobile);
            a.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            a.addProperty("authCreditState", "0");
            a.addProperty("authCreditStateTxt", "审核中");
            for (JsonElement e : s.cat("loanPurposes")) {
                if (str(e.getAsJsonObject(), "code").equals(str(a, "loanPurpose"))) a.addProperty("loanPurposeTxt", str(e.getAsJsonObject(), "name"));
            }
            r.acc.list("authCredits").add(a);
            return ok();
        });

        s.on("authcredit/getAuthCreditList", true, r -> {
            JsonArray out = new JsonArray();
            JsonArray all = r.acc.list("authCredits");
            for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
            return ok(out);
        });

        s.on("authcredit/getAuthCredit", true, r -> {
            String id = r.p("id");
            for (JsonElement e : r.acc.list("authCredits")) if (str(e.getAsJsonObject(), "id").equals(id)) return ok(e);
            return err(101905, "授信记录不存在");
        });

        s.on("authcredit/getLoanPurpose", false, r -> ok(s.cat("loanPurposes")));

        // The lender's branches in a province / city.
        s.on("common/smOrg", false, r -> {
            String prov = r.p("provinceId"), city = r.p("cityId");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.cat("orgs")) {
                JsonObject o = e.getAsJsonObject();
                if ((empty(prov) || prov.equals(str(o, "orgProvince"))) && (empty(city) || city.equals(str(o, "orgCity")))) out.add(o);
            }
            return ok(out);
        });

        // Third-party authorisation pages (carrier, Rong360, FuShu), served by this server; opening one records it.
        // Each also gives the product authorisation (authCode) it stands for: social fund through FuShu.
        thirdParty(s, "operator/getOperatorUrl", "operator", "operator");
        thirdParty(s, "socialFund/getRong360AuthUrl", "rong360", "rong360");
        thirdParty(s, "socialFund/getFuShuAuthUrl", "fushu", "fund");
    }

    static void thirdParty(final LenderServer s, String path, final String kind, final String authCode) {
        s.on(path, true, r -> {
            String key = kind + (r.p("category") != null ? "-" + r.p("category") : "");
            JsonObject rec = obj("time", System.currentTimeMillis(), "params", r.all());
            r.acc.map("auths").add(key, rec);
            r.acc.map("auths").add(authCode, rec);
            return ok(obj("url", s.base() + "page/auth-" + kind + ".html"));
        });
    }

    static JsonObject product(LenderServer s, String id) {
        for (JsonElement e : s.cat("creditProducts")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }
}
