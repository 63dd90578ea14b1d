package lender;

import com.google.gson.JsonObject;

import static lender.LenderServer.*;

/** Real name (liveness picture or the ID card's OCR): the name and number become the customer's, the pictures are kept; replies with new tokens. */
public class RealNameApi {
    static final String[] OCR = {"ocrGender", "ocrNation", "ocrBirthday", "ocrAddress", "ocrAuthority", "ocrTimeLimit",
            "idFrontUrl", "idBackUrl", "idFrontSource", "idBackSource", "imgUrl"};

    public static void register(final LenderServer s) {
        s.on("common/updateOcrVerifyInfo", true, r -> {
            String name = r.p("custName"), cert = r.p("certCode");
            if (empty(name) || empty(cert)) return err(102001, "身份信息不完整");
            if (!cert.matches("\\d{17}[\\dXx]")) return err(102002, "身份证号码格式不正确");
            String had = r.acc.s("certCode");
            if (had != null && !had.equalsIgnoreCase(cert)) return err(102003, "身份证信息与实名认证信息不一致");
            for (Account other : s.accounts.values()) {
                if (other != r.acc && cert.equalsIgnoreCase(other.s("certCode"))) return err(102004, "该身份证已被其他账户认证");
            }
            if (empty(r.p("idFrontUrl", "imgUrl"))) return err(102005, "请上传身份证照片");
            JsonObject p = r.acc.profile;
            p.addProperty("custName", name);
            p.addProperty("certCode", cert.toUpperCase());
            for (String k : OCR) if (r.p(k) != null) p.addProperty(k, r.p(k));
            // Liveness alone (imgUrl) gives the real name; both card sides complete the OCR verification.
            if (r.p("idFrontUrl") != null && r.p("idBackUrl") != null) p.addProperty("isOcrVerify", "0");
            return ok(s.userData(r.acc, true));
        });
    }
}
