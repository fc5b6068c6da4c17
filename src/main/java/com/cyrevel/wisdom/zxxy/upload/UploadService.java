/*
 * Runs uploads in a background service, with one UpLoadFileJob per local path. A job stays in a
 * queued list until it succeeds and then moves to a completed list. The shared mJobListener
 * receives every job's callbacks and rebroadcasts them as intents keyed by file path. The service
 * stops itself when the queued list is empty after a success or failure. A repeated add for the
 * same path reuses the existing job, and the job's state decides whether it restarts.
 */
package com.cyrevel.wisdom.zxxy.upload;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.cyrevel.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadService extends Service {
	/**
	 * Command actions accepted by onStartCommand; any other non-null action does nothing but log.
	 */
	public static final String ACTION_ADD_TO_UPLOAD = "com.cyrevel.upload.add";
	public static final String ACTION_PAUSE_ALL_UPLOAD = "com.cyrevel.upload.add.pauseAll";
	/**
	 * Data which will be add to upload
	 */
	public static final String EXTRA_UPLOADLIST_DATA = "com.cyrevel.upload.data";
	/**
	 * Publish percent of upload progress.
	 */
	public static final String UPLOAD_PROGRESS = "com.cyrevel.upload.progress";

	/**
	 * Actions and extra keys for result broadcasts; UpLoadFileStateBroadcast reads them through a
	 * static import.
	 */
	public static final String UPLOAD_ERROR_ACTION = "com.cyrevel.upload.error";
	public static final String UPLOAD_ERROR_MSG = "com.cyrevel.upload.errorMsg";
	public static final String UPLOAD_FINISH_ACTION = "com.cyrevel.upload.finish";
	public static final String UpLoadFileWebUrl = "com.cyrevel.upload.webUrl";
	public static final String UPLOAD_START_ACTION = "com.cyrevel.upload.start";
	public static final String UPLOAD_UPLOADING_ACTION = "com.cyrevel.upload.uploading";
	public static final String UPLOAD_FILE_SIZE = "com.cyrevel.upload.fileSize";
	public static final String UPLOAD_FILE_CURRENT_SIZE = "com.cyrevel.upload.current.fileSize";
	public static final String UpLoadFilePath = "com.cyrevel.upload.filePath";
	private static final String log = "UploadService";
	public static final int UPLOAD_NOTIFY_ID = 6612668;
	private final String TAG = "UploadService";

	/**
	 * A job sits in mQueuedUploads from its first post until a success with code "0" moves it
	 * here. findJobByPath searches both lists.
	 */
	private List<UpLoadFileJob> mCompletedUploads = new ArrayList<UpLoadFileJob>();
	private List<UpLoadFileJob> mQueuedUploads = new ArrayList<UpLoadFileJob>();

	public UploadService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a system restart of the service, only returns the default start
		// mode.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		String action = intent.getAction();
		LogUtil.v(TAG, log + "---" + action);
		if (action.equals(ACTION_ADD_TO_UPLOAD)) {
			// 添加上传列表
			addToUploadQueue(
					(UpLoadFileBean) intent.getParcelableExtra(EXTRA_UPLOADLIST_DATA),
					startId);
		} else if (action.equals(ACTION_PAUSE_ALL_UPLOAD)) {
			// stopSelf is the only step taken here; nothing in this branch cancels running jobs.
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void addToUploadQueue(UpLoadFileBean upLoadFileBean,
			int startId) {
		// Repeat requests for a path reuse its job, so the same object keeps its state, listener
		// and token entry.
		UpLoadFileJob existingJob = findJobByPath(upLoadFileBean
				.getFilePath());
		if (existingJob != null) { // 任务已经存在的时候
			UpLoadFileBean fileBean = existingJob.getFileBean();
			// An uploading job is left alone with a toast. Error or success jobs are appended to
			// the queue and posted again. A job in wait, start or unneedupload state falls through
			// with nothing done.
			if (fileBean.getnState() == UpLoadFileBean.UpLoadFileState.uploading) {
				// 文件正在上传，则不处理
				showToast("文件正在上传请稍后...");
				return;
			} else if (fileBean.getnState() == UpLoadFileBean.UpLoadFileState.error) {
				// The retry goes back through the same token entry, so a fresh token is fetched
				// before uploading.
				mQueuedUploads.add(existingJob);
				existingJob.postSingleFile();
				return;
			} else if (fileBean.getnState() == UpLoadFileBean.UpLoadFileState.scuess) {
				// 文件上传完成，重新上传
				mQueuedUploads.add(existingJob);
				existingJob.postSingleFile();
				return;
			}
		} else {
			// 新的任务
			UpLoadFileJob job = new UpLoadFileJob(this,upLoadFileBean);
			job.setListener(mJobListener);
			mQueuedUploads.add(job);
			job.postSingleFile();
		}
	}

	/**
	 * Returns the first job whose bean path equals the given path, searching queued jobs before
	 * completed ones; returns null if none matches.
	 */
	private UpLoadFileJob findJobByPath(String filePaht) {
		UpLoadFileJob found = null;
		Iterator<UpLoadFileJob> it = mQueuedUploads.iterator();
		while (it.hasNext()) {
			UpLoadFileJob job = it.next();
			if (job.getFileBean().getFilePath().equals(filePaht)) {
				found = job;
				return found;
			}
		}

		it = mCompletedUploads.iterator();
		while (it.hasNext()) {
			UpLoadFileJob job = it.next();
			if (job.getFileBean().getFilePath().equals(filePaht)) {
				found = job;
				return found;
			}
		}

		return found;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.v(TAG, log + "---onDestroy");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * One listener serves every job; each callback identifies its job by argument.
	 */
	private UploadJobListener mJobListener = new UploadJobListener() {
		@Override
		public void onFailure(UpLoadFileJob job, String strMsg) {
			LogUtil.v(TAG, "onFailure");
			sendErrorBroadcast(job,strMsg);
			// A failed job is not removed from mQueuedUploads, so this stops the service only if
			// the queue is already empty.
			if (mQueuedUploads.size() == 0) {
				stopSelf();
			}
		}

		@Override
		public void onLoading(UpLoadFileJob job, long count, long current) {
			LogUtil.v(TAG, "onLoading");
			int progress = 0;
			if (count > 0) {
				// With the job's count of 100 and current 42 this gives 42; a non-positive count
				// leaves 0.
				progress = (int) ((current * 100.0f) / count);
			}
			sendLoadingBroadcast(job,progress,count,current);
		}

		@Override
		public void onStart(UpLoadFileJob job) {
			LogUtil.v(TAG, "onStart");
			sendStartBroadcast(job);
		}

		@Override
		public void onSuccess(UpLoadFileJob job,String code,String fileUrl) {
			LogUtil.v(TAG, "onSuccess");
			// Only code "0" moves the job to the completed list; the finish broadcast is sent
			// whatever the code.
			if (code != null && code.equals("0")) {
				mQueuedUploads.remove(job);
				mCompletedUploads.add(job);
			}
			sendFinishBroadcast(job,code,fileUrl);
			// Stops once no job remains queued, for example after the last of several queued jobs
			// succeeds.
			if (mQueuedUploads.size() == 0) {
				stopSelf();
			}
		}

	};

	/**
	 * Each broadcast method carries the local path under UpLoadFilePath, which the receiver
	 * requires before it acts.
	 */
	public void sendStartBroadcast(UpLoadFileJob job){
		Log.i("UploadService", "sendStartBroadcast: ");
		Intent intent =  new Intent(UPLOAD_START_ACTION);
		Bundle bundle=new Bundle();
		bundle.putString(UpLoadFilePath,job.getFileBean().getFilePath());
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * Carries the int percent plus the raw count and current values as received.
	 */
	public void sendLoadingBroadcast(UpLoadFileJob job,int progress,long count,long current){
		Intent intent =  new Intent(UPLOAD_UPLOADING_ACTION);
		Bundle bundle=new Bundle();
		bundle.putInt(UPLOAD_PROGRESS,progress);
		bundle.putLong(UPLOAD_FILE_SIZE,count);
		bundle.putLong(UPLOAD_FILE_CURRENT_SIZE,current);
		bundle.putString(UpLoadFilePath,job.getFileBean().getFilePath());
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	public void sendErrorBroadcast(UpLoadFileJob job,String strMsg){
		Intent intent =  new Intent(UPLOAD_ERROR_ACTION);
		Bundle bundle=new Bundle();
		bundle.putString(UpLoadFilePath,job.getFileBean().getFilePath());
		bundle.putString(UPLOAD_ERROR_MSG,strMsg);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * The code is not put into the intent; only the web URL and path go out.
	 */
	public void sendFinishBroadcast(UpLoadFileJob job,String code,String fileUrl){
		Intent intent =  new Intent(UPLOAD_FINISH_ACTION);
		Bundle bundle=new Bundle();
		bundle.putString(UpLoadFileWebUrl,fileUrl);
		bundle.putString(UpLoadFilePath,job.getFileBean().getFilePath());
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

}
