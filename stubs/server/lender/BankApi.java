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

        // No change while a contract waits for signing; with a loan being repaid (a signed contract) the new
        // card must also sign the repayment account (type "10": contPay, then modifySubAccount), else "09".
        s.on("bankCardChange/ifAllowChangeCard", true, r -> {
            boolean waiting = false, repaying = false;
            for (JsonElement e : r.acc.list("contracts")) {
                waiting |= ProgressApi.WAITING.equals(str(e.getAsJsonObject(), "contState"));
                repaying |= ProgressApi.SIGNED.equals(str(e.getAsJsonObject(), "contState"));
            }
            return ok(obj("isAllow", String.valueOf(!waiting), "custNo", r.acc.id, "type", repaying ? "10" : "09"));
        });

        // Four elements: name, ID number, card number (of the chosen bank) and reserved mobile. bankCardVerify
        // "0" verified, "1" name/ID do not match the real name. operType "2" (change) with a loan being repaid
        // keeps the card pending (flag "1") until modifySubAccount; otherwise the card becomes the customer's.
        s.on("account/verifyBankCard", true, r -> {
            Account a = r.acc;
            String cardNo = r.p("cardNo"), bankCode = r.p("bankCode");
            if (empty(a.s("certCode"))) return err(101300, "请先完成实名认证");
            if (cardNo == null || !cardNo.matches("\\d{16,19}")) return err(101302, "银行卡号格式不正确");
            if (empty(r.p("mobile"))) return err(101305, "请输入银行预留手机号");
            JsonObject bank = bankOf(s, cardNo);
            if (bank == null || !str(bank, "bankCode").equals(bankCode)) return err(101302, "银行卡号与开户行不符");
            if (!r.orDefault("userName", "").equals(a.s("custName")) || !r.orDefault("idNum", "").equalsIgnoreCase(a.s("certCode"))) {
                return ok(obj("bankCardVerify", "1", "cardNo", cardNo));
            }
            for (Account other : s.accounts.values()) {
                if (other != a && cardNo.equals(other.s("bankCardNo"))) return err(101303, "该银行卡已被其他账户绑定");
            }
            JsonObject c = obj("bankCardNo", cardNo, "bankCode", bankCode, "bankName", str(bank, "bankName"), "cityCode", r.p("cityCode"),
                    "cityName", r.p("cityName"), "branchName", r.p("branchName"), "bankMobile", r.p("mobile"));
            String callbackId = s.newId(), flag = "0";
            if ("2".equals(r.p("operType"))) {
                for (JsonElement e : a.list("contracts")) {
                    if (ProgressApi.SIGNED.equals(str(e.getAsJsonObject(), "contState"))) flag = "1";
                }
            }
            if (flag.equals("1")) a.map("pendingCards").add(callbackId, c);
            else keepCard(a, c);
            return ok(obj("bankCardVerify", "0", "cardNo", cardNo, "flag", flag, "callbackId", callbackId));
        });

        // After the new card signed the repayment account: the pending card becomes the customer's and the
        // repaying contracts take it.
        s.on("bankCardChange/modifySubAccount", true, r -> {
            String id = r.p("callBackId");
            JsonObject c = id == null ? null : r.acc.map("pendingCards").getAsJsonObject(id);
            if (c == null || !str(c, "bankCardNo").equals(r.p("cardNo"))) return err(101304, "换卡信息已失效，请重新验证");
            r.acc.map("pendingCards").remove(id);
            c.addProperty("signNo", r.p("signNo"));
            keepCard(r.acc, c);
            for (JsonElement e : r.acc.list("contracts")) {
                JsonObject k = e.getAsJsonObject();
                if (ProgressApi.SIGNED.equals(str(k, "contState"))) k.addProperty("bankCardNo", str(c, "bankCardNo"));
            }
            return ok();
        });
    }

    static void keepCard(Account a, JsonObject c) {
        merge(a.profile, c);
        a.profile.addProperty("isBankCardVerify", "0");
    }

    static JsonObject bankOf(LenderServer s, String no) {
        for (JsonElement e : s.cat("banks")) {
            for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) {
                if (no.startsWith(str(bin.getAsJsonObject(), "bin"))) return e.getAsJsonObject();
            }
        }
        return null;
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
        JsonObject bank = bankOf(s, no);
        if (bank != null) {
            c.addProperty("bankName", str(bank, "bankName"));
            c.addProperty("bankCode", str(bank, "bankCode"));
        }
        return c;
    }
}
