package com.daldetro.xd.utils;

import com.daldetro.xd.takephoto.base.TakePhotoActivity;

/**
 * 选图参数
 */
public final class TokeUtils {

    private TokeUtils() {
    }

    /**
     * 是否压缩选中的图片 (长边不超过 1280 像素)
     */
    public static void configureCompressTakePhoto(TakePhotoActivity.TakePhoto takePhoto, boolean enable) {
        takePhoto.setCompress(enable);
    }

    /**
     * 选图时按照片方向旋转为正
     */
    public static void configureTakePhoto(TakePhotoActivity.TakePhoto takePhoto) {
        takePhoto.setCorrectImage(true);
    }
}
