package com.cyrevel.wisdom.zxxy.download;

/**
 * @ClassName: DownLoadUtils
 */

public class DownLoadUtils {
}
