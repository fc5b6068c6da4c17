/*
 * Wraps a listener and a URL so download events reach the thread that built the object when that
 * thread has a Looper, or otherwise run at once on the sending thread. A send method packs its
 * arguments into a Message with code 1 to 5. sendMessage either queues it on the Handler or
 * handles it directly. handleMessage unpacks it and calls the matching on method, which forwards
 * to the listener. Subclasses can override the on methods.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**下载回调，有Looper时通过Handler切换到创建线程，再回调给DownLoadFileListener，
 * 需要处理UI时，必须在Handler的handleMessage方法调用
 */
public class DownLoadHttpResponseHandler {

    private DownLoadFileListener downLoadFileListener;
    private String url;
    private Handler handler;

    /**
     * The thread is captured here: only a constructor run on a Looper thread, such as the UI
     * thread, gets a Handler.
     */
    public DownLoadHttpResponseHandler(String url,DownLoadFileListener downLoadFileListener) {
        this.url = url;
        this.downLoadFileListener = downLoadFileListener;
        if (Looper.myLooper() != null) {
            // A Handler made with no arguments binds to the current thread's Looper, which the
            // check above ensured exists.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    DownLoadHttpResponseHandler.this.handleMessage(msg);
                }
            };
        }
    }

    //-----------------要在UI线程中执行的方法----------------------
    // 消息类型：1开始 2进度 3暂停 4成功 5失败
    protected void handleMessage(Message msg) {
        // Unknown codes are ignored. Code 2 expects three Longs in the order total, current,
        // speed, matching sendProgressMessage.
        switch (msg.what) {
            case 2:
                Object[] response = (Object[]) msg.obj;
                onProgress((Long) response[0],(Long) response[1],(Long) response[2]);
                break;
            case 3:
                onPause();
                break;
            case 1:
                onStart();
                break;
            case 4:
                Object[] successs = (Object[]) msg.obj;
                String msgStr = (String) successs[0];
                // The success string reaches onSuccess, but the default onSuccess does not pass it
                // to the listener.
                onSuccess(msgStr);
                break;
            case 5:

                Object[] errors = (Object[]) msg.obj;
                String errStr = (String) errors[0];
                onError(errStr);
                break;
        }
    }

    protected void sendPauseMessage(){
        sendMessage(obtainMessage(3, null));
    }
    protected void sendStartMessage() {
        sendMessage(obtainMessage(1, null));
    }

    protected void sendFailureMessage(String err) {
        sendMessage(obtainMessage(5, new Object[]{err}));
    }

    //保障在请求成功时，因为UI线程刷新UI
    protected void sendSuccessMessage( String response) {
        sendMessage(obtainMessage(4, new Object[]{response}));
    }
    /**
     * Autoboxes the three longs into an Object array, which handleMessage casts back to Long.
     */
    protected void sendProgressMessage(long totalBytes,long currentBytes,long speed) {
        sendMessage(obtainMessage(2, new Object[]{totalBytes,currentBytes,speed}));
    }


    //--------------以下是处理线程逻辑，无需关注---------------------

    //发送消息到消息队列
    protected void sendMessage(Message msg) {
        // Without a Handler, callbacks run synchronously on whatever thread sent the message.
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    //获取消息以准备发送到消息队列
    protected Message obtainMessage(int responseMessage, Object response) {
        // handler.obtainMessage also sets the Handler as target, while Message.obtain takes a
        // message from the shared pool.
        Message msg = null;
        if (handler != null) {
            msg = handler.obtainMessage(responseMessage, response);
        } else {
            msg = Message.obtain();
            msg.what = responseMessage;
            msg.obj = response;
        }
        return msg;
    }

    //----------------需要子类或调用者实现的方法------------------------
    public void onStart(){
        // With a null listener the event is dropped silently.
        if(downLoadFileListener!=null){
            downLoadFileListener.onDownLoadStart(url);
        }
    }
    public void onSuccess( String response) {
        if(downLoadFileListener!=null){
            downLoadFileListener.onDownLoadSuccess(url);
        }
    }
    public void onError( String error) {
        if(downLoadFileListener!=null){
            downLoadFileListener.onDownLoadFailure(url,error);
        }
    }
    /**
     * Forwards the total, current bytes and speed unchanged.
     */
    public void onProgress( long totalBytes,long currentBytes,long speed) {
        if(downLoadFileListener!=null){
            downLoadFileListener.onDownLoadLoading(url, totalBytes, currentBytes, speed);
        }
    }

    public void onPause(){
        if(downLoadFileListener!=null){
            downLoadFileListener.onDownLoadPause(url);
        }
    }

}
