/*
 * Lets the user write a text comment and pick a star score from 0 to 5 for a picture book, then
 * submits both. Touches on the star row become a star count based on the finger's x position.
 * updateStarNumber clamps that count, stores it in score and redraws the five star images. The
 * comment button checks for non-empty text and a non-zero score, then posts through a BaseEntry
 * created once; on success it posts an IntroductionBookEventMessage and goes back. Tapping the
 * root layout also goes back, and onDestroy cancels the entry if one exists.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.utils.CommentStarUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DisplayUtil;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.BaseEntry;
import com.cyrevel.wisdom.event.IntroductionBookEventMessage;
import com.cyrevel.wisdom.im.QueryDaoEntryCallBack;
import com.cyrevel.wisdom.zxxy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PictrueBookPostCommentFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.commentInput)
    EditText commentInput;
    @BindView(R.id.commentButton)
    ImageView commentButton;

    @BindView(R.id.book_star_layout)
    LinearLayout bookStarLayout;
    @BindView(R.id.book_star_1)
    ImageView bookStar1;
    @BindView(R.id.book_star_2)
    ImageView bookStar2;
    @BindView(R.id.book_star_3)
    ImageView bookStar3;
    @BindView(R.id.book_star_4)
    ImageView bookStar4;
    @BindView(R.id.book_star_5)
    ImageView bookStar5;
    @BindView(R.id.rootView)
    AutoFrameLayout rootView;

    private PictureBookBean pictureBookBean;

    /**
     * Measured on the first ACTION_DOWN and then kept for the life of the fragment instance.
     */
    private Rect bookStarLayoutRect = null;
    /**
     * One fifth of the row's width, which is the horizontal span of one star.
     */
    private float elementWidth = 0f;
    /**
     * Zero means no stars were chosen, and postComment refuses to submit in that case.
     */
    private int score = 0;

    public static PictrueBookPostCommentFragment newInstance(PictureBookBean pictureBookBean) {
        PictrueBookPostCommentFragment fragment = new PictrueBookPostCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PictureBookBean", pictureBookBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("PictureBookBean")) {
            pictureBookBean = bundle.getParcelable("PictureBookBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_picture_book_post_comment_layout, null, false);
        ButterKnife.bind(this, rootView);

        setOnTouchListener();

        // The root layout and the comment button both go through onClick, which tells them apart
        // by id.
        this.rootView.setOnClickListener(this);
        commentButton.setOnClickListener(this);

        return rootView;
    }

    public void setOnTouchListener() {

        // Returning true consumes the gesture, so later MOVE and UP events keep reaching this
        // listener.
        bookStarLayout.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // MOVE and UP read the rect, so they rely on a DOWN having measured it first.
                    if (bookStarLayoutRect == null) {
                        bookStarLayoutRect = DisplayUtil.getViewLocation(bookStarLayout);
                        // A 500 px row gives 100 px per star.
                        elementWidth = bookStarLayoutRect.width() * 0.2f;
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Rounded star count from the row's left edge; e.g. a 500 px row with x 230 px
                    // past the left gives 230/100 = 2.3, so 2 stars. Positions left of or beyond
                    // the row give values below 0 or above 5, which updateStarNumber clamps.
                    int number = Math.round((event.getRawX() - bookStarLayoutRect.left) / elementWidth);
                    updateStarNumber(number);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // The release point sets the final score, using the same rounding as MOVE.
                    int number = Math.round((event.getRawX() - bookStarLayoutRect.left) / elementWidth);
                    updateStarNumber(number);
                    break;
                }
            }

            return true;
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()!=R.id.rootView){
            onViewClcik(v);
        }else {
            // Tapping outside the input area closes the screen.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(postCommentEntry!=null){
            // Only non-null after postComment has created it.
            postCommentEntry.cancelEntry();
        }
    }

    protected void onViewClcik(View v) {
        if (v.getId() == R.id.commentButton) {
            postComment();
        }
    }

    public void updateStarNumber(int number) {
        // Values outside the range are pinned to it, for example -1 becomes 0 and 7 becomes 5.
        number = Math.max(0, Math.min(5, number));
        score = number;
        // Only whole star counts reach this call, passed as a float.
        CommentStarUtils.showStar(R.drawable.introduction_book_star_empty_4x3, R.drawable.introduction_book_star_4x3, R.drawable.introduction_book_star_4x3, number * 1f,
                bookStar1, bookStar2, bookStar3, bookStar4, bookStar5);
    }

    /**
     * Created on the first valid submit and reused by later ones.
     */
    private BaseEntry postCommentEntry;

    public void postComment() {
        String inputString = commentInput.getText().toString().trim();
        // Trimming makes input that is only whitespace count as empty.
        if (TextUtils.isEmpty(inputString)) {
            CommonUtils.showShortToast(getActivity(), "请输入评论内容");
            return;
        }

        if (score == 0) {
            CommonUtils.showShortToast(getActivity(), "请输入分数");
            return;
        }

        if (postCommentEntry == null) {
            postCommentEntry = new BaseEntry(getActivity(), new QueryDaoEntryCallBack() {
                @Override
                public void queryDaoFinish(String status, String message, String string) {
                    if (status.equals("0")) {
                        // Notifies EventBus subscribers, such as the comment list's
                        // upDateEventBus, that a comment was saved.
                        EventBus.getDefault().post(new IntroductionBookEventMessage(5f, 1));
                        // Leaves the screen only on success; a failure shows the server message
                        // and keeps the input.
                        getActivity().onBackPressed();
                    } else {
                        CommonUtils.showShortToast(getActivity(), message);
                    }
                }
            });
        }
        UserModule userModule = getUserModule();
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userModule.getUserCode());
        params.put("bookId", "" + pictureBookBean.getId());
        params.put("content", inputString);
        params.put("score", "" + score);
        params.put("version", "1.0");
        // Unlike the list query, this call passes only a path and no base URL.
        postCommentEntry.postUrl("user/saveUserComment", params, "");
    }


}
