// Stand-in for the Android data-binding runtime (android.databinding.adapters, 3.1 style): not served by Maven.
package android.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Changes the checked state only when it differs, so the change listener fires only on real changes. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
