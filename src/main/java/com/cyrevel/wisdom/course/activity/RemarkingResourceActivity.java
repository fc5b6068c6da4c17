/*
 * Lets a user write a comment on the resource passed in as the "ResourceBean" extra and post it.
 * For types other than "ebook", the user can also pick a score of one to five stars. onCreate
 * binds the views, reads the extra, then sets up the star row and the click listeners. Clicks on
 * the back arrow, the post button and the stars are handled by id in onViewClick. Posting checks
 * the text, shows a progress dialog and sends the request through SaveProductCommentEntry. Its
 * callback, onSaveCommentFinish, closes the dialog and, on code "0", returns RESULT_OK and
 * finishes.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.SaveProductCommentEntry;
import com.cyrevel.wisdom.zxxy.R;

public class RemarkingResourceActivity extends BaseActivity implements View.OnClickListener, SaveProductCommentEntry.SaveProductCommentListener {

    public final static int RemarkingResourceRequest = 0x79;
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.post_button)
    TextView postButton;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.score_text)
    TextView scoreText;
    @BindView(R.id.score_description_text)
    TextView scoreDescriptionText;
    @BindView(R.id.enter_comment_edit_text)
    EditText enterCommentEditText;
    @BindView(R.id.starView)
    AutoLinearLayout starView;
    @BindView(R.id.separate_line)
    View separateLine;
    /**
     * Selected star count, 1 to 5. It starts at 5 and is what postComment sends as the score, not
     * the 2.0 to 10.0 figure shown in scoreText.
     */
    private int currentStar = 5;
    private ObjectAnimator beatAnimator;
    /**
     * True from the start to the end of a star bounce. Star taps return early while it is set, so
     * a tap during the 200 ms bounce neither changes the score nor starts another animation.
     */
    private boolean isAniming = false;
    /**
     * Stars in display order, so index i is the star for a score of i + 1; controlStars relies on
     * this order.
     */
    private ImageView[] stars;
    private ResourceBean resourceBean;

    private SaveProductCommentEntry saveProductCommentEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarking_resource_layout);
        // Binding must come after setContentView so the views exist, and before initView, which
        // copies star1 to star5 into the stars array.
        ButterKnife.bind(this);
        // Runs before initView because initView reads resourceBean's product type.
        getBundleExtras();
        initView(savedInstanceState);
        bindClicks();
    }

    private void getBundleExtras() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            if (extra.containsKey("ResourceBean")) {
                // When the key is present but holds null, only a toast is shown and the activity
                // carries on.
                resourceBean = extra.getParcelable("ResourceBean");
                if (resourceBean == null) {
                    CommonUtils.showShortToast(this, "缺少必要参数");
                }
            }
        }
    }

    private void initView(Bundle savedInstanceState) {

        stars = new ImageView[]{star1, star2, star3, star4, star5};
        // The stars are offered for every type but "ebook", the types whose score postComment
        // sends. Keep these two checks in step if either changes.
        if (!resourceBean.getProductType().equals("ebook")) {
            starView.setVisibility(View.VISIBLE);
            separateLine.setVisibility(View.VISIBLE);
        }
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        postButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.post_button:
                String comment = enterCommentEditText.getText().toString().trim();
                // Length is counted after trimming, so "   abc   " counts as 3 and is refused; ten
                // or more characters go on to postComment.
                if (TextUtils.isEmpty(comment) || comment.length() < 10) {
                    CommonUtils.showShortToast(this, "请输入评论内容,且不少于10个字");
                } else {
                    postComment();
                }
                break;
            case R.id.star1:
                // Every star case follows the same pattern: ignore the tap during a bounce, update
                // the score only when it differs, then bounce the tapped star even if it was
                // already selected. Star n shows 2n as its score, so tapping star 4 sets
                // currentStar to 4 and shows "8.0".
                if (isAniming) {
                    return;
                }
                if (currentStar != 1) {
                    currentStar = 1;
                    scoreText.setText("2.0");
                    scoreDescriptionText.setText("很差");
                    controlStars();
                }
                startStarBeatAnim(v);
                break;
            case R.id.star2:
                if (isAniming) {
                    return;
                }
                if (currentStar != 2) {
                    currentStar = 2;
                    scoreText.setText("4.0");
                    scoreDescriptionText.setText("一般");
                    controlStars();
                }
                startStarBeatAnim(v);
                break;
            case R.id.star3:
                if (isAniming) {
                    return;
                }
                if (currentStar != 3) {
                    currentStar = 3;
                    scoreText.setText("6.0");
                    scoreDescriptionText.setText("还可以");
                    controlStars();
                }
                startStarBeatAnim(v);
                break;
            case R.id.star4:
                if (isAniming) {
                    return;
                }
                if (currentStar != 4) {
                    currentStar = 4;
                    scoreText.setText("8.0");
                    scoreDescriptionText.setText("很不错");
                    controlStars();
                }
                startStarBeatAnim(v);
                break;
            case R.id.star5:
                if (isAniming) {
                    return;
                }
                if (currentStar != 5) {
                    currentStar = 5;
                    scoreText.setText("10.0");
                    scoreDescriptionText.setText("完美");
                    controlStars();
                }
                startStarBeatAnim(v);
                break;
            default:
                break;
        }
    }

    private void resetStars() {
        for (ImageView star : stars) {
            star.setImageResource(R.drawable.homework_star_unselect);
        }
    }

    private void controlStars() {
        // Clearing all five first is what unselects the stars above a lowered score. Going from 5
        // to 2 leaves stars 3 to 5 unselected, then indices 0 and 1 are selected.
        resetStars();
        for (int i = 0; i < currentStar; i++) {
            stars[i].setImageResource(R.drawable.homework_star_select);
        }
    }

    /**
     * Moves the tapped view 20 pixels up and back down over 200 ms at constant speed. Each call
     * builds a new animator and overwrites beatAnimator. The listener raises isAniming on start
     * and lowers it on end.
     */
    public void startStarBeatAnim(View v) {
        beatAnimator = ObjectAnimator.ofFloat(v, "translationY", 0, -20, 0);
        beatAnimator.setDuration(200);
        beatAnimator.setInterpolator(new LinearInterpolator());
        beatAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAniming = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAniming = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        beatAnimator.start();
    }

    public void postComment() {
        // The entry is created once and reused for later posts, such as a retry after a failed
        // response.
        if (saveProductCommentEntry == null) {
            saveProductCommentEntry = new SaveProductCommentEntry(this, this);
        }
        // The user and product ids are turned into strings by concatenation.
        String userId = getUserModule().getUserId() + "";
        String productId = resourceBean.getId() + "";
        String productComment = enterCommentEditText.getText().toString().trim();
        // An ebook's score is sent as an empty string; any other type sends the star count 1 to 5,
        // e.g. "4" after tapping the fourth star.
        String score = resourceBean.getProductType().equals("ebook") ? "" : (currentStar + "");
        // The dialog stays up until onSaveCommentFinish dismisses it.
        showProgressDialog(this, "正在提交数据，请稍后...");
        saveProductCommentEntry.saveProductComment(userId, productId, score, productComment);
    }

    @Override
    public void onSaveCommentFinish(String rspCode, String rspMsg) {
        dismissProgressDialog();
        // Only code "0" counts as success; RESULT_OK tells the starting activity that a comment
        // was posted.
        if (rspCode.equals("0")) {
            setResult(RESULT_OK);
            CommonUtils.showShortToast(this, "发表成功");
            finish();
        } else {
            // On any other code the server message is shown and the screen stays open with the
            // typed comment, so the user can post again.
            CommonUtils.showShortToast(this, rspMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any save still running when the screen is destroyed and drops the entry.
        if (saveProductCommentEntry != null) {
            saveProductCommentEntry.cancelEntry();
            saveProductCommentEntry = null;
        }
    }
}
