/*
 * Loads the signed-in user's class timetable, shows it through SchedulePresenter, and lets the
 * user edit one cell at a time in a ScheduleEditFragment laid over the grid. A cell click sets
 * currentKey and currentCourseBean. The fragment's save callback then writes the new text and
 * color straight into the shared scheduleBean map, records the previous values, and uploads the
 * whole map as JSON. When the upload reports a non-"0" code, the recorded values are put back or
 * the newly added key is removed. So onCourseClick must run before onSaveCourse, and the save
 * result must arrive before another edit overwrites the snapshot.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ScheduleBean;
import com.cyrevel.wisdom.bean.ScheduleCourseBean;
import com.cyrevel.wisdom.entry.GetClassScheduleEntry;
import com.cyrevel.wisdom.entry.SaveClassScheduleEntry;
import com.cyrevel.wisdom.fragment.ScheduleEditFragment;
import com.cyrevel.wisdom.presenter.SchedulePresenter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleActivity extends BaseActivity implements View.OnClickListener, GetClassScheduleEntry.GetClassScheduleListener, SchedulePresenter.ScheduleClickListener, SaveClassScheduleEntry.SaveClassScheduleListener, ScheduleEditFragment.ScheduleEditDialogListener {

    /**
     * Views filled in by ScheduleActivity_ViewBinding when ButterKnife.bind runs in onCreate;
     * scheduleView is the grid handed to SchedulePresenter.
     */
    ImageView backArrow;
    View scheduleView;
    FrameLayout fragmentContainer;

    private SchedulePresenter schedulePresenter;
    private GetClassScheduleEntry getClassScheduleEntry;
    private SaveClassScheduleEntry saveClassScheduleEntry;

    private ScheduleBean scheduleBean;

    private ScheduleCourseBean currentCourseBean;

    private ScheduleEditFragment scheduleEditFragment;

    /**
     * Map key of the cell being edited, copied from the clicked view's tag; shared by
     * onCourseClick, onSaveCourse and the failure path of onSaveScheduleFinish.
     */
    private String currentKey = "";

    /**
     * Snapshot taken in onSaveCourse before the cell is overwritten, and read back only when the
     * save fails.
     */
    private boolean courseExisted;
    private String oldText;
    private String oldColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_layout);
        // Binding must come before initViews, because the presenter is built from scheduleView.
        ButterKnife.bind(this);
        initViews();
        bindClick();
    }

    private void initViews() {
        schedulePresenter = new SchedulePresenter(scheduleView, this);
        getClassSchedule();
    }

    private void getClassSchedule(){
        // The entry is created once and reused for later loads; onDestroy cancels it.
        if (getClassScheduleEntry == null) {
            getClassScheduleEntry = new GetClassScheduleEntry(this, this);
        }
        showProgressDialog(this, "正在加载数据，请稍后...");
        getClassScheduleEntry.getClassSchedule(getUserModule().getUserId()+"");
    }

    @Override
    public void onGetScheduleFinish(String code, String msg, ScheduleBean scheduleBean) {
        dismissProgressDialog();
        // A code of "0" means success; any other code shows the server message.
        if (code.equals("0")){
            this.scheduleBean = scheduleBean;
            schedulePresenter.setScheduleBean(scheduleBean);
        }else {
            CommonUtils.showShortToast(this, msg);
            // After a failed load, an empty bean replaces the previous one.
            this.scheduleBean = new ScheduleBean();
        }
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getClassScheduleEntry != null){
            getClassScheduleEntry.cancelEntry();
            getClassScheduleEntry = null;
        }
        if (saveClassScheduleEntry != null){
            saveClassScheduleEntry.cancelEntry();
            saveClassScheduleEntry = null;
        }
    }

    @Override
    public void onCourseClick(View view) {
        // The tag identifies the cell; a null or empty tag ends the click without opening the
        // editor.
        currentKey = (String) view.getTag();
        if (TextUtils.isEmpty(currentKey)){
            return;
        }
        if (scheduleBean != null && scheduleBean.getCourseHashMap() != null){
            // An existing course opens the editor on the same object stored in the map, so the
            // later save edits that entry in place.
            currentCourseBean =  scheduleBean.getCourseHashMap().get(currentKey);
            if (currentCourseBean != null) {
                showScheduleEditFragment(currentCourseBean);
            }else {
                // the tag is "<day>0<course number>"
                String[] keys = currentKey.split("0");
                currentCourseBean = new ScheduleCourseBean();
                // Following the tag format above, tag "203" splits into ["2", "3"], giving day "二"
                // and course number "3". A first part outside "1" to "7" leaves the day unset.
                if (keys[0].equals("1")){
                    currentCourseBean.setDay("一");
                }else if (keys[0].equals("2")){
                    currentCourseBean.setDay("二");
                }else if(keys[0].equals("3")){
                    currentCourseBean.setDay("三");
                }else if(keys[0].equals("4")){
                    currentCourseBean.setDay("四");
                }else if(keys[0].equals("5")){
                    currentCourseBean.setDay("五");
                }else if(keys[0].equals("6")){
                    currentCourseBean.setDay("六");
                }else if(keys[0].equals("7")){
                    currentCourseBean.setDay("日");
                }
                currentCourseBean.setCourseNum(keys[1]);
                showScheduleEditFragment(currentCourseBean);
            }
        }
    }

    public void showScheduleEditFragment(ScheduleCourseBean courseBean) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each open builds a new fragment; adding it to the back stack lets the back key pop it.
        scheduleEditFragment = ScheduleEditFragment.newInstance(courseBean);
        scheduleEditFragment.setListener(this);
        transaction.add(R.id.fragment_container, scheduleEditFragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost of the fragment not being restored.
        transaction.commitAllowingStateLoss();
    }

    public void saveClassSchedule(){
        if (saveClassScheduleEntry == null) {
            saveClassScheduleEntry = new SaveClassScheduleEntry(this, this);
        }
        showProgressDialog(this, "正在提交，请稍后...");
        // The whole schedule map is serialized and sent, not only the edited cell.
        String courseContent = getCourseContent();
        saveClassScheduleEntry.saveClassSchedule(getUserModule().getUserId() + "", courseContent);
    }

    private String getCourseContent(){
        JSONObject jsonObject = new JSONObject();
        // Each map entry becomes one member keyed by its cell tag, as in
        // {"203":{"text":...,"color":...}}; org.json drops a field whose value is null.
        for(Map.Entry<String, ScheduleCourseBean> entry : scheduleBean.getCourseHashMap().entrySet()){
            String mapKey = entry.getKey();
            ScheduleCourseBean mapValue = entry.getValue();
            try {
                JSONObject cellJson = new JSONObject();
                cellJson.put("text", mapValue.getText());
                cellJson.put("color", mapValue.getColor());
                jsonObject.putOpt(mapKey, cellJson);
            } catch (JSONException e) {
                // A cell that fails to serialize is logged and left out; the other cells are still
                // sent.
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    @Override
    public void onSaveScheduleFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")){
            // The bean was already updated in onSaveCourse, so success only redraws the grid.
            schedulePresenter.setScheduleBean(scheduleBean);
        }else {
            // courseExisted is true when the cell had non-empty text before the edit. Restoring
            // the fields on currentCourseBean restores the map entry, since that object is the one
            // stored there; a new cell is instead removed by its key.
            if (courseExisted) {
                currentCourseBean.setText(oldText);
                currentCourseBean.setColor(oldColor);
            } else {
                scheduleBean.getCourseHashMap().remove(currentKey);
            }
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onSaveCourse(String content, String color) {
        // The editor closes first; the snapshot below must be taken before setText and setColor
        // overwrite the bean.
        dismissScheduleEditFragment();
        courseExisted = !TextUtils.isEmpty(currentCourseBean.getText());
        oldText = currentCourseBean.getText();
        oldColor = currentCourseBean.getColor();
        currentCourseBean.setText(content);
        currentCourseBean.setColor(color);
        // Putting the bean under currentKey adds a cell built in onCourseClick, and is harmless
        // for one already in the map.
        scheduleBean.getCourseHashMap().put(currentKey, currentCourseBean);
        saveClassSchedule();
    }

    @Override
    public void onDismissFragment() {
        dismissScheduleEditFragment();
    }

    /**
     * Removes the fragment directly rather than popping the back stack; the field is cleared
     * whether or not a fragment was showing.
     */
    public void dismissScheduleEditFragment() {
        if (scheduleEditFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(scheduleEditFragment);
            transaction.commitAllowingStateLoss();
        }
        scheduleEditFragment = null;
    }
}
