// Stand-in for the SenseTime motion-liveness screen (the SDK is not served by any registry):
// instead of checking a face with the camera it answers at once with RESULT_OK and the bytes of
// the picture file that the system property xd.sensetime.image names (default: a small
// solid-colour JPEG it writes to the cache dir) as the extra "firstPic".
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class MotionLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("firstPic", picture());
        setResult(RESULT_OK, data);
        finish();
    }

    private byte[] picture() {
        String path = System.getProperty("xd.sensetime.image");
        if (path != null && !path.isEmpty()) {
            try {
                return Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffe0c0a0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
