/*
 * Holds one upload request (local file path, target directory, endpoint string and numeric upload
 * state) and carries it between components as a Parcelable. The upload job writes the nested state
 * codes as it runs. The service reads them to decide whether a repeated request for the same path
 * restarts the job.
 */
package com.cyrevel.wisdom.zxxy.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class UpLoadFileBean implements Parcelable{
	private String url = "http://upload.example/file/fileUpload.do";
	private String filePath = "";
	/**
	 * Starts at wait (-11); the job later moves it to start, uploading, then scuess or error.
	 */
	private int nState = UpLoadFileState.wait;
    private String webFileDir = "";

	/**
	 * Reads fields in the order writeToParcel writes them: url, filePath, state, webFileDir.
	 * Changing one side without the other corrupts the restored bean.
	 */
	protected UpLoadFileBean(Parcel in) {
		url = in.readString();
		filePath = in.readString();
		nState = in.readInt();
		webFileDir = in.readString();
	}

	public UpLoadFileBean(String filePath,String webFileDir) {
		this.filePath = filePath;
		this.webFileDir = webFileDir;
	}

	/**
	 * Always returns a new empty map; nothing is put into it.
	 */
	public HashMap<String, String> getUpLoadParams() {
		return new HashMap<>();
	}

	static public class UpLoadFileState {
		static public final int wait = -11;// 等待上传
		static public final int unneedupload = -12;// 不需要上传
		static public final int start = 10;// 开始上传
		static public final int uploading = 11;// 正在上传
		static public final int scuess= 12;// 上传成功
		static public final int error= 13;// 上传失败
	}

	public int getnState() {
		return nState;
	}

	public void setnState(int nState) {
		this.nState = nState;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(filePath);
		dest.writeInt(nState);
		dest.writeString(webFileDir);
	}

	public static final Creator<UpLoadFileBean> CREATOR = new Creator<UpLoadFileBean>() {
		@Override
		public UpLoadFileBean createFromParcel(Parcel in) {
			return new UpLoadFileBean(in);
		}

		@Override
		public UpLoadFileBean[] newArray(int size) {
			return new UpLoadFileBean[size];
		}
	};

}
