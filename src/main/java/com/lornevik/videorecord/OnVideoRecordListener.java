/*
 * Callbacks a video recorder sends its client: start, elapsed time, end with file path and success
 * flag, and coded errors and warnings.
 */
package com.lornevik.videorecord;

public interface OnVideoRecordListener {
    /**
     * 开始录制
     */
    void onRecordVideoStart();

    /**
     * 录制结束
     */
    void onRecordVideoEnd(String videoFilePath, boolean sucess);

    /**
     * 正在录制
     */
    void onRecordingVideo(long recordTime);

    /**
     * 录制出错
     */
    void onRecordVideoError(int code, String message);

    /**
     * 录制警告
     */
    void onRecordVideoWarm(int code, String message);
}
