/*
 * Shows a ranked list of recorded oral evaluations for one catalog, with three tabs: the whole
 * ranking, the user's school and grade, or the user's school and class. onCreate binds views,
 * reads the SelfTestingBean extra, sets up the list and audio bar, then requests the first tab's
 * list. Each tab switch restyles the tabs, closes the audio bar and requests again, and results
 * arrive in onGetListFinish, which replaces rankList and the adapter data. Row callbacks record
 * the tapped position and either play that entry's audio or send a praise toggle whose success
 * updates the entry locally. Both network entries are created on first use, reused, and cancelled
 * in onDestroy.
 */
package com.cyrevel.wisdom.zxxy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.EvaluationRankingListAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.EvaluationRankBean;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.entry.GetOralRankingListEntry;
import com.cyrevel.wisdom.entry.SaveEvalPraiseEntry;

import java.util.ArrayList;
import java.util.List;

public class EvaluationRankingActivity extends BaseActivity implements View.OnClickListener, GetOralRankingListEntry.GetOralRankingListListener {
    ImageView backArrow;
    TextView tabText1;
    AutoRelativeLayout tabView1;
    TextView tabText2;
    AutoRelativeLayout tabView2;
    View bottomLine1;
    View bottomLine2;
    TextView tabText3;
    View bottomLine3;
    AutoRelativeLayout tabView3;
    RecyclerView recyclerView;
    RecycleEmptyView emptyView;
    PlayAudioRecordBottomControl audioView;
    private EvaluationRankingListAdapter adapter;
    /**
     * Index of the selected tab, 0 to 2; it indexes tabTexts and bottomLines and picks the filter
     * in getOralRankingList.
     */
    private int currentState = 0;
    private TextView[] tabTexts;
    private View[] bottomLines;
    private GetOralRankingListEntry getOralRankingListEntry;
    private SelfTestingBean selfTestingBean;
    /**
     * Latest successful list; adapter row positions are looked up here, so it must hold the same
     * list the adapter shows.
     */
    private List<EvaluationRankBean> rankList = new ArrayList<>();
    /**
     * Row whose audio was last started, or -1 before any; the audio bar's close callback uses it
     * to clear that row's playing flag.
     */
    private int playingPos = -1;
    /**
     * Row last praised, or -1; only that one row is refreshed once the server confirms.
     */
    private int praisePos = -1;
    private SaveEvalPraiseEntry saveEvalPraiseEntry;
    /**
     * Read by the praise callback when the reply arrives, so a newer tap decides which entry gets
     * updated.
     */
    private EvaluationRankBean praiseEvalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_ranking_layout);
        // Binding has to happen before initView, which reads the tab, list and audio fields.
        ButterKnife.bind(this);
        // Runs before initView because initView ends with a request that reads selfTestingBean's
        // catalog id; the bean stays null when the extra is absent.
        getBundleExtras();
        initView(savedInstanceState);
        bindClick();
    }

    private void getBundleExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("SelfTestingBean")) {
                selfTestingBean = b.getParcelable("SelfTestingBean");
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        // Array order matches currentState: tab 1 is index 0, tab 2 index 1, tab 3 index 2.
        tabTexts = new TextView[]{tabText1, tabText2, tabText3};
        bottomLines = new View[]{bottomLine1, bottomLine2, bottomLine3};
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EvaluationRankingListAdapter(this, new EvaluationRankingListAdapter.EvaluationRankingListener() {
            @Override
            public void onAudioClick(int pos) {
                playingPos = pos;
                EvaluationRankBean evaluationRankBean = rankList.get(pos);
                audioView.showAudioBottomView();
                // An entry without an attachment URL still opens the bar but starts no playback.
                if (!TextUtils.isEmpty(evaluationRankBean.getAttachUrl())) {
                    audioView.startAudioFileUrl(evaluationRankBean.getAttachUrl());
                }
            }

            @Override
            public void onAudioPraised(int pos) {
                praisePos = pos;
                praiseEvalBean = rankList.get(pos);
                saveEvalPraise();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        audioView.setListener(new PlayAudioRecordBottomControl.AudioRecordBottomListener() {
            @Override
            public void onAudioBottomClose() {
                // The bounds check guards against a position left over from a longer list after a
                // tab switch loaded a shorter one.
                if (playingPos != -1 && playingPos < rankList.size()) {
                    rankList.get(playingPos).setPlaying(false);
                    adapter.notifyItemChanged(playingPos);
                }
            }
        });
        // Loads tab 0 at startup; currentState already starts at 0, so no restyle happens here.
        getOralRankingList();
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);
        tabView3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the base class's onClickViewAnimal; the id switch lives in
        // onViewClick.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.tab_view1:
                // Tapping the already selected tab returns early, with no restyle and no repeat
                // request.
                if (currentState == 0) {
                    return;
                }
                currentState = 0;
                changeTabView();
                getOralRankingList();
                break;
            case R.id.tab_view2:
                if (currentState == 1) {
                    return;
                }
                currentState = 1;
                changeTabView();
                getOralRankingList();
                break;
            case R.id.tab_view3:
                if (currentState == 2) {
                    return;
                }
                currentState = 2;
                changeTabView();
                getOralRankingList();
                break;
        }
    }

    private void changeTabView() {
        // Every tab is reset to normal size, normal weight and hidden underline first, so only the
        // selected one ends up enlarged, bold and underlined.
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_size));
            tabTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            bottomLines[i].setVisibility(View.GONE);
        }
        tabTexts[currentState].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.middle_text_size));
        tabTexts[currentState].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        bottomLines[currentState].setVisibility(View.VISIBLE);
        // The audio bar is closed whenever it is not gone, so it is not left open over the newly
        // requested list.
        if (audioView.getVisibility() != View.GONE) {
            audioView.closeAudioBottomView();
        }
    }

    public void getOralRankingList() {
        if (getOralRankingListEntry == null) {
            // Created once and reused for every later tab switch.
            getOralRankingListEntry = new GetOralRankingListEntry(this, this);
        }
        // Concatenating with an empty string turns each id into the String the request takes.
        String userId = getUserModule().getUserId() + "";
        String catalogId = selfTestingBean.getCatalogId() + "";
        // Unused filters are sent as empty strings; for example tab 1 sends school code and grade
        // with an empty class code, and tab 0 sends all three empty.
        String schoolCode = "";
        String grade = "";
        String classCode = "";
        // tab 0: no filter, tab 1: same school and grade, tab 2: same school and class
        switch (currentState) {
            case 0:
                break;
            case 1:
                schoolCode = getUserModule().getSchoolCode() + "";
                grade = getUserModule().getGrade() + "";
                break;
            case 2:
                schoolCode = getUserModule().getSchoolCode() + "";
                classCode = getUserModule().getClassCode() + "";
                break;
        }
        emptyView.setVisibility(View.VISIBLE);
        // Shows the empty view loading while the request is in flight; onGetListFinish hides it
        // again.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getOralRankingListEntry.getOralRankingList(userId, catalogId, schoolCode, grade, classCode, "100");
    }

    @Override
    public void onGetListFinish(String result, String msg, List<EvaluationRankBean> list) {
        // The loading view is hidden on every outcome, success or failure.
        emptyView.setVisibility(View.GONE);
        // A result of "0" is taken as success; any other result shows the server's message and
        // empties the visible list.
        if (result.equals("0")) {
            // An empty list empties the tab too, so a tab with no entries does not keep the
            // previous tab's rows.
            if (list != null) {
                rankList = list;
                adapter.setData(rankList);
            }
        } else {
            CommonUtils.showShortToast(EvaluationRankingActivity.this, msg);
            adapter.setData(new ArrayList<EvaluationRankBean>());
        }
    }

    /**
     * Sends a praise toggle for praiseEvalBean, which onAudioPraised sets just before calling
     * here.
     */
    public void saveEvalPraise() {
        if (saveEvalPraiseEntry == null) {
            // The listener is built once, so it reads praiseEvalBean and praisePos at reply time
            // rather than at tap time.
            saveEvalPraiseEntry = new SaveEvalPraiseEntry(this, new SaveEvalPraiseEntry.SaveEvalPraiseListener() {
                @Override
                public void onSaveFinish(String result, String msg) {
                    // The progress dialog shown before the request is dismissed on both outcomes.
                    dismissProgressDialog();
                    if (result.equals("0")) {

                        int praiseNum;
                        // A mark status of 1 flips to 0 and the count drops by one, floored at 0
                        // (status 1 with count 0 stays 0); any other status becomes 1 and the
                        // count rises (4 becomes 5).
                        if (praiseEvalBean.getMarkStatus() == 1) {
                            praiseEvalBean.setMarkStatus(0);
                            praiseNum = praiseEvalBean.getPraiseNum() - 1;
                            if (praiseNum < 0) {
                                praiseNum = 0;
                            }
                        } else {
                            praiseEvalBean.setMarkStatus(1);
                            praiseNum = praiseEvalBean.getPraiseNum() + 1;
                        }
                        praiseEvalBean.setPraiseNum(praiseNum);
                        // Only the changed row is redrawn, so the rest of the list keeps its
                        // state.
                        if (praisePos != -1) {
                            adapter.notifyItemChanged(praisePos);
                        }
                    } else {
                        CommonUtils.showShortToast(EvaluationRankingActivity.this, msg);
                    }
                }
            });
        }
        String userId = getUserModule().getUserId() + "";
        int id = praiseEvalBean.getId();
        showProgressDialog(this, "正在提交数据，请稍后...");
        saveEvalPraiseEntry.saveEvalPraise(id + "", userId);
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled and their entries dropped; a later call to either request
        // method would build a new entry.
        super.onDestroy();
        if (getOralRankingListEntry != null) {
            getOralRankingListEntry.cancelEntry();
            getOralRankingListEntry = null;
        }
        if (saveEvalPraiseEntry != null) {
            saveEvalPraiseEntry.cancelEntry();
            saveEvalPraiseEntry = null;
        }
    }
}
