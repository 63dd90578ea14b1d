package com.daldetro.xd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式: 显示为 yyyy-MM-dd, 提交为毫秒数字符串
 */
public final class DataFormatUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    private DataFormatUtils() {
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    /**
     * formatDate 写出的文字转回毫秒数; 无法解析时返回 ""
     */
    public static String parseDateToTimestamp(String text) {
        try {
            return String.valueOf(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text).getTime());
        } catch (ParseException e) {
            return "";
        }
    }
}
