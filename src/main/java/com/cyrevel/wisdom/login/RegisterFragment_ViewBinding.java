/*
 * Connects RegisterFragment's view fields to views in the inflated layout and later detaches them.
 * The constructor looks up ten views by id, casts them and wires one click listener, and unbind
 * reverses every assignment.
 */
package com.cyrevel.wisdom.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    /**
     * Holds the agreement_button_2 view only so unbind can remove its listener, since the fragment
     * has no field for it.
     */
    private View view2131296350;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout must contain all ten views.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.accountEditText = Utils.findRequiredViewAsType(source, R.id.account_edit_text, "field 'accountEditText'", EditText.class);
        target.identifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.identify_code_edit_text, "field 'identifyCodeEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'passwordEditText'", EditText.class);
        target.nicknameEditText = Utils.findRequiredViewAsType(source, R.id.nickname_edit_text, "field 'nicknameEditText'", EditText.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
        target.sendIdentifyCode = Utils.findRequiredViewAsType(source, R.id.send_identify_code, "field 'sendIdentifyCode'", TextView.class);
        target.clearLoginName = Utils.findRequiredViewAsType(source, R.id.clear_login_name, "field 'clearLoginName'", ImageView.class);
        target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", ImageView.class);
        target.agreementButton = Utils.findRequiredViewAsType(source, R.id.agreement_button, "field 'agreementButton'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agreement_button_2, "method 'onViewClick'");
        view2131296350 = view;
        // Debounced listener that forwards to onViewClick. This is the only listener this class
        // sets; the fragment's other click listeners are attached in initClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // The target is nulled first, so a second unbind call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.accountEditText = null;
        target.identifyCodeEditText = null;
        target.passwordEditText = null;
        target.nicknameEditText = null;
        target.confirmButton = null;
        target.sendIdentifyCode = null;
        target.clearLoginName = null;
        target.showPassword = null;
        target.agreementButton = null;

        // Removes the listener so the view no longer refers back to the fragment.
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
    }
}
