package com.daldetro.xd.utils;

import android.support.v4.content.FileProvider;

/**
 * 安装包的 FileProvider, authority 为 com.acmenxd.xd.fileprovider (Android 7.0 起安装 apk 需要 content:// 地址)
 */
public class MyFileProvider extends FileProvider {
}
