/*
 * Shows a dialog that streams audio from url through a PlayAudioRecordBottomControl and closes
 * itself when that control's listener fires.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import com.cyrevel.ui.PlayAudioRecordBottomControl
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R

class PlayAudioDialog(context: Context?, var url: String?) : BaseDialog(context!!, R.layout.dialog_play_audio, R.style.dialogTransBg) {
    init {
        initView()
    }

    private fun initView() {
        // Background taps and the back key cannot close it, leaving the control's listener as its
        // own way out.
        setCanClickBGDismiss(false)
        setCancelable(false)

        window?.setWindowAnimations(R.style.mystyle)

        findViewById<PlayAudioRecordBottomControl>(R.id.bottom_audio_view).setListener {
            if (isShowing) dismiss()
        }
        findViewById<PlayAudioRecordBottomControl>(R.id.bottom_audio_view).showAudioBottomView()
        findViewById<PlayAudioRecordBottomControl>(R.id.bottom_audio_view).startAudioFileUrl(url)

    }
}
