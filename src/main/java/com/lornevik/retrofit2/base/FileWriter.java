/*
 * Writes an OkHttp response body into a local file through a memory-mapped region that starts at
 * the download's current position, so an interrupted download can resume. DownloadInfo supplies
 * the path and offsets and receives the total length on a first run. Failures reach the caller as
 * OnProgressListener.onError codes, and a mid-transfer failure also sets the DownloadControl
 * state.
 */
package com.lornevik.retrofit2.base;

import com.lornevik.retrofit2.download.DownloadControl;
import com.lornevik.retrofit2.download.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferOverflowException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.ResponseBody;

public class FileWriter {
    public void writeFile(DownloadControl downloadControl, OnProgressListener onDownloadListener, ResponseBody body, DownloadInfo info) {
        if (body == null) {
            onDownloadListener.onError(7);
            return;
        }
        File saveFile = new File(info.getSavePath());
        long currentPos;
        long totalSize;
        currentPos = info.getCurrentLen();
        // A zero total marks a fresh download, so the length is taken from the response. Otherwise
        // this is a resume, and the starting offset is recorded as the last length.
        if (info.getTotalLen() == 0) {
            totalSize = body.contentLength();
            info.setTotalLen(totalSize);
        } else {
            totalSize = info.getTotalLen();
            info.setLastLen(currentPos);
        }
        if (canSave(saveFile)) {//有权限保存到本地
            try {
                RandomAccessFile randomAccessFile = new RandomAccessFile(saveFile, "rw");
                FileChannel channelOut = randomAccessFile.getChannel();
                // Maps only the missing bytes: a total of 1000 with 400 already written maps 600
                // bytes from offset 400, growing a shorter file. A body longer than the region
                // overflows the buffer. An unknown length of -1 gives a negative size, which map
                // rejects, and that is reported as code 8.
                MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, currentPos, totalSize - currentPos);
                byte[] buffer = new byte[1024 * 8];
                int len;
                try {
                    while ((len = body.byteStream().read(buffer)) != -1) {
                        mappedBuffer.put(buffer, 0, len);
                    }
                    body.byteStream().close();
                } catch (IOException | NullPointerException | BufferOverflowException e) {
                    // Code 3 marks a read or write failure during the transfer; the control's state
                    // is set to 3 as well.
                    onDownloadListener.onError(3);
                    downloadControl.baseProgressState = 3;
                }
                channelOut.close();
                randomAccessFile.close();
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                onDownloadListener.onError(8);
            }
        } else {
            onDownloadListener.onError(7);
        }
    }

    /**
     * Returns true when the file already exists. Otherwise it creates any missing parent
     * directories and then the empty file, returning false if either step fails.
     */
    private boolean canSave(File file) {
        boolean flag = true;
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                flag = file.getParentFile().mkdirs();
            }
            if (flag) {
                try {
                    flag = file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    flag = false;
                }
            }
        }
        return flag;
    }


}
