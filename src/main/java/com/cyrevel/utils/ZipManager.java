/*
 * Keeps the ZipCallBack passed to the constructor; the callback reports the success or failure of
 * an unzip together with a path.
 */
package com.cyrevel.utils;

/**
 * 资源压缩包解压管理，通过ZipCallBack通知解压结果
 */
public class ZipManager {

    private ZipCallBack zipCallBack;

    public ZipManager(ZipCallBack zipCallBack) {
        this.zipCallBack = zipCallBack;
    }

    public interface ZipCallBack {
        void zipScuess(String pathUrl);

        void zipFailed(String pathUrl);
    }
}
