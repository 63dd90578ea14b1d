package com.daldetro.xd.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串校验与格式化
 */
public final class StringUtil {

    // 手机号: 1 开头 11 位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 固定电话: 可带区号, 区号后可带 "-"
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    // 18 位身份证号, 末位可为 X
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");
    // 同时包含数字和字母的 6-16 位密码
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[\\dA-Za-z]{6,16}$");

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isTelNumber(String s) {
        return s != null && TEL.matcher(s).matches();
    }

    public static boolean isIdCardNumber(String s) {
        return s != null && ID_CARD.matcher(s).matches();
    }

    public static boolean isBankCardNumber(String s) {
        return s != null && BANK_CARD.matcher(s).matches();
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /**
     * 手机号中间四位 (下标 3-6) 换成 ****, 例: 13800001234 -> 138****1234
     */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 选项编码: 下标加偏移; twoDigits 为 true 时不足两位补 0, 例: (3, 2, true) -> "05"
     */
    public static StringBuilder appendCode(StringBuilder sb, int index, int offset, boolean twoDigits) {
        int code = index + offset;
        if (twoDigits && code < 10) {
            sb.append('0');
        }
        sb.append(code);
        return sb;
    }

    /**
     * 金额显示: 千位分隔, 两位小数, 例: 1234.5 -> 1,234.50
     */
    public static String formatAmount(double amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }

    /**
     * 金额显示: 千位分隔, scale 位小数 (四舍五入); 不是数字时原样返回
     */
    public static String formatAmount(String amount, int scale) {
        if (isEmpty(amount)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(removeSeparators(amount)).setScale(scale, RoundingMode.HALF_UP);
            DecimalFormat format = new DecimalFormat("#,##0");
            format.setMinimumFractionDigits(scale);
            format.setMaximumFractionDigits(scale);
            return format.format(value);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * 去掉千位分隔符和空格, 提交前使用
     */
    public static String removeSeparators(String s) {
        return s == null ? "" : s.replace(",", "").replace(" ", "");
    }

    /**
     * 去掉首尾空白
     */
    public static String cleanText(String s) {
        return s == null ? "" : s.trim();
    }
}
