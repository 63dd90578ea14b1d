package com.daldetro.xd.constants;

import android.os.Bundle;

/**
 * 接口地址与第三方配置
 */
public final class UrlConstans {

    /**
     * 服务器地址, 以 "/" 结尾; 由系统属性 xd.apiBaseUrl 给出, 默认本机
     */
    public static String apiBaseUrl = readApiBaseUrl();

    /**
     * 当前环境: 0 开发, 1 测试, 2 准生产, 3 生产
     */
    public static int currentEnv = 0;

    /**
     * 同盾 SDK 环境
     */
    public static String tongdunEnv = "sandbox";

    private UrlConstans() {
    }

    private static String readApiBaseUrl() {
        return System.getProperty("xd.apiBaseUrl", "http://localhost:8089/");
    }

    /**
     * 重新读取服务器地址 (AppConfig.init 调用)
     */
    public static void initUrls() {
        apiBaseUrl = readApiBaseUrl();
    }

    /**
     * 第三方 SDK 环境跟随当前环境, 只有生产环境用 production
     */
    public static void initThirdPartyConfig() {
        tongdunEnv = currentEnv == 3 ? "production" : "sandbox";
    }

    /**
     * WebActivity 的参数: 地址放在 web_url 下
     */
    public static Bundle buildWebBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        return bundle;
    }
}
