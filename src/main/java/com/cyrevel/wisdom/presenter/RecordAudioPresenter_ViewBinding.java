/*
 * Binds five views of a RecordAudioPresenter to a root view and later releases them. The
 * constructor looks up each view by id and type and stores it in the presenter's fields. unbind
 * nulls those fields and can run only once.
 */
package com.cyrevel.wisdom.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class RecordAudioPresenter_ViewBinding implements Unbinder {
    private RecordAudioPresenter target;

    public RecordAudioPresenter_ViewBinding(RecordAudioPresenter target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the requested
        // class, and the description string names the field in the message.
        target.audioRecordTime = Utils.findRequiredViewAsType(source, R.id.record_audio_time, "field 'audioRecordTime'", TextView.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.control_button, "field 'recordButton'", TextView.class);
        target.recordCancel = Utils.findRequiredViewAsType(source, R.id.record_cancel, "field 'recordCancel'", ImageView.class);
        target.audioProgress = Utils.findRequiredViewAsType(source, R.id.audio_progress, "field 'audioProgress'", ProgressBar.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.record_audio_view, "field 'audioView'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecordAudioPresenter target = this.target;
        // Reading the target into a local and clearing the field before the nulling makes a second
        // unbind fail fast here instead of touching the presenter again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audioRecordTime = null;
        target.recordButton = null;
        target.recordCancel = null;
        target.audioProgress = null;
        target.audioView = null;
    }
}
