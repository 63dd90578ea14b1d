package com.daldetro.xd.base;

import android.app.Application;

import com.acmenxd.frame.configs.XdConfig;

import java.util.Map;

/**
 * Application: 保存实例, 配置存储名称后初始化 AppConfig
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    // 启动时间 (毫秒), SplashActivity 读取后清零
    public long launchTime;
    // 验证码倒计时: 手机号 -> 剩余毫秒, 手机号 + "ctime" -> 保存时间 (TimeButton)
    public Map<String, Long> phoneTimeMap;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        launchTime = System.currentTimeMillis();
        AppConfig.config = new XdConfig();
        AppConfig.init();
    }
}
