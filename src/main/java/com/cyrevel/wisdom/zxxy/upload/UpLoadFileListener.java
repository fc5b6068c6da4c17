/*
 * Callbacks for upload start, failure, success and byte progress, each keyed by local file path.
 */
package com.cyrevel.wisdom.zxxy.upload;

public interface UpLoadFileListener {

	public void onUpLoadStart(String filePath);

	public void onUpLoadFailure(String filePath, String failMessage);

	public void onUpLoadSuccess(String filePath, String webUrl);

	public void onUpLoadLoading(String filePath, long count, long current);

}
