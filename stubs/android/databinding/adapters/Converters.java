// Stand-in for the Android data-binding runtime (android.databinding.adapters, 3.1 style): not served by Maven.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    /** A color int bound where a Drawable is wanted becomes a ColorDrawable of that color. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
