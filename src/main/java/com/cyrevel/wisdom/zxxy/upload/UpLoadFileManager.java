/*
 * Sends commands to UploadService and fans upload results out to callers. upLoadFile and
 * pasueAllUpLoadJob send intents to the service. The setUpLoadFile methods forward events to every
 * UpLoadFileListener the application holds. UpLoadFileStateBroadcast calls those forwarding
 * methods after decoding the service's broadcasts.
 */
package com.cyrevel.wisdom.zxxy.upload;

import android.app.Activity;
import android.content.Intent;

import com.cyrevel.wisdom.application.WisDomApplication;

/**
 * 七牛云文件上传管理器
 */

public class UpLoadFileManager {
	/**
	 * Wraps the path and directory in a parcelable bean and starts the service with the add
	 * action. With a null activity nothing is sent.
	 */
	public void upLoadFile(Activity activity,String filePath,String webFileDir) {
		UpLoadFileBean entity = new UpLoadFileBean(filePath,webFileDir);
		Intent intent = new Intent(WisDomApplication.getInstance(), UploadService.class);
		intent.setAction(UploadService.ACTION_ADD_TO_UPLOAD);
		intent.putExtra(UploadService.EXTRA_UPLOADLIST_DATA, entity);
		if (activity!=null)activity.startService(intent);
	}
	
	/**
	 * The service answers this action by calling stopSelf.
	 */
	public void pasueAllUpLoadJob(Activity activity){
		Intent intent = new Intent(WisDomApplication.getInstance(), UploadService.class);
		intent.setAction(UploadService.ACTION_PAUSE_ALL_UPLOAD);
		activity.startService(intent);
	}



	public void setUpLoadFileStart(String filePath) {
		// Null entries in the application's listener list are skipped rather than called.
		for (UpLoadFileListener upLoadFileListener : WisDomApplication
				.getInstance().getUpLoadFileListeners()) {
			if (upLoadFileListener != null) {
				upLoadFileListener.onUpLoadStart(filePath);
			}
		}
	}

	public void setUpLoadFileFailure(String filePath, String failMessage) {
		for (UpLoadFileListener upLoadFileListener : WisDomApplication
				.getInstance().getUpLoadFileListeners()) {
			if (upLoadFileListener != null) {
				upLoadFileListener.onUpLoadFailure(filePath, failMessage);
			}
		}
	}

	/**
	 * Takes webUrl first but calls each listener with filePath first, matching onUpLoadSuccess's
	 * parameter order.
	 */
	public void setUpLoadFileScuess(String webUrl, String filePath) {
		for (UpLoadFileListener upLoadFileListener : WisDomApplication
				.getInstance().getUpLoadFileListeners()) {
			if (upLoadFileListener != null) {
				upLoadFileListener.onUpLoadSuccess(filePath,webUrl);
			}
		}
	}

	public void setUpLoadFileUpLoading(String filePath, long count, long current) {
		for (UpLoadFileListener upLoadFileListener : WisDomApplication
				.getInstance().getUpLoadFileListeners()) {
			if (upLoadFileListener != null) {
				upLoadFileListener.onUpLoadLoading(filePath, count,current);
			}
		}
	}



}
