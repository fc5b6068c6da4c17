/*
 * Opens a viewer for attachments from either a Fragment or an Activity. Both public overloads pass
 * into openBase. openBase acts only when the option's type is "image". It builds ShowImgOptions
 * for a portrait viewer that dismisses on tap, has no translate animation, and starts at
 * currentPos over the attachment list. It then runs ImageSelector bound to the caller. Any other
 * type opens nothing.
 */
package com.cyrevel.homework.bean;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;

import com.lornevik.imageselect.ImageSelector;
import com.lornevik.imageselect.options.ShowImgOptions;

import java.util.ArrayList;

public class MediaOpenUtils {

    public static void open(Fragment fragment, MediaResOpenOption option) {
        openBase(fragment, option);
    }

    public static void open(Activity activity, MediaResOpenOption option) {
        openBase(activity, option);
    }

    /**
     * Takes Object so one body serves both overloads. Callers reach it only with an Activity or a
     * Fragment, so the later cast matches.
     */
    private static void openBase(Object object, MediaResOpenOption option) {
        // Calling equals on the literal gives false for a null type instead of throwing.
        if ("image".equals(option.getType())) {
            // Starting from currentPos, e.g. 2 with three URLs, shows the third image first.
            // Activity callers use the Activity form of ImageSelector.with, and everything else
            // uses the Fragment form.
            ShowImgOptions imgOptions = new ShowImgOptions()
                    .setScreenOrientation(Configuration.ORIENTATION_PORTRAIT)
                    .setClickToDismiss(true)
                    .setCurrentPos(option.getCurrentPos())
                    .setHasTranslateAnim(false)
                    .addImgList(option.getAttachList());
            (object instanceof Activity ? ImageSelector.with((Activity) object) : ImageSelector.with((Fragment) object))
                    .options(imgOptions).execute();
        }
    }


    /**
     * Arguments for MediaOpenUtils: the media type, which decides whether anything opens, the list
     * of attachment paths, and the start index.
     */
    public static class MediaResOpenOption {
        private String type;
        //附件列表
        private ArrayList<String> attachList;
        //滚动到第几张图
        private int currentPos;

        /**
         * Leaves currentPos at 0, so the viewer starts at the first attachment.
         */
        public MediaResOpenOption(String type, ArrayList<String> attachList) {
            this.type = type;
            this.attachList = attachList;
        }

        public MediaResOpenOption(String type, ArrayList<String> attachList, int currentPos) {
            this.type = type;
            this.attachList = attachList;
            this.currentPos = currentPos;
        }

        public int getCurrentPos() {
            return currentPos;
        }

        public void setCurrentPos(int currentPos) {
            this.currentPos = currentPos;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ArrayList<String> getAttachList() {
            return attachList;
        }

        public void setAttachList(ArrayList<String> attachList) {
            this.attachList = attachList;
        }
    }

}
