package com.cyrevel.wisdom.zxxy.download;

/**
 * 文件下载状态
 *
 * @ClassName: DownLoadState
 */

public class DownLoadState {

    /**
     * Values 0 to 5 are compared directly by the queue and manager, so renumbering changes which
     * tasks restart.
     */
    public final static int init = 0;// 初始状态
    public final static int start = 1; // 开始下载
    public final static int progress = 2;// 下载中
    public final static int pause = 3;// 下载暂停
    public final static int success = 4;// 下载成功
    public final static int error = 5;// 下载错误

}
