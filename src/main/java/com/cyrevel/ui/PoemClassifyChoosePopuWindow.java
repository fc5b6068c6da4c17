/*
 * Shows a drop-down panel with two tabs: the first lists poem grades or subjects and the second
 * lists authors, and the user's pick is reported through PoemClassifyPopuListener. show stores the
 * type and builds the popup and its views only when none exists. initView wires the tabs and
 * adapter, selects the first tab and starts the first load. Each load callback stores the returned
 * list and passes it to the adapter only if its tab is still selected. A row click maps the
 * position back to a stored list, notifies the listener and dismisses.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.adapter.PoemClassifyPopuRecyclerAdapter;
import com.cyrevel.wisdom.bean.PoemAuthorBean;
import com.cyrevel.wisdom.bean.PoemGradeBean;
import com.cyrevel.wisdom.bean.PoemSubjectBean;
import com.cyrevel.wisdom.entry.GetPoetryAuthorListEntry;
import com.cyrevel.wisdom.entry.GetPoetryClasstifyListEntry;
import com.cyrevel.wisdom.entry.GetPoetryGradeListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class PoemClassifyChoosePopuWindow implements View.OnClickListener {
    private View rootView;
    private LayoutInflater inflater;
    private Activity activity;
    private PopupWindow popupWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private View anchorView;

    private View tabLine1, tabLine2;
    private AutoRelativeLayout tabView1, tabView2;
    private TextView tabText1, tabText2;

    private RecycleEmptyView emptyView;

    private RecyclerView recyclerView;
    private PoemClassifyPopuRecyclerAdapter adapter;

    private GetPoetryGradeListEntry getGradeEntry;
    private GetPoetryAuthorListEntry getAuthorEntry;
    private GetPoetryClasstifyListEntry getClasstifyEntry;
    private PoemClassifyPopuListener listener;

    private List<PoemGradeBean> gradeList = new ArrayList<>();
    private List<PoemAuthorBean> authorList = new ArrayList<>();
    private List<PoemSubjectBean> subjectList = new ArrayList<>();

    /**
     * Selects the data for the first tab: "kb" loads grades and "kw" loads subjects. Any other
     * value gives the first tab no label and no load, and row clicks on that tab notify nobody.
     */
    private String poetryType = "";
    /**
     * Selected tab: 0 is the first tab and 1 is the author tab. The load callbacks check it, so a
     * reply for a tab that is no longer shown only updates the stored list.
     */
    private int tabState = 0;//0,1

    public PoemClassifyChoosePopuWindow(Activity context, PoemClassifyPopuListener listener) {
        this.activity = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.popu_classify_choose_layout, null);
    }

    /**
     * initView reads poetryType only while the popup is being built, so the labels and the first
     * load follow the type given on the show that built it. popupWindow becomes null again only
     * through dismiss.
     */
    public void show(View view, String type) {
        poetryType = type;
        anchorView = view;
        if (popupWindow == null) {
            initPupWindow();
            initView();
        }
        popupWindow.showAsDropDown(view);
    }

    /**
     * Because the window is focusable and outside-touchable, a touch outside the panel closes it.
     * The dismiss listener is attached only if mOnDismissListener was already set when the window
     * is built.
     */
    public void initPupWindow() {
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null)
            popupWindow.setOnDismissListener(mOnDismissListener);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Nulling the field makes the next show build a new PopupWindow and rerun initView, which
     * creates a new adapter and reloads the first tab. rootView and the three request entries are
     * kept and reused.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void initView() {
        tabText1 = rootView.findViewById(R.id.tab_text1);
        tabLine1 = rootView.findViewById(R.id.tab_line1);
        tabView1 = rootView.findViewById(R.id.tab_view1);

        tabText2 = rootView.findViewById(R.id.tab_text2);
        tabLine2 = rootView.findViewById(R.id.tab_line2);
        tabView2 = rootView.findViewById(R.id.tab_view2);

        recyclerView = rootView.findViewById(R.id.recyclerview);
        emptyView = rootView.findViewById(R.id.recycle_empty_view);

        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);

        if (poetryType.equals("kb"))
            tabText1.setText("年级");
        else if (poetryType.equals("kw"))
            tabText1.setText("主题");
        tabText2.setText("作者");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Position 0 is reported as null, and each later position n maps to element n-1 of the
        // stored list. For example, position 3 on the grade tab passes gradeList.get(2). state
        // picks the list: 0 means the grade or subject list, chosen by poetryType, and 1 means the
        // author list.
        adapter = new PoemClassifyPopuRecyclerAdapter(activity, new PoemClassifyPopuRecyclerAdapter.PoemClassifyListener() {
            @Override
            public void onClassClick(int position, int state) {
                if (state == 0) {
                    if (poetryType.equals("kb")) {
                        if (listener != null) {
                            if (position == 0) {
                                listener.onGradeClick(null);
                            } else {
                                listener.onGradeClick(gradeList.get(position - 1));
                            }
                        }
                    } else if (poetryType.equals("kw")) {
                        if (listener != null) {
                            if (position == 0) {
                                listener.onSubjectClick(null);
                            } else {
                                listener.onSubjectClick(subjectList.get(position - 1));
                            }
                        }
                    }
                } else if (state == 1) {
                    if (listener != null) {
                        if (position == 0) {
                            listener.onAuthorClick(null);
                        } else {
                            listener.onAuthorClick(authorList.get(position - 1));
                        }
                    }
                }
                // The panel closes after every row click, even when no listener is set or the type
                // matched neither branch.
                dismiss();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // A click that reaches the root view itself, outside the tabs and the list, closes the
        // panel.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each time the views are built, the panel starts on the first tab, using the same colours
        // and underline that onClick applies for tab_view1.
        tabState = 0;
        tabText1.setTextColor(Color.parseColor("#333333"));
        tabLine1.setVisibility(View.VISIBLE);
        tabText2.setTextColor(Color.parseColor("#808080"));
        tabLine2.setVisibility(View.GONE);
        if (poetryType.equals("kb")) {
            getPoetryGradeList();
        } else if (poetryType.equals("kw")) {
            getPoetryClassifyList();
        }
    }

    /**
     * 获取诗词年级列表
     */
    public void getPoetryGradeList() {
        // The entry and its callback are created once and reused on later loads. The callback
        // writes the gradeList field, which the row-click mapping reads.
        if (getGradeEntry == null) {
            getGradeEntry = new GetPoetryGradeListEntry(activity, new GetPoetryGradeListEntry.GetPoetryGradeListListener() {
                @Override
                public void onGetGradeFinish(String result, String errorMsg, List<PoemGradeBean> gradeList) {
                    emptyView.setVisibility(View.GONE);
                    // Only a result of "0" replaces the stored list. Any other result just hides
                    // the loading view and keeps the previous list.
                    if (result.equals("0")) {
                        PoemClassifyChoosePopuWindow.this.gradeList = gradeList;
                        // If the tab changed while the request was in flight, the list is stored
                        // for the row-click mapping but not shown.
                        if (tabState == 0)
                            adapter.setGradeList(gradeList, tabState);
                    }
                }
            });
        }
        // RecycleLoding is set on the empty view before each request. The view stays shown until
        // the callback arrives.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getGradeEntry.getPoetryGradeList(poetryType);
    }

    /**
     * 获取诗词作者列表
     */
    public void getPoetryAuthorList() {
        // Same pattern as the grade load, but the reply goes to authorList and is shown only while
        // tabState is 1.
        if (getAuthorEntry == null) {
            getAuthorEntry = new GetPoetryAuthorListEntry(activity, new GetPoetryAuthorListEntry.GetPoetryAuthorListListener() {

                @Override
                public void onGetAuthorFinish(String result, String errorMsg, List<PoemAuthorBean> authorList) {
                    emptyView.setVisibility(View.GONE);
                    if (result.equals("0")) {
                        PoemClassifyChoosePopuWindow.this.authorList = authorList;
                        if (tabState == 1)
                            adapter.setAuthorList(authorList, tabState);
                    }
                }
            });
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getAuthorEntry.getPoetryGradeList(poetryType);
    }

    /**
     * 获取诗词分类列表
     */
    public void getPoetryClassifyList() {
        // Same pattern for the "kw" first tab: the reply goes to subjectList and is shown only
        // while tabState is 0.
        if (getClasstifyEntry == null) {
            getClasstifyEntry = new GetPoetryClasstifyListEntry(activity, new GetPoetryClasstifyListEntry.GetPoetryClasstifyListListener() {
                @Override
                public void onGetClasstifyFinish(String result, String errorMsg, List<PoemSubjectBean> subjectList) {
                    emptyView.setVisibility(View.GONE);
                    if (result.equals("0")) {
                        PoemClassifyChoosePopuWindow.this.subjectList = subjectList;
                        if (tabState == 0)
                            adapter.setSubjectList(subjectList, tabState);
                    }
                }
            });
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getClasstifyEntry.getPoetryGradeList(poetryType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_cancel:
                dismiss();
                break;
            case R.id.tab_view1:
                // Clicking the tab that is already selected does nothing, so no request is
                // repeated. Switching back to this tab issues a new request each time.
                if (tabState == 0)
                    return;
                tabState = 0;
                tabText1.setTextColor(Color.parseColor("#333333"));
                tabLine1.setVisibility(View.VISIBLE);
                tabText2.setTextColor(Color.parseColor("#808080"));
                tabLine2.setVisibility(View.GONE);
                if (poetryType.equals("kb")) {
                    getPoetryGradeList();
                } else if (poetryType.equals("kw")) {
                    getPoetryClassifyList();
                }
                break;
            case R.id.tab_view2:
                // Same guard for the author tab; each switch to it starts a new author request.
                if (tabState == 1)
                    return;
                tabState = 1;
                tabText2.setTextColor(Color.parseColor("#333333"));
                tabLine2.setVisibility(View.VISIBLE);
                tabText1.setTextColor(Color.parseColor("#808080"));
                tabLine1.setVisibility(View.GONE);
                getPoetryAuthorList();
                break;
        }
    }

    /**
     * Each method receives null when the row at position 0 is chosen, and the matching bean
     * otherwise.
     */
    public interface PoemClassifyPopuListener {
        void onSubjectClick(PoemSubjectBean bean);

        void onGradeClick(PoemGradeBean bean);

        void onAuthorClick(PoemAuthorBean bean);
    }
}
