package lender;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static lender.LenderServer.*;

/** account/*: register, log in (password or SMS), codes, tokens, passwords, mobile change, log out. */
public class AccountApi {
    // 3x5 dot patterns of the digits 0-9, row by row, for the picture captcha (no fonts needed).
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    public static void register(final LenderServer s) {
        s.on("account/getImgCheckCode", false, r -> {
            String id = UUID.randomUUID().toString().replace("-", ""), code = s.digits(4);
            s.imageCodes.put(id, code);
            log("picture code " + id + ": " + code);
            return ok(obj("checkCodeId", id, "strImg", captcha(s, code)));
        });

        // msgCheckType: 0 register, 1 SMS login, 2 forgotten password; without a picture code id
        // (a logged-in check such as a new mobile) only the SMS is sent.
        s.on("account/getMsgCheckCode", false, r -> {
            String mobile = r.p("mobile", "phone", "phoneNum"), type = r.p("msgCheckType", "type");
            if (empty(mobile)) return err(101001, "手机号不能为空");
            String imgId = r.p("imgCheckCodeId");
            if (imgId != null) {
                Map<String, Object> e = s.checkImage(imgId, r.p("imgCheckCode"));
                if (e != null) return e;
                s.imageCodes.remove(imgId);
            }
            if ("0".equals(type) && s.account(mobile) != null && s.account(mobile).password != null) {
                return err(101005, "该手机号已注册，请直接登录");
            }
            if ("2".equals(type) && s.account(mobile) == null) return err(101006, "该手机号尚未注册");
            String code = s.digits(6);
            s.smsCodes.put(mobile, code);
            log("SMS code for " + mobile + ": " + code);
            return ok();
        });

        s.on("account/custReg", false, r -> {
            String mobile = r.p("mobile", "phone");
            Map<String, Object> e = s.checkSms(mobile, r.p("msgCheckCode", "password", "code"));
            if (e != null) return e;
            Account a = s.account(mobile);
            if (a != null && a.password != null) return err(101005, "该手机号已注册，请直接登录");
            if (a == null) a = s.newAccount(mobile);
            s.smsCodes.remove(mobile);
            return ok(s.userData(a, true));
        });

        // loginType 0: password and picture code; 1: SMS code and picture code (a new mobile is registered).
        s.on("account/custLogin", false, r -> {
            String mobile = r.p("mobile", "phone"), type = r.orDefault("loginType", "0");
            Account a = s.account(mobile);
            if ("1".equals(type)) {
                Map<String, Object> e = s.checkSms(mobile, r.p("msgCheckCode"));
                if (e != null) return e;
                s.smsCodes.remove(mobile);
                if (a == null) a = s.newAccount(mobile);
            } else {
                Map<String, Object> e = s.checkImage(r.p("imgCheckCodeId"), r.p("imgCheckCode"));
                if (e != null) return e;
                s.imageCodes.remove(r.p("imgCheckCodeId"));
                if (a == null) return err(101018, "该手机号尚未注册，请先注册");
                if (a.password == null) return err(101018, "尚未设置密码，请使用短信验证码登录");
                if (!a.password.equals(r.p("password"))) return err(101016, "密码错误");
            }
            return ok(s.userData(a, true));
        });

        // Forgotten password: the SMS code logs the customer in, who then sets a new password.
        s.on("account/forgetPassword", false, r -> {
            String mobile = r.p("mobile", "phone");
            Account a = s.account(mobile);
            if (a == null) return err(101006, "该手机号尚未注册");
            Map<String, Object> e = s.checkSms(mobile, r.p("msgCheckCode", "code", "checkCode"));
            if (e != null) return e;
            s.smsCodes.remove(mobile);
            String pwd = r.p("newPassword");
            if (pwd != null) a.password = pwd;
            return ok(s.userData(a, true));
        });

        // operType 0: set a password (oldPassword and newPassword both hold it); 1: change it.
        s.on("account/updatePassword", true, r -> {
            Account a = r.acc;
            String type = r.orDefault("operType", "0"), oldPwd = r.p("oldPassword"), newPwd = r.p("newPassword");
            if (empty(newPwd)) return err(101011, "新密码不能为空");
            if ("1".equals(type)) {
                if (a.password == null || !a.password.equals(oldPwd)) return err(101012, "原始密码错误");
            } else if (oldPwd != null && !oldPwd.equals(newPwd)) {
                return err(101013, "两次密码输入不一致");
            }
            a.password = newPwd;
            Map<String, Object> m = ok();
            m.put("msg", "1".equals(type) ? "密码修改成功" : "密码设置成功");
            return m;
        });

        s.on("account/custMobileUpdate", true, r -> {
            String mobile = r.p("mobile", "phone");
            Map<String, Object> e = s.checkSms(mobile, r.p("msgCheckCode", "captcha", "code"));
            if (e != null) return e;
            Account other = s.account(mobile);
            if (other != null && other != r.acc) return err(101005, "该手机号已被其他账户使用");
            s.smsCodes.remove(mobile);
            s.accounts.remove(r.acc.mobile);
            r.acc.mobile = mobile;
            r.acc.profile.addProperty("mobile", mobile);
            s.accounts.put(mobile, r.acc);
            return ok();
        });

        s.on("account/refreshToken", false, r -> {
            Session old = s.refreshTokens.remove(r.orDefault("refreshToken", ""));
            if (old == null || old.exp < System.currentTimeMillis()) return err(100005, "登录已过期，请重新登录");
            JsonObject t = s.issue(old.acc);
            Map<String, Object> m = ok(t);
            for (String k : t.keySet()) m.put(k, t.get(k));
            return m;
        });

        s.on("account/logout", true, r -> {
            s.tokens.values().removeIf(x -> x.acc == r.acc);
            s.refreshTokens.values().removeIf(x -> x.acc == r.acc);
            return ok();
        });

        s.on("account/initHomepage", true, r -> ok(home(r.acc)));
    }

    static JsonObject home(Account a) {
        JsonObject d = BookingApi.state(a);
        d.addProperty("custId", a.id);
        d.addProperty("mobile", a.mobile);
        return d;
    }

    /** A PNG of the code drawn with dot digits, Base64 encoded. */
    static String captcha(LenderServer s, String code) throws Exception {
        int scale = 6, w = code.length() * 4 * scale + scale * 2, h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xEEF4FA - s.random.nextInt(0x0F0F0F) & 0xFFFFFF);
        for (int i = 0; i < code.length(); i++) {
            String dots = DIGITS[code.charAt(i) - '0'];
            int ox = scale + i * 4 * scale, oy = scale + s.random.nextInt(scale / 2);
            for (int d = 0; d < 15; d++) {
                if (dots.charAt(d) != '1') continue;
                for (int x = 0; x < scale; x++) for (int y = 0; y < scale; y++) {
                    int px = ox + (d % 3) * scale + x, py = oy + (d / 3) * scale + y;
                    if (py < h) img.setRGB(px, py, 0x1E5AA0);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
