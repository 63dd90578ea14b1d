package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static lender.LenderServer.*;

/** Home screen and common services: web urls, banners, messages, location, version, feedback, answers, uploads. */
public class HomeApi {
    // ObtainWebUrl field -> page served under page/NAME.html
    static final String[][] URLS = {{"aboutUsUrl", "about"}, {"useAgreementUrl", "agreement"}, {"certificateUrl", "certificate"},
            {"loanProtocol", "loanProtocol"}, {"powerOfAttorney", "powerOfAttorney"}, {"borrowAdvisoryProtocol", "borrowAdvisoryProtocol"},
            {"borrowProtocol", "borrowProtocol"}, {"entrustDrawAuthor", "entrustDrawAuthor"}, {"paymentReminderLetter", "paymentReminderLetter"},
            {"aggreeInsureCertificate", "aggreeInsureCertificate"}, {"entrustmentAndAuthorization", "entrustmentAndAuthorization"},
            {"creditStrategy", "creditStrategy"}, {"notificationLanBusiness", "notificationLanBusiness"}, {"letterOfCredit", "letterOfCredit"},
            {"loanCalcUrl", "loanCalc"}, {"carouselFigureUrl", "carousel"}, {"contPdfFileUrl", "pdfviewer"}};

    public static void register(final LenderServer s) throws java.io.IOException {
        int k = 0;
        for (JsonElement e : s.cat("banners")) {
            String pic = str(e.getAsJsonObject(), "picUrl");
            if (pic.startsWith("file/")) s.file(pic, banner(k++ % 2 == 0 ? 0x2DA8E1 : 0xC8A986));
        }
        s.on("common/urls", false, r -> {
            JsonObject d = new JsonObject();
            for (String[] u : URLS) d.addProperty(u[0], s.base() + "page/" + u[1] + ".html");
            d.addProperty("fileUrlPrefix", s.base());
            return ok(d);
        });

        s.on("carouselPic/getCarouselPicList", false, r -> {
            JsonArray a = s.cat("banners");
            for (JsonElement e : a) absolute(s, e.getAsJsonObject(), "picUrl", "jumpAddress");
            return ok(a);
        });

        s.on("message/getLoopMessage", true, r -> ok(messages(s, r.acc)));
        s.on("message/getUnreadNum", true, r -> {
            int n = 0;
            for (JsonElement e : messages(s, r.acc)) if (e.getAsJsonObject().get("state").getAsInt() == 0) n++;
            return ok(n);
        });
        s.on("message/getMessageList", true, r -> page(messages(s, r.acc), r.body()));
        s.on("message/readMessage", true, r -> {
            String id = r.p("messageId", "id");
            if (empty(id)) return err(101020, "消息不存在");
            r.acc.map("readMessages").addProperty(id, System.currentTimeMillis());
            return ok();
        });

        s.on("common/saveCustLocation", true, r -> {
            r.acc.store.put("location", r.all());
            return ok(r.all());
        });

        s.on("updateVersion/checkUpdateVersion", false, r -> {
            JsonObject v = s.catalogue.getAsJsonObject("version").deepCopy();
            absolute(s, v, "downloadUrl");
            return ok(v);
        });

        s.on("suggestion/save", true, r -> {
            JsonObject f = r.all();
            f.addProperty("createTime", System.currentTimeMillis());
            r.acc.list("feedback").add(f);
            log("feedback from " + r.acc.mobile + ": " + f);
            return ok(AccountApi.home(r.acc));
        });

        // state "0" asks for published answers only; question filters by the words typed.
        s.on("questionAnswer/list", false, r -> {
            JsonObject q = r.body();
            String text = str(q, "question"), state = str(q, "state");
            JsonArray hits = new JsonArray();
            for (JsonElement e : s.cat("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (state != null && !state.equals(str(a, "state"))) continue;
                if (!empty(text) && !str(a, "question").contains(text.trim())) continue;
                a.addProperty("template", str(a, "template").replace("src=\"file/", "src=\"" + s.base() + "file/"));
                hits.add(a);
            }
            return page(hits, q);
        });

        s.on("common/upload", false, r -> {
            if (r.files.isEmpty()) return err(101030, "请选择要上传的文件");
            Upload u = r.files.get(0);
            String url = s.keep(u);
            String path = url.substring(s.base().length());
            log("upload " + u.fileName + " (" + u.bytes.length + " bytes) -> " + path);
            return ok(obj("imgUrl", path, "fileUrl", url, "fileName", u.fileName, "fileSize", u.bytes.length));
        });

        s.on("common/deleteFile", false, r -> {
            String url = r.p("url", "imgUrl", "fileUrl", "id");
            if (url == null) return err(101031, "文件不存在");
            if (url.startsWith(s.base())) url = url.substring(s.base().length());
            return s.uploads.remove(url) == null ? err(101031, "文件不存在") : ok();
        });

        // Device fingerprint (tongdun black box) kept with the customer.
        s.on("common/saveTdAuth", true, r -> {
            r.acc.store.put("device", r.all());
            return ok();
        });
    }

    /** Publishes a new app version, as the lender's staff would: the package is served under file/app.apk. */
    public static void release(LenderServer s, String version, String optionalVersion, byte[] apk) throws Exception {
        s.file("file/app.apk", apk);
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk)));
        s.catalogue.add("version", obj("version", version, "optionalVersion", optionalVersion, "md5", md5, "downloadUrl", "file/app.apk"));
    }

    /** The server's notices for this customer, each with state 0 (unread) or 1 (read). */
    static JsonArray messages(LenderServer s, Account a) {
        JsonArray list = s.cat("messages");
        list.addAll(a.list("messages").deepCopy());
        JsonObject read = a.map("readMessages");
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("state", read.has(str(m, "id")) ? 1 : 0);
            if (!m.has("pushTime")) m.addProperty("pushTime", a.created);
        }
        return list;
    }

    /** One page of rows as {pageCount, currentPage, recordList}, paged by pageParam {pageNum, numPerPage}. */
    static Map<String, Object> page(JsonArray rows, JsonObject q) {
        JsonObject pp = q.has("pageParam") && q.get("pageParam").isJsonObject() ? q.getAsJsonObject("pageParam") : q;
        int num = pp.has("pageNum") ? pp.get("pageNum").getAsInt() : 1, per = pp.has("numPerPage") ? pp.get("numPerPage").getAsInt() : 20;
        if (num < 1) num = 1;
        if (per < 1) per = 20;
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * per; i < Math.min(rows.size(), num * per); i++) out.add(rows.get(i));
        int pages = (rows.size() + per - 1) / per;
        return ok(obj("pageCount", pages, "currentPage", num, "totalCount", rows.size(), "recordList", out));
    }

    /** A 750x300 banner picture: a band of colour fading to white. */
    static byte[] banner(int rgb) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(750, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 750; x++) {
            int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255, t = x * 255 / 750 / 2;
            int c = ((r + (255 - r) * t / 255) << 16) | ((g + (255 - g) * t / 255) << 8) | (b + (255 - b) * t / 255);
            for (int y = 0; y < 300; y++) img.setRGB(x, y, c);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Makes relative catalogue urls point at this server. */
    static void absolute(LenderServer s, JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (v != null && !v.isEmpty() && !v.startsWith("http")) o.addProperty(k, s.base() + v);
        }
    }
}
