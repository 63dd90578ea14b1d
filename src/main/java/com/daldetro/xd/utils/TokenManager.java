/*
 * Handles login token data: saveToken passes five fields of a UserEntity.DataEntity under fixed
 * keys to SpManager for AppConfig.config.spUser, and clearToken passes the same five keys.
 * getTokenState turns the values under login_token, tokenExp and refreshTokenExp into a code: 0, 1
 * or 2. Saving and clearing also set AppConfig.loginToken and the DataContans logged-in flag.
 */
package com.daldetro.xd.utils;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.sptool.SpManager;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.UserEntity;

/**
 * 描述:管理应用的Token
 */

public class TokenManager {
    public static TokenManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    private TokenManager() {
    }

    /**
     * 保存Token
     */
    public boolean saveToken(UserEntity.DataEntity mData) {
        if (mData == null) {
            return false;
        }
        //保存token
        boolean isSuccess1 = SpManager.a(AppConfig.config.spUser).a("login_token", mData.token);
        //保存refreshToken
        boolean isSuccess2 = SpManager.a(AppConfig.config.spUser).a("login_refresh_token", mData.refreshToken);
        boolean isSuccess3 = SpManager.a(AppConfig.config.spUser).a("refreshTokenExp", mData.refreshTokenExp);
        boolean isSuccess4 = SpManager.a(AppConfig.config.spUser).a("tokenExp", mData.tokenExp);
        boolean isSuccess5 = SpManager.a(AppConfig.config.spUser).a("exitPassword", mData.exitPassword);
        AppConfig.loginToken = mData.token;
        DataContans.setLoggedIn(true);
        // All five results exist before this line, so every key is passed even if an earlier call
        // returns false. AppConfig.loginToken and the logged-in flag are set whatever these
        // results are.
        return isSuccess1 && isSuccess2 && isSuccess3 && isSuccess4&& isSuccess5;
    }

    /**
     * 删除Token
     */
    public void clearToken() {
        SpManager.a(AppConfig.config.spUser).a("login_token");
        SpManager.a(AppConfig.config.spUser).a("login_refresh_token");
        SpManager.a(AppConfig.config.spUser).a("refreshTokenExp");
        SpManager.a(AppConfig.config.spUser).a("tokenExp");
        SpManager.a(AppConfig.config.spUser).a("exitPassword");
        AppConfig.loginToken = "";
        DataContans.setLoggedIn(false);
    }

    /**
     * Token过期检查
     */
    public int getTokenState() {
        // Returns 2 at once when Utils.a is true for the login_token value, and the expiry times
        // are then not looked at.
        if (Utils.a(SpManager.a(AppConfig.config.spUser).b("login_token", ""))) {
            return 2;
        }
        // Both times are compared with System.currentTimeMillis. For example, with tokenExp 1000
        // and refreshTokenExp 5000, a time of 900 gives 0, 3000 gives 1 and 6000 gives 2. A time
        // equal to tokenExp still gives 0.
        long datetime = SpManager.a(AppConfig.config.spUser).b("tokenExp", 0l);
        long datetimeRefresh = SpManager.a(AppConfig.config.spUser).b("refreshTokenExp", 0l);
        //已经登录
        if (System.currentTimeMillis() > datetime) {
            //token已经失效
            //再次验证
            if (System.currentTimeMillis() < datetimeRefresh) {
                //正常登录，需要刷新token
                return 1;
            } else {
                //刷新token已经失效,需要强制登录
                return 2;
            }
        } else {
            //正常登录
            //正常登录-token没失效
            return 0;
        }
    }
}
