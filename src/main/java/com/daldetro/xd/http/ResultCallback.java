/*
 * Overrides two hooks of the library's HttpResultCallback: one receives a status and message, the
 * other an HttpException, and each returns true only for the cases it handles itself. Statuses
 * 100003 to 100006 clear the stored token, build a Dialog and call show(); the dialog's listener
 * dismisses it and calls DataContans.returnToLogin(). Exception codes 6001 and 6002 pass a fixed
 * no-network text to Toaster.a.
 */
package com.daldetro.xd.http;

import android.support.annotation.NonNull;
import android.view.View;

import com.acmenxd.frame.basis.ActivityStackManager;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.retrofit.HttpResultCallback;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.utils.TokenManager;

public final class ResultCallback extends HttpResultCallback {
    @Override
    public boolean a(int status, @NonNull String msg) {
        // These three statuses share a fixed sentence telling the user the login has expired. The
        // token is cleared before the dialog is built, so clearing does not wait for a click.
        if (status == 100003 || status == 100004 || status == 100005) {
            // 重新登录
            TokenManager.getInstance().clearToken();
            new Dialog.Builder(ActivityStackManager.INSTANCE.a())
                    .b("登录失效，请重新登录。")// 内容
                    .a(false)
                    .a(null, new Dialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            DataContans.returnToLogin();
                        }
                    })
                    .a().show();
            return true;
        }else if(status==100006){
            TokenManager.getInstance().clearToken();
            new Dialog.Builder(ActivityStackManager.INSTANCE.a())
                    .b(msg)// 内容
                    .a(false)
                    .a(null, new Dialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            DataContans.returnToLogin();
                        }
                    })
                    .a().show();
            return true;
        }
        return false;
    }

    @Override
    public boolean a(HttpException e) {
        switch (e.a()) {
            case 6001:
            case 6002:
                Toaster.a("无网络无法访问，请检查网络连接");
                return true;

            // Other codes still pass e.b() to Toaster.a but fall through to return false, while
            // 6001 and 6002 return true.
            default:
                Toaster.a(e.b());
                break;
        }
        return false;
    }
}
