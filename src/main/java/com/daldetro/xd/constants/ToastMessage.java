package com.daldetro.xd.constants;

/**
 * 提示文字
 */
public final class ToastMessage {

    public static final String unverifiedRealNameToast = "您还未实名认证，请先完成实名认证!";

    private ToastMessage() {
    }
}
