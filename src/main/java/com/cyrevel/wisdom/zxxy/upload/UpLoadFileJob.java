/*
 * Runs the upload of one file. It first asks a token entry for an upload token and domain. It then
 * hands the file to the application's shared UploadManager and reports start, progress, success
 * and failure to a single UploadJobListener. The bean's state is set before each listener call, so
 * a listener reading it sees the new state. Progress is also broadcast with the file path as the
 * intent action. Only the bean, progress, sizes and error text survive parceling; the context,
 * listener, token and domain do not.
 */
package com.cyrevel.wisdom.zxxy.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.entry.GetQiNiuTokenEntry;

import java.io.File;

import org.json.JSONObject;

public class UpLoadFileJob implements Parcelable {
 
	/**
	 * Domain returned with the token; it is prefixed to the stored key to build the final file
	 * URL.
	 */
	private String doMainName = "";
	private String fileUrl = "";
	/**
	 * Cleared on the first progress callback so onStart fires once per job object. It is never
	 * reset, so a job posted again after error or success gets no second onStart.
	 */
	private Boolean isFirst = true;
	private UpLoadFileBean mFileBean;
	private String errorStr;
	private int mProgress;
	private long mTotalSize;
	private long mUploadedSize;
	private UploadJobListener mListener;
	private Context context;

	public UpLoadFileJob(Context context,UpLoadFileBean entity) {
		this.context = context;
		mFileBean = entity;
		mProgress = 0;
	}


	/**
	 * A job rebuilt here has a null context and no listener until setListener is called; the
	 * context has no setter.
	 */
	protected UpLoadFileJob(Parcel in) {
		mFileBean = in.readParcelable(UpLoadFileBean.class.getClassLoader());
		mProgress = in.readInt();
		mTotalSize = in.readLong();
		mUploadedSize = in.readLong();
		errorStr = in.readString();
	}

	public static final Creator<UpLoadFileJob> CREATOR = new Creator<UpLoadFileJob>() {
		@Override
		public UpLoadFileJob createFromParcel(Parcel in) {

			return new UpLoadFileJob(in);
		}

		@Override
		public UpLoadFileJob[] newArray(int size) {
			return new UpLoadFileJob[size];
		}
	};

	public UpLoadFileBean getFileBean() {
		return mFileBean;
	}

	public void setListener(UploadJobListener listener) {
		mListener = listener;
	}

	public int getProgress() {
		return mProgress;
	}

	public void setProgress(int progress) {
		this.mProgress = progress;
	}

	public void setTotalSize(long size) {
		this.mTotalSize = size;
	}

	/**
	 * Returns the size as text produced by FileUtils.convertStorage, not the raw byte count.
	 */
	public String getTotalSize() {
		return FileUtils.convertStorage(mTotalSize);
	}

	/**
	 * Derives mProgress as a whole percent: 50 of 200 bytes gives 50*100/200 = 25. A zero total
	 * yields 0 instead of dividing by zero, so set the total size first.
	 */
	public void setUploadedSize(long uploaded) {
		this.mUploadedSize = uploaded;

		if (0 == mTotalSize) {
			mProgress = 0;
		} else {
			mProgress = (int) (uploaded * 100 / mTotalSize);
		}
	}

	public void setErrorStr(String error) {
		this.errorStr = error;
	}

	public String getErrorStr() {
		return errorStr;
	}

	/**
	 * Token state for the upload step; the entry is built on the first post and reused by later
	 * posts of the same job.
	 */
	private GetQiNiuTokenEntry getQiNiuTokenEntry;
	private String token;
	private UploadManager uploadManager;
	public void postSingleFile() {
		if (getQiNiuTokenEntry == null) {
			getQiNiuTokenEntry = new GetQiNiuTokenEntry(context, new GetQiNiuTokenEntry.QiNiuTokenListener() {
				@Override
				public void onGetTokenFinish(String status, String message, String upToken, String domainName) {
					// Status "0" means the token request succeeded. Only then are the token and
					// domain stored and the upload started, so uploadFileByQiNiu always runs after
					// a token arrives here.
					if (status.equals("0")) {
						token = upToken;
						doMainName = domainName;
						uploadFileByQiNiu();
					} else {
						// Any other status marks the bean as error and reports failure, which lets
						// the service re-post this job later.
						mFileBean.setnState(UpLoadFileBean.UpLoadFileState.error);
						if (mListener != null) {
							mListener.onFailure(UpLoadFileJob.this,"上传失败,请重新上传!");
						}
					}
				}
			});
		}
		getQiNiuTokenEntry.getQiNiuToken();
	}

	private void uploadFileByQiNiu() {
		// The UploadManager comes from the application, so all jobs share one instance.
		uploadManager = WisDomApplication.getInstance().getUploadManager();
		UpProgressHandler progressHandler = new UpProgressHandler() {
			@Override
			public void progress(String key, double percent) {
				// The first progress callback is what marks the upload as started; no separate
				// start callback exists.
				if (isFirst){
					isFirst = false;
					mFileBean.setnState(UpLoadFileBean.UpLoadFileState.start);
					if (mListener!=null)mListener.onStart(UpLoadFileJob.this);
				}
				// percent is scaled by 100: 0.42 becomes 42.0 here and is sent as the int 42.
				double percentage = percent * 100;
				Log.v("test", "七牛上传文件进度：" + percentage + "%");
				mFileBean.setnState(UpLoadFileBean.UpLoadFileState.uploading);
				if (context!=null){
					// The broadcast action is the local file path itself, so only a receiver
					// registered for that exact path gets the "progress" extra.
					Intent intent = new Intent(mFileBean.getFilePath());
					intent.putExtra("progress",(int)percentage);
					context.sendBroadcast(intent);
				}

				// Passes 100 as count and the percent as current, so the service's
				// current*100/count turns 42 back into 42.
				if (mListener!=null)mListener.onLoading(UpLoadFileJob.this,100,(long)percentage);

			}
		};
		// Only the progress handler is set; the other options are null or false.
		UploadOptions options = new UploadOptions(null, null, false,
				progressHandler, null);
		// The storage key is derived from the local path by CommonUtils.
		String fileName = CommonUtils.getQiNiuUpLoadFileName(mFileBean.getFilePath());
		uploadManager.put(mFileBean.getFilePath(), fileName, token,
				new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info,
							JSONObject response) {
						// Success needs an OK response, a non-null JSON body, a non-empty key in
						// it and a non-empty domain from the token step. Each missing piece
						// reports its own failure message.
						if (info.isOK()) {
							if (response != null){
								String fileKey = response.optString("key");
									if(!TextUtils.isEmpty(fileKey)&&!TextUtils.isEmpty(doMainName)){
										// With domain "d" and key "k" this gives "d/k" on Android,
										// where File.separator is "/".
										fileUrl = doMainName + File.separator + fileKey;

										mFileBean.setnState(UpLoadFileBean.UpLoadFileState.scuess);
										// Code "0" is what the service checks before moving the
										// job to its completed list.
										if (mListener!=null)mListener.onSuccess(UpLoadFileJob.this,"0",fileUrl);

									}else {
										mFileBean.setnState(UpLoadFileBean.UpLoadFileState.error);
										if (mListener!=null)mListener.onFailure(UpLoadFileJob.this,"上传失败,fileUrl为空");
									}
							}else {
								mFileBean.setnState(UpLoadFileBean.UpLoadFileState.error);
								if (mListener!=null)mListener.onFailure(UpLoadFileJob.this,"上传失败,response为空");
							}

							Log.v("test", "七牛上传文件完成：" + response);
						} else {
							Log.v("test", "七牛上传文件,Upload Fail");
							mFileBean.setnState(UpLoadFileBean.UpLoadFileState.error);
							if (mListener!=null)mListener.onFailure(UpLoadFileJob.this,"上传失败");
						}
					}
				}, options);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the file bean first, then progress, sizes and error text, in the order the Parcel
	 * constructor reads them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mFileBean, flags);
		dest.writeInt(mProgress);
		dest.writeLong(mTotalSize);
		dest.writeLong(mUploadedSize);
		dest.writeString(errorStr);
	}
}
