// Stand-in for the Android data-binding runtime (android.databinding, 3.1 style): not served by Maven.
package android.databinding;

/**
 * A single observable value: set() tells the callbacks when the value changes.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
