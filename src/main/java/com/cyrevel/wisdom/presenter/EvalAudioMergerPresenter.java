/*
 * Turns a list of recorded WAV files into one uploaded file and reports the remote URL to an
 * EvalAudioMergerListener. Several files are merged first, while a single file skips merging. The
 * result is converted and handed to the app-wide upload manager, and each stage's finish callback
 * starts the next. A progress dialog runs from the start to the upload result, and a failed stage
 * dismisses it with a toast. Working files go under a per-catalog folder created in the
 * constructor. onDestroy unregisters from uploads, detaches the stage listeners and deletes that
 * temporary folder.
 */
package com.cyrevel.wisdom.presenter;

import android.text.TextUtils;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.zxxy.audiorecord.AudioMerger;
import com.cyrevel.wisdom.zxxy.audiorecord.AudioTransformation;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvalAudioMergerPresenter extends BasePresenter implements AudioMerger.AudioMergerListener, AudioTransformation.AudioTransformationListener,
        UpLoadFileListener {

    private AudioMerger mAudioMerger;
    private AudioTransformation mAudioTransformation;
    private UpLoadFileManager upLoadFileManager;
    private SelfTestingBean selfTestingBean;
    /**
     * Set in checkedChapterFolder to the AI engine audio path plus the catalog id. onDestroy also
     * uses it to locate the temporary folder for deletion.
     */
    private String muluFolderPath = "";
    /**
     * Name of the subfolder that receives merge and conversion output; deleteTempFile removes this
     * whole subfolder.
     */
    public final static String DirectoryTemp = "audioResult";


    private EvalAudioMergerListener listener;

    private String transformationResultAudioPath = "";//等待上传的文件路径（转码后的结果）
    private String mergerResultAudioPath = "";
    private String resultDirectoryFilePath = "";//合并结果文件所在文件夹
    private List<String> oraginlWavAudioList = new ArrayList<>();//需要处理的文件列表

    /**
     * Registration with the app-wide upload listeners happens here, through initViews. onDestroy
     * must be called to undo it.
     */
    public EvalAudioMergerPresenter(BaseActivity activity, SelfTestingBean selfTestingBean) {
        super(activity);
        this.activity = activity;
        this.selfTestingBean = selfTestingBean;
        initViews();
    }

    public void setListener(EvalAudioMergerListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        WisDomApplication.getInstance().registerUpLoadStateChangeListener(this);
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        checkedChapterFolder();
    }

    /**
     * Resetting the stored merge path means a multi-file list is always merged anew. Processing
     * starts at once, and the list must not be null.
     */
    public void setOraginlWavAudioList(List<String> oraginlWavAudioList) {
        this.oraginlWavAudioList = oraginlWavAudioList;
        mergerResultAudioPath = "";
        startAudioDeal();
    }

    private void startAudioDeal() {
        // An empty list only shows a toast. No dialog opens, so there is nothing to dismiss.
        if (oraginlWavAudioList.size() == 0) {
            CommonUtils.showShortToast(activity, "无可处理的音频文件");
            return;
        }
        showProgressDialog(activity, "文件提交中...");
        // A single file goes straight to conversion. Its path is stored as the merge result until
        // a new list is set.
        if (oraginlWavAudioList.size() == 1) {
            //单个文件直接转码上传
            mergerResultAudioPath = oraginlWavAudioList.get(0);
            audioTransformation(mergerResultAudioPath);
        } else {
            //多个文件先合并，后转码上传
            //需要判断是否已经合并

            if (TextUtils.isEmpty(mergerResultAudioPath)) {
                //不存在就合并
                audioMerger();
            } else {
                //存在，不合并直接转码
                audioTransformation(mergerResultAudioPath);
            }
        }
    }


    /***
     * 合并 wav 音频文件，交回合并后生成的文件路径
     */
    protected void audioMerger() {
        // A new merger is created for the current list unless one is still running.
        // isMerger prevents starting a merge while one is running.
        if (mAudioMerger == null || !mAudioMerger.isMerger()) {
            // Merge output is written into resultDirectoryFilePath.
            mAudioMerger = new AudioMerger(resultDirectoryFilePath, oraginlWavAudioList);
            mAudioMerger.setAudioMergerListener(this);
        }
        if (!mAudioMerger.isMerger()) {
            mAudioMerger.startMerger();
        }
    }

    private void checkedChapterFolder() {
        SDFileManager sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // String concatenation turns the catalog id into the folder name, whatever its type.
        String catagalgId = "" + selfTestingBean.getCatalogId();
        muluFolderPath = sdFileManager.getAiEngineAudioPath() + File.separator + catagalgId;
        File muluFolder = new File(muluFolderPath);
        if (!muluFolder.exists()) {
            muluFolder.mkdirs();
        }

        // The result folder sits inside the catalog folder. mkdirs creates any missing parents, so
        // both exist before a merge or conversion writes there.
        resultDirectoryFilePath = muluFolderPath + File.separator + DirectoryTemp;

        File dirlFolder = new File(resultDirectoryFilePath);
        if (!dirlFolder.exists()) {
            dirlFolder.mkdirs();
        }
    }




    /***
     * @param localFilePath 合并后的本地文件路径
     */
    @Override
    public void OnAudioMergerFinish(String localFilePath, int actualSegmentation) {
        // An empty path is the merger's failure signal. Success goes straight on to conversion.
        if (!TextUtils.isEmpty(localFilePath)) {
            audioTransformation(localFilePath);
        } else {
            dismissProgressDialog();
            CommonUtils.showShortToast(activity, "合并音频失败");
        }
    }


    /***
     * 音频转换，wav转mp3
     *
     * @param localWavPath 需要转码的音频文件本地路径
     */
    protected void audioTransformation(String localWavPath) {
        // Created for the given path unless a conversion is still running.
        if (mAudioTransformation == null || !mAudioTransformation.isTransformation()) {
            // Conversion output goes to the same result folder as the merge output.
            mAudioTransformation = new AudioTransformation(resultDirectoryFilePath, localWavPath);
            mAudioTransformation.setAudioTransformationListener(this);
        }
        if (!mAudioTransformation.isTransformation()) {
            mAudioTransformation.startTransformation();
        }
    }


    /***
     * 音频转码完成，交换本地转码后文件路径
     *
     * @param localMp3Path 转码后的本地文件路径
     */
    @Override
    public void OnAudioTransformationFinish(String localMp3Path) {
        // An empty path marks a failed conversion, and the chain stops there with a toast.
        if (!TextUtils.isEmpty(localMp3Path)) {
            upLoadFile(localMp3Path);
        } else {
            dismissProgressDialog();
            CommonUtils.showShortToast(activity, "文件转换失败");
        }

    }

    /***
     * 上传文件
     *
     * @param filepath 需要上传的文件地址{前期为mp3}
     */
    private void upLoadFile(String filepath) {
        // The path is stored before uploading so the upload callbacks can tell this presenter's
        // file from others reported to the same app-wide listeners.
        this.transformationResultAudioPath = filepath;
        if (filepath != null && !TextUtils.isEmpty(filepath)) {
            upLoadFileManager.upLoadFile(activity, transformationResultAudioPath, "");
        }
        showProgressDialog(activity, "正在上传音频，请稍后...");
    }

    /**
     * Deletion runs on a new thread, so onDestroy returns without waiting for file I/O. The folder
     * deleted is the same path as resultDirectoryFilePath.
     */
    private void deleteTempFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.deleteFolder(muluFolderPath + File.separator + DirectoryTemp);
            }
        }).start();
    }


    @Override
    public void onUpLoadFailure(final String sdCardFileUrl, String failMessage) {
        // The dialog is dismissed for every reported upload, including ones for other paths. Only
        // a matching path shows the failure toast.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(transformationResultAudioPath) && transformationResultAudioPath.equals(sdCardFileUrl)) {
            dismissProgressDialog();
            CommonUtils.showShortToast(activity, "文件提交失败");
        }
    }

    @Override
    public void onUpLoadSuccess(String sdCardFileUrl, String fileUrl) {
        dismissProgressDialog();
        // The URL is forwarded only when the path matches this presenter's upload and the server
        // URL is non-empty. Otherwise the success is dropped without notice.
        if (!TextUtils.isEmpty(transformationResultAudioPath) && transformationResultAudioPath.equals(sdCardFileUrl)) {
            if (!TextUtils.isEmpty(fileUrl)) {
                if (listener != null) {
                    listener.onAudioMergerSuccess(fileUrl);
                }
            }
        }
    }


    /**
     * Progress events are ignored; the dialog text set in upLoadFile stays until a result arrives.
     */
    @Override
    public void onUpLoadLoading(String sdCardFileUrl, long count, long current) {

    }

    @Override
    public void onUpLoadStart(String sdCardFileUrl) {

    }

    @Override
    public void onDestroy() {
        // Listeners are cleared so that late merge, convert or upload callbacks do not reach this
        // presenter after it is destroyed.
        WisDomApplication.getInstance().unregisterUpLoadStateChangeListener(this);
        deleteTempFile();

        // Detaching the listener before dropping the reference stops a merge still running from
        // calling back into this presenter.
        if (mAudioMerger != null) {
            mAudioMerger.setAudioMergerListener(null);
            mAudioMerger = null;
        }

        if (mAudioTransformation != null) {
            mAudioTransformation.setAudioTransformationListener(null);
            mAudioTransformation = null;
        }
    }


    /**
     * Receives the remote URL once for each successful upload that matches this presenter's
     * converted file.
     */
    public interface EvalAudioMergerListener {
        void onAudioMergerSuccess(String audioUrl);
    }

}
