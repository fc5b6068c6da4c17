/*
 * A Parcelable record of one download task: id, URL, target path, description, request parameters,
 * linked resource objects and live progress figures. Intents carry it between the manager,
 * DownLoadService and DownLoadBroadcast. writeToParcel and the Parcel constructor must keep the
 * same field order and types, or the values read back land in the wrong fields.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;

import java.util.HashMap;
import java.util.UUID;

public class DownLoadFileBean implements Parcelable {
    /**
     * Appended to filePath to name the temporary file of an unfinished download.
     */
    public static final String TEMP_SUFFIX = ".download";
    /**
     * Parcelable requires this CREATOR to rebuild beans from a Parcel.
     */
    public static final Parcelable.Creator<DownLoadFileBean> CREATOR = new Parcelable.Creator<DownLoadFileBean>()
    {
        @Override
        public DownLoadFileBean createFromParcel(Parcel source)
        {
            return new DownLoadFileBean(source);
        }


        @Override
        public DownLoadFileBean[] newArray(int size)
        {
            return new DownLoadFileBean[size];
        }
    };
    private String downloadId = "";             //下载任务ID
    private String downloadURL = "";            //下载地址
    private String fileDes = "";                //文件描述
    private String filePath = "";               //文件存放路徑
    private int fileDownLoadState = 0;          //文件下載狀態
    private String downloadObjectJson = "";
    private HashMap<String, String> requestParams = new HashMap<String, String>();   //请求参数
    /**
     * ApplicationDownLoadManager stores DownLoadState values here through setDownLoadState and
     * compares them in startDownLoadJob.
     */
    private int state = 0;                      //下载文件状态  0 未下载  1开始 2下载中 3暂停 4结束 5error
    private long speed = 0;                     //下载速度
    private long fileSize = 0;                  //文件大小
    /**
     * Bytes received so far; with fileSize it gives getProgress.
     */
    private long fileCurrentSize = 0;
    private ResourceBean resourceBean;
    private ResourceDownloadBean resourceDownloadBean;

    /**
     * Reads fields in exactly the order writeToParcel writes them. fileSize, fileCurrentSize and
     * speed are all longs, so swapping them would mix the values without any error.
     */
    protected DownLoadFileBean(Parcel in) {
        downloadId = in.readString();
        downloadURL = in.readString();
        fileDes = in.readString();
        filePath = in.readString();
        fileDownLoadState = in.readInt();
        downloadObjectJson = in.readString();
        // Unchecked cast: the value was written by writeSerializable as a HashMap.
        requestParams = (HashMap<String, String>) in.readSerializable();
        state = in.readInt();
        fileSize = in.readLong();
        fileCurrentSize = in.readLong();
        speed = in.readLong();
        resourceBean = in.readParcelable(ResourceBean.class.getClassLoader());
        resourceDownloadBean = in.readParcelable(ResourceDownloadBean.class.getClassLoader());
    }

    /**
     * Each construction gets a new random UUID id. filePath stays empty, so getTempFilePath
     * returns an empty string.
     */
    public DownLoadFileBean(String downloadURL) {
        this.downloadId = UUID.randomUUID().toString();
        this.downloadURL = downloadURL;
    }

    public DownLoadFileBean(String downloadURL, String fileDes, String filepath) {
        this.downloadId = UUID.randomUUID().toString();
        this.downloadURL = downloadURL;
        this.fileDes = fileDes;
        this.filePath = filepath;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public ResourceDownloadBean getResourceDownloadBean() {
        return resourceDownloadBean;
    }

    public void setResourceDownloadBean(ResourceDownloadBean resourceDownloadBean) {
        this.resourceDownloadBean = resourceDownloadBean;
    }

    @Override
    public String toString() {
        return "dowloadURl:" + downloadURL + "fileDes:" + fileDes + "filePath:" + filePath;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getFileDes() {
        return fileDes;
    }

    public void setFileDes(String fileDes) {
        this.fileDes = fileDes;
    }

    public int getFileDownLoadState() {
        return fileDownLoadState;
    }

    /**
     * Example: a path ending in a.pdf gives a.pdf.download in the same folder. A null or empty
     * path returns an empty string.
     */
    public String getTempFilePath() {
        if (!TextUtils.isEmpty(filePath)) {
            return filePath + TEMP_SUFFIX;
        } else {
            return "";
        }
    }

    public void setFileDownLoadState(int fileDownLoadState) {
        this.fileDownLoadState = fileDownLoadState;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public HashMap<String, String> getRequestParams() {
        return requestParams;
    }

    /**
     * An existing key has its value overwritten.
     */
    public void addRequestParams(String key, String value) {
        requestParams.put(key, value);
    }


    public int getDownLoadState() {
        return state;
    }

    public void setDownLoadState(int state) {
        this.state = state;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileCurrentSize() {
        return fileCurrentSize;
    }

    public void setFileCurrentSize(long fileCurrentSize) {
        this.fileCurrentSize = fileCurrentSize;
    }

    /**
     * Returns a whole percent, truncated. 750 of 3000 gives 25, and 999 of 1000 gives 99. A zero
     * total returns 0, so an unstarted task shows no progress.
     */
    public int getProgress() {
        if (fileSize == 0) {
            return 0;
        } else {
            return (int) (100 * ((fileCurrentSize * 1.0f) / fileSize));
        }
    }

    @Override
    public int describeContents()
    {
        // 0 means the bean carries no file descriptors.
        return 0;
    }


    /**
     * Field order here defines the wire layout that the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.downloadId);
        dest.writeString(this.downloadURL);
        dest.writeString(this.fileDes);
        dest.writeString(this.filePath);
        dest.writeInt(this.fileDownLoadState);
        dest.writeString(this.downloadObjectJson);
        // Written as Serializable, so the map and its strings go through Java serialization inside
        // the parcel.
        dest.writeSerializable(this.requestParams);
        dest.writeInt(this.state);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.fileCurrentSize);
        dest.writeLong(this.speed);
        dest.writeParcelable(this.resourceBean, flags);
        dest.writeParcelable(this.resourceDownloadBean, flags);
    }
}
