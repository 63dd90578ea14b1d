package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static lender.LenderServer.*;

/**
 * The loan application (accep/*): its sections saved one by one, read back with accep/getAccepInfo,
 * deleted, submitted (saveApplyInfoToPc); products, peer banks and the archive (uploaded documents).
 */
public class LoanApi {
    // endpoint -> section of the application (QueryLoanDetailInfo.DataBean); lists are replaced whole
    static final String[][] SECTIONS = {{"accep/saveCustInfo", "accepCusBasicInfo"}, {"accep/saveCusWorkInfo", "accepCusWorkInfo"},
            {"accep/saveCusInterbankloan", "accepCusInterBankLoan"}, {"accep/saveCusPrivateInfo", "accepCusPrivate"}};
    static final String[][] LISTS = {{"accep/saveCusRelationsInfo", "accepCusRelations", "accep/delCusRelation"},
            {"accep/saveCusEstatesInfo", "accepCusEstates", "accep/delCusEstate"}, {"accep/saveCusCarsInfo", "accepCusCarInfos", "accep/delCusCarInfo"},
            {"accep/saveCusInsuranceInfo", "accepCusInsurances", "accep/delCusInsurance"}};
    // code field -> its labels in code order, and the first code (0 one digit, 1 two digits "01"); read back as field + "Txt"
    static final Object[][] LABELS = {{"diplomaFlag", 1, "硕士及以上", "本科", "专科", "高中", "初中及以下"},
            {"marrFlag", 1, "未婚", "已婚", "离异", "丧偶"}, {"childFlag", 0, "有", "无"},
            {"residentialType", 1, "租用", "商业按揭购房", "公积金按揭购房", "无按揭购房", "自建房", "亲属住房", "单位宿舍"},
            {"homeAddressSame", 0, "否", "是"}, {"privateOwnerFlag", 0, "否", "是"},
            {"workSign", 1, "党政机关", "国有", "民营", "外资", "合资", "私营", "个体", "上市公司", "股份制", "非盈利机构", "其他"},
            {"compType", 1, "独资", "合伙", "有限责任公司", "股份有限公司", "个体工商户"}, {"busiPlace", 1, "租用", "自有房产"}};

    public static void register(final LenderServer s) {
        for (final String[] sec : SECTIONS) {
            s.on(sec[0], true, r -> {
                JsonObject b = r.all();
                JsonObject app = apply(s, r.acc, str(b, "applyId"), true);
                JsonObject part = app.has(sec[1]) ? app.getAsJsonObject(sec[1]) : new JsonObject();
                merge(part, b);
                // an empty field is stored as none (numeric ones such as keepNum read back as 0)
                part.entrySet().removeIf(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty());
                for (Object[] l : LABELS) {
                    String code = str(part, (String) l[0]);
                    for (int i = 2; i < l.length; i++) {
                        int c = i - 2 + (Integer) l[1];
                        if (String.valueOf(c).equals(code) || (c < 10 && ("0" + c).equals(code))) part.addProperty(l[0] + "Txt", (String) l[i]);
                    }
                }
                part.addProperty("applyId", str(app, "appId"));
                if (empty(str(part, "id"))) part.addProperty("id", sec[1].equals("accepCusBasicInfo") ? str(app, "applyCusId") : s.newId());
                app.add(sec[1], part);
                return saved(app, str(part, "id"));
            });
        }
        for (final String[] l : LISTS) {
            s.on(l[0], true, r -> {
                JsonArray items = r.json.isJsonArray() ? r.json.getAsJsonArray() : arr(r.all());
                String applyId = null;
                for (JsonElement e : items) if (applyId == null) applyId = str(e.getAsJsonObject(), "applyId");
                JsonObject app = apply(s, r.acc, applyId, true);
                JsonArray list = app.has(l[1]) ? app.getAsJsonArray(l[1]) : new JsonArray();
                JsonArray ids = new JsonArray();
                for (JsonElement e : items) {
                    JsonObject o = e.getAsJsonObject();
                    o.addProperty("applyId", str(app, "appId"));
                    if (empty(str(o, "id"))) o.addProperty("id", s.newId());
                    for (int i = list.size() - 1; i >= 0; i--) if (str(o, "id").equals(str(list.get(i).getAsJsonObject(), "id"))) list.remove(i);
                    list.add(o);
                    ids.add(str(o, "id"));
                }
                app.add(l[1], list);
                JsonObject d = saved(app, ids.size() > 0 ? ids.get(0).getAsString() : null);
                d.getAsJsonObject("data").add("ids", ids);
                return d;
            });
            // Deletes every item of the section of the application (accepId), or the item with that id.
            s.on(l[2], true, r -> {
                String id = r.p("accepId", "applyId", "id");
                for (JsonElement e : r.acc.map("applies").entrySet().stream().map(x -> x.getValue()).toArray(JsonElement[]::new)) {
                    JsonObject app = e.getAsJsonObject();
                    if (!app.has(l[1])) continue;
                    if (id == null || id.equals(str(app, "appId"))) app.add(l[1], new JsonArray());
                    else {
                        JsonArray list = app.getAsJsonArray(l[1]);
                        for (int i = list.size() - 1; i >= 0; i--) if (id.equals(str(list.get(i).getAsJsonObject(), "id"))) list.remove(i);
                    }
                }
                return ok();
            });
        }

        // The application info with loan and remark parts nested in it.
        s.on("accep/saveApplicationInfo", true, r -> {
            JsonObject b = r.all();
            JsonObject info = b.has("applyInfo") && b.get("applyInfo").isJsonObject() ? b.getAsJsonObject("applyInfo")
                    : b.has("accepApplyInfo") && b.get("accepApplyInfo").isJsonObject() ? b.getAsJsonObject("accepApplyInfo") : null;
            String applyId = info != null && str(info, "id") != null ? str(info, "id") : str(b, "applyId");
            JsonObject app = apply(s, r.acc, applyId, true);
            String[][] parts = {{"accepApplyLoan", "accepApplyLoan"}, {"accepApplyRemark", "accepApplyRemark"},
                    {"accepCusBasicInfo", "accepCusBasicInfo"}, {"applyInfo", "accepApplyInfo"}, {"accepApplyInfo", "accepApplyInfo"}};
            for (String[] p : parts) {
                if (!b.has(p[0]) || !b.get(p[0]).isJsonObject()) continue;
                JsonObject part = app.has(p[1]) ? app.getAsJsonObject(p[1]) : new JsonObject();
                merge(part, b.getAsJsonObject(p[0]));
                part.addProperty(p[1].equals("accepApplyInfo") ? "id" : "applyId", str(app, "appId"));
                if (empty(str(part, "id"))) part.addProperty("id", s.newId());
                app.add(p[1], part);
            }
            JsonObject d = saved(app, str(app, "appId"));
            ((JsonObject) d.get("data")).addProperty("applyLoanId", str(app.getAsJsonObject("accepApplyLoan"), "id"));
            ((JsonObject) d.get("data")).addProperty("applyRemarkId", str(app.getAsJsonObject("accepApplyRemark"), "id"));
            return d;
        });

        // 100010: this customer has no application in hand. The history screen asks with an empty applyId (a screen of one
        // application sends none): it gets the applications whose loan was made (contract signed), maybe none.
        s.on("accep/getAccepInfo", true, r -> {
            if ("".equals(r.form.get("applyId"))) {
                JsonArray made = new JsonArray();
                for (JsonElement e : r.acc.list("contracts")) {
                    JsonObject k = e.getAsJsonObject();
                    if (ProgressApi.SIGNED.equals(str(k, "contState"))) made.add(apply(s, r.acc, str(k, "applyId"), false));
                }
                return ok(made);
            }
            String id = r.p("accepId", "applyId", "id");
            JsonObject app = apply(s, r.acc, id, false);
            // a screen without an id opens a new application once the last one has been submitted
            if (app == null || empty(id) && app.has("submitted")) return err(100010, "暂无申请信息");
            return ok(arr(app));
        });

        // Sends the application to the lender's back office: it becomes a loan in progress.
        s.on("accep/saveApplyInfoToPc", true, r -> {
            JsonObject app = apply(s, r.acc, r.p("accepId", "applyId", "id"), false);
            if (app == null) return err(100010, "暂无申请信息");
            if (!app.has("accepApplyLoan")) return err(101601, "请先完善申请信息");
            app.addProperty("submitted", true);
            app.addProperty("userCode", r.p("userCode", "certCode"));
            ProgressApi.submit(s, r.acc, app);
            return ok();
        });

        s.on("accep/checkApplyInfo", true, r -> {
            JsonObject app = apply(s, r.acc, r.p("applyCode", "applyId", "id"), false);
            if (app == null) return err(100010, "暂无申请信息");
            return app.has("submitted") ? err(102001, "业务受理中") : ok(obj("applyId", str(app, "appId")));
        });

        s.on("product/getProducts", false, r -> ok(s.cat("products")));
        s.on("accep/getALlBankLoan", false, r -> ok(s.cat("peerOrgs")));

        // The document types of an application (archive), each with the documents filed under it.
        s.on("archive/getArchiveList", true, r -> {
            String id = r.p("accepId", "applyId");
            JsonArray out = new JsonArray();
            if (apply(s, r.acc, id, false) == null) return err(10070004, "暂无资料");
            JsonArray types = s.cat("archiveTypes");
            for (JsonElement e : types) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                JsonArray files = new JsonArray();
                for (JsonElement f : r.acc.list("archives")) {
                    JsonObject o = f.getAsJsonObject();
                    if ((id == null || id.equals(str(o, "applyInfoId"))) && str(t, "arcNum").equals(str(o, "arcType"))) files.add(o);
                }
                t.add("applyArchiveInfos", files);
                out.add(t);
            }
            return ok(out);
        });

        // The documents of one type (arcType) filed under an application.
        s.on("archive/getApplyArchiveInfo", true, r -> {
            String id = r.p("applyId"), type = r.p("arcType");
            JsonArray out = new JsonArray();
            for (JsonElement f : r.acc.list("archives")) {
                JsonObject o = f.getAsJsonObject();
                if ((id == null || id.equals(str(o, "applyInfoId"))) && (type == null || type.equals(str(o, "arcType")))) out.add(o);
            }
            return ok(out);
        });

        // Files the uploaded pictures (a list of saveArchiveInfo) under their application and type.
        s.on("archive/saveArchiveInfo", true, r -> {
            JsonArray items = r.json.isJsonArray() ? r.json.getAsJsonArray() : arr(r.all());
            JsonArray list = r.acc.list("archives");
            int n = 0;
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                if (empty(str(o, "arcFullPath"))) return err(10070005, "请上传资料");
                o.addProperty("id", s.newId());
                o.addProperty("arcSubTypeOrder", ++n);
                o.addProperty("creatorCode", r.acc.id);
                list.add(o);
            }
            return ok(obj("id", items.size() > 0 ? str(items.get(0).getAsJsonObject(), "id") : null));
        });

        s.on("archive/delArchiveInfo", true, r -> {
            String id = r.p("id");
            JsonArray list = r.acc.list("archives");
            for (int i = list.size() - 1; i >= 0; i--) if (str(list.get(i).getAsJsonObject(), "id").equals(id)) {
                list.remove(i);
                return ok();
            }
            return err(10070006, "资料不存在");
        });
    }

    /** The customer's application with this id; the latest one when id is empty; a new one when create. */
    static JsonObject apply(LenderServer s, Account a, String id, boolean create) {
        JsonObject all = a.map("applies");
        if (!empty(id) && all.has(id)) return all.getAsJsonObject(id);
        if (empty(id) && all.size() > 0) {
            JsonObject last = null;
            for (String k : all.keySet()) last = all.getAsJsonObject(k);
            if (!create || !last.has("submitted")) return last;
        }
        if (!create) return null;
        String appId = empty(id) ? s.newId() : id;
        JsonObject app = obj("appId", appId, "applyCusId", s.newId(), "createDate", System.currentTimeMillis());
        app.add("accepApplyInfo", obj("id", appId, "custId", a.id, "applyNo", "SQ" + appId));
        // the list sections are read as always present: empty while they have no items
        for (String[] l : LISTS) app.add(l[1], new JsonArray());
        all.add(appId, app);
        return app;
    }

    static JsonObject saved(JsonObject app, String id) {
        JsonObject d = obj("id", id, "applyId", str(app, "appId"), "applyCusId", str(app, "applyCusId"));
        return GSON.toJsonTree(ok(d)).getAsJsonObject();
    }
}
