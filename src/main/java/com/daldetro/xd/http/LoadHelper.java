/*
 * Declares an empty class whose only member is a no-argument public constructor.
 */
package com.daldetro.xd.http;

/**
 * 加载辅助类
 */
public class LoadHelper {

    public LoadHelper() {
    }

}
