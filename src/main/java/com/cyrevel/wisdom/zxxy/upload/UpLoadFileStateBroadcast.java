/*
 * Turns the upload service's broadcasts back into calls on the application's UpLoadFileManager,
 * which passes them on to listeners. Every intent must carry a non-empty file path under
 * UpLoadFilePath. The intent action picks which manager method runs and which extras are read.
 */
package com.cyrevel.wisdom.zxxy.upload;

import static com.cyrevel.wisdom.zxxy.upload.UploadService.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevel.wisdom.application.WisDomApplication;

public class UpLoadFileStateBroadcast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = intent.getAction();
		// Intents with no extras, or with no path key, are ignored.
		if (bundle != null && bundle.containsKey(UpLoadFilePath))
			dealUpLoadFile(action,bundle);

	}

	private void dealUpLoadFile(String action, Bundle bundle) {
		String filePath = bundle.containsKey(UpLoadFilePath) ? bundle
				.getString(UpLoadFilePath) : "";
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		// Start, error and finish form one chain and the uploading check is a separate if. Since
		// the actions differ, at most one branch runs.
		if (action.equals(UPLOAD_START_ACTION)) {
			Log.i("uploadBroad", "start: ");
			WisDomApplication.getInstance().getUpLoadFileManager()
					.setUpLoadFileStart(filePath);
		} else if (action.equals(UPLOAD_ERROR_ACTION)) {
			String errorMsg = bundle.getString(UPLOAD_ERROR_MSG);
			WisDomApplication.getInstance().getUpLoadFileManager()
					.setUpLoadFileFailure(filePath, errorMsg);
		} else if (action.equals(UPLOAD_FINISH_ACTION)) {
			String webUrl = bundle.containsKey(UpLoadFileWebUrl) ? bundle
					.getString(UpLoadFileWebUrl) : "";
			// A finish broadcast without a web URL is reported as a failure, not a success.
			if (TextUtils.isEmpty(webUrl)) {
				WisDomApplication.getInstance().getUpLoadFileManager()
						.setUpLoadFileFailure(filePath, "上传地址为空");
			} else {
				WisDomApplication.getInstance().getUpLoadFileManager()
						.setUpLoadFileScuess(webUrl, filePath);
			}

		}
		if (action.equals(UPLOAD_UPLOADING_ACTION)) {
			// Progress is forwarded only when both the total and current sizes are present; the
			// percent extra is not read.
			if (bundle != null && bundle.containsKey(UPLOAD_FILE_SIZE) && bundle.containsKey(UPLOAD_FILE_CURRENT_SIZE)) {
				long fileSize = bundle.getLong(UPLOAD_FILE_SIZE);
				long currentSize = bundle.getLong(UPLOAD_FILE_CURRENT_SIZE);
				WisDomApplication.getInstance().getUpLoadFileManager()
						.setUpLoadFileUpLoading(filePath, fileSize,currentSize);
			}
		}
	}
}
