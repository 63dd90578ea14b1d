package lender;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static lender.LenderServer.*;

/**
 * Social-security ("01") / provident-fund ("00") authorisation: cities and their login forms (catalogue), a black-list
 * check, and the login task: after the form is sent the fund's site asks for an SMS code (phase "01"),
 * which is written to the log; the right code finishes the task (phase "02").
 */
public class SecurityApi {
    public static void register(final LenderServer s) {
        s.on("socialFund/getCityList", false, r -> ok(s.cat("securityCities")));

        s.on("socialFund/getLoginElements", false, r -> {
            String city = r.p("id", "cityId"), category = r.p("category", "01");
            for (JsonElement e : s.cat("securityForms")) {
                JsonObject f = e.getAsJsonObject();
                if (str(f, "area_code").equals(city) && category.equals(str(f, "category"))) return ok(f);
            }
            return err(102101, "该城市暂不支持");
        });

        // data true: the customer is on the lender's black list.
        s.on("common/blackList", false, r -> {
            boolean listed = false;
            for (JsonElement e : s.cat("blackList")) {
                String v = e.getAsString();
                listed |= v.equals(r.p("blackPhone")) || v.equalsIgnoreCase(r.p("blackCertCode", ""));
            }
            return ok(listed);
        });

        s.on("socialFund/submit", true, r -> {
            JsonObject b = r.all();
            JsonObject q = b.has("queryParams") && b.get("queryParams").isJsonObject() ? b.getAsJsonObject("queryParams") : new JsonObject();
            if (q.size() == 0) return err(102102, "请填写登录信息");
            String taskId = "T" + s.newId();
            JsonObject task = obj("category", str(b, "category"), "orgType", str(b, "orgType"), "queryParams", q, "phaseStatus", "01");
            r.acc.map("fundTasks").add(taskId, task);
            return ok(sendCode(s, r.acc, taskId));
        });

        s.on("socialFund/refreshVeriCode", true, r -> {
            String taskId = r.p("taskId");
            if (taskId == null || !r.acc.map("fundTasks").has(taskId)) return err(102103, "任务不存在");
            return ok(sendCode(s, r.acc, taskId));
        });

        s.on("socialFund/submitVeriCode", true, r -> {
            String taskId = r.p("taskId");
            if (taskId == null || !r.acc.map("fundTasks").has(taskId)) return err(102103, "任务不存在");
            JsonObject task = r.acc.map("fundTasks").getAsJsonObject(taskId);
            Map<String, Object> e = s.checkSms(r.acc.mobile, r.p("input", "code"));
            if (e != null) {
                return ok(obj("taskId", taskId, "succFlag", "1", "phaseStatus", "01", "errorCode", 101003, "errorMsg", "验证码错误"));
            }
            s.smsCodes.remove(r.acc.mobile);
            task.addProperty("phaseStatus", "02");
            r.acc.map("auths").add("fund-" + str(task, "category"), task);
            return ok(obj("taskId", taskId, "succFlag", "0", "phaseStatus", "02"));
        });
    }

    static JsonObject sendCode(LenderServer s, Account a, String taskId) {
        String code = s.digits(6);
        s.smsCodes.put(a.mobile, code);
        log("SMS code for " + a.mobile + ": " + code);
        return obj("taskId", taskId, "succFlag", "0", "phaseStatus", "01",
                "input", obj("type", "sms", "value", "", "waitSeconds", "60"));
    }
}
