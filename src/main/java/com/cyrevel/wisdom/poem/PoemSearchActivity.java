/*
 * Hosts PoemSearchFragment in fragment_container. The fragment is added only on a fresh start,
 * because after recreation the fragment manager restores it.
 */
package com.cyrevel.wisdom.poem;

import android.os.Bundle;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 诗词搜索：承载 PoemSearchFragment，取消搜索时返回
 */
public class PoemSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_search_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, PoemSearchFragment.newInstance())
                    .commit();
        }
    }
}
