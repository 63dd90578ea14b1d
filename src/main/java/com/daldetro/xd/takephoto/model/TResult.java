package com.daldetro.xd.takephoto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次选图的结果
 */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public List<TImage> getImages() {
        return images;
    }
}
