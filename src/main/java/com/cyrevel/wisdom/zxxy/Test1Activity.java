/*
 * Activity with the test layout that holds a PinyinFillBlankView; onCreate binds the view, then
 * runs getBundleExtras, initViews and bindClick in that order. Clicks are passed to the base
 * class, and onViewClick maps the back arrow to onBackPressed. The static main method formats a
 * four-second Date with the seconds-only pattern "s秒".
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrevel.ui.PinyinFillBlankView;
import com.cyrevel.wisdom.application.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Test1Activity extends BaseActivity implements View.OnClickListener {
    PinyinFillBlankView pinyinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test1_layout);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void initViews() {

    }

    private void getBundleExtras() {
        throw new IllegalArgumentException("jhhhh");
    }

    public void bindClick() {

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
            // The default branch is listed first, which does not change matching: only the
            // back_arrow id reaches onBackPressed.
            case R.id.back_arrow:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void main(String[] args) {
        SimpleDateFormat f = new SimpleDateFormat("s秒");
        String s = f.format(new Date(4000));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
