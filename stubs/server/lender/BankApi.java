package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static lender.LenderServer.*;

/** Banks and bank cities (catalogue), the customer's bank card, its verification and change. */
public class BankApi {
    public static void register(final LenderServer s) {
        s.on("bank/getBaseBankList", false, r -> {
            JsonObject q = r.body();
            String name = str(q, "bankName");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.cat("banks")) {
                if (empty(name) || str(e.getAsJsonObject(), "bankName").contains(name.trim())) rows.add(e);
            }
            return HomeApi.page(rows, q);
        });

        s.on("bank/smBankCityList", false, r -> {
            JsonObject q = r.body();
            String name = str(q, "cityName");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.cat("bankCities")) {
                if (empty(name) || str(e.getAsJsonObject(), "cityName").contains(name.trim())) rows.add(e);
            }
            return HomeApi.page(rows, q);
        });

        // The customer's bank card as the lender keeps it (number, bank, branch, city, reserved mobile).
        s.on("account/getBankVerifyNew", true, r -> {
            JsonObject c = card(s, r.acc);
            if (c == null) return err(101701, "未查询到您的银行卡信息");
            return ok(c);
        });

        // code "0": card and identity verified; "4": no card on record; "3": the id number does not match.
        s.on("account/getBankVerifyResultNew", true, r -> {
            String idNum = r.p("idNum", "certCode");
            JsonObject c = card(s, r.acc);
            String code = c == null ? "4" : idNum != null && !idNum.equals(r.acc.s("certCode")) ? "3" : "0";
            return ok(obj("code", code));
        });

        // A card may be changed when it is not the card of a loan being repaid.
        s.on("bankCardChange/ifAllowChangeCard", true, r -> {
            String cardNo = r.p("cardNo", "bankCard");
            boolean inUse = false;
            for (JsonElement e : r.acc.list("contracts")) {
                JsonObject k = e.getAsJsonObject();
                inUse |= "1".equals(str(k, "contState")) && cardNo != null && cardNo.equals(str(k, "bankCardNo"));
            }
            return ok(obj("isAllow", String.valueOf(!inUse), "custNo", r.acc.id, "type", inUse ? "10" : "09"));
        });
    }

    /** The card from the profile (or the latest booking), with its bank found by the card's BIN. */
    static JsonObject card(LenderServer s, Account a) {
        String no = a.s("bankCardNo");
        String city = null, cityName = null;
        JsonArray bookings = a.list("bookings");
        if (no == null && bookings.size() > 0) {
            JsonObject b = bookings.get(bookings.size() - 1).getAsJsonObject();
            no = str(b, "bankCardNo");
            city = str(b, "cityId");
            cityName = str(b, "city");
        }
        if (empty(no)) return null;
        JsonObject c = obj("bankCardNo", no, "mobile", a.mobile, "certCode", a.s("certCode"), "custName", a.s("custName"),
                "cityCode", a.profile.has("cityCode") ? a.s("cityCode") : city, "cityName", a.profile.has("cityName") ? a.s("cityName") : cityName,
                "branchName", a.s("branchName"));
        for (JsonElement e : s.cat("banks")) {
            for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) {
                if (no.startsWith(str(bin.getAsJsonObject(), "bin"))) {
                    c.addProperty("bankName", str(e.getAsJsonObject(), "bankName"));
                    c.addProperty("bankCode", str(e.getAsJsonObject(), "bankCode"));
                }
            }
        }
        return c;
    }
}
