/*
 * Drives a native speech-scoring engine through one class whose subclasses only turn result text
 * into callbacks. Setters and the init/start JSON builders fill fields first. createEngine, or
 * newEngine directly, then builds mNewCfg and creates the native handle on a single-thread
 * executor. start() opens the microphone, and each recorded chunk is fed to the engine until an
 * end flag leads to ssound_stop or ssound_cancel. Result text returns through ssoundCallBack, and
 * errors go out through buildEndResult to both ResultListener and OnEndCallback. Nearly all native
 * calls and recorder callbacks are queued on mExecutorService, so they run one at a time in
 * submission order while sharing mEngineState, mStartCfg and mResultTag without locks. The
 * expected order is setNewCfg, engine creation, onReady, setStartCfg, then start.
 */
package com.xs;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.QuestionTypeEnum;
import com.constraint.ResultBody;
import com.core.HttpDnsListener;
import com.tt.SSound;
import com.xs.dynvisit.HttpDNS;
import com.xs.impl.OnEndCallback;
import com.xs.record.StreamAudioPlayer;
import com.xs.record.StreamAudioRecorder;
import com.xs.res.NativeResource;
import com.xs.utils.AiUtil;
import com.xs.utils.AuthorityUtils;
import com.xs.utils.LocalLog;
import com.xs.utils.NetWorkUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply ssoundCallBack; the HttpDnsListener methods route the resolved or failed
 * address into newEngine.
 */
public abstract class BaseSingEngine implements HttpDnsListener{
    protected static final String TAG = "BaseSingEngine";
    /**
     * 30 * 1024 * 1024 = 31,457,280; buildNativePath reports -2 and builds no native resource
     * paths when the reported free space is below this.
     */
    private static final long SD_AVAILABLE_SIZE = 30 * 1024 * 1024;
    /**
     * Holds the application context from the constructor, so the engine does not keep an Activity
     * alive.
     */
    protected Context mContext;

    protected ResultListener mResultListener;
    protected OnEndCallback mOnEndCallback;
    protected AudioErrorCallback mAudioErrorCallback;
    protected SEIpCallback mSEIpCallback;
    // 核心计算方式
    protected CoreProvideTypeEnum mCoreProvideTypeEnum = CoreProvideTypeEnum.CLOUD;
    // 录音文件的格式
    protected AudioTypeEnum mAudioType = AudioTypeEnum.WAV;// 录音方式
    // 录音文件路径
    protected String mAudioPath;
    /**
     * Set by start just before recording begins; the no-argument playback and getWavPath both read
     * it.
     */
    protected String mLastRecordPath;//最近一次录音的音频路径
    /**
     * Set on the executor once the recorder reports it has started; playR subtracts it from
     * mStopRecordTimeStamp to get the elapsed recording time.
     */
    protected long mStartRecordTimeStamp;//开始录音时间戳
    /**
     * Refreshed on every chunk in cloud mode, so it holds the time of the latest chunk.
     */
    protected long mStopRecordTimeStamp;//录音上传时间戳
    // 离线资源包资源类型
    protected OffLineSourceEnum mOffLineEnum = OffLineSourceEnum.SOURCE_EN;//判断中文还是英文
    /**
     * When non-empty, getResourceName returns it instead of the name chosen from mOffLineEnum.
     */
    protected String mZipResourceName;//离线资源包名
    // 录音
    protected StreamAudioRecorder mStreamAudioRecorder = null;
    protected StreamAudioPlayer mStreamAudioPlayer = null;
    // 线程
    protected ExecutorService mExecutorService;//单线程池
    /**
     * Unpacks the offline resource zips; buildNativePath uses it with error callbacks that fall
     * back step by step.
     */
    protected ZipMD5Manager mZipMD5Manager;
    // 初始化的配置对象
    protected JSONObject mNewCfg = null;
    // start开始时候的配置对象
    protected JSONObject mStartCfg = null;
    /**
     * Holds "cloud" or "native" as chosen by selectServerTypeWhenAuto at each start; playR applies
     * its duration limits only when this equals the CLOUD value.
     */
    protected String mResultTag;//结果回调识别
    // 服务器地址
    protected String mServerAPI = "wss://" + HttpDNS.NATIVE_URLS_RELEASE[0];

    /**
     * Cached unpacked resource directory; reused on later inits unless mNeedCheckResource forces a
     * fresh unpack.
     */
    protected String mLocalResourcePath = null;//内部资源路径
    /**
     * When non-empty, buildNativePath unpacks from this path first; a decode failure clears it so
     * later inits use the built-in package.
     */
    protected String mUserNativeZipPath = null;//用户资源路径
    /**
     * Cached VAD model path, reused under the same rule as mLocalResourcePath.
     */
    protected String mAvdLocalPath = null;//本地的vad模型路径
    // VAD配置
    protected boolean mUseVad = false;
    // 是否每次都检查资源文件
    protected boolean mNeedCheckResource = false;

    /**
     * Created in createEngine; updateWssUrl asks it to refresh the server address.
     */
    protected HttpDNS mHttpDNS;// http Dns
    /**
     * Set true only by createEngine and cleared by newEngine(), so updateWssUrl only acts on
     * engines reached through the HttpDNS path.
     */
    protected boolean mIsUseNewEngine = false;//是否是新的引擎
    /**
     * Becomes true only after ssound_new returns a non-zero handle and is cleared again by
     * updateWssUrl; start rejects with 60002 while it is false.
     */
    protected boolean mIsEngineInitSuccess = false;//是否初始化成功
    // 指针
    protected long mEngineState = 0;

    /**
     * Passed to HttpDNS in createEngine and stored by buildInitJson.
     */
    protected String mAppKey;//密钥
    protected String mSecretKey;//私钥
    // 云端和离线共同的配置
    protected long mFrontVadTime = 2000;//前置静音超时时间
    /**
     * Divided by 50 into the VAD "rightMargin" in buildAvdInitJson; the default 2000 gives 40.
     */
    protected long mBackVadTime = 2000;//后置静音超时时间
    /**
     * Copied into the init JSON by buildInitJson, so it must be set before that call to take
     * effect.
     */
    protected long mLogEnable = 1;
    protected long mLogLevel = 3;
    // 云端的配置
    protected long mDefaultServerTimeout = 60;//云端超时时间

    /**预留参数*/
    protected String mAccountId;//用户ID

    //录音进行中标记,避免重复开始
    private boolean mIsRecordStop = false;
    //初始化必须调用的方法
    protected BaseSingEngine(Context context) {
        // Logs, the default record path and the crash file are set up before the unzip manager and
        // executor are created.
        Log.w(TAG, "BaseSingEngine Structure");
        // Only the application context is kept, which avoids holding a short-lived Activity.
        this.mContext = context.getApplicationContext();
        initLocalLog(context);//1-1 初始化本地日志
        // The default path is a directory ending in "/record/", so start names each file through
        // getRecordFilePath unless the caller sets a path containing ".wav" or ".pcm".
        setWavPath(getWavDefaultPath(context));//1-1 录音保存路径
        // 输出日志的目录
        String crashPath = AiUtil.getFilesDir(context.getApplicationContext()).getPath();
        // The same crash.txt path is later passed to the engine as the "prof" output in
        // buildInitJson.
        AiUtil.createFile(crashPath + "/crash.txt");
        // 压缩包处理
        mZipMD5Manager = new ZipMD5Manager(mContext);//1-1 压缩包处理
        // A single worker thread runs every queued task in order, so engine creation, feeds, stop,
        // cancel and delete never overlap.
        mExecutorService = Executors.newSingleThreadExecutor();//单线程执行
    }


    /**
     * 初始化本地日志
     */
    protected void initLocalLog(Context context) {
        Log.w(TAG, "initLocalLog");
        LocalLog.setDefalutTag("galnerex");
        LocalLog.setFileName("GalneRexLog");
        LocalLog.switchLog(false, true);
        // Local log files are written to the same app files directory that holds crash.txt and the
        // default record folder.
        LocalLog.setLogPath(AiUtil.getFilesDir(context.getApplicationContext()).getPath());
    }

    // 对外方法 start
    public void setListener(ResultListener listener) {
        // Must be set before newEngine and start, since onReady, onBegin, onRecordingBuffer and
        // onRecordStop are called on it without a null check.
        this.mResultListener = listener;
    }

    public void setOnEndCallback(OnEndCallback onEndCallback) {
        this.mOnEndCallback = onEndCallback;
    }

    public void setAudioErrorCallback(AudioErrorCallback audioErrorCallback) {
        this.mAudioErrorCallback = audioErrorCallback;
    }

    public void setSEIpCallback(SEIpCallback seIpCallback) {
        this.mSEIpCallback = seIpCallback;
    }

    /**
     * 1-2 设置评测服务类型
     */
    @Deprecated
    public void setServerType(String serverType) {
        // Strings other than the AUTO and NATIVE values fall back to CLOUD; a null argument throws
        // a NullPointerException from equals.
        if (serverType.equals(CoreProvideTypeEnum.AUTO.getValue())) {
            this.mCoreProvideTypeEnum = CoreProvideTypeEnum.AUTO;
        } else if (serverType.equals(CoreProvideTypeEnum.NATIVE.getValue())) {
            this.mCoreProvideTypeEnum = CoreProvideTypeEnum.NATIVE;
        } else {
            this.mCoreProvideTypeEnum = CoreProvideTypeEnum.CLOUD;
        }
    }

    /**
     * Takes effect at the next newEngine, which decides which init sections to add, and at the
     * next start, which picks mResultTag.
     */
    public void setServerType(CoreProvideTypeEnum coreProvideTypeEnum) {
        Log.w(TAG, "setServerType: " + coreProvideTypeEnum.getValue());
        this.mCoreProvideTypeEnum = coreProvideTypeEnum;
    }

    /**
     * 1-2 是否使用VAD
     */
    public void setOpenVad(boolean useVad, String resourceName) {
        Log.w(TAG, "setOpenVad isOpenVAD: " + useVad + "  resourceName: " + resourceName);
        // The resource name is stored globally only when enabling; turning VAD off leaves the
        // previous name in NativeResource.
        this.mUseVad = useVad;
        if (this.mUseVad) {
            NativeResource.vadResourceName = resourceName;
        }
    }

    /**
     * 1-2 录音用途的前置静音超时
     */
    public void setFrontVadTime(long frontVadTime) {
        Log.w(TAG, "setFrontVadTime: " + frontVadTime);
        // buildAvdInitJson divides this by 30 with integer division, so 2000 becomes 66.
        this.mFrontVadTime = frontVadTime;
    }

    /**
     * 1-2 录音用途的后置静音超时
     */
    public void setBackVadTime(long backVadTime) {
        Log.w(TAG, "setBackVadTime: " + backVadTime);
        this.mBackVadTime = backVadTime;
    }

    /**
     * 1-2 设置离线评测资源名
     */
    public void setNativeZip(String zip) {
        Log.w(TAG, "setNativeZip: " + zip);
        // An empty string counts as unset, and getResourceName then picks a name from
        // mOffLineEnum.
        this.mZipResourceName = zip;
    }

    /**
     * 1-2 传入离线评测资源文件路径,设置后直接使用该路径下的资源包文件
     * @param zipPath 离线评测包路径
     */
    public void setUserNativeZipPath(String zipPath){
        // Read at each native init; an unreadable zip at this path is replaced by the built-in
        // package through the decode-error callback.
        this.mUserNativeZipPath = zipPath;
    }

    /**
     * 1-2 开启资源包校验
     */
    public void setOpenCheckResource(boolean need) {
        Log.w(TAG, "setOpenCheckResource: " + need);
        // Controls both the resource-zip unpack and the VAD asset lookup: true redoes them at
        // every init, false reuses the cached paths.
        this.mNeedCheckResource = need;
    }

    public void setLogEnable(long logEnable) {
        Log.w(TAG, "setLogEnable: " + logEnable);
        this.mLogEnable = logEnable;
    }

    /**
     * 1-2 日志等级
     */
    public void setLogLevel(long logLevel) {
        Log.w(TAG, "setLogLevel: " + logLevel);
        this.mLogLevel = logLevel;
    }

    /**
     * 服务器超时时间
     */
    public void setServerTimeout(long defaultServerTimeout) {
        Log.w(TAG, "setServerTimeout: " + defaultServerTimeout);
        // Copied unchanged into the cloud section's "serverTimeout"; the "connectTimeout" value
        // stays fixed at 20.
        this.mDefaultServerTimeout = defaultServerTimeout;
    }

    /**
     * 1-2 api地址
     */
    public void setServerAPI(String serverAPI) {
        Log.w(TAG, "setServerAPI: " + serverAPI);
        // Used only when newEngine runs with an empty address, as newEngine() and the HttpDNS
        // failure path do.
        this.mServerAPI = serverAPI;
    }

    /**
     * 1-2 内核返回音频的格式
     */
    @Deprecated
    public void setAudioType(String audioType) {
        Log.w(TAG, "setAudioType: " + audioType);
        // Only the exact strings "pcm" and "wav" are accepted; anything else, including null,
        // throws a RuntimeException.
        if (("pcm").equals(audioType)) {
            this.mAudioType = AudioTypeEnum.PCM;
        } else if (("wav").equals(audioType)) {
            this.mAudioType = AudioTypeEnum.WAV;
        } else {
            throw (new RuntimeException("audioType is invalid"));
        }
    }

    /**
     * 1-2 音频类型
     */
    public void setAudioType(AudioTypeEnum audioType) {
        Log.w(TAG, "setAudioType: " + audioType.getValue());
        // Sets both the recorder's format and the file extension getRecordFilePath appends.
        this.mAudioType = audioType;
    }

    /**
     * 1-2 设置要请求离线评测包中的那几个压缩包
     */
    public void setOffLineSource(OffLineSourceEnum shareType) {
        Log.w(TAG, "setShareType: " + shareType.getValue());
        // Also selects the default zip name in getResourceName and which score types
        // getNativeZipResPath2 writes paths for.
        this.mOffLineEnum = shareType;
    }

    /**
     * 设置录音保存路径
     */
    public void setWavPath(String path) {
        Log.w(TAG, "setWavPath: " + path);
        // A path containing ".wav" or ".pcm" is used as the exact output file; any other value is
        // treated as a directory.
        this.mAudioPath = path;
    }

    /**
     * 获取最近一次录音的文件路径
     */
    public String getWavPath(){
        return this.mLastRecordPath;
    }

    public String getVersion() {
        // Returns the fixed text "410".
        return String.valueOf(410);
    }
    //初始化必须调用的方法 end

    /**
     * 1-3 初始化必须调用的方法
     */
    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException{
        Log.w(TAG, "buildInitJson appKey: " + appKey);
        String errorMsg = "please check your ";
        if(appKey ==null || secretKey ==null){
            buildEndResult(60000, errorMsg + "appKey,secretKey");
        }
        this.mAppKey = appKey;
        this.mSecretKey = secretKey;

        // Same crash.txt location the constructor created, handed to the engine as its profiling
        // output.
        String crashPath = AiUtil.getFilesDir(mContext.getApplicationContext()).getPath();//异常崩溃相关信息存储地址
        crashPath+="/crash.txt";

        JSONObject prof = new JSONObject();
        // "prof" turns on engine profiling output into the crash file; the object is nested under
        // the init JSON's "prof" key.
        prof.put("enable",1);
        prof.put("output",crashPath);

        JSONObject initJson = new JSONObject();
        // The caller is expected to pass this object to setNewCfg; newEngine later adds "cloud",
        // "native" and "vad" keys to the same object.
        initJson.put("appKey", appKey).
                put("secretKey", secretKey).
                put("logEnable", mLogEnable).
                put("logLevel", mLogLevel).
                put("prof", prof);

        return initJson;
    }

    /**
     * 1-3 设置初始化配置
     */
    public void setNewCfg(JSONObject newJson) {
        Log.w(TAG, "setNewCfg: " + newJson);
        // This object is edited in place by each newEngine run, so repeated inits overwrite its
        // "cloud", "native" and "vad" keys.
        this.mNewCfg = newJson;
    }

    /**
     * 1-4 获取服务器评测ip地址成功后
     *
     */
    @Override
    public void httpNdsDataSuccess(String url) {
        Log.w(TAG, "httpNdsDataSuccess ip: " + url);
        try {
            newEngine("wss://" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1-4 获取服务器评测ip地址失败后重连
     */
    @Override
    public void httpNdsDataFail() {
        // Falls back to newEngine() with an empty address, so the cloud server becomes mServerAPI
        // and mIsUseNewEngine is cleared.
        Log.w(TAG, "httpNdsDataFail");
        //重连引擎
        try{
            newEngine();
        } catch (JSONException e) {
        }
    }

    /**
     * 1-4 创建HttpDNS并获取评测地址
     */
    public void createEngine() {
        // 初始化HttpDns
        if (TextUtils.isEmpty(mAppKey)) {
            // An empty or null key is normalised to "" before it reaches HttpDNS.
            mAppKey = "";
        }

        // The listener is registered before address lookup starts so the success or fail callback
        // can reach this engine.
        mHttpDNS = new HttpDNS(mContext, mAppKey,"187654");
        mHttpDNS.setHttpDnsListener(this);
        if (mHttpDNS != null) {
            // Nothing is created here; the engine is built only when HttpDNS calls
            // httpNdsDataSuccess or httpNdsDataFail.
            mIsUseNewEngine = true;
            //获取HttpDNS的数据
            mHttpDNS.getCurrentEvaluatingUrls();
        }
    }

    /**
     * 初始化,第二步,开启子线程
     */
    public void newEngine() throws JSONException {
        mIsUseNewEngine = false;
        // An empty address makes addCloudInitJson use mServerAPI.
        newEngine("");
    }

    private void newEngine(final String ip) throws JSONException {
        // Reports the address before the engine build is queued; an empty string means mServerAPI
        // will be used.
        if(mSEIpCallback!=null){
            mSEIpCallback.onSEIp(ip);
        }
        Log.w(TAG, "newEngine");
        // Queued on the single worker, so ssound_new finishes before any later start, feed or
        // delete task runs.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    log("before buildEngine");
                    // Order matters: the cloud/native and VAD sections must be in mNewCfg before
                    // ssound_new reads it as a string.
                    buildEngineJson(ip);
                    log("after buildEngine and before buildAvd");
                    buildAvdInitJson();//VAD配置
                    log("after buildAvd and before ssound_new");
                    log("NewCfg" + mNewCfg.toString());
                    //初始化
                    mEngineState = SSound.ssound_new(mNewCfg.toString(), mContext);
                    log("after ssound_new");
                    // On failure the listener gets 60001 and mIsEngineInitSuccess is not set, so
                    // start keeps rejecting.
                    if (mEngineState == 0) {
                        LocalLog.e("初始化失败");
                        buildEndResult(60001, " init fail, please check param");
                        return;
                    }
                    // 录音播放准备
                    mStreamAudioPlayer = StreamAudioPlayer.getInstance();

                    //初始化成功
                    mResultListener.onReady();
                    //只有初始化成功了才会改为true
                    mIsEngineInitSuccess = true;
                    // mIsEngineInitSuccess is set after onReady returns, on the worker thread.
                    LocalLog.e("初始化成功");

                    // Logs the worker thread id, which should be the same for every ssound call
                    // queued on the executor.
                    log_thread("ssound_new", Thread.currentThread().getId());
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 1-4 预留参数userId,start的json
     */
    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        Log.w(TAG, "buildStartJson UserId: " + userId + "  request: " + request);
        // A null id becomes "guest"; any id is trimmed of surrounding whitespace before use.
        if (userId == null) {
            userId = "guest";
        }
        JSONObject startJson = new JSONObject();
        JSONObject audioJson = new JSONObject();
        JSONObject app = new JSONObject().put("userId", userId.trim());

        if (request != null) {
            // Edits the caller's request object in place, adding "attachAudioUrl": 1.
            request.put("attachAudioUrl", 1);
        }

        // The audio description is fixed at 16000 Hz, 2 bytes per sample, mono "wav", whatever
        // mAudioType is.
        audioJson.put("audioType", "wav").
                put("sampleRate", 16000).
                put("sampleBytes", 2).
                put("channel", 1);

        // In AUTO mode selectServerTypeWhenAuto overwrites "coreProvideType" at each start; a null
        // request leaves the "request" key out, as org.json's put removes a key when given null.
        startJson.put("coreProvideType", this.mCoreProvideTypeEnum.getValue()).
                put("soundIntensityEnable", 1).
                put("enableRetry", 1).
                put("app", app).
                put("audio", audioJson).
                put("request", request);
        return startJson;
    }

    /**
     * 1-4 首次调用start开启引擎的json配置信息
     */
    public void setStartCfg(JSONObject startCfg) throws JSONException {
        Log.w(TAG, "setStartCfg: " + startCfg);
        // The stored object is edited by start, which may add "vad" and replace "coreProvideType".
        this.mStartCfg = startCfg;
    }

    /**
     * 1-5 start
     */
    public void start() {
        Log.w(TAG, "start");
        // Rejects with 60002 until ssound_new has succeeded, or after updateWssUrl has marked the
        // engine for reconnection.
        if (!mIsEngineInitSuccess) {
            buildEndResult(60002, "Engine is reIniting.");
            return;
        }
        // The flag is true from the recorder's start-completed callback until its stop-completed
        // callback, so a second start in between gets 70012.
        if(mIsRecordStop){
            buildEndResult(70012,"Please try again later.");
            return;
        }
        //检查录音权限
        if (!AuthorityUtils.permissionChecks(mContext, Manifest.permission.RECORD_AUDIO)) {
            if (mResultListener != null) {
                buildEndResult(70006, "no record authority");
            }
            return;
        }
        // Everything below runs on the worker thread after any already-queued feed, stop or init
        // tasks.
        mExecutorService.execute(new Runnable() { // 录音用子线程
            @Override
            public void run() {
                try {
                    mStreamAudioRecorder = StreamAudioRecorder.getInstance();
                    mStreamAudioRecorder.setAudioType(mAudioType);
                    // Both helpers edit mStartCfg, so they must run before SSoundStart sends it to
                    // the engine.
                    buildAvdStartJson();
                    selectServerTypeWhenAuto();
                    //在自动模式下具体要走那种
                    log("StartCfg" + mStartCfg.toString());

                    // 录音
                    byte[] outbuf = new byte[64];
                    //开启评测
                    if (SSoundStart(outbuf) != 0) {
                        // A non-zero return means the engine did not start; SSoundStart has
                        // already called stop or logged the exception.
                        return;
                    }

                    String audioRecorderPath = "";
                    // For example, mAudioPath "/files/record/" with "abc" written into outbuf
                    // gives "/files/record/abc." plus the audio type value; trim also drops the
                    // trailing zero bytes of the 64-byte buffer.
                    if(mAudioPath.contains(".wav") || mAudioPath.contains(".pcm")){
                        audioRecorderPath = mAudioPath;
                    }else{
                        audioRecorderPath = getRecordFilePath(new String(outbuf).trim());
                    }

                    // Remembered before recording so the no-argument playback and getWavPath
                    // return this take.
                    mLastRecordPath = audioRecorderPath;

                    // Each recorder callback re-posts its work to the executor, so flag changes
                    // and feeds stay in order with engine calls.
                    if (mStreamAudioRecorder.start(audioRecorderPath,new StreamAudioRecorder.AudioStartCompeletedCallback() {
                        @Override
                        public void onAudioStartCompeleted() {
                            mExecutorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Marks recording as active and starts the clock that playR
                                    // uses for its duration limits.
                                    mIsRecordStop = true;
                                    mStartRecordTimeStamp = System.currentTimeMillis();
                                }
                            });
                        }
                    },
                            new StreamAudioRecorder.AudioStopCompletedCallback() {
                        @Override
                        public void onAudioStopCompeleted() {
                            mExecutorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing the flag here is what lets the next start proceed.
                                    mIsRecordStop = false;
                                    mResultListener.onRecordStop();
                                }
                            });
                        }
                    },
                            new StreamAudioRecorder.AudioDataCallback() {
                        @Override
                        public void onAudioData(final byte[] data, final int len, final AtomicBoolean cancel,
                                                final int end) {
                            mExecutorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // End flag 103 stops the engine without feeding this chunk;
                                    // every other value goes through playR and then ssoundFeed.
                                    if(end == 103){
                                        stopNative();
                                    }else {
                                        playR(data,len,cancel,end);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(int err) {
                            // A recorder error cancels the native session without a result; the
                            // active flag is cleared only when mAudioErrorCallback is registered.
                            Log.w(TAG, "onError 权限错误: " + err);
                            cancelNative();
                            if (mAudioErrorCallback != null) {
                                mIsRecordStop = false;//继续录音
                                mAudioErrorCallback.onAudioError(err);
                            }
                        }
                    }) != 0) {
                        // A non-zero recorder start reports 70004; the engine session started
                        // above is not stopped here.
                        buildEndResult(70004, "StreamAudioRecorder start error");
                    }
                    //开始录音后
                    mResultListener.onBegin();
                } catch (Exception e){
                    // Any exception in this task, including a null mStartCfg or listener, is only
                    // printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断评测模式,及录音的持续状态,然后喂入音频数据
     * @param data
     * @param len
     * @param cancel
     * @param end
     */
    private void playR(byte[] data, int len, AtomicBoolean cancel,
                       int end){
        Log.w(TAG, "playR");
        // With no recorder, a set cancel flag is reset from true to false and the engine is asked
        // to finish and return its result.
        if (mStreamAudioRecorder == null) {
            if (cancel != null) {
                cancel.compareAndSet(true, false);
            }
            stopNative();//停止评测并获取评测数据
            return;
        }

        //云端评测时判断录音时长
        if(mResultTag!=null && mResultTag.equals(CoreProvideTypeEnum.CLOUD.getValue())){

            // Reads coreType from the start request to pick the limit; a missing request object
            // throws here inside the queued task.
            JSONObject request = mStartCfg.optJSONObject("request");
            String coreType = request.optString("coreType");

            // Elapsed time since the recorder started, in milliseconds.
            mStopRecordTimeStamp = System.currentTimeMillis() ;//录音上传时间戳
            long duration = mStopRecordTimeStamp-mStartRecordTimeStamp;//持续录音时长

            //根据单词,句子,语音设置不同的录制时间
            if(coreType!=null && coreType.equals(QuestionTypeEnum.EN_WORD_SCORE.getValue())){
                // Limits are 18000 ms for word, 38000 ms for sentence and 295000 ms for pred
                // types; a word chunk arriving 19000 ms in triggers onRecordLengthOut and is still
                // fed, and this repeats for every later chunk.
                if(duration>=18000){
                    log("record timeout : word");
                    mResultListener.onRecordLengthOut();
                }
                ssoundFeed(data,len,end);
            }else if(coreType!=null && coreType.equals(QuestionTypeEnum.EN_SENT_SCORE.getValue())){
                if(duration>=38000){
                    log("record timeout : sent");
                    mResultListener.onRecordLengthOut();
                }
                ssoundFeed(data,len,end);
            }else if(coreType!=null && coreType.equals(QuestionTypeEnum.EN_PRED_SCORE.getValue())){
                if(duration>=295000){
                    log("record timeout : pred");
                    mResultListener.onRecordLengthOut();
                }
                ssoundFeed(data,len,end);
            }else {
                // Other core types in cloud mode are fed with no time limit.
                ssoundFeed(data,len,end);
            }
        }else {
            // Native mode is fed without any duration check.
            ssoundFeed(data,len,end);
        }
    }

    /**
     * 停止录音和上传数据，结束
     * 2-1 获取评测结果
     */
    public void stop() {
        Log.w(TAG, "stop");
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                int ret = 0;
                // Only the recorder is stopped here; the engine is stopped later when the
                // recorder's data callback delivers an end flag that routes to stopNative.
                if (mStreamAudioRecorder != null) {
                    // 停止录音监听,录音结束则走录音结束流程，通知引擎
                    ret = mStreamAudioRecorder.stop();
                }
                if (ret != 0) {
                    // A non-zero recorder stop reports 70005.
                    buildEndResult(70005, "StreamAudioRecorder stop error");
                }
            }
        });
    }

    /**
     * 停止上传数据，并获取评测结果
     */
    private void stopNative() {
        Log.w(TAG, "stopNative");
        // Queued again even when called from the worker, so ssound_stop runs after every chunk
        // feed already in the queue.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                //停止音频上传
                int ret = SSound.ssound_stop(mEngineState);
                // A failed stop reports 70002; the final result still comes only through
                // ssoundCallBack.
                if (ret != 0) {
                    //ssound_stop
                    buildEndResult(70002, "engine stop error");
                }
                log_thread("ssound_stop",Thread.currentThread().getId());
            }
        });
    }

    /**
     * 2-1 取消录音
     */
    public void cancel() {
        Log.w(TAG, "cancel");
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                int ret = 0;
                if (mStreamAudioRecorder != null) {
                    // clean() discards the recording; the engine is cancelled later only if the
                    // recorder then delivers an end flag that routes to cancelNative.
                    ret = mStreamAudioRecorder.clean();
                }
                if (ret != 0) {
                    // A clean failure reports the same code, 70005, as a failed stop.
                    buildEndResult(70005, "StreamAudioRecorder stop error");
                }
            }
        });
    }

    /**
     * 取消评测，不获取评测结果
     */
    private void cancelNative() {
        mExecutorService.execute(new Runnable() {//录音用子线程
            @Override
            public void run() {
                Log.w(TAG, "cancelNative");
                // Cancels the session without producing a result; a failure reports 70003.
                int ret = SSound.ssound_cancel(mEngineState);
                if (ret != 0) {
                    buildEndResult(70003, "cancel error");
                }
                log_thread("ssound_cancel",Thread.currentThread().getId());
            }
        });
    }

    /**
     * 2-2 释放指针,销毁引擎,清除指针（最后释放指针）
     */
    public void delete(){
        Log.w(TAG, "delete");
        mExecutorService.execute(new Runnable() {//录音用子线程
            @Override
            public void run() {
                //清除指针
                if (SSound.ssound_delete( mEngineState) != 0) {
                    buildEndResult(70010, "delete error");
                }
                log_thread("ssound_delete",Thread.currentThread().getId());
            }
        });
    }

    /**
     * 2-2 回放到指定路径的音频
     */
    public void playback(String audioPath){
        Log.w(TAG, "playback: " + audioPath);
        try {
            // Only paths containing ".wav" or ".pcm" are played; other paths and null do nothing.
            if (audioPath != null && (audioPath.contains(".wav") || audioPath.contains(".pcm"))){
                // Before a successful init there is no player, and the resulting exception is
                // caught and printed.
                mStreamAudioPlayer.play(audioPath, new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                    @Override
                    public void onAudioPlayCompeleted() {
                        mResultListener.onPlayCompeleted();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 2-2 回放评测的音频文件
     */
    public void playback(){
        Log.w(TAG, "playback");
        try {
            // Uses the path saved by the last start, so nothing plays until a recording has begun.
            if (mLastRecordPath != null && (mLastRecordPath.contains(".wav") || mLastRecordPath.contains(".pcm"))){
                mStreamAudioPlayer.play(mLastRecordPath, new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                    @Override
                    public void onAudioPlayCompeleted() {
                        mResultListener.onPlayCompeleted();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 停止播放回放的音频
     */
    public void stopPlayBack(){
        Log.w(TAG, "stopPlayBack");
        // Uses the player obtained during init.
        mStreamAudioPlayer.stopPlay();
    }

    /**
     * 向内核喂入音频数据,并按结束标记停止或取消评测
     */
    private void ssoundFeed(final byte[] data, final int size,
                            final int end) {
        // Logs every byte of the chunk as text.
        Log.w("ssoundFeed", "end flag: " + end + "  data: " + Arrays.toString(data));
        // Queued once more, so the buffer callback and native feed run after any work queued
        // earlier.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // 返回给用户音频数据
                mResultListener.onRecordingBuffer(data,size);
                //录音喂养反馈
                if (SSound.ssound_feed(mEngineState, data, size) != 0) {
                    stop();
                }
                log_thread("ssound_feed",Thread.currentThread().getId());
                // End flag 101 finishes the session and fetches the result, 102 cancels it, and
                // other values only feed.
                switch (end) {
                    case 101:
                        stopNative();//评测数据上传和最终结果返回
                        break;
                    case 102:
                        cancelNative();
                        break;
                }
            }
        });
    }

    /**
     * 1-5 开始评测点,引擎开启评测,每次调用start会startNative一次
     */
    private int SSoundStart(byte[] outbuf) {
        Log.w(TAG, "SSoundStart");
        try {
            log_thread("ssound_ssound_start_test",Thread.currentThread().getId());
            // Sends the current mStartCfg as text; the engine writes into outbuf the text used as
            // the record file name.
            int ret = SSound.ssound_start(mEngineState, mStartCfg.toString(), outbuf, new SSound.ssound_callback() {
                //评测结果回调
                @Override
                public int run(byte[] key, int type, byte[] data, int len) {
                        log_thread("ssound_ssound_start",Thread.currentThread().getId());
                        // Only JSON messages go to the subclass; other message types are
                        // acknowledged with 0 and dropped.
                        if (type != SSound.SSOUND_MESSAGE_TYPE_JSON) {
                            return 0;
                        }
                        // Decodes exactly len bytes with the default charset and trims the result.
                        String text = new String(data, 0, len).trim();
                        if (text.isEmpty()) {
                            // An empty result is logged into the engine's own log and still passed
                            // on to ssoundCallBack.
                            SSound.ssound_log(mEngineState, " empty result："+text);
                        }
                        ssoundCallBack(text);
                    return 0;
                }
            }, mContext);
            // A failed start stops the recorder.
            if (ret != 0) {
                stop();
            }
            return ret;
        } catch (Exception err) {
            err.printStackTrace();
        }
        // -1 means ssound_start threw, so the caller treats it as a failed start.
        return -1;
    }

    /**
     * 2-1 结果回调
     * @param s
     */
    protected abstract void ssoundCallBack(String s);

    /***
     * 1-1 集合云端与离线
     * @param ip
     * @throws JSONException
     */
    private void buildEngineJson(String ip) throws JSONException {
        Log.w(TAG, "buildEngineJson");
        //自动,混合模式
        if (mCoreProvideTypeEnum == CoreProvideTypeEnum.AUTO) {
            addCloudInitJson(ip);//云端方式初始化
            addNativeInitJson();//离线方式初始化
        } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.CLOUD) {
            //云端
            addCloudInitJson(ip);
        } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.NATIVE) {
            //离线
            addNativeInitJson();
        }
    }

    private void addNativeInitJson() throws JSONException {
        Log.w(TAG, "addNativeInitJson");
        // Stores the map of score types to resource paths under "native".
        mNewCfg.put("native", buildNativePath());
    }

    /**
     * The order of events is onReady after init, then onBegin and onRecordingBuffer during
     * recording, then onRecordStop, with onResult or onEnd at the end.
     */
    public interface ResultListener {
        /**
         * 评测结果json
         */
        void onResult(JSONObject resultJson);

        /**
         * 结束,1-6 结束返回报错信息
         * @param errCode
         * @param message
         */
        @Deprecated
        void onEnd(int errCode,String message);

        /**
         * 4-1 开始录音
         */
        void onBegin();

        /**
         * 4-1 录音时的音频流
         */
        void onRecordingBuffer(byte[] data,int len);

        /**
         * 4-1 前置静音超时回调
         */
        void onFrontVadTimeOut();

        /**
         * 4-1 后置静音超时回调
         */
        void onBackVadTimeOut();

        /**
         * 初始化成功回调 3-1 在引擎初始化成功后回调,这个时候才能开启评分
         */
        void onReady();

        /**
         * 4-1 录音音量更新
         */
        void onUpdateVolume(int vol);

        /**
         * 4-1 录音停止回调
         */
        void onRecordStop();

        /**
         * 回放完成,回调引擎已经回放完毕
         */
        void onPlayCompeleted();

        //录音时长超时回调
        void onRecordLengthOut();

    }

    /**
     * Enum constants are shared singletons, so setValue changes the string for every user of that
     * constant.
     */
    public enum coreProvideType {
        CLOUD("cloud"),
        NATIVE("native"),
        AUTO("auto");

        private String value;

        private coreProvideType(String value) {
            this.setValue(value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * Each constant carries the engine's core type string; setValue makes it mutable at runtime
     * for all users.
     */
    public enum coreType {
        enWord("en.word.score"),
        enSent("en.sent.score");

        private String value;

        private coreType(String value) {
            this.setValue(value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /***
     * 2-1 录音错误回调
     */
    public interface AudioErrorCallback{
        /**
         * Called with the recorder's error code after the native session has been queued for
         * cancel.
         */
        void onAudioError(int err);
    }

    /**
     * 2-1 返回服务器IP地址
     */
    public interface SEIpCallback{
        /**
         * Receives the server address chosen for the next engine build; an empty string means
         * mServerAPI.
         */
        void onSEIp(String ip);
    }




    // 云端方式的配置项 start****************************************************************************************
    // 云端配置,手动拼接json serverTimeout（最终服务超时时间）

    /**
     * 1-1 拼接在线评测参数
     * @param ip 服务器返回的ip地址
     * @throws JSONException
     */
    private void addCloudInitJson(String ip) throws JSONException {
        Log.w(TAG, "addCloudInitJson");
        JSONObject strategyJson = new JSONObject();
        // The server is the resolved address when non-empty, else mServerAPI; "connectTimeout" is
        // fixed at 20.
        strategyJson.put("enable", 1).
                put("server",TextUtils.isEmpty(ip)?mServerAPI:ip).
                put("connectTimeout", 20)
                .put("serverTimeout", this.mDefaultServerTimeout);
        // Replaces any "cloud" section left by an earlier init.
        this.mNewCfg.put("cloud", strategyJson);
    }

    /**
     * 1-1 获取离线评测参数集合对象
     * @return 封装了离线评测资源路径的json对象
     * @throws JSONException
     */
    private JSONObject buildNativePath() throws JSONException {
        Log.w(TAG, "buildNativePath");
        //磁盘大小是否足够
        String errorCode = "space is not enough";
        //可用空间
        long sdAvailableSize0 =AiUtil.getSDAvailableSize();
        // For example, 20 MiB free is below the 30 MiB limit, so this reports -2 and returns an
        // empty object that buildEngineJson still stores under "native".
        if (SD_AVAILABLE_SIZE > sdAvailableSize0) {
            buildEndResult(-2,errorCode);
            return new JSONObject();
        }
        //如果用户设置了离线评测包文件路径走这里
        if (mUserNativeZipPath != null && !TextUtils.isEmpty(mUserNativeZipPath)) {
            Log.e("--user-local----",mUserNativeZipPath);
            mLocalResourcePath =
                    mZipMD5Manager.unzipResourceFile(getResourceName(),mUserNativeZipPath,mOffLineEnum,new ZipMD5Manager.DecErrorCallback(){
                        @Override
                        public void decErrorCallback() {
                            //解压用户传入的离线评测包出错,恢复使用内部的离线评测包
                            mUserNativeZipPath = "";

                            mLocalResourcePath =
                                    mZipMD5Manager.unzipResourceFile(getResourceName(),mOffLineEnum,new ZipMD5Manager.DecErrorCallback(){
                                        @Override
                                        public void decErrorCallback() {
                                            //内部资源包也失败,改用在线方式重新创建引擎
                                            if (mEngineState != 0){
                                                delete();
                                            }
                                            setServerType(CoreProvideTypeEnum.CLOUD);//使用在线方式评分
                                            //开始创建新的引擎
                                            try {
                                                newEngine();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).toString();
                        }
                    }).toString();
            // Paths are built from whatever directory the unpack returned.
            return getNativeZipResPath2(mLocalResourcePath);
        }

        //需要每次读取sd卡对资源进行检查，mLocalResourcePath每次为null会重新读取
        try {
            // With checking on, the zip is unpacked or checked at every init; otherwise only when
            // no path is cached yet.
            if (mNeedCheckResource) {
                //判断离线评测包是否存在,不存在则会解压然后再进行赋值
                mLocalResourcePath = mZipMD5Manager.unzipResourceFile(getResourceName(),mOffLineEnum,null).toString();
            } else {
                //离线评测包尚未解出时才解压
                if (mLocalResourcePath == null) {
                    mLocalResourcePath = mZipMD5Manager.unzipResourceFile(getResourceName(), mOffLineEnum, null).toString();
                }
            }
        } catch (Exception e) {
            // A missing or unreadable zip reports 70000; the old or null path is still used to
            // build the resource paths below.
            buildEndResult(70000, "Failed to find resource.zip, please check your assets");
            Log.e(TAG,"Failed to find resource.zip, please check your assets",e);
        }

        return getNativeZipResPath2(mLocalResourcePath);
    }

    /**
     * 获取本地资源包名
     * @return 资源包名
     */
    public String getResourceName(){
        String resourceName;
        // For example, with no custom name and SOURCE_CH this returns "resource_cn.zip"; a type
        // other than EN or CH gives "resource.zip".
        if(!TextUtils.isEmpty(mZipResourceName)){
            //如果用户直接设置了离线评测包的名字,直接采用设置的名字
            resourceName = mZipResourceName;
        }else{
            if (mOffLineEnum == OffLineSourceEnum.SOURCE_EN) {
                resourceName = "resource_en.zip";
            } else if (mOffLineEnum == OffLineSourceEnum.SOURCE_CH) {
                resourceName = "resource_cn.zip";
            } else {
                resourceName = "resource.zip";
            }
        }
        return resourceName;
    }

    /**
     * 按离线资源类型拼接离线评测资源路径
     */
    private JSONObject getNativeZipResPath2(String path) {
        JSONObject local = new JSONObject();
        try {
            // The user's offline type is stored as "shareType" next to the per-type resource
            // entries.
            local.put("shareType",mOffLineEnum.getValue());//将用户设置的离线类型设置进中
            // BOTN writes both the Chinese and the English entries, SOURCE_CH only the Chinese,
            // and every other type, SOURCE_EN included, only the English.
            switch (mOffLineEnum) {
                case SOURCE_BOTN:
                    addResourcePathForCHN(local,path);
                    addResourcePathForENG(local,path);
                    break;

                case SOURCE_CH:
                    addResourcePathForCHN(local,path);
                    break;
                default:
                    addResourcePathForENG(local,path);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "nativeZipJson: " + local);
        return local;
    }

    private void addResourcePathForCHN(JSONObject jsonObject,String path){
        try {
            // Three Chinese score types each point to a model file under eval/bin of the unpacked
            // directory.
            jsonObject.put("cn.word.score",
                         buildJsonObject(path + "/eval/bin/chn.wrd.pydnn.16bit"));//在resource资源包的具体评测路径上面进行添加
            jsonObject.put("cn.sent.score",
                    buildJsonObject(path + "/eval/bin/chn.snt.pydnn.16bit"));
            jsonObject.put("cn.pcha.score",
                    buildJsonObject(path + "/eval/bin/chn.pcha.pydnn.16bit"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addResourcePathForENG(JSONObject jsonObject,String  path){
        try {
            // Four English score types, including pred, each point to a model file under eval/bin.
            jsonObject.put("en.sent.score",
                    buildJsonObject(path + "/eval/bin/eng.snt.pydnn.16bit"));
            jsonObject.put("en.word.score",
                    buildJsonObject(path + "/eval/bin/eng.wrd.pydnn.16bit"));
            jsonObject.put("en.pred.score",
                    buildJsonObject(path + "/eval/bin/eng.pred.pydnn.16bit"));
            jsonObject.put("en.pcha.score",
                    buildJsonObject(path + "/eval/bin/eng.pcha.pydnn.16bit"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回一个拼接了res路径的json对象
     * @param res
     * @return
     */
    private JSONObject buildJsonObject(String res){
        JSONObject localInitJson = new JSONObject();
        try {
            // Wraps a single path as {"res": path}, the form each score-type entry uses.
            localInitJson.put("res", res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return localInitJson;
    }

    /**
     * 1-1 VAD配置,封装到mNewCfg中
     * @throws JSONException
     */
    private void buildAvdInitJson() throws JSONException {
        Log.w(TAG, "buildAvdInitJson");
        if (this.mUseVad) {
            //VAD配置
            JSONObject json = new JSONObject();
            json.put("enable", 1);
            json.put("res", this.buildAvdPath());//本地vad资源文件路径
            // Integer division turns milliseconds into the engine's units: the defaults of 2000
            // give maxBeginSil 66 and rightMargin 40.
            json.put("maxBeginSil", this.mFrontVadTime / 30);//起始静音达到多久时候进行截取
            json.put("rightMargin", this.mBackVadTime / 50);//结尾静音达到多久之后截取系数
            // Only added when VAD is on; an earlier "vad" section stays in mNewCfg if VAD is
            // turned off later.
            this.mNewCfg.put("vad", json);//封装VAD配置
        }
    }

    /**
     * 1-1 获取检测语音的开始与结束位置的资源包
     * @return vad语音识别包文件的路径信息
     * @throws JSONException
     */
    private String buildAvdPath() throws JSONException {
        Log.w(TAG, "buildAvdPath");
        // Follows the same caching rule as the resource zip: look up every time when checking is
        // on, otherwise only once.
        if (this.mNeedCheckResource) {
            this.mAvdLocalPath = AiUtil.getFilePathFromAssets(this.mContext,
                    NativeResource.vadResourceName);//从assets资源包中获取
        } else {
            //如果vad语音识别资源包路径不为空,复用
            if (this.mAvdLocalPath == null) {
                this.mAvdLocalPath = AiUtil.getFilePathFromAssets(this.mContext,
                        NativeResource.vadResourceName);
            }
        }
        //资源包路径
        return this.mAvdLocalPath;
    }

    /**
     * vad添加进start的json中
     */
    private void buildAvdStartJson() {
        Log.w(TAG, "buildAvdStartJson");
        try {
            //如果不使用VAD则不会进行首尾的静音检测
            if (this.mUseVad) {
                JSONObject json = new JSONObject();
                // Per-session switch for VAD, added to mStartCfg on each start while VAD is
                // enabled.
                json.put("vadEnable", 1);//打开vad
                this.mStartCfg.put("vad", json);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * 1-5 确定评测方式,自动模式下根据网络是否连接选择
     */
    private void selectServerTypeWhenAuto() {
        Log.w(TAG, "selectServerTypeWhenAuto");
        try {
            // Fixed modes only set the tag; the start JSON keeps whatever buildStartJson wrote.
            if (this.mCoreProvideTypeEnum == CoreProvideTypeEnum.CLOUD) {
                mResultTag = CoreProvideTypeEnum.CLOUD.getValue();
            } else if (this.mCoreProvideTypeEnum == CoreProvideTypeEnum.NATIVE) {
                mResultTag = CoreProvideTypeEnum.NATIVE.getValue();
            } else {
                //检查网络是否连接
                if(!NetWorkUtil.getInstance().isConnected(mContext)){
                    // In AUTO mode the network state at each start decides the mode, and that
                    // choice overrides the start JSON and sets the tag playR checks.
                    this.mStartCfg.put("coreProvideType", CoreProvideTypeEnum.NATIVE.getValue());
                    mResultTag = CoreProvideTypeEnum.NATIVE.getValue();
                }else{
                    this.mStartCfg.put("coreProvideType", CoreProvideTypeEnum.CLOUD.getValue());
                    mResultTag = CoreProvideTypeEnum.CLOUD.getValue();
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * 1-6 回调结束信息
     */
    protected void buildEndResult(int errId,String message){
        // Errors go to both sinks: the listener gets the code and message, and OnEndCallback gets
        // a ResultBody holding just those two fields.
        if (mResultListener != null) {
            mResultListener.onEnd(errId,message);
        }
        if(mOnEndCallback != null){
            ResultBody resultBody = new ResultBody();
            resultBody.setCode(errId);
            resultBody.setMessage(message);
            mOnEndCallback.onEnd(resultBody);
        }
    }

    protected void buildEndResult(String jsonResult){
        // Parses the engine's result text first so both sinks receive the same code and message.
        ResultBody result = preaseResultJson(jsonResult);
        if (this.mResultListener != null) {
            this.mResultListener.onEnd(result.getCode(),result.getMessage());
        }
        if(mOnEndCallback != null){
            mOnEndCallback.onEnd(result);
        }
    }

    /**
     * 解析结果json
     */
    protected ResultBody preaseResultJson(String result) {
        String tokenId = "";
        String applicationId = "";
        String recordId = "";
        // Text that fails to parse leaves the code at -1; parsed JSON without "errId" gives 0,
        // because optInt returns 0 for a missing key.
        int errId = -1;
        String message = "";
        String requestId = "";

        try {
            JSONObject jsonObj = new JSONObject(result);
            tokenId = jsonObj.optString("tokenId");
            applicationId = jsonObj.optString("applicationId");
            recordId = jsonObj.optString("recordId");
            errId = jsonObj.optInt("errId");
            message = jsonObj.optString("error");
            // The request id is read from params.request.request_id only when both nested objects
            // exist.
            JSONObject jsonObjParams = jsonObj.optJSONObject("params");
            if(jsonObjParams!=null){
                JSONObject jsonObjRequest = jsonObjParams.optJSONObject("request");
                if (jsonObjRequest!=null){
                    requestId = jsonObjRequest.optString("request_id");
                }
            }
        } catch (Exception e) {
        }

        ResultBody resultBody = new ResultBody();
        resultBody.setTokenId(tokenId);
        resultBody.setApplicationId(applicationId);
        resultBody.setRecordId(recordId);
        resultBody.setCode(errId);
        resultBody.setMessage(message);
        resultBody.setRequestId(requestId);
        // The raw text is kept even when parsing failed, so callers can still inspect it.
        resultBody.setJson(result);

        return resultBody;
    }
    // 云端方式的配置项 end****************************************************************************************

    private void log(String msg){Log.e(TAG,msg);}

    /**
     * 打印线程ID
     * @param msg
     * @param id
     */
    private void log_thread(String msg,long id){
        // The message is used as the log tag, so each native call name shows up as its own tag.
        Log.e(msg,"线程ID："+id);
    }
    public static String getWavDefaultPath(Context context) {
        // Ends with a slash, so getRecordFilePath can append a file name directly.
        return AiUtil.getFilesDir(context.getApplicationContext()).getPath()+"/record/";
    }

    /**
     * 用作url的失效重连操作
     * @param result
     */
    protected void updateWssUrl(String result) {
        // Only engines created through createEngine take part in address refresh.
        if(!mIsUseNewEngine){
            return;
        }
        ResultBody resultBody = preaseResultJson(result);
        // Any of these five codes asks HttpDNS for a new address and marks the engine as not
        // ready, so start reports 60002 until a later init succeeds.
        if(resultBody.getCode() == 16385
                || resultBody.getCode() == 16386
                || resultBody.getCode() == 16387
                || resultBody.getCode() == 16388
                || resultBody.getCode() == 16389
        ){
            if(mHttpDNS != null){
                mHttpDNS.updateWssUrl();
                mIsEngineInitSuccess = false;
            }
        }
    }

    /**
     * 拼接录音文件路径
     * @param recordId
     * @return
     */
    private String getRecordFilePath(String recordId) {
        Log.w(TAG, "getRecordFilePath: " + recordId);
        // Adds a missing trailing slash to the stored path itself, so later calls see the changed
        // value.
        if (!mAudioPath.endsWith("/")) {
            mAudioPath = mAudioPath + "/";
        }
        // For example, "/files/rec" with id "r1" becomes "/files/rec/r1." followed by mAudioType's
        // value.
        return mAudioPath + recordId + "." + mAudioType.getValue();
    }

    public void startWithPCM(String pcmPath) {
        Log.w(TAG, "startWithPCM: " + pcmPath);
        try{
            // An empty or null path returns silently, with no error reported.
            if(TextUtils.isEmpty(pcmPath)){
                return;
            }
            // Runs on the caller's thread and does not check mIsEngineInitSuccess or add the VAD
            // start section, unlike start.
            selectServerTypeWhenAuto();
            log("StartCfg" + mStartCfg.toString());

            // 录音
            byte[] outbuf = new byte[64];
            if (SSoundStart(outbuf) != 0) {
                return;
            }

            // The file is fed in reads of up to 1024 bytes until read returns 0 or less.
            byte[] pcm = new byte[1024];
            try {
                InputStream pcmStream =new FileInputStream(pcmPath);
                boolean pcmEnd = false;
                while(!pcmEnd){
                    int len = pcmStream.read(pcm,0,1024);
                    if(len <= 0 ){
                        pcmEnd = true;
                    }else {
                        //录音喂养反馈
                        if (SSound.ssound_feed(mEngineState, pcm, len) != 0) {
                            pcmEnd = true;
                        }
                    }
                }
                pcmStream.close();
            } catch (IOException io){
                // A read or open failure reports 70011, and stopNative still runs afterward.
                buildEndResult(70011,"feed audio data fail");
            }
            // Queued on the executor, so the final stop runs on the worker thread after this
            // method returns.
            stopNative();
        } catch (Exception err){
            err.printStackTrace();
        }
    }

}
