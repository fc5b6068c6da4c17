/*
 * Callback run after a recorded audio clip joins the attachments.
 */
package com.cyrevel.homework.utils

interface OnAddAudioListener {
     fun onAddAudioComplete()
}
