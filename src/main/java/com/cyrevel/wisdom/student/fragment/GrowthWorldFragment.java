/*
 * Shows a student's growth screen: a score progress bar with a level title, a growth-tree image
 * chosen by score rank, and up to six bubbles for score records. When the view is created the
 * views are bound, then two requests start, one for the user's score summary and one for the score
 * record list, each answering through its own listener callback. Each callback sets its own loaded
 * flag, and the shared progress dialog is dismissed only once both have reported. Successful
 * results fill the header and the bubbles, while a failure shows the returned error message as a
 * toast. Clicks on the achievement image and the user info area are passed to a listener set from
 * outside.
 */
package com.cyrevel.wisdom.student.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.UserScoreInfoBean;
import com.cyrevel.wisdom.bean.UserScoreRecordBean;
import com.cyrevel.wisdom.entry.GetUserScoreInfoEntry;
import com.cyrevel.wisdom.entry.GetUserScoreListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class GrowthWorldFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        GetUserScoreInfoEntry.GetUserScoreInfoListener, GetUserScoreListEntry.GetUserScoreListListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;

    @BindView(R.id.achievement_image)
    ImageView achievementImage;

    @BindView(R.id.achievement_level)
    TextView achievementLevel;

    @BindView(R.id.achievement_level_seek_bar)
    ProgressBar progressBar;

    @BindView(R.id.progress_bar_text)
    TextView progressBarText;

    @BindView(R.id.bubble_text1)
    TextView bubbleText1;

    @BindView(R.id.bubble1)
    AutoRelativeLayout bubble1;

    @BindView(R.id.bubble_text2)
    TextView bubbleText2;
    @BindView(R.id.bubble2)
    AutoRelativeLayout bubble2;
    @BindView(R.id.bubble_text3)
    TextView bubbleText3;
    @BindView(R.id.bubble3)
    AutoRelativeLayout bubble3;
    @BindView(R.id.bubble_text4)
    TextView bubbleText4;
    @BindView(R.id.bubble4)
    AutoRelativeLayout bubble4;
    @BindView(R.id.bubble_text5)
    TextView bubbleText5;
    @BindView(R.id.bubble5)
    AutoRelativeLayout bubble5;
    @BindView(R.id.bubble_text6)
    TextView bubbleText6;
    @BindView(R.id.bubble6)
    AutoRelativeLayout bubble6;

    @BindView(R.id.user_info_view)
    AutoRelativeLayout userInfoView;

    @BindView(R.id.grow_tree)
    ImageView growTree;
    /**
     * Parallel arrays filled in initViews: index i of bubbles pairs with index i of bubbleTexts
     * (bubble1 with bubbleText1 and so on), so one slot number from 0 to 5 selects both.
     */
    private View[] bubbles;
    private TextView[] bubbleTexts;
    /**
     * Receives navigation requests; while it is null, clicks on the achievement image and the user
     * info area do nothing.
     */
    private AchievementFragment.AchievementListener listener;
    private GetUserScoreInfoEntry getUserScoreInfoEntry;
    private GetUserScoreListEntry getUserScoreListEntry;
    /**
     * Last successful score summary, handed to the listener when the user info area is clicked;
     * null until a successful response carries a bean.
     */
    private UserScoreInfoBean userScoreInfo;

    /**
     * Set by the two callbacks; the progress dialog is dismissed only when both are true, so
     * whichever response arrives second closes it.
     */
    private boolean userInfoLoaded = false;
    private boolean scoreListLoaded = false;
    private List<UserScoreRecordBean> scoreRecordList = new ArrayList<>();

    /**
     * Creates the fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static GrowthWorldFragment newInstance() {
        GrowthWorldFragment growthWorldFragment = new GrowthWorldFragment();

        Bundle bundle = new Bundle();

        growthWorldFragment.setArguments(bundle);

        return growthWorldFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    public void setListener(AchievementFragment.AchievementListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root;
        // the root also consumes every touch through onTouch.
        View view = inflater.inflate(R.layout.fragment_student_growth_world_layout, null, false);
        view.setOnTouchListener(this);
        // Binding must come before initViews, because the bubble arrays are built from the bound
        // fields, which are null until this call.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        bubbles = new View[]{bubble1, bubble2, bubble3, bubble4, bubble5, bubble6};
        bubbleTexts = new TextView[]{bubbleText1, bubbleText2, bubbleText3, bubbleText4, bubbleText5, bubbleText6};
        // Both requests start each time the view is created; each shows the same progress dialog
        // and the two callbacks decide together when to close it.
        getUserScoreInfo();
        getUserScoreList();
    }

    private void getUserScoreInfo() {
        // The entry is created on first use and reused on later calls, for example when the view
        // is created again.
        if (getUserScoreInfoEntry == null) {
            getUserScoreInfoEntry = new GetUserScoreInfoEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId() + "";
        String userType = getUserModule().getUserType() + "";

        showProgressDialog("正在加载数据，请稍后...");
        getUserScoreInfoEntry.getUserScoreInfo(userId, userType);
    }

    private void getUserScoreList() {
        if (getUserScoreListEntry == null) {
            getUserScoreListEntry = new GetUserScoreListEntry(getActivity(), this);
        }

        String userId = getUserModule().getUserId() + "";

        showProgressDialog("正在加载数据，请稍后...");
        getUserScoreListEntry.getUserScoreList(userId);
    }


    public void bindClick() {
        backArrow.setOnClickListener(this);
        achievementImage.setOnClickListener(this);
        userInfoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        // Dispatches by view id and ignores any other id. Back hands over to the activity's back
        // handling; the other two ask the listener to open another screen, and the user info area
        // also passes the current score summary, which may still be null.
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.achievement_image:
                if (listener != null) {
                    listener.onOpenAchievementFragment();
                }
                break;

            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;

            case R.id.user_info_view:
                if (listener != null) {
                    listener.onOpenUserScoreListFragment(userScoreInfo);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onGetUserScoreFinish(String status, String errorMsg, UserScoreInfoBean scoreInfoBean) {
        // The flag is set before the status check, so the dialog also closes when this request
        // failed.
        userInfoLoaded = true;
        if (userInfoLoaded && scoreListLoaded) {
            dismissProgressDialog();
        }
        // A status of "0" means success; any other value shows errorMsg as a short toast. A
        // success with a null bean leaves the header unchanged.
        if (status.equals("0")) {
            userScoreInfo = scoreInfoBean;
            if (userScoreInfo != null) {
                setUserScoreData();
            }
        } else {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }

    }

    private void setUserScoreData() {
        // The max is set before the progress, so the current score is measured against the new
        // maximum.
        progressBar.setMax(userScoreInfo.getMaxScore());
        progressBar.setProgress(userScoreInfo.getCurrScore());
        achievementLevel.setText(userScoreInfo.getTitle() + " " + userScoreInfo.getTopic());

        // Computed in int arithmetic before widening to float, so the percentage is truncated: a
        // current score of 37 out of a max of 80 gives 3700 / 80 = 46, shown as "46.0%".
        float progress = (userScoreInfo.getCurrScore() * 100 / userScoreInfo.getMaxScore());
        progressBarText.setText(progress + "%");

        //成长树
        if (userScoreInfo.getScoreRank() == 0) {
            // Ranks 0 to 4 map to tree1 through tree5; rank 5, every higher rank and any negative
            // rank all end up on tree6.
            growTree.setImageResource(R.drawable.growth_world_tree1);
        } else if (userScoreInfo.getScoreRank() == 1) {
            growTree.setImageResource(R.drawable.growth_world_tree2);
        } else if (userScoreInfo.getScoreRank() == 2) {
            growTree.setImageResource(R.drawable.growth_world_tree3);
        } else if (userScoreInfo.getScoreRank() == 3) {
            growTree.setImageResource(R.drawable.growth_world_tree4);
        } else if (userScoreInfo.getScoreRank() == 4) {
            growTree.setImageResource(R.drawable.growth_world_tree5);
        } else if (userScoreInfo.getScoreRank() == 5) {
            growTree.setImageResource(R.drawable.growth_world_tree6);
        } else if (userScoreInfo.getScoreRank() == 6) {
            growTree.setImageResource(R.drawable.growth_world_tree6);
        } else if (userScoreInfo.getScoreRank() == 7) {
            growTree.setImageResource(R.drawable.growth_world_tree6);
        } else if (userScoreInfo.getScoreRank() == 8) {
            growTree.setImageResource(R.drawable.growth_world_tree6);
        } else if (userScoreInfo.getScoreRank() == 9) {
            growTree.setImageResource(R.drawable.growth_world_tree6);
        } else if (userScoreInfo.getScoreRank() == 10) {
            growTree.setImageResource(R.drawable.growth_world_tree6);
        } else {
            growTree.setImageResource(R.drawable.growth_world_tree6);
        }
    }

    @Override
    public void onGetScoreFinish(String status, String errorMsg, List<UserScoreRecordBean> list) {
        // Same pairing as in onGetUserScoreFinish: whichever of the two callbacks comes second
        // dismisses the dialog.
        scoreListLoaded = true;
        if (userInfoLoaded && scoreListLoaded) {
            dismissProgressDialog();
        }

        if (status.equals("0")) {
            scoreRecordList = list;
            // A null or empty list leaves every bubble as the layout defined it; after a failed
            // request scoreRecordList keeps its previous value.
            if (scoreRecordList != null && scoreRecordList.size() != 0) {
                showScoreRecordBubbles();
            }
        } else {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    }

    private void showScoreRecordBubbles() {

        int index = 0;
        // With six or more records, the first six fill the slots in order and the rest are
        // ignored. With fewer, each record gets a distinct random slot among the six; for example,
        // three records might land in slots 1, 4 and 5.
        if (scoreRecordList.size() >= 6) {
            for (int i = 0; i < 6; i++) {
                setBubbleData(bubbles[i], bubbleTexts[i], scoreRecordList.get(i));
            }
        } else {
            HashSet<Integer> positionNumList = createRandomNumber(scoreRecordList.size());
            Log.v("test", "scoreRecordList.siza() = " + scoreRecordList.size());
            // index walks the records in list order, while position follows the set's iteration
            // order, so record 0 goes to the first slot the set yields.
            for (int position : positionNumList) {
                Log.v("test", "position = " + position);
                setBubbleData(bubbles[position], bubbleTexts[position], scoreRecordList.get(index));
                index++;
            }
        }
    }

    private void setBubbleData(View bubbleView, TextView bubbleText, final UserScoreRecordBean scoreRecord) {
        // Only the bubbles passed here are made visible; the others keep the visibility given by
        // the layout.
        bubbleView.setVisibility(View.VISIBLE);

        // The background is chosen by action-code group (mini game, app opening, reading, comment,
        // exercise or self test); a code outside every group keeps the bubble's current
        // background.
        if (scoreRecord.getActionCode().equals("game1Sta") ||
                scoreRecord.getActionCode().equals("game20Star") ||
                scoreRecord.getActionCode().equals("game50Star") ||
                scoreRecord.getActionCode().equals("game100Star") ||
                scoreRecord.getActionCode().equals("game200Star") ||
                scoreRecord.getActionCode().equals("game500Star") ||
                scoreRecord.getActionCode().equals("game1000Star")) {
            //小游戏
            bubbleView.setBackgroundResource(R.drawable.bubble_game);
        } else if (scoreRecord.getActionCode().equals("firstOpenApp") ||
                scoreRecord.getActionCode().equals("dayOpenApp") ||
                scoreRecord.getActionCode().equals("sevenDayOpenApp") ||
                scoreRecord.getActionCode().equals("fiftyDayOpenApp") ||
                scoreRecord.getActionCode().equals("MonthOpenApp") ||
                scoreRecord.getActionCode().equals("register")) {
            //启动APP
            bubbleView.setBackgroundResource(R.drawable.bubble_open);
        } else if (scoreRecord.getActionCode().equals("dayOpenBook")||scoreRecord.getActionCode().equals("read1hourBook")) {
            //阅读绘本
            bubbleView.setBackgroundResource(R.drawable.bubble_map);
        } else if (scoreRecord.getActionCode().equals("dayWriteComment")) {
            //评论
            bubbleView.setBackgroundResource(R.drawable.bubble_comment);
        } else if (scoreRecord.getActionCode().equals("finishExercise") ||
                scoreRecord.getActionCode().equals("finishExercise90P") ||
                scoreRecord.getActionCode().equals("finishExercise7T90P") ||
                scoreRecord.getActionCode().equals("finishExercise15T90P") ||
                scoreRecord.getActionCode().equals("finishExercise30T90P") ||
                scoreRecord.getActionCode().equals("finishSelfTest") ||
                scoreRecord.getActionCode().equals("finishSelfTest90P") ||
                scoreRecord.getActionCode().equals("finishSelfTest7T90P") ||
                scoreRecord.getActionCode().equals("finishSelfTest15T90P") ||
                scoreRecord.getActionCode().equals("finishSelfTest30T90P")) {
            //测试练习
            bubbleView.setBackgroundResource(R.drawable.bubble_practise);
        }

        // Shows the record's value with a leading plus sign, so a value of 5 reads "+5"; a click
        // toasts the record's description, which the listener reaches through the final parameter.
        bubbleText.setText("+" + scoreRecord.getActionValue());
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showShortToast(getActivity(), scoreRecord.getActionDesc());
            }
        });
    }

    /**
     * Returns `number` distinct slot indices from 0 to 5 by rejection sampling: a repeated draw
     * undoes the loop step with i-- and draws again. The only caller passes 1 to 5, which keeps
     * the loop finite, since more than six distinct slots can never be found.
     */
    private HashSet<Integer> createRandomNumber(int number) {
        HashSet<Integer> slots = new HashSet<>();
        Random rand = new Random();//随机产生要插入的数据
        for (int i = 0; i < number; i++) //循环要插入的数据
        {
            int slot = rand.nextInt(6);
            if (!slots.contains(slot)) //如果数据不存在则插入，否则循环次数加1
            {
                slots.add(slot); //插入数据到set中
            } else {
                Log.v("test", "i--");
                i--; //如果存在就循环次数减1
            }
        }
        return slots;
    }
}
