/*
 * Holds app-wide settings in static fields and fills them at startup. init reads the package name,
 * app label, version and channel, and prepares the URL constants. It also installs callbacks into
 * HttpManager, one of which builds, on each call, a map of session token, version, channel, imei
 * and a fixed client value. initImei settles a device id, either read from TelephonyManager or
 * generated from the clock, and keeps it in imei. Both methods need config assigned beforehand,
 * since they read config.spUser or config.spApp.
 */
package com.daldetro.xd.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.acmenxd.frame.configs.XdConfig;
import com.acmenxd.frame.utils.RandomUtils;
import com.acmenxd.frame.utils.Utils;
import com.acmenxd.logger.Logger;
import com.acmenxd.marketer.Marketer;
import com.acmenxd.retrofit.HttpManager;
import com.acmenxd.retrofit.HttpMutualCallback;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.sptool.SpTool;
import com.daldetro.xd.R;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 程序配置
 */
public final class AppConfig {

    /**
     * Must be assigned before init or initImei runs.
     */
    public static XdConfig config;
    public static String packageName;// 包名
    public static String appName;
    public static int versionCode;// 版本号
    public static String versionName;// 版本名
    public static String channel;// 渠道名
    public static String imei = "";
    /**
     * Read once in init. The map built in the callback uses the field's value at call time, so a
     * later assignment changes the token included.
     */
    public static String loginToken = "";

    public static synchronized void init() {
        BaseApplication app = BaseApplication.getInstance();
        PackageManager pm = app.getPackageManager();

        PackageInfo pi = null;
        // Defaults, which the package lookups below overwrite.
        versionCode = 1;
        versionName = "1.0";
        appName = app.getResources().getString(R.string.app_name);
        packageName = "";
        channel = "";

        loginToken = SpManager.a(config.spUser).b("login_token", "");

        try {
            pi = pm.getPackageInfo(app.getPackageName(), 0);
            packageName = app.getPackageName();
            appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.a(e);
        }
        versionCode = pi.versionCode;// 版本号
        versionName = pi.versionName;// 版本名
        channel = Marketer.a(app.getApplicationContext(), channel);// 获取渠道名

        UrlConstans.initUrls();
        UrlConstans.initThirdPartyConfig();

        HttpManager.INSTANCE.n = new ResultCallback();
        HttpManager.INSTANCE.o = new HttpMutualCallback() {
            @Override
            public Map<String, String> a(String url) {
                return null;
            }

            @Override
            public Map<String, String> b(String url) {
                // Re-read on every call, so an id that initImei settles after init still ends up
                // in the map.
                imei = SpManager.a(config.spApp).b("imei", "");
                Map<String, String> map = new HashMap<>();
                map.put("x-session-token", loginToken);
                map.put("version", versionName);
                map.put("versionCode", String.valueOf(versionCode));
                map.put("channel", channel);
                map.put("imei", imei);
                map.put("client", "2");
                return map;
            }

            @Override
            public Map<String, String> c(String url) {
                return null;
            }

            @Override
            public Map<String, String> a(String url, Map<String, String> first) {
                Map<String, String> map = new HashMap<>();
                // Only this exact URL gets encode set to false; every other URL gets an empty map.
                if (url.equals(UrlConstans.apiBaseUrl + "common/upload")) {
                    map.put("encode", "false");
                }
                return map;
            }
        };
    }

    public static synchronized void initImei() {
        SpTool sp = SpManager.a(config.spApp);
        String imei_str = sp.b("imei", "");
        if (Utils.a(imei_str)) {
            BaseApplication app = BaseApplication.getInstance();
            try {
                // Any exception from reading the device id is logged, and the code falls through
                // to the generated id.
                TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                imei_str = telephonyManager.getDeviceId();
            } catch (Exception e) {
                Logger.a(e);
            }
            // Example: a millisecond timestamp has 13 digits, so digit is 2, pow 100, a_num 10 and
            // b_num 99, the smallest and largest two-digit numbers; a number in that range makes a
            // 15-digit id.
            if (Utils.a(imei_str) || imei_str.equals("000000000000000")) {
                String timestamp = String.valueOf(System.currentTimeMillis());
                int digit = 15 - timestamp.length();
                int pow = (int) Math.pow(10d, digit);
                int a_num = pow / 10;
                int b_num = pow - 1;
                int random_num = RandomUtils.a(a_num, b_num);
                imei_str = timestamp + random_num;
            }
            sp.a("imei", imei_str);
        }
        // Set whether the id was already stored or has just been settled.
        imei = imei_str;
    }

}
