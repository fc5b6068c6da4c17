/*
 * Hosts a SelectFileFragment configured from intent extras: file category, selection limit,
 * already-selected paths and title. When the intent carries no extras, it shows a toast and
 * finishes instead.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.fragment.SelectFileFragment;

import java.util.ArrayList;

public class SelectFileActivity extends BaseActivity{

    private int mFileCategory;
    /**
     * Defaults used when the matching extra is absent.
     */
    private int mLimitNumber = 1;
    private String mTitle = "文件选择";

    /**
     * Same key string that checkBundleExtras reads for the title.
     */
    public static final String Title = "title";
    private SelectFileFragment mFileExplorerListFragment;
    //打开选择文件需要先传入已经选中的文件信息
    private ArrayList<String> mInitFilePathList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        // initView runs only after the extras have been read into the fields below.
        if (checkBundleExtras()){
            initView();
        }else {
            CommonUtils.showShortToast(this,"请传递文件类型");
            finish();
        }
    }

    private void initView() {
        setTitle(mTitle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment gets the category, the limit and the paths selected before opening, so it
        // can show them as already chosen.
        mFileExplorerListFragment = SelectFileFragment.newInstance(mFileCategory,mLimitNumber,mInitFilePathList);
        transaction.add(R.id.fragment_container, mFileExplorerListFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns false only when there is no intent or no extras. Any bundle, even one with none of
     * these keys, returns true and keeps the defaults (category 0, limit 1, empty path list).
     */
    public boolean checkBundleExtras(){
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null){
            return false;
        }
        if (bundle.containsKey("FileCategoryType")){
            mFileCategory = bundle.getInt("FileCategoryType");
        }
        if (bundle.containsKey("LimitNumber")){
            mLimitNumber = bundle.getInt("LimitNumber");
        }
        if (bundle.containsKey("FilePathList")){
            mInitFilePathList = bundle.getStringArrayList("FilePathList");
        }
        if (bundle.containsKey("title")){
            mTitle = bundle.getString("title");
        }
        return true;
    }


}
