/*
 * Callbacks one upload job uses to report its start, progress, failure and success.
 */
package com.cyrevel.wisdom.zxxy.upload;

public interface UploadJobListener {

	public void onStart(UpLoadFileJob job);

	public void onFailure(UpLoadFileJob job, String strMsg);

	public void onSuccess(UpLoadFileJob job,String code,String fileUrl);

	public void onLoading(UpLoadFileJob job, long count, long current);
}
