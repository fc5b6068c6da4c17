/*
 * Opens the sound book page with the extra IsLocal set to true; it is added before the parent's
 * onCreate runs, so it is already on the intent then.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;

/**
 * 本地（已下载）有声书：从“我的资源”打开，与在线有声书同一播放页，带上 "IsLocal" 标记。
 */
public class LocalSoundBookActivity extends TeacherCourseSoundBookActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("IsLocal", true);
        super.onCreate(savedInstanceState);
    }
}
