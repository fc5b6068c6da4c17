/*
 * Builds and starts the file selection screen for an Activity or a support Fragment. with() picks
 * the host, option() replaces the default options, and execute() sends them as
 * FileSelectActivity.EXTRA_OPTIONS through that host's startActivityForResult. Because the host
 * itself starts the screen, the result comes back to the same host.
 */
package com.lornevik.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 文件选择入口：FileSelector.with(activity).option(options).execute(requestCode)，
 * 结果在 onActivityResult 中，"data" 为选中文件路径的 ArrayList&lt;String&gt;
 */
public class FileSelector {

    private Activity activity;
    private Fragment fragment;
    private FileSelectOptions options = new FileSelectOptions();

    private FileSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static FileSelector with(Activity activity) {
        return new FileSelector(activity, null);
    }

    public static FileSelector with(Fragment fragment) {
        return new FileSelector(null, fragment);
    }

    public FileSelector option(FileSelectOptions options) {
        // A null argument is ignored, so the default or earlier options are kept.
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    public void execute(int requestCode) {
        // For a fragment host the fragment's activity is used. When the fragment is not attached,
        // this is null and nothing is started.
        Activity context = activity != null ? activity : fragment.getActivity();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FileSelectActivity.class);
        intent.putExtra(FileSelectActivity.EXTRA_OPTIONS, options);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
