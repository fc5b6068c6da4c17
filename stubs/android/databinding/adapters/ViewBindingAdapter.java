// Stand-in for the Android data-binding runtime (android.databinding.adapters, 3.1 style): not served by Maven.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        // There is no setBackgroundDrawable fallback below API 16, unlike the library.
        view.setBackground(drawable);
    }
}
