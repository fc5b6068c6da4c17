/*
 * Hosts a video player fragment in a standard container and hands it the path from the "VideoPath"
 * extra. If the fragment manager already has a fragment in the container, as after the activity is
 * recreated, that instance gets the path instead of a new one being added.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.fragment.PlayVideoFragment;

public class PlayVideoActivity extends BaseActivity {

    /**
     * Intent extra key that callers use when building the launch bundle.
     */
    public static final String VideoPath = "VideoPath";

    public static final String ProductId = "ProductId";
    public static final String Title = "Title";

    private PlayVideoFragment mPlayVideoRecordFragment;
    /**
     * Stays empty when the VideoPath extra is absent, and the empty path is still passed to the
     * fragment.
     */
    private String currentPath = "";
    private String productId = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);

        getBundleExtras();

        FragmentManager manager = getSupportFragmentManager();
        mPlayVideoRecordFragment = (PlayVideoFragment) manager.findFragmentById(R.id.fragment_container);
        if (mPlayVideoRecordFragment != null) {
            mPlayVideoRecordFragment.setFilePath(currentPath, true);
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        mPlayVideoRecordFragment = PlayVideoFragment.newInstance();
        mPlayVideoRecordFragment.setFilePath(currentPath, true);
        transaction.add(R.id.fragment_container, mPlayVideoRecordFragment);
        // The state-loss-tolerant commit does not throw if the activity's state has already been
        // saved.
        transaction.commitAllowingStateLoss();

    }

    private void getBundleExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(VideoPath)) {
                currentPath = extras.getString(VideoPath);
            }
        }
    }

}
