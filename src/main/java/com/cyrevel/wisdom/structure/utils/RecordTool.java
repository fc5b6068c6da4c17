/*
 * Wraps binding to RecorderService so a caller can start and stop a recording and hear about it
 * through OnRecordListener. startRecord first drops any earlier binding, sends a pause action to
 * the app's own package, picks a fresh mp3 cache path and binds the service with it. Once the
 * service connects, it gets a listener that turns its numeric messages into OnRecordListener
 * calls. stopRecord unbinds using the same lazily created ServiceConnection, and isServiceBind
 * records whether a binding is held.
 */
package com.cyrevel.wisdom.structure.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lornevik.utils.FileUtils;
import com.cyrevel.wisdom.zxxy.audiorecord.RecorderService;

public class RecordTool {

    /**
     * Read each time a message arrives, so a listener set after startRecord still receives later
     * events.
     */
    private OnRecordListener onRecordListener;
    private ServiceConnection serviceConnection;
    /**
     * Set as soon as bindService succeeds, so a stop issued before the service connects still
     * releases the binding.
     */
    private boolean isServiceBind = false;

    /**
     * Replaced on every startRecord, and read again when the service connects and when success is
     * reported.
     */
    private String recordFilePath;

    public void setOnRecordListener(RecordTool.OnRecordListener l) {
        onRecordListener = l;
    }

    /**
     * 开始录制
     *
     * @param activity
     */
    public void startRecord(Activity activity) {
        // Releasing an earlier binding first means a second start never leaves two bindings open
        // on the same connection.
        if (isServiceBind) {
            stopRecord(activity);
        }
        if (activity != null) {
            // Goes through getServiceConnection so the field is filled; stopRecord unbinds with
            // that field, which must be the same object that was bound.
            ServiceConnection serviceConnection = getServiceConnection();

            // The pause intent is limited to this app's package and sent before the new binding.
            Intent pauseIntent = new Intent();
            pauseIntent.setAction("com.cyrevel.audiorecord.action.PAUSE");
            pauseIntent.setPackage(activity.getPackageName());
            activity.startService(pauseIntent);

            Intent recorderIntent = new Intent(activity, RecorderService.class);
            // The new path goes both into the bind intent and into the field, so the service and
            // the success callback refer to the same file.
            recordFilePath = FileUtils.generateCacheFilePath(1, "mp3");
            recorderIntent.putExtra("filePath", recordFilePath);
            // BIND_AUTO_CREATE creates the service if it is not running; a false result leaves
            // isServiceBind false, so stopRecord won't try to unbind.
            isServiceBind = activity.bindService(recorderIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 结束录制
     *
     * @param activity
     */
    public void stopRecord(Activity activity) {
        // A null activity is ignored, and unbinding happens only when a binding is held.
        if (activity != null) {
            // The flag is cleared before unbinding so a repeated stop call does nothing.
            if (isServiceBind) {
                isServiceBind = false;
                activity.unbindService(serviceConnection);
            }
        }
    }


    private ServiceConnection getServiceConnection() {
        // Created once and reused, because unbindService must receive the exact connection object
        // passed to bindService.
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    isServiceBind = true;
                    // The binder must be a RecorderServiceBinder; any other binder type fails this
                    // cast.
                    RecorderService service = ((RecorderService.RecorderServiceBinder) iBinder).getService();
                    // Passes the current recordFilePath together with a new message listener each
                    // time the service connects.
                    service.setOnProgressListener(getRecordMessageListener(), recordFilePath);

                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    isServiceBind = false;
                }
            };
        }
        return serviceConnection;
    }

    private RecorderService.onRecordMessageListener getRecordMessageListener() {
        return new RecorderService.onRecordMessageListener() {
            @Override
            public void Message(int what, String message) {
                // Only codes 1 (started), 2 (finished) and -1 (failed) are forwarded; any other
                // code is dropped.
                if (what == 1) {//开始录制
                    if (onRecordListener != null) {
                        onRecordListener.onRecordStart();
                    }
                } else if (what == 2) {//录制成功
                    if (onRecordListener != null) {
                        // Reports the field's value when the message arrives, so it is the path
                        // chosen by the most recent startRecord.
                        onRecordListener.onRecordSuccess(recordFilePath);
                    }
                } else if (what == -1) {//录制失败
                    if (onRecordListener != null) {
                        onRecordListener.onRecordError(message);
                    }
                }
            }

            @Override
            public void OnDecibel(double db) {
                if (onRecordListener != null) {
                    // Forwards each decibel reading as it arrives, while the recording runs.
                    onRecordListener.onRecording(db);
                }
            }
        };
    }


    public interface OnRecordListener {
        void onRecordStart();

        void onRecording(double decibel);

        void onRecordSuccess(String filePath);

        void onRecordError(String error);
    }

}
