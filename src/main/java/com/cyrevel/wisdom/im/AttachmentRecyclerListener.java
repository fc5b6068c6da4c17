/*
 * Reports a tap on one attachment with its position, the tapped view and the whole list it belongs
 * to.
 */
package com.cyrevel.wisdom.im;

import android.view.View;

import com.cyrevel.wisdom.bean.AttachBean;

import java.util.List;

public interface AttachmentRecyclerListener {
    void onAttachClick(int position, View view, AttachBean attach, List<AttachBean> allAttach);

}
