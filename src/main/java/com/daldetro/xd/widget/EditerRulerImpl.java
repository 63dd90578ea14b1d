package com.daldetro.xd.widget;

/**
 * 手机号输入规则：去掉空格后按 3-4-4 分组，例如 "13800001234" 显示为 "138 0000 1234"。
 * 含非数字字符（如带 * 的掩码号码）时原样保留。
 */
public class EditerRulerImpl implements NyCompatEditText.EditerRuler {

    @Override
    public String format(String text) {
        String digits = text.replace(" ", "");
        if (!digits.matches("\\d*")) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
