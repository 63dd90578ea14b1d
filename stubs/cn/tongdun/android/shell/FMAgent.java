// Stand-in for the Tongdun device-fingerprint SDK's FMAgent (the SDK is not served by any
// registry): makes a local device id (the black box) without any network, and hands it to the
// callback on the main thread.
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import cn.tongdun.android.shell.exception.FMException;
import cn.tongdun.android.shell.inter.FMCallback;

import java.util.UUID;

public final class FMAgent {
    private static String blackBox;

    private FMAgent() {
    }

    /** env names the SDK environment; a local id needs none */
    public static void initWithCallback(Context context, String env, final FMCallback callback) throws FMException {
        if (context == null) {
            throw new FMException("context is null");
        }
        if (blackBox == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            blackBox = TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onEvent(blackBox);
                }
            });
        }
    }
}
