package com.daldetro.xd.takephoto.model;

import java.io.Serializable;

/**
 * 选中的一张图片 (本地文件)
 */
public class TImage implements Serializable {

    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
