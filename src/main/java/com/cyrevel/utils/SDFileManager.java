/*
 * Lays out the app's folders on external storage and turns resource URLs into local file paths. A
 * static root folder is shared by all instances. Each instance derives a per-user folder from the
 * Base64 form of the user id, with cache, file and engine-audio folders below it. The download
 * folder sits directly under the root and is shared. The constructor only computes path strings;
 * initAppFolder or createFolder later creates the folders, and only when storage reports mounted.
 */
package com.cyrevel.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.wisdom.application.WisDomApplication;

import java.io.File;

public class SDFileManager {
    /**
     * Public and static, so it is the same for every user; all instance paths are built from it.
     */
    public static String rootPath;

    static {
        rootPath = Environment.getExternalStorageDirectory()
                + File.separator + "ZxxyDomCloud";
    }

    /**
     * 根据用户Id进行Base64编码后的目录名
     */
    private String userId = "";

    /**
     * Ends with a separator when a user id is present, so names such as "cache" can be appended
     * directly. For an empty id it is the root followed by a single separator.
     */
    private String userPath = "";

    /**
     * Shared across users, because it is built from rootPath and not from userPath.
     */
    private String downLoadPath = "";

    private String localCachePath = "";

    private String filePath = "";

    private String aiEngineAudioPath = "";

    /**
     * Only computes paths; no folder is created here.
     */
    public SDFileManager(String userId) {
        setUserPathParams(userId);
        String appSourceFolder = "";
        if (!(this.userId.equals(""))) {
            appSourceFolder = this.userId + File.separator;
        }

        initFolderParams(appSourceFolder);
    }

    private void setUserPathParams(String userId) {
        if (TextUtils.isEmpty(userId)) {
            this.userId = "";
        } else {
            // NO_WRAP keeps the encoded id on a single line so it can serve as one folder name. A
            // null or empty id gives no user folder at all.
            byte[] encodeByte = Base64.encode(userId.getBytes(),
                    Base64.NO_WRAP);
            this.userId = new String(encodeByte);
        }
    }

    public void initFolderParams(String appSourceFolder) {
        // Example: with rootPath R and folder "X/", userPath is R/X/, the cache is R/X/cache and
        // the engine audio folder is R/X/cache/engineAudio. With an empty folder, the cache
        // becomes R/cache. Calling this again also replaces any filePath set through setFilePath.
        userPath = rootPath + File.separator + appSourceFolder;
        localCachePath = userPath + "cache";
        filePath = userPath + "file";
        downLoadPath = rootPath + File.separator + "download";
        aiEngineAudioPath = localCachePath + File.separator
                + "engineAudio";
    }

    public void initAppFolder() {
        // getSDCardState returns "0" only when storage is mounted; otherwise nothing is created.
        // Parents are listed before their children.
        if (getSDCardState().equals("0")) {
            FileUtils.createFolder(rootPath);
            FileUtils.createFolder(userPath);
            FileUtils.createFolder(filePath);
            FileUtils.createFolder(downLoadPath);
            FileUtils.createFolder(localCachePath);
            FileUtils.createFolder(aiEngineAudioPath);
        }
    }

    public void createFolder() {
        if (getSDCardState().equals("0")) {
            FileUtils.createFolder(rootPath);
            FileUtils.createFolder(userPath);
            FileUtils.createFolder(filePath);
            FileUtils.createFolder(downLoadPath);
            FileUtils.createFolder(localCachePath);
            FileUtils.createFolder(aiEngineAudioPath);
        }
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLoaclCachePath() {
        return localCachePath;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public String getAiEngineAudioPath() {
        return aiEngineAudioPath;
    }

    /**
     * @方法描述：获取SD卡信息
     */
    public static SDCardInfo getSDCardInfo() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            try {
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSize();
                long blockCount = sf.getBlockCount();
                long availCount = sf.getAvailableBlocks();
                sf.getFreeBlocks();
                SDCardInfo info = new SDCardInfo();
                info.total = blockSize * blockCount;
                info.free = availCount * blockSize;
                return info;

            } catch (IllegalArgumentException e) {
                Log.v("log", e.toString());
                return null;
            }

        }
        return null;
    }

    /**
     * @方法描述：获取SD卡状态
     */
    public static String getSDCardState() {
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return "0";
        } else if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            return "SD目前是为只读状态,请设稍后再试";
        } else if (state.equalsIgnoreCase(Environment.MEDIA_REMOVED)) {
            return "SD不存在";
        } else if (state.equalsIgnoreCase(Environment.MEDIA_SHARED)) {
            return "SD卡正与PC等外部设备相连接,请断开与外部连接后再试";
        } else if (state.equalsIgnoreCase(Environment.MEDIA_BAD_REMOVAL)) {
            return "SD卡在挂载状态下被错误取出";
        } else if (state.equalsIgnoreCase(Environment.MEDIA_CHECKING)) {
            return "正在检查SD卡中,请设稍后再试";
        } else if (state.equalsIgnoreCase(Environment.MEDIA_NOFS)) {
            return "SD卡文件系统不被支持";
        } else if (state.equalsIgnoreCase(Environment.MEDIA_UNMOUNTABLE)) {
            return "SD卡在无法被挂载";
        } else if (state.equalsIgnoreCase(Environment.MEDIA_UNMOUNTED)) {
            return "SD卡未被挂载";
        } else {
            return "SD卡发生故障，无法读取状态";
        }
    }

    /**
     * @方法描述：存放SD卡信息的对象
     */
    public static class SDCardInfo {
        public long total;// sd卡总大小

        public long free;// sd卡剩余空间
    }


    public String getReadingBookZipFile(MediaResBean mediaResBean) {
        String resourceUrl = CommonUtils.nullToString(mediaResBean
                .getLocalPath());
        return getDownLoadPath() + File.separator
                + FileUtils.getUrlContrainFileName(resourceUrl);
    }

    /**
     * The local file name taken from the URL is placed directly in the download folder. A null URL
     * is first turned into a string by CommonUtils.nullToString.
     */
    public String getResourceFilePath(String resourceUrl) {
        resourceUrl = CommonUtils.nullToString(resourceUrl);
        return getDownLoadPath() + File.separator
                + FileUtils.getUrlContrainFileName(resourceUrl);
    }

    /**
     * Works like the method above, but uses a download subfolder named by typeCode, which
     * getFolderPath creates if it is missing.
     */
    public String getResourceFilePath(String typeCode,String resourceUrl) {
        resourceUrl = CommonUtils.nullToString(resourceUrl);
        return getFolderPath(typeCode) + File.separator
                + FileUtils.getUrlContrainFileName(resourceUrl);
    }

    /**
     * 获取电子版配音资源
     */
    public String getEBooKSoundPath(String uniqueCode, String resourceUrl) {
        resourceUrl = CommonUtils.nullToString(resourceUrl);
        return getEbookSoundFolderPath(uniqueCode, resourceUrl) + File.separator
                + FileUtils.getUrlContrainFileName(resourceUrl);
    }

    /**
     * Only .mp3 resources get a subfolder per uniqueCode, created on demand; everything else goes
     * straight into the download folder. resourceUrl must not be null here, and getEBooKSoundPath
     * normalizes it first.
     */
    public String getEbookSoundFolderPath(String uniqueCode, String resourceUrl) {
        if (resourceUrl.endsWith(".mp3")) {
            String folderPath = getDownLoadPath() + File.separator + uniqueCode;
            createSingleFolder(folderPath);
            return folderPath;
        }
        return getDownLoadPath();
    }

    public String getFolderPath(String typeCode) {
        String folderPath = getDownLoadPath() + File.separator + typeCode;
        createSingleFolder(folderPath);
        return folderPath;
    }

    /**
     * mkdirs also creates any missing parents. Its result is not checked, so a failure goes
     * unreported.
     */
    public static void createSingleFolder(String folderPath) {
        File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public String gettReadingBookUnZipFolder() {
        return getDownLoadPath();
    }

    /**
     * Builds the download path for the resource. It then removes every occurrence of the
     * resource's suffix, and every dot, from the whole joined string to form the folder name.
     */
    public String getFileFolder(MediaResBean mediaResBean) {
        String resourceUrl = CommonUtils.nullToString(mediaResBean
                .getLocalPath());
        String fileSuffix = FileUtils.getFileSuffix(resourceUrl);
        return (getDownLoadPath() + File.separator + FileUtils
                .getUrlContrainFileName(resourceUrl)).replace(fileSuffix, "")
                .replace(".", "");
    }

    /**
     * Uses the application-wide SDFileManager, so the answer depends on the user that instance was
     * built for. Through getFolderPath, checking also creates the typeCode folder.
     */
    public static boolean checkFileExist(String typeCode,String resourceUrl){
        String filePath = WisDomApplication.getInstance().getSDFileManager().getResourceFilePath(typeCode,resourceUrl);
        if(FileUtils.fileExists(filePath)){
            return true;
        }
        return false;
    }
}
