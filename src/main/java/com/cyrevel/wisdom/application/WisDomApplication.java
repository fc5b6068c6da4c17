/*
 * Sets up the process once at startup and then serves as a process-wide holder that other code
 * reaches through getInstance(). onCreate configures multidex-loaded libraries, the default
 * pull-to-refresh header and footer, networking, image loading, toasts and the file provider
 * authority. It then counts started activities to track whether the app is in the foreground, and
 * registers receivers for upload and download broadcasts. The remaining methods mostly create
 * shared objects (database, user, typeface, upload and audio managers) on first request and cache
 * them in fields. getInstance() returns null until onCreate has run.
 */
package com.cyrevel.wisdom.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lidroid.xutils.DbUtils;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lornevik.utils.ProviderUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.fresco.ImageLoaderConfig;
import com.cyrevel.http.RetrofitUtil;
import com.cyrevel.http.ServerSetting;
import com.cyrevel.ui.autolayout.AutoLayoutConifg;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.SchoolCardBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.service.CheckUserDeviceInfoService;
import com.cyrevel.wisdom.structure.manager.DataBaseManger;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.MP3FileBean;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadBroadcast;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileStateBroadcast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executors;

public class WisDomApplication extends MultiDexApplication {

    /**
     * Authority string handed to ProviderUtils.initAuthority during onCreate.
     */
    public static final String PROVIDER = "com.cyrevel.wisdom.cloud.fileProvider";
    /**
     * Assigned in onCreate, so getInstance() returns null before the application has been created.
     */
    private static WisDomApplication instance;
    private SDFileManager sDFileManager = null;
    private XDDActivityManager activityManager = null;
    private DbUtils dbUtils;
    private UserModule userModule;
    private Typeface typeFace;
    private UploadManager uploadManager;
    protected Class<?> resource;
    /**
     * Number of activities started but not yet stopped; only the lifecycle callbacks registered in
     * onCreate change it.
     */
    private int activityCount;
    /**
     * Replaced with a fresh list in onCreate, so it holds only listeners registered after startup.
     */
    private ArrayList<UpLoadFileListener> upLoadFileListeners = new ArrayList<>();
    private UpLoadFileManager upLoadFileManager = null;
    private boolean homeActivityExist = false;
    private PlayAudioManager audioManager;
    private boolean isForeground = false;

    private MP3FileBean mMP3FileBean = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate touches the libraries.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the initialisation steps below, and anything they call, can already use
        // getInstance().
        instance = this;
        initAutoLayout();
        initSmartLayout();
        ApplicationDownLoadManager.init();
        RetrofitUtil.build();
        upLoadFileListeners = new ArrayList<>();
        // Fresco must be initialised before any drawee view loads an image; the pipeline config
        // comes from ImageLoaderConfig.
        Fresco.initialize(instance, ImageLoaderConfig.getImagePipelineConfig(this.getApplicationContext()));
        ToastUtils.initToast(this);
        // Two separate ToastUtils classes exist, and each needs the context set before it can show
        // toasts.
        com.cyrevel.homework.utils.ToastUtils.initToast(this);
        ProviderUtils.initAuthority(PROVIDER);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                //app 进入后台
                activityCount--;
                //全局变量isForeground记录当前应用状态
                if (activityCount == 0) {
                    Log.v("test", "切到后台");
                    isForeground = false;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                //app 从后台唤醒，进入前台
                activityCount++;
                // The check on isForeground limits this branch to the first start after the count
                // fell to zero. Example: A is started, so the count is 1 and the flag is set. A
                // then opens B: B starts (2) before A stops (1), so the count never reaches 0 and
                // no switch is recorded.
                if (activityCount > 0 && !isForeground) {//说明从后台回到了前台
                    Log.v("test", "回到前台");
                    // Cleared on the first transition into the foreground.
                    if (isLaunchApp) {
                        isLaunchApp = false;
                    }
                    isForeground = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Registered at the end, after the download manager and other libraries above are
        // initialised.
        registerBroadcast();
    }

    private void initSmartLayout() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a refresh layout needs a header, setting its primary colour to
                // white. The header is built with the application context rather than the context
                // passed in.
                layout.setPrimaryColorsId(R.color.colorWhite);
                return new ClassicsHeader(getApplicationContext());
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorWhite);
                return new ClassicsFooter(getApplicationContext());
            }
        });
    }

    private void registerBroadcast() {
        //上传广播
        IntentFilter uploadFilter = new IntentFilter();
        uploadFilter.addAction("com.cyrevel.upload.start");
        uploadFilter.addAction("com.cyrevel.upload.error");
        uploadFilter.addAction("com.cyrevel.upload.finish");
        uploadFilter.addAction("com.cyrevel.upload.uploading");
        // Registered on the application, so these receivers stay active for the life of the
        // process.
        registerReceiver(new UpLoadFileStateBroadcast(), uploadFilter);
        //下载广播
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("com.cyrevel.download.action.add");
        downloadFilter.addAction("com.cyrevel.download.action.start");
        downloadFilter.addAction("com.cyrevel.download.action.error");
        downloadFilter.addAction("com.cyrevel.download.action.scuess");
        downloadFilter.addAction("com.cyrevel.download.action.pause");
        downloadFilter.addAction("com.cyrevel.download.action.loading");
        registerReceiver(new DownLoadBroadcast(), downloadFilter);

    }

    public void checkUserDeviceInfomation() {
        // getUserModule() may load the user from preferences here if it has not been cached yet.
        if (getUserModule().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(WisDomApplication.this, CheckUserDeviceInfoService.class);
            try {
                // Any exception from starting the service is printed and swallowed, so this method
                // never throws.
                startService(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean isForeground() {
        return isForeground;
    }

    public static WisDomApplication getInstance() {
        return instance;
    }

    public DbUtils getDbUtils() {
        if (dbUtils == null) {
            // Fetched from the DataBaseManger singleton on first use and cached afterwards.
            dbUtils = DataBaseManger.getInstance().getDbUtils();
        }
        return dbUtils;
    }

    public void closeDataBase() {
        if (dbUtils != null) {
            // The field keeps its reference after closing, so later getDbUtils calls return this
            // same object.
            dbUtils.close();
        }
    }

    public void createRegionTable() {
        DataBaseManger.getInstance().createRegionTable();
    }

    public boolean hasRegionDateBase() {
        // Reads a public flag on the DataBaseManger singleton directly.
        return DataBaseManger.getInstance().hasRegionDateBase;
    }

    public boolean isRegionDatabaseWriting() {
        return DataBaseManger.getInstance().regionDatabaseWriting;
    }

    public void setUserModule(UserModule userModule) {
        this.userModule = userModule;
    }

    public UserModule getUserModule() {
        if (userModule == null) {
            // Loaded lazily from preferences. After clearUserModule sets the field to null, the
            // next call reloads it.
            userModule = UserSharedPreferences.getUserModule(this);
        }
        return userModule;
    }

    public void clearUserModule() {
        this.userModule = null;
    }

    public SDFileManager getSDFileManager() {
        // Reads the user from preferences on every call instead of using the cached userModule. It
        // then builds a new manager, overwriting any value given to setSDFileManager.
        UserModule userModule = UserSharedPreferences.getUserModule(this.getApplicationContext());
        String userId = userModule.getUserId();
        // String concatenation turns a null id into the folder key "null".
        sDFileManager = new SDFileManager("" + userId);
        // Also creates the app folders, so every call to this getter touches storage.
        sDFileManager.initAppFolder();
        return sDFileManager;
    }

    public void setSDFileManager(SDFileManager sDFileManager) {
        this.sDFileManager = sDFileManager;
    }

    public XDDActivityManager getActivityManager() {
        if (activityManager == null) {
            activityManager = new XDDActivityManager();
        }
        return activityManager;
    }

    public Typeface getTypeface() {
        if (typeFace == null) {
            // Loaded from assets once and cached. removeTypeface drops the cache, so the next call
            // loads it again.
            typeFace = Typeface.createFromAsset(getAssets(), "fonts/hkhb.ttf");
        }
        return typeFace;
    }

    public UploadManager getUploadManager() {
        if (uploadManager == null) {
            // Built by ServerSetting on first request and reused afterwards.
            uploadManager = ServerSetting.uploadManager();
        }
        return uploadManager;
    }

    public void removeTypeface() {
        typeFace = null;
    }


    public void exitApp(Activity activity) {
        try {
            // Steps run in order: finish activities, pause and clear downloads, drop upload
            // listeners, pause uploads, then kill the process. If any step throws, the catch skips
            // the rest, including the kill.
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            getActivityManager().finishAllActivity();
            ApplicationDownLoadManager.getInstance().pasueAllDownLoadJob(activity);
            ApplicationDownLoadManager.getInstance().clearCache();
            upLoadFileListeners.clear();
            // Checked for null so that exiting does not create an upload manager only to pause it.
            if (upLoadFileManager != null) {
                upLoadFileManager.pasueAllUpLoadJob(activity);
            }
            am.killBackgroundProcesses(activity.getPackageName());
            // Kills this process; System.exit below is the fallback if control ever returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAutoLayout() {
        AutoLayoutConifg.getInstance().init(this);
    }


    public int getReflectId(String picName) {
        // Stays -1 when the class or field is missing or cannot be read, because the catch only
        // prints the error.
        int id = -1;
        try {
            if (resource == null) {
                // The R$drawable class is looked up by package name once and cached in resource.
                resource = Class.forName(getPackageName() + ".R$drawable");
            }
            Field field = resource.getField(picName);
            // The drawable ids are static fields, so the argument to getInt is ignored. For
            // example, the name "icon" yields the value of R.drawable.icon.
            id = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    private boolean isLaunchApp = true;

    public UpLoadFileManager getUpLoadFileManager() {
        if (upLoadFileManager == null) {
            // Created on first request. exitApp pauses jobs only if this has been called before.
            upLoadFileManager = new UpLoadFileManager();
        }
        return upLoadFileManager;
    }

    public void registerUpLoadStateChangeListener(UpLoadFileListener listener) {
        // ArrayList allows duplicates, so a listener added twice is stored twice, and one
        // unregister removes only one copy.
        upLoadFileListeners.add(listener);
    }

    public void unregisterUpLoadStateChangeListener(UpLoadFileListener listener) {
        upLoadFileListeners.remove(listener);
    }

    public ArrayList<UpLoadFileListener> getUpLoadFileListeners() {
        // Returns the live list itself, so callers see, and can change, the registered listeners.
        return upLoadFileListeners;
    }

    /**
     * Shared slot for an AttachBean that any caller can set and read; it stays null until set.
     */
    private AttachBean clickBoard;

    public AttachBean getClickBoard() {
        return clickBoard;
    }

    public void setClickBoard(AttachBean mAttachBean) {
        this.clickBoard = mAttachBean;
    }

    public boolean isHomeActivityExist() {
        return homeActivityExist;
    }

    public void setHomeActivityExist(boolean homeActivityExist) {
        this.homeActivityExist = homeActivityExist;
    }



    public void setAudioManager(PlayAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public PlayAudioManager getAudioManager() {
        if (audioManager == null)
            audioManager = new PlayAudioManager(this);
        return audioManager;
    }

    public MP3FileBean getMP3FileBean() {
        return mMP3FileBean;
    }

    public void setMP3FileBean(MP3FileBean mp3FileBean) {
        this.mMP3FileBean = mp3FileBean;
    }

    private void deleteCacheFile() {
        // Runs on a new cached thread pool because getSDFileManager and the deletion both do
        // storage work.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SDFileManager sdFileManager = getSDFileManager();
                if (sdFileManager != null) {
                    // Deletes cached files under the current user's download path.
                    CommonUtils.deleteCacheFile(sdFileManager.getDownLoadPath());
                }
            }
        });
    }

    /**
     * Shared slot set and read through the accessors below; it stays null until set.
     */
    private SchoolCardBean resPermissionBean;

    public SchoolCardBean getResPermissionBean() {
        return resPermissionBean;
    }

    public void setResPermissionBean(SchoolCardBean resPermissionBean) {
        this.resPermissionBean = resPermissionBean;
    }
}
