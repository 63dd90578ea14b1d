// Stand-in for the SenseTime sample code's IdCardUtil (not served by any registry): readable labels
// for an IdCardSource.
package com.sensetime.sample.common.idcard;

import android.content.Context;

import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

public final class IdCardUtil {
    private IdCardUtil() {
    }

    public static String getIdCardType(Context context, IdCardSource source) {
        switch (source) {
            case NORMAL:
                return "正常";
            case PHOTOCOPY:
                return "复印件";
            case REVERSION:
                return "翻拍";
            case PS:
                return "PS";
            default:
                return "未知";
        }
    }
}
