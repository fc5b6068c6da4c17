/*
 * Joins a list of WAV recordings into one file by pairwise merges. The first two recordings are
 * merged into a file in the cache folder, that result is merged with the next recording, and so on
 * until the stack is empty. Each merge runs on a new thread through SimpleLame.wavMerge and posts
 * NextFile to the Handler. handleMessage then calls mergerTwoAudioFile for the next step, so the
 * chain moves back and forth between a worker and the Handler's thread, and FinishFile carries the
 * final path to the listener. Construct the merger, set the listener, then call startMerger.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cloud.classroom.audiorecord.lame.SimpleLame;
import com.cloud.classroom.audiorecord.lame.SimpleLameCallBack;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 音频合并
 */
public class AudioMerger implements Handler.Callback {
    private final static String TAG = "audioMerger";
    private List<String> oraginlWavAudioList = new ArrayList<>();   //存储每条录音音频路径
    /**
     * The top of the stack is the first recording in list order.
     */
    private Stack<String> oraginlWavAudioStack = new Stack<>();     //存储每条录音音频路径---栈，用于每次取出进行合并
    /**
     * Bound to the Looper of the constructing thread, which therefore needs one; the listener is
     * called back on that thread.
     */
    private Handler mHandler = new Handler(this);
    private final int NextFile = 0;
    private final int FinishFile = 1;
    private String loaclCachefolder = "";
    /**
     * Set true on the worker thread and false on the Handler's thread.
     */
    private boolean isMerger = false;
    private AudioMergerListener mAudioMergerListener;

    public void setAudioMergerListener(AudioMergerListener mAudioMergerListener) {
        this.mAudioMergerListener = mAudioMergerListener;
    }

    public boolean isMerger(){
        return isMerger;
    }

    public interface AudioMergerListener {
        public void OnAudioMergerFinish(String mergerAudioPath, int audioDuration);
    }

    public AudioMerger(String loaclCachefolder, List<String> oraginlAudioList) {
        this.loaclCachefolder = loaclCachefolder;
        this.oraginlWavAudioList = oraginlAudioList;
        initAudioMergerData();
    }

    private void initAudioMergerData() {
        // Keeps only paths that exist now and reverses them twice, so [a, b, c] ends with a on top
        // and is merged in list order.
        Stack<String> tempStack = new Stack<>();
        for (String audioPath : oraginlWavAudioList) {
            if (FileUtils.fileExists(audioPath)) {
                tempStack.add(audioPath);
            }
        }
        String fileName;
        while (!tempStack.isEmpty()) {
            fileName = tempStack.peek();
            oraginlWavAudioStack.add(fileName);
            tempStack.pop();
        }

    }

    /**
     * 开始音频合并操作
     */
    public void startMerger() {
        // With nothing to merge, FinishFile carries a null path.
        if (oraginlWavAudioStack.isEmpty()) {
            isMerger = false;
            mHandler.removeMessages(NextFile);
            mHandler.sendEmptyMessage(FinishFile);
            return;
        }

        // Needs at least two entries, since Stack.peek on an empty stack throws
        // EmptyStackException; an entry given as .mp3 is read as its .wav sibling.
        String localAudioPath1 = oraginlWavAudioStack.peek().replace(".mp3", ".wav");
        oraginlWavAudioStack.pop();
        String localAudioPath2 = oraginlWavAudioStack.peek().replace(".mp3", ".wav");
        oraginlWavAudioStack.pop();
        boolean isfilepath1 = FileUtils.fileExists(localAudioPath1);
        boolean isfilepath2 = FileUtils.fileExists(localAudioPath2);
        if (isfilepath1 && isfilepath2) {
            String filepathName1 = CommonUtils.getUrlContrainFileName(localAudioPath1);
            String filepathName2 = CommonUtils.getUrlContrainFileName(localAudioPath2);
            // The target name is the MD5 of both base names joined by an underscore, so the same
            // pair always maps to the same cached file.
            String conbinName = filepathName1.replace(".wav", "") + "_" + filepathName2.replace(".wav", "");
            String md5Name = MD5Util.getMD5Code(conbinName);
            String targetfilePath = loaclCachefolder + File.separator + md5Name + ".wav";
            Log.v("test", "第一次合并文件");
            Log.v("sourcefile1", localAudioPath1);
            Log.v("sourcefile2", localAudioPath2);
            Log.v("targetfile", targetfilePath);
            // A file already merged for this pair is reused, and the chain continues at once on
            // this thread without a worker.
            if (FileUtils.fileExists(targetfilePath)) {
                mergerTwoAudioFile(targetfilePath);
            } else {
                mergerAudioFile(localAudioPath1, localAudioPath2, targetfilePath, true);
            }
        } else {
            // A missing first pair ends the merge with "-1" as the path.
            isMerger = false;
            mHandler.removeMessages(NextFile);
            Message msg = new Message();
            msg.obj = "-1";
            msg.what = FinishFile;
            mHandler.sendMessage(msg);
        }


    }

    /**
     * 将已合并的文件与栈中下一个文件合并
     * @param localWavFile1
     */
    public void mergerTwoAudioFile(String localWavFile1) {

        // An empty stack means localWavFile1 already holds every recording, so it is the final
        // result.
        if (oraginlWavAudioStack.isEmpty()) {
            isMerger = false;
            mHandler.removeMessages(NextFile);
            Message msg = new Message();
            msg.obj = localWavFile1;
            msg.what = FinishFile;
            mHandler.sendMessage(msg);
            return;
        }
        String localWavFile2 = oraginlWavAudioStack.peek().replace(".mp3", ".wav");
        oraginlWavAudioStack.pop();
        boolean isfilepath1 = FileUtils.fileExists(localWavFile1);
        boolean isfilepath2 = FileUtils.fileExists(localWavFile2);
        Log.i("audioMerger", "mergerTwoAudioFile:1 " + isfilepath1 + " : " + localWavFile1);
        Log.i("audioMerger", "mergerTwoAudioFile:2 " + isfilepath2 + " : " + localWavFile2);
        // When either file is missing, the merge stops with an empty path sent to the listener.
        if (isfilepath1 && isfilepath2) {
            String filepathName1 = CommonUtils.getUrlContrainFileName(localWavFile1);
            String filepathName2 = CommonUtils.getUrlContrainFileName(localWavFile2);
            String conbinName = filepathName1.replace(".wav", "") + "_" + filepathName2.replace(".wav", "");
            String md5Name = MD5Util.getMD5Code(conbinName);
            String targetfilePath = loaclCachefolder + File.separator + md5Name + ".wav";
            Log.v("test", "第" + oraginlWavAudioStack.size() + "次合并文件");

            Log.v("sourcefile1", localWavFile1);
            Log.v("sourcefile2", localWavFile2);
            Log.v("targetfile", targetfilePath);
            // Reuse is recursive: a run of cached pairs recurses once per remaining entry before
            // any thread starts.
            if (FileUtils.fileExists(targetfilePath)) {
                mergerTwoAudioFile(targetfilePath);
            } else {
                mergerAudioFile(localWavFile1, localWavFile2, targetfilePath, false);
            }
        } else {
            isMerger = false;
            mHandler.removeMessages(NextFile);
            Message msg = new Message();
            msg.obj = "";
            msg.what = FinishFile;
            mHandler.sendMessage(msg);
        }
    }

    private void mergerAudioFile(
            final String localWavPath1,
            final String localWavPath2, final String targetfile,
            final boolean isfirstMerger) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Only the first real merge clears the cache folder, before its output is written
                // there; a pair found cached at the start skips this.
                if (isfirstMerger) {
                    CommonUtils.deleteFolder(loaclCachefolder);
                }
                isMerger = true;
                // The callbacks do nothing, so success is judged afterwards in handleMessage by
                // whether the target file exists.
                SimpleLame.wavMerge(localWavPath1, localWavPath2,
                        targetfile, new SimpleLameCallBack() {

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onError(String e) {
                            }
                        });
                Message msg = new Message();
                msg.obj = targetfile;
                msg.what = NextFile;
                mHandler.sendMessage(msg);

            }
        }).start();

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case NextFile:
                String targetfile = (String) msg.obj;
                File file = new File(targetfile);
                Log.v("AudioMerge总音频数:", oraginlWavAudioList.size() + "");
                Log.v("AudioMerge剩余待合并音频数:", oraginlWavAudioStack.size() + "");
                Log.v("AudioMerge总音频数:", "正在合并第" + (oraginlWavAudioList.size() - oraginlWavAudioStack.size()) + "句音频");
                Log.i("AudioMerge", " : " + file.exists() + " : " + file.getAbsolutePath());
                // A missing merged file stops the chain, and audioDuration then holds how many
                // entries were taken from the stack; e.g. a list of 5 with 2 left gives 3.
                if (file.exists()) {
                    mergerTwoAudioFile(targetfile);
                } else {
                    int audioDuration = oraginlWavAudioList.size() - oraginlWavAudioStack.size();
                    isMerger = false;
                    if (mAudioMergerListener != null) {
                        mAudioMergerListener.OnAudioMergerFinish("", audioDuration);
                    }
                }
                break;
            case FinishFile:
                isMerger = false;
                targetfile = (String) msg.obj;
                if (mAudioMergerListener != null) {
                    // A duration of -1 means success or an early stop; the path is "-1", empty or
                    // null when nothing was merged.
                    mAudioMergerListener.OnAudioMergerFinish(targetfile, -1);
                }
                break;
            default:
                break;
        }
        // Returning false passes the message on to Handler.handleMessage, which this plain Handler
        // leaves empty.
        return false;
    }

}
