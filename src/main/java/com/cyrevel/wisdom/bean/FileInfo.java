/*
 * Plain public-field record of one file or folder: its path, size, modified time, access flags,
 * hidden flag, child count and a selected flag that starts false.
 */
package com.cyrevel.wisdom.bean;

public class FileInfo {
	public long dbId;
	public boolean canRead;
	public boolean canWrite;
	public boolean isHidden;
	public String fileName;
	public long ModifiedDate;
	public boolean IsDir;
	public int Count;// 包含的文件数
	public String filePath;// 绝对路径
	public long fileSize;// 文件大小
	public boolean Selected = false;
}
