package com.daldetro.xd.constants;

import android.content.Context;
import android.content.Intent;

import com.acmenxd.frame.basis.ActivityStackManager;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.sptool.SpTool;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseApplication;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.view.login.LoginActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录状态与用户信息. 用户字段存在内存中, 同时写入 spUser 存储 (进程重启后从存储读回);
 * 城市缓存的日期写在 spApp 存储 (退出登录不清除).
 */
public final class DataContans {

    // 登录状态
    public static boolean isLogin = false;
    public static String userId = "";
    // 真实姓名
    public static String realName = "";
    // 身份证号
    public static String idNumber = "";
    public static String phoneNumber = "";
    public static String cachedString = "";
    public static boolean isRealNameVerified = false;
    public static boolean isFirstBooking = false;
    // 验证码发送时间: 操作类型 + 手机号 -> 毫秒
    public static Map<String, Long> callTimestamps = new HashMap<String, Long>();

    private DataContans() {
    }

    private static SpTool userSp() {
        return SpManager.a(AppConfig.config.spUser);
    }

    private static SpTool appSp() {
        return SpManager.a(AppConfig.config.spApp);
    }

    public static void setLoggedIn(boolean loggedIn) {
        isLogin = loggedIn;
    }

    public static boolean isLoggedIn() {
        return isLogin;
    }

    /**
     * 保存登录/注册/实名返回的用户信息. 令牌由调用方先用 TokenManager.saveToken 保存;
     * 这里只把新令牌交给请求头 (AppConfig.loginToken).
     */
    public static void saveUserEntity(UserEntity entity) {
        UserEntity.DataEntity data = entity.data;
        SpTool sp = userSp();
        userId = nonNull(data.custId);
        realName = nonNull(data.custName);
        idNumber = nonNull(data.certCode);
        phoneNumber = nonNull(data.mobile);
        sp.a("user_id", userId);
        sp.a("user_reality_name", realName);
        sp.a("user_id_number", idNumber);
        sp.a("user_phone_number", phoneNumber);
        sp.a("user_org_id", nonNull(data.orgId));
        sp.a("isOcrVerify", nonNull(data.isOcrVerify));
        sp.a("isBankCardVerify", nonNull(data.isBankCardVerify));
        sp.a("bankcard_number", nonNull(data.bankCardNo));
        isRealNameVerified = isRealNameVerified();
        isFirstBooking = isFirstBooking();
        if (!StringUtil.isEmpty(data.token)) {
            AppConfig.loginToken = data.token;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static String getUserId() {
        if (StringUtil.isEmpty(userId)) {
            userId = userSp().b("user_id", "");
        }
        return userId;
    }

    public static String getRealName() {
        if (StringUtil.isEmpty(realName)) {
            realName = userSp().b("user_reality_name", "");
        }
        return realName;
    }

    public static String getIdNumber() {
        if (StringUtil.isEmpty(idNumber)) {
            idNumber = userSp().b("user_id_number", "");
        }
        return idNumber;
    }

    public static String getPhoneNumber() {
        if (StringUtil.isEmpty(phoneNumber)) {
            phoneNumber = userSp().b("user_phone_number", "");
        }
        return phoneNumber;
    }

    /**
     * 银行卡号: 鉴权/换卡成功后各页面直接写入 bankcard_number
     */
    public static String getBankCardNumber() {
        return userSp().b("bankcard_number", "");
    }

    public static String getOrgId() {
        return userSp().b("user_org_id", "");
    }

    /**
     * 实名: 服务器只给实名通过的用户返回身份证号
     */
    public static boolean isRealNameVerified() {
        return !StringUtil.isEmpty(getIdNumber());
    }

    /**
     * 身份证照片已上传 ("0")
     */
    public static boolean isOcrVerified() {
        return "0".equals(userSp().b("isOcrVerify", ""));
    }

    /**
     * 银行卡已鉴权 ("0")
     */
    public static boolean isBankCardVerified() {
        return "0".equals(userSp().b("isBankCardVerify", ""));
    }

    /**
     * 是否首次预约 (首页接口的 isAccepOrder)
     */
    public static boolean isFirstBooking() {
        return userSp().b("is_frist_booking", false);
    }

    /**
     * 是否可以提交预约 (首页接口的 isAccepOrderSubmit)
     */
    public static boolean isAcceptOrderSubmit() {
        return userSp().b("isAccepOrderSubmit", false);
    }

    /**
     * 城市缓存文件的修改时间
     */
    public static long getUpdateCityTime() {
        return appSp().b("update_city_time", 0L);
    }

    public static void setUpdateCityTime(long time) {
        appSp().a("update_city_time", time);
    }

    /**
     * 城市缓存写入当天的日期 (月中的第几天)
     */
    public static long getUpdateCityDay() {
        return appSp().b("update_city_day", 0L);
    }

    public static void setUpdateCityDay(long day) {
        appSp().a("update_city_day", day);
    }

    /**
     * 城市缓存是否今天写入 (修改时间与今天同年同日)
     */
    public static boolean isCityUpdatedToday() {
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(getUpdateCityTime());
        Calendar now = Calendar.getInstance();
        return saved.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && saved.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 清除登录状态, 关闭所有页面并以新任务打开登录页
     */
    public static void returnToLogin() {
        setLoggedIn(false);
        ActivityStackManager.INSTANCE.finishAll();
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
