/*
 * Fills the five annotated view fields of StudentHomeConfirmDialog by id lookups and clears them
 * again on unbind. The one-argument constructor searches the dialog window's decor view, so the
 * dialog's content must already be set. The title id comes from the imported R class, and the
 * other four ids come from the app's own R class.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;

public class StudentHomeConfirmDialog_ViewBinding implements Unbinder {
    private StudentHomeConfirmDialog target;

    public StudentHomeConfirmDialog_ViewBinding(StudentHomeConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudentHomeConfirmDialog_ViewBinding(StudentHomeConfirmDialog target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.welcomeText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.welcome_text, "field 'welcomeText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.phone_text, "field 'phoneText'", TextView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.cancel_button, "field 'cancelButton'", TextView.class);
        target.agreeButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.agree_button, "field 'agreeButton'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentHomeConfirmDialog target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.welcomeText = null;
        target.phoneText = null;
        target.cancelButton = null;
        target.agreeButton = null;
    }
}
