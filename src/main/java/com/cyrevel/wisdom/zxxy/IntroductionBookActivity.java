/*
 * Reads the picture book from the launching intent, shows its name and cover, and keeps one of two
 * tab fragments in the introduction_content container. Tab clicks swap that fragment and recolor
 * the tab labels. Writing a comment switches to the comments tab and then stacks a post-comment
 * fragment in a separate container, so the tab fragment under it stays in place.
 */
package com.cyrevel.wisdom.zxxy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.fragment.PictrueBookCommentFragment;
import com.cyrevel.wisdom.fragment.PictrueBookDescFragment;
import com.cyrevel.wisdom.fragment.PictrueBookPostCommentFragment;

/**
 * A picture book's introduction, opened from the picture book grid with the "PictureBookBean"
 * extra: its cover and name, then its description or its comments, and a button to write one.
 */
public class IntroductionBookActivity extends BaseActivity implements View.OnClickListener {

    private PictureBookBean pictureBookBean;
    private TextView descTab, commentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_book_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("PictureBookBean")) {
            pictureBookBean = bundle.getParcelable("PictureBookBean");
        }
        // A missing or unreadable extra falls back to an empty bean, so the getters below and both
        // fragments always get a non-null book.
        if (pictureBookBean == null) {
            pictureBookBean = new PictureBookBean();
        }
        ((TextView) findViewById(R.id.book_name)).setText(CommonUtils.nullToString(pictureBookBean.getBookName()));
        // Glide loads the cover asynchronously into book_icon.
        Glide.with(this).load(pictureBookBean.getBookIcon()).into((ImageView) findViewById(R.id.book_icon));
        descTab = findViewById(R.id.tab_desc);
        commentTab = findViewById(R.id.tab_comment);
        descTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        findViewById(R.id.back_arrow).setOnClickListener(this);
        findViewById(R.id.write_comment).setOnClickListener(this);
        // This runs last because showTab colors descTab and commentTab, which are only assigned
        // just above.
        showTab(true);
    }

    private void showTab(boolean desc) {
        // The selected tab gets #2B9EE9 and the other #333333; for desc true that is descTab and
        // commentTab respectively, and the reverse for false.
        descTab.setTextColor(Color.parseColor(desc ? "#2B9EE9" : "#333333"));
        commentTab.setTextColor(Color.parseColor(desc ? "#333333" : "#2B9EE9"));
        // Each call builds a new fragment, and replace drops the current one, so tapping the tab
        // already shown reloads it from scratch.
        Fragment fragment = desc ? PictrueBookDescFragment.newInstance(pictureBookBean)
                : PictrueBookCommentFragment.newInstance(pictureBookBean);
        getSupportFragmentManager().beginTransaction().replace(R.id.introduction_content, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.tab_desc:
                showTab(true);
                break;
            case R.id.tab_comment:
                showTab(false);
                break;
            case R.id.write_comment:
                // the comment form lies over the screen and closes with Back; after a post the
                // comment list reloads
                showTab(false);
                // add rather than replace leaves the comments fragment alive in
                // introduction_content under the form, and addToBackStack(null) records this
                // transaction without a name.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.post_comment_content, PictrueBookPostCommentFragment.newInstance(pictureBookBean))
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }
}
