/*
 * Base view model that exposes the current user, a title and a count as bindable fields, downloads
 * files into the app's cache "file" folder, and listens on the RxBus for string commands. Download
 * results reach the view through the one-shot events in ImgClickObservable. With no tag the view
 * receives openFile and then refreshImg. With a tag it receives onDownloadSuccess, carrying the
 * tag and the file. registerRxBus and removeRxBus are meant to be paired, because the bus
 * subscription lives in mSubscription and is added to and removed from RxSubscriptions only there.
 */
package com.cyrevel.homework.bean;

import android.app.Application;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.cyrevel.homework.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.login.DemoRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.ResponseBody;

public class NewBaseViewModel extends BaseViewModel<DemoRepository> {

    /**
     * Starts with an empty UserModule so bindings have an object before the constructor loads the
     * repository's user.
     */
    public ObservableField<UserModule> userBean = new ObservableField<>(new UserModule());
    public ObservableField<String> tvTitle = new ObservableField<>("");
    public ObservableField<Integer> cahtNum = new ObservableField<>(0);



    public ImgClickObservable imgClickEvent = new ImgClickObservable();

    public NewBaseViewModel(Application application, DemoRepository model) {
        super(application, model);
        userBean.set(model.getUserBean());
    }


    /**
     * Only builds the path: the cache folder plus the file name FileUtils derives from the url. It
     * neither checks that the file exists nor downloads it. downFile saves under the caller's
     * urlName instead, so the two paths agree only when urlName equals that derived name.
     */
    public File getDownloadFile(String url) {
        String cache = FileUtils.getCachePath(WisDomApplication.getInstance(), "file");
        String fileName = FileUtils.getFileName(url);
        String imgFilePath = cache + File.separator + fileName;
        return new File(imgFilePath);
    }

    //下载文件
    public void downFile(String url, String urlName) {
        downFile(url, urlName, null);
    }

    public void downFile(String url, final String urlName, final String tag) {
        final String filePath = FileUtils.getCachePath(WisDomApplication.getInstance(), "file");
        File file = new File(filePath);
        // Creates the cache folder if it is missing, so the ProgressCallBack has a directory to
        // write into. mkdir creates only the last path level.
        if (!file.exists()) {
            file.mkdir();
        }
        DownLoadManager.getInstance().load(url, new ProgressCallBack<ResponseBody>(filePath, urlName) {
            @Override
            public void onStart() {
                showDialog("正在下载，请稍后。。。");
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                dismissDialog();
                ToastUtils.showShort("下载完成");
                // Rebuilds the saved path from the same folder and name given to ProgressCallBack,
                // so it points at the file just written.
                String imagPath = filePath + File.separator + urlName;
                File imgFile = new File(imagPath);
                // An empty or null tag selects the open-and-refresh path. A tag routes the result
                // to onDownloadSuccess as {tag, file}, so a single listener can tell several
                // downloads apart.
                if (TextUtils.isEmpty(tag)) {
                    imgClickEvent.openFile.setValue(imgFile);
                    imgClickEvent.refreshImg.call();
                } else {
                    imgClickEvent.onDownloadSuccess.setValue(new Object[]{tag,imgFile});
                }
            }

            @Override
            public void progress(final long progress, final long total) {
            }

            @Override
            public void onError(Throwable e) {
                // Closes the dialog opened in onStart before showing the error text.
                dismissDialog();
                ToastUtils.showShort("下载失败: " + e.getMessage());
            }


        });
    }


    //刷新界面用户信息
    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // Every String posted to the default RxBus reaches this consumer. Only the exact strings
        // finishAll and refreshUserBean trigger an action here.
        mSubscription = RxBus.getDefault().<String>toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        if (TextUtils.equals("finishAll", event)) {
                            finish();
                        } else if (TextUtils.equals("refreshUserBean", event)) {
                            // ObservableField.set only notifies when the reference changes.
                            // notifyChange forces bindings to refresh even when the repository
                            // returns the same UserModule instance.
                            userBean.set(model.getUserBean());
                            userBean.notifyChange();

                        } else if (TextUtils.equals("update_read_num", event)) {
                        }
                    }
                });
        RxSubscriptions.add(mSubscription);

    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();

        // Drops the subscription added in registerRxBus so bus events stop reaching this view
        // model.
        RxSubscriptions.remove(mSubscription);
    }



    private Disposable mSubscription;
    public BindingCommand exitCommand = new BindingCommand<>(() -> finish());

    /**
     * Groups the events the view observes. SingleLiveEvent delivers each value once, so a download
     * result is not replayed to an observer that re-subscribes.
     */
    public class ImgClickObservable {
        public SingleLiveEvent<String> imgClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<File> openFile = new SingleLiveEvent<>();
        public SingleLiveEvent<ImgItemViewModel> deleteImg = new SingleLiveEvent<>();
        public SingleLiveEvent refreshImg = new SingleLiveEvent();
        public SingleLiveEvent selectImg = new SingleLiveEvent();
        public SingleLiveEvent<String> showImg = new SingleLiveEvent<>();
        public SingleLiveEvent<MediaOpenUtils.MediaResOpenOption> openAttachList = new SingleLiveEvent<>();
        public SingleLiveEvent<Object[]> onDownloadSuccess = new SingleLiveEvent<>();
    }


}
