/*
 * File and storage helpers: formatting byte counts, reading suffixes and names from paths,
 * creating, checking, deleting and reading files, listing media files under a folder, and renaming
 * resource files to MD5-based names. getFileInfoList fills one static list through the recursive
 * getAllFileInfo, so its results are shared between callers and cleared by each call.
 * getResourceFilePath and getResourceNewFilePath produce the same hashed name only when given the
 * same absolute path.
 */
package com.cyrevel.utils;

import android.text.TextUtils;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.FileInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileUtils {
    /**
     * Shared result list for getFileInfoList. It is cleared on each call, so a list returned
     * earlier changes when getFileInfoList runs again.
     */
    private static List<FileInfo> fileInfoList = new ArrayList<FileInfo>();

    /**
     * Uses the largest unit the size reaches, with one decimal unless the value is above 100. For
     * example, 512 gives "512 B", 1536 gives "1.5 KB", and 150 MiB gives "150 MB". String.format
     * uses the default locale, so the decimal separator can vary.
     */
    public static String convertStorage(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;

        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", size);

    }

    public static String getFileSuffix(String fileName) {
        //文件类型
        int index = fileName.lastIndexOf('.');
        String suffix;
        if (index == -1) {
            suffix = "*/*";
        } else {
            suffix = fileName.substring(index + 1, fileName.length()).toLowerCase();
        }
        return suffix;

    }

    /**
     * Null, empty or slash-free input gives "", and so does a URL ending in a slash.
     */
    public static String getUrlContrainFileName(String url) {
        if (url == null || url.equals("") || !url.contains("/")) {
            return "";
        }
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * A missing path is created as a directory, together with any missing parents.
     */
    public static void createFolder(String mNeedFilePath) {
        File folder = new File(mNeedFilePath);
        if (!folder.exists()) {
            if (folder.isFile()) {  //先判断是否是文件
                //根据父路径构建文件
                folder.getParentFile().mkdirs();
            } else {
                folder.mkdirs();
            }
        }
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only existing regular files are deleted; directories and missing paths return false.
     */
    public static boolean deleteFile(String lastFilePath) {
        File file = new File(lastFilePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Reads the file into a string using the platform default charset. A relative path or any
     * exception gives "".
     */
    public static String  getFileString(String oldPath) {
        String result="";
        try {
            File file = new File(oldPath);
            if (file.isAbsolute()) {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                byte[] bytes = new byte[((int) file.length())];
                bufferedInputStream.read(bytes);
                bufferedInputStream.close();
                result=new String(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Collects FileInfo for media files under filePath, including subfolders. Type 1 keeps .png,
     * .jpg, .gif and .jpeg, type 2 keeps .audio, and type 3 keeps .mp4; any other value matches
     * nothing inside a folder. If filePath is itself a file, it is added whatever the type.
     */
    public static List<FileInfo> getFileInfoList(String filePath, int type) {
        fileInfoList.clear();
        getAllFileInfo(filePath, type);
        return fileInfoList;
    }

    /**
     * Classifies by lowercased suffix only: mp3 is audio, png, jpg, gif and jpeg are image, mp4 is
     * video, and anything else gives "".
     */
    public static String getFileType(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        String postfix = FileUtils.getFileSuffix(fileUrl);
        if (postfix.equals("mp3")) {
            return "audio";
        } else if (postfix.equals("png") || postfix.equals("jpg") || postfix.equals("gif")
                || postfix.equals("jpeg")) {
            return "image";
        } else if (postfix.equals("mp4")) {
            return "video";
        } else {
            return "";
        }
    }

    private static void getAllFileInfo(String strPath, int type) {
        File dir = new File(strPath);

        if (dir.isFile()) {
            fileInfoList.add(getFileInfo(strPath));

        } else {
            // listFiles returns null for a missing or unreadable directory, which is skipped.
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }

            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    String path = files[i].getAbsolutePath();
                    // The suffix checks here are case-sensitive, so a file named with .JPG is
                    // skipped.
                    if (type == 2) {
                        if (path.endsWith(".audio")) {
                            fileInfoList.add(getFileInfo(files[i].getAbsolutePath()));
                        }
                    } else if (type == 3) {
                        if (path.endsWith(".mp4")) {
                            fileInfoList.add(getFileInfo(files[i].getAbsolutePath()));
                        }
                    } else if (type == 1 && (path.endsWith(".png") || path.endsWith(".jpg")
                            || path.endsWith(".gif") || path.endsWith(".jpeg"))) {

                        fileInfoList.add(getFileInfo(files[i].getAbsolutePath()));
                    }

                } else if (files[i].isDirectory()) {
                    getAllFileInfo(files[i].getAbsolutePath(), type);
                }
            }
        }
    }

    /**
     * Count holds the number of entries for a directory and 1 for a file.
     */
    public static FileInfo getFileInfo(String strPath) {
        File f = new File(strPath);
        FileInfo fileInfo = new FileInfo();
        fileInfo.canRead = f.canRead();
        fileInfo.canWrite = f.canWrite();
        fileInfo.fileName = f.getName();
        fileInfo.filePath = f.getAbsolutePath();
        fileInfo.isHidden = f.isHidden();
        fileInfo.fileSize = f.length();
        fileInfo.ModifiedDate = f.lastModified();
        if (f.isDirectory()) {
            fileInfo.Count = f.listFiles().length;
        } else {
            fileInfo.Count = 1;
        }
        return fileInfo;
    }


    /**
     * An existing .jpg or .mp3 file is renamed in place to the MD5 of its absolute path, and any
     * other existing file is returned unchanged. For a missing file, the MD5-named sibling is
     * looked up instead, so a second call with the same path finds the file renamed by the first
     * call. If neither file exists, the input path is returned.
     */
    public static String getResourceFilePath(String filePath) {
        String path = null;
        File old = new File(filePath);

        File file = null;
        if (old.exists()) {
            String oldPath = old.getAbsolutePath();
            if (oldPath.endsWith(".jpg") || oldPath.endsWith(".mp3")) {
                file = new File(old.getParent(), MD5Util.getMD5Code(old.getAbsolutePath()));
                old.renameTo(file);
            } else {
                return oldPath;
            }
        }
        if (file == null) {
            file = new File(old.getParent(), MD5Util.getMD5Code(old.getAbsolutePath()));
        }
        if (file.exists()) {
            path = file.getAbsolutePath();
        } else {
            path = filePath;
        }

        return path;
    }

    /**
     * Unlike getResourceFilePath, this renames any existing file, whatever its extension.
     */
    public static String getResourceNewFilePath(String filePath) {
        File old = new File(filePath);
        if (old.exists()) {
            // The new name is the MD5 of the path string as passed. The returned path is the
            // renamed file's path, or the old path if the rename fails.
            File file = new File(old.getParent(), MD5Util.getMD5Code(filePath));
            filePath = old.renameTo(file) ? file.getAbsolutePath() : old.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * Passes the absolute path, so the hashed name matches the one getResourceFilePath computes
     * for the same file.
     */
    public static File getResourceNewFile(File resourceOldFile) {
        String oldFilePath = resourceOldFile.getAbsolutePath();
        String newFilePath = getResourceNewFilePath(oldFilePath);
        return new File(newFilePath);
    }

    /**
     * Returns a subfolder named type under the app's external cache directory, creating it if it
     * is missing.
     */
    public static File getCachePath(String type) {
        File cacheDir = new File(WisDomApplication.getInstance().getExternalCacheDir(), type);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Gives a timestamp down to the millisecond with no spaces or colons; two calls within the
     * same millisecond return the same string.
     */
    public static String getTimeString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        return dateFormat.format(new Date());
    }
}
