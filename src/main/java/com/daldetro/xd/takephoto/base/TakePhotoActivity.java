package com.daldetro.xd.takephoto.base;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.takephoto.model.TImage;
import com.daldetro.xd.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图页面基类: getTakePhoto().pickMultiple(n) 打开系统相册, 选中的图片复制到缓存目录后
 * 回调 takeSuccess; 取消回调 takeCancel, 读取失败回调 takeFail
 */
public abstract class TakePhotoActivity extends BaseActivity {

    private static final int REQUEST_PICK = 1008;
    private static final int MAX_PIXEL = 1280;

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto();
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<TImage> images = new ArrayList<TImage>();
        try {
            for (int i = 0; i < uris.size() && i < getTakePhoto().limit; i++) {
                images.add(new TImage(getTakePhoto().copyToCache(uris.get(i), i).getPath()));
            }
        } catch (IOException e) {
            takeFail(TResult.of(images), e.getMessage());
            return;
        }
        takeSuccess(TResult.of(images));
    }

    /**
     * 选图设置与入口
     */
    public class TakePhoto {
        private boolean compress;
        private boolean correctImage;
        private int limit = 1;

        /**
         * 压缩: 长边缩到 MAX_PIXEL 以内, 存为 JPEG
         */
        public void setCompress(boolean compress) {
            this.compress = compress;
        }

        /**
         * 按照片的 EXIF 方向旋转为正
         */
        public void setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
        }

        /**
         * 从相册选图, 最多 limit 张
         */
        public void pickMultiple(int limit) {
            this.limit = limit;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }

        File copyToCache(Uri uri, int index) throws IOException {
            File dir = new File(getCacheDir(), "takephoto");
            dir.mkdirs();
            File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("无法读取图片");
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            if (compress || correctImage) {
                rewrite(file);
            }
            return file;
        }

        private void rewrite(File file) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            options.inSampleSize = 1;
            while (compress && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PIXEL) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("不是图片");
            }
            if (correctImage) {
                int degrees = 0;
                switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                }
                if (degrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        }
    }
}
