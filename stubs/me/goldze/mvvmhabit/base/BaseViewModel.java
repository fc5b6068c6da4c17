// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class base.BaseViewModel.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * A view model with a data source (model). Requests for a progress dialog or for closing the
 * screen are posted as events for the hosting view to observe.
 */
public class BaseViewModel<M> extends AndroidViewModel {

    protected M model;
    /** Text of the progress dialog to show. */
    public final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    public void showDialog(String title) {
        showDialogEvent.postValue(title);
    }

    public void dismissDialog() {
        dismissDialogEvent.postValue(null);
    }

    public void finish() {
        finishEvent.postValue(null);
    }

    /** Hook for subclasses to subscribe to the RxBus. */
    public void registerRxBus() {
    }

    /** Hook for subclasses to drop their RxBus subscriptions. */
    public void removeRxBus() {
    }
}
