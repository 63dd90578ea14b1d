// Stand-in for the SenseTime sample's ID-card OCR screen (the SDK is not served by any registry):
// instead of scanning with the camera it answers at once with RESULT_OK, the requested side
// (extra_scan_side 1 front, 2 back) as extra_card_side, the picture file that the system property
// xd.sensetime.image names (default: a small solid-colour JPEG it writes to the cache dir) and the
// card fields from the properties xd.sensetime.name, sex, nation, birthday, address, number,
// authority, timelimit and source (an IdCardSource name).
package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IdCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int side = getIntent().getIntExtra("extra_scan_side", 1);
        String image = picture(this).getAbsolutePath();
        Intent data = new Intent();
        data.putExtra("extra_card_side", side);
        if (side == 1) {
            data.putExtra("extra_name", p("name", "张三"));
            data.putExtra("extra_sex", p("sex", "男"));
            data.putExtra("extra_nation", p("nation", "汉"));
            data.putExtra("extra_birthday", p("birthday", "1990-03-07"));
            data.putExtra("extra_address", p("address", "北京市东城区东长安街1号"));
            data.putExtra("extra_number", p("number", "110101199003070011"));
            data.putExtra("extra_front_result_image", image);
            data.putExtra("extra_front_image_source", p("source", "NORMAL"));
        } else {
            data.putExtra("extra_authority", p("authority", "北京市公安局东城分局"));
            data.putExtra("extra_timelimit", p("timelimit", "20150101-20350101"));
            data.putExtra("extra_back_result_image", image);
            data.putExtra("extra_back_image_source", p("source", "NORMAL"));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static String p(String key, String def) {
        return System.getProperty("xd.sensetime." + key, def);
    }

    private static File picture(Context context) {
        String path = System.getProperty("xd.sensetime.image");
        if (path != null && !path.isEmpty()) {
            return new File(path);
        }
        File file = new File(context.getCacheDir(), "sensetime_idcard.jpg");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff8fb3d9);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
