package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static lender.LenderServer.*;

/**
 * Social-security ("01") / provident-fund ("00") authorisation: cities and their login forms (catalogue), a black-list
 * check, and the login task at the fund's site. The site checks the typed account against the customer (id card or
 * mobile, password of 6 or more); a form's "captcha" then asks for a picture code ("img", Base64 PNG) or an SMS code
 * ("sms", written to the log) in phase "01", and the right code finishes the task (phase "02"). Without a captcha the
 * task finishes at once. A finished task gives the customer the "fund" authorisation.
 */
public class SecurityApi {
    public static void register(final LenderServer s) {
        // areaType "2" social security, "1" provident fund: the cities whose site has a form for it.
        s.on("socialFund/getCityList", false, r -> {
            String category = "2".equals(r.p("areaType")) ? "01" : "00";
            JsonArray out = new JsonArray();
            for (JsonElement e : s.cat("securityCities")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray citys = new JsonArray();
                for (JsonElement c : p.getAsJsonArray("citys")) if (form(s, str(c.getAsJsonObject(), "id"), category) != null) citys.add(c);
                p.add("citys", citys);
                if (citys.size() > 0) out.add(p);
            }
            return ok(out);
        });

        s.on("socialFund/getLoginElements", false, r -> {
            JsonObject f = form(s, r.p("id", "cityId"), r.orDefault("category", "01"));
            return f == null ? err(102101, "该城市暂不支持") : ok(f);
        });

        // data true: the customer is on the lender's black list.
        s.on("common/blackList", false, r -> {
            boolean listed = false;
            for (JsonElement e : s.cat("blackList")) {
                String v = e.getAsString();
                listed |= v.equals(r.p("blackPhone")) || v.equalsIgnoreCase(r.orDefault("blackCertCode", ""));
            }
            return ok(listed);
        });

        s.on("socialFund/submit", true, r -> {
            JsonObject b = r.all();
            JsonObject q = b.has("queryParams") && b.get("queryParams").isJsonObject() ? b.getAsJsonObject("queryParams") : new JsonObject();
            String category = str(b, "category");
            JsonObject f = form(s, str(q, "area_code"), category);
            if (f == null) return err(102101, "该城市暂不支持");
            JsonObject el = null;
            for (JsonElement e : f.getAsJsonArray("loginElements")) {
                JsonObject o = e.getAsJsonObject();
                String key = empty(str(o, "name")) ? "login_type" : str(o, "name");
                if (str(o, "login_type").equals(str(q, key))) el = o;
            }
            if (el == null) return err(102102, "请选择登录方式");
            for (JsonElement e : el.getAsJsonArray("fields")) {
                if (empty(str(q, str(e.getAsJsonObject(), "name")))) return err(102102, "请填写登录信息");
            }
            boolean social = "01".equals(category);
            String id = str(q, "id_card"), mobile = str(q, "mobile"), cert = r.acc.s("certCode");
            if ((id != null && !id.equalsIgnoreCase(cert == null ? "" : cert)) || (mobile != null && !mobile.equals(r.acc.mobile))) {
                return ok(fail(null, social ? "SELO-10105-10" : "FULO-22109-10", "账号与本人信息不符"));
            }
            if (str(q, "password") != null && str(q, "password").length() < 6) {
                return ok(fail(null, social ? "SELO-10104-10" : "FULO-22001-10", "密码错误"));
            }
            String taskId = "T" + s.newId();
            JsonObject task = obj("category", category, "orgType", str(b, "orgType"), "queryParams", q,
                    "captcha", str(f, "captcha"), "phaseStatus", "01", "tries", 0);
            r.acc.map("fundTasks").add(taskId, task);
            if (empty(str(f, "captcha"))) return ok(finish(r.acc, taskId, task));
            return ok(obj("taskId", taskId, "succFlag", "0", "phaseStatus", "01", "input", newCode(s, r.acc, task)));
        });

        s.on("socialFund/refreshVeriCode", true, r -> {
            JsonObject task = task(r);
            if (task == null || !"01".equals(str(task, "phaseStatus"))) return err(102103, "任务不存在");
            return ok(obj("taskId", r.p("taskId"), "succFlag", "0", "phaseStatus", "01", "input", newCode(s, r.acc, task)));
        });

        // A wrong code keeps the task in phase "01"; the third wrong one ends it.
        s.on("socialFund/submitVeriCode", true, r -> {
            JsonObject task = task(r);
            if (task == null || !"01".equals(str(task, "phaseStatus"))) return err(102103, "任务不存在");
            String taskId = r.p("taskId");
            boolean social = "01".equals(str(task, "category"));
            if (!str(task, "code").equals(r.p("input"))) {
                int tries = task.get("tries").getAsInt() + 1;
                task.addProperty("tries", tries);
                if (tries >= 3) {
                    task.addProperty("phaseStatus", "03");
                    return ok(fail(taskId, social ? "SELO-10103-10" : "FULO-22202-10", "验证码输入错误次数达到上限"));
                }
                JsonObject d = fail(taskId, social ? "SELO-10102-10" : "FULO-22201-10", "验证码错误");
                d.addProperty("phaseStatus", "01");
                return ok(d);
            }
            return ok(finish(r.acc, taskId, task));
        });
    }

    static JsonObject form(LenderServer s, String city, String category) {
        for (JsonElement e : s.cat("securityForms")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "area_code").equals(city) && str(f, "category").equals(category)) return f;
        }
        return null;
    }

    static JsonObject task(Req r) {
        String taskId = r.p("taskId");
        JsonObject tasks = r.acc.map("fundTasks");
        return taskId != null && tasks.has(taskId) ? tasks.getAsJsonObject(taskId) : null;
    }

    static JsonObject fail(String taskId, String code, String msg) {
        return obj("taskId", taskId, "succFlag", "1", "errorCode", code, "errorMsg", msg);
    }

    /** A new code for the task: a picture (Base64 PNG) or an SMS to the customer's mobile. */
    static JsonObject newCode(LenderServer s, Account a, JsonObject task) throws Exception {
        boolean img = "img".equals(str(task, "captcha"));
        String code = s.digits(img ? 4 : 6);
        task.addProperty("code", code);
        log((img ? "fund picture code for " : "fund SMS code for ") + a.mobile + ": " + code);
        return obj("type", img ? "img" : "sms", "value", img ? AccountApi.captcha(s, code) : "", "waitSeconds", img ? "0" : "60");
    }

    static JsonObject finish(Account a, String taskId, JsonObject task) {
        task.addProperty("phaseStatus", "02");
        JsonObject rec = obj("time", System.currentTimeMillis(), "taskId", taskId, "category", str(task, "category"));
        a.map("auths").add("fund-" + str(task, "category"), rec);
        a.map("auths").add("fund", rec);
        return obj("taskId", taskId, "succFlag", "0", "phaseStatus", "02");
    }
}
