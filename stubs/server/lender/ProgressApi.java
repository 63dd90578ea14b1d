package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import static lender.LenderServer.*;

/**
 * After an application is sent (accep/saveApplyInfoToPc) the lender's back office approves it for the
 * amount and term asked, and its contract waits for signing: listed, shown, its templates read, the
 * repayment account signed by SMS (contPay/*) and then the contract signed (cont/contDraft).
 */
public class ProgressApi {
    static final String WAITING = "0", SIGNED = "1";

    /** The back office's decision on a sent application: a contract to sign, with its repayment plan. */
    static void submit(LenderServer s, Account a, JsonObject app) {
        JsonObject loan = app.has("accepApplyLoan") ? app.getAsJsonObject("accepApplyLoan") : new JsonObject();
        double amt = number(str(loan, "loanAmt"), 10000);
        int term = (int) number(str(loan, "loanTerm"), 12);
        String id = s.newId(), proCode = str(loan, "proCode") != null ? str(loan, "proCode") : "P001";
        double rate = 0.12;
        JsonArray plans = new JsonArray();
        double each = Math.round(amt * (1 + rate * term / 12.0) / term * 100) / 100.0;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 1; i <= term; i++) {
            c.add(Calendar.MONTH, 1);
            plans.add(obj("period", i, "repayDate", f.format(c.getTime()), "eachTermAmt", String.format("%.2f", each)));
        }
        String pdf = s.base() + "file/contract.pdf";
        JsonArray files = arr(obj("id", id + "1", "contName", "借款合同", "origContFileSavePath", pdf, "signContFileSavePath", ""),
                obj("id", id + "2", "contName", "委托扣款授权书", "origContFileSavePath", pdf, "signContFileSavePath", ""));
        JsonObject k = obj("id", id, "mainContId", id, "contNo", "HT" + id, "applyId", str(app, "appId"), "applySubNo", "SQ" + str(app, "appId"),
                "auditId", id, "custNo", a.id, "custName", a.s("custName"), "certCode", a.s("certCode"), "mobile", a.mobile,
                "contAmt", String.format("%.2f", amt), "ploanAmt", String.format("%.2f", amt), "ploanTerm", term, "proCode", proCode,
                "proType", "01", "proTypeTxt", "信用贷", "repayWayTxt", "等额本息", "currencyTxt", "人民币", "loanPurposeTxt", str(loan, "loanPurposeTxt"),
                "contState", WAITING, "contStateTxt", "待签约", "appDate", f.format(new Date()), "contSignDate", "",
                "contRepayPlans", plans, "contEspContBasicInfos", files, "appTime", app.has("createDate") ? app.get("createDate").getAsLong() : System.currentTimeMillis(),
                "auditTime", System.currentTimeMillis(), "loanAmt", (int) amt, "eachTermAmt", each);
        a.list("contracts").add(k);
        a.list("messages").add(obj("id", "m" + id, "title", "您的借款申请已审批通过", "content", "<p>您的借款申请已审批通过，合同金额"
                + String.format("%.2f", amt) + "元，请尽快签约。</p>", "pushTime", System.currentTimeMillis(), "messageTypeTxt", "审批"));
    }

    static double number(String v, double def) {
        try {
            return v == null ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject contract(Account a, String id) {
        for (JsonElement e : a.list("contracts")) {
            JsonObject k = e.getAsJsonObject();
            if (id != null && (id.equals(str(k, "id")) || id.equals(str(k, "applySubNo")) || id.equals(str(k, "auditId")))) return k;
        }
        return null;
    }

    static final String[] STAGES = {"待面签", "审批中", "审批通过", "审批未通过", "待放款", "放款成功", "放款失败", "还款中", "已结清"};

    /** A loan's stage (LoanProgress.loanProgress): approved while its contract waits, repaying once signed, settled when its last
     *  instalment's day has passed (the signed repayment account is debited on each repayment day). */
    static int stage(JsonObject k) {
        if (!SIGNED.equals(str(k, "contState"))) return 2;
        return lastDay(k) < System.currentTimeMillis() ? 8 : 7;
    }

    static long day(JsonObject plan) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(str(plan, "repayDate")).getTime();
        } catch (java.text.ParseException x) {
            return 0;
        }
    }

    static long lastDay(JsonObject k) {
        JsonArray plans = k.getAsJsonArray("contRepayPlans");
        return day(plans.get(plans.size() - 1).getAsJsonObject());
    }

    static String time(JsonObject k, String key) {
        return k.has(key) ? k.get(key).getAsString() : "";
    }

    public static void register(final LenderServer s) {
        // Each application sent to the back office, newest first, with its stage.
        s.on("loan/queryLoanProgress", true, r -> {
            JsonArray rows = new JsonArray();
            JsonArray all = r.acc.list("contracts");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject k = all.get(i).getAsJsonObject();
                int st = stage(k);
                rows.add(obj("applyId", str(k, "applyId"), "modeType", "1", "appDate", time(k, "appTime"), "auditDate", time(k, "auditTime"),
                        "accDate", st >= 7 ? time(k, "signTime") : "", "payoffDate", st == 8 ? String.valueOf(lastDay(k)) : "",
                        "loanAmt", k.get("loanAmt"), "contAmt", str(k, "contAmt"), "loanProgress", String.valueOf(st), "loanProgressTxt", STAGES[st],
                        "productOptional", str(k, "proCode"), "productOptionalTxt", str(k, "proTypeTxt")));
            }
            return ok(rows);
        });

        // The repayment bills of the loans made (signed contracts), each with its instalments.
        s.on("loan/queryLoanBills", true, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : r.acc.list("contracts")) {
                JsonObject k = e.getAsJsonObject();
                if (!SIGNED.equals(str(k, "contState"))) continue;
                JsonArray terms = new JsonArray();
                int curr = 0, term = k.get("ploanTerm").getAsInt();
                for (JsonElement p : k.getAsJsonArray("contRepayPlans")) {
                    JsonObject pl = p.getAsJsonObject();
                    long date = day(pl);
                    boolean paid = date < System.currentTimeMillis();
                    if (!paid && curr == 0) curr = pl.get("period").getAsInt();
                    double amt = number(str(pl, "eachTermAmt"), 0);
                    terms.add(obj("id", str(k, "id") + "-" + str(pl, "period"), "period", pl.get("period"), "repayDate", date,
                            "eachTermAmtSum", amt, "actualEachTermAmtSum", paid ? amt : 0, "overFlag", "0", "overFlagTxt", "正常",
                            "payoffFlag", paid ? "01" : "00", "payoffFlagTxt", paid ? "已还" : "未还"));
                }
                boolean settled = curr == 0;
                rows.add(obj("applyId", str(k, "applyId"), "accountState", settled ? "02" : "01", "accountStateTxt", settled ? "已结清" : "还款中",
                        "arrDaysSum", 0, "arrTermSum", 0, "contAmt", number(str(k, "contAmt"), 0), "currTerm", settled ? term + 1 : curr,
                        "currTermTheory", settled ? term : curr, "loanTerm", term, "overFlag", "0", "overFlagTxt", "正常",
                        "productOptional", str(k, "proCode"), "productOptionalTxt", str(k, "proTypeTxt"),
                        "repayAmtSum", k.get("eachTermAmt"), "repayRecycleList", terms,
                        "payOffCertUrl", settled ? s.base() + "file/contract.pdf" : ""));
            }
            return ok(rows);
        });

        s.on("cont/waitContList", true, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : r.acc.list("contracts")) if (WAITING.equals(str(e.getAsJsonObject(), "contState"))) rows.add(e);
            return HomeApi.page(rows, r.body());
        });

        s.on("cont/contBasicInfo", true, r -> {
            JsonObject k = contract(r.acc, r.p("mainContId", "contId", "id"));
            return k == null ? err(101801, "合同不存在") : ok(ContractApi.detail(k));
        });

        // The agreements of a product, each a page that this server serves.
        s.on("cont/contTemplates", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.cat("contTemplates")) {
                JsonObject t = e.getAsJsonObject();
                t.addProperty("templateUrl", s.base() + "page/" + str(t, "page") + ".html");
                out.add(t);
            }
            return ok(out);
        });

        // Signing the repayment account: an SMS code goes to the customer's mobile.
        s.on("contPay/prePaySign", true, r -> {
            String mobile = r.p("phone", "mobile");
            if (mobile == null) mobile = r.acc.mobile;
            String code = s.digits(6), orderNo = "ZF" + s.newId();
            s.smsCodes.put(mobile, code);
            log("SMS code for " + mobile + ": " + code);
            r.acc.map("paySign").add(orderNo, obj("mobile", mobile, "accountCode", r.p("accountCode", "bankCardNo")));
            return ok(obj("orderNo", orderNo, "signFlag", r.acc.store.containsKey("signNo") ? "1" : "0", "succFlag", "0"));
        });

        s.on("contPay/paySign", true, r -> {
            String orderNo = r.p("orderNo");
            JsonObject order = orderNo == null ? null : r.acc.map("paySign").getAsJsonObject(orderNo);
            if (order == null) return err(101802, "请先获取验证码");
            Map<String, Object> e = s.checkSms(str(order, "mobile"), r.p("checkCode", "msgCheckCode"));
            if (e != null) return e;
            s.smsCodes.remove(str(order, "mobile"));
            String signNo = "QY" + s.newId();
            r.acc.store.put("signNo", signNo);
            return ok(obj("signNo", signNo));
        });

        // Signs the contract (auditId) once the repayment account is signed (signNo).
        s.on("cont/contDraft", true, r -> {
            JsonObject k = contract(r.acc, r.p("auditId", "id"));
            if (k == null) return err(101801, "合同不存在");
            String signNo = r.p("signNo");
            if (empty(signNo) || !signNo.equals(r.acc.store.get("signNo"))) return err(101803, "代扣签约未完成");
            k.addProperty("contState", SIGNED);
            k.addProperty("contStateTxt", "已签约");
            k.addProperty("bankCardNo", r.p("bankCardNo"));
            k.addProperty("contSignDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            k.addProperty("signTime", System.currentTimeMillis());
            for (JsonElement f : k.getAsJsonArray("contEspContBasicInfos")) {
                f.getAsJsonObject().addProperty("signContFileSavePath", s.base() + "file/contract.pdf");
            }
            return ok(obj("contNo", str(k, "contNo"), "contState", SIGNED));
        });
    }
}
