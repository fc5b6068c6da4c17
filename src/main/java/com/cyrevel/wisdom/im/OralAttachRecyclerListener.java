/*
 * Callbacks for an attachment list that also records student audio: tap, remove, start recording
 * and close the audio view.
 */
package com.cyrevel.wisdom.im;

import com.cyrevel.wisdom.bean.AttachBean;

import java.util.List;

public interface OralAttachRecyclerListener {
    void onAttachClick(AttachBean attach, List<AttachBean> allAttach);

    void onRemoveAttach(AttachBean attach);

    void onStudentRecordAudio();

    void onCloseAudioView();
}
