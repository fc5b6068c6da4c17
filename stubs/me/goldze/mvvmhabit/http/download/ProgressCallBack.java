// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class http.download.ProgressCallBack.
package me.goldze.mvvmhabit.http.download;

/**
 * Receives the course of a DownLoadManager download into destFileDir/destFileName, on the main
 * thread: onStart, progress while bytes arrive, then onSuccess and onCompleted, or onError.
 */
public abstract class ProgressCallBack<T> {

    private final String destFileDir;
    private final String destFileName;

    /**
     * This only stores the destination, while mvvmhabit's also subscribes to download progress on
     * its RxBus.
     */
    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public void onStart() {
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }
}
