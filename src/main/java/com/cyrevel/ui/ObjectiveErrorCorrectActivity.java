/*
 * Screen where a user reports an error in an objective exercise. The user picks an error type from
 * a two-column grid, types a reason, and submits both through SaveErrorCorrectingEntry. The types
 * are parsed locally from a JSON string and shown by ObjectiveErrorTypeAdapter with the first one
 * preselected, and the exercise id arrives in the "ExerciseId" extra. Submitting shows a progress
 * dialog that onSaveFinish dismisses, and a result code of "0" closes the screen. A separate
 * GetErrorCorrectingTypeListEntry path can load the types remotely and replace the adapter's data
 * in onGetTypeFinish.
 */
package com.cyrevel.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.ObjectiveErrorTypeAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.TopicErrorTypeBean;
import com.cyrevel.wisdom.entry.GetErrorCorrectingTypeListEntry;
import com.cyrevel.wisdom.entry.SaveErrorCorrectingEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客观错题纠错
 */
public class ObjectiveErrorCorrectActivity extends BaseActivity implements GetErrorCorrectingTypeListEntry.GetErrorCorrectingTypeListener, SaveErrorCorrectingEntry.SaveErrorCorrectingListener {

    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.agree_button)
    TextView agreeButton;
    @BindView(R.id.error_reason)
    EditText errorReason;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * Types shown in the grid. initErrorTypeList replaces this with the parsed list, and item
     * clicks index into it by grid position.
     */
    private List<TopicErrorTypeBean> typeList = new ArrayList<>();
    private ObjectiveErrorTypeAdapter adapter;
    /**
     * Currently selected error type. It starts as the first entry, and a save needs it to be
     * non-null.
     */
    private TopicErrorTypeBean currentError;
    private SaveErrorCorrectingEntry saveErrorCorrectingEntry;
    /**
     * Exercise id sent with the report; it stays empty if the extra is absent.
     */
    private String exerciseId = "";//习题id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_objective_error_correct_layout);
        // Binding must follow setContentView so the annotated views exist. Extras are read before
        // initViews so the id is set before any save.
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("ExerciseId")) {
            exerciseId = bundle.getString("ExerciseId");
        }
    }

    private void initViews() {
        // The list is parsed before typeList.get(0) further down, and that call needs at least one
        // entry.
        initErrorTypeList();
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ObjectiveErrorTypeAdapter(this);
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Keeps the adapter's highlight and currentError pointing at the same position.
                adapter.setSelectIndex(pos);
                currentError = typeList.get(pos);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setData(typeList);
        // Preselects the first type so the confirm button works without a click.
        adapter.setSelectIndex(0);
        currentError = typeList.get(0);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentError != null)
                    saveErrorCorrecting();
                else {
                    CommonUtils.showShortToast(ObjectiveErrorCorrectActivity.this, "请选择错误类型");
                }
            }
        });
    }

    /**
     * Created lazily on the first remote type request and reused afterwards.
     */
    private GetErrorCorrectingTypeListEntry getTypeListEntry;

    //获取错误列表数据自己写入
    private void initErrorTypeList() {
        // Seven types with ids 1 to 7, in the same shape as a server reply. Only the "data" array
        // is read; resultCode is not looked at.
        String jsonString = "{\"data\":[{\"id\":1,\"title\":\"答案错误\",\"delFlag\":0,\"createTime\":\"2018-04-25 11:08:18\"},{\"id\":2,\"title\":\"题干错误\",\"delFlag\":0,\"createTime\":\"2018-04-25 11:08:18\"},{\"id\":3,\"title\":\"音频错误\",\"delFlag\":0,\"createTime\":\"2018-04-25 11:08:18\"},{\"id\":4,\"title\":\"格式错误\",\"delFlag\":0,\"createTime\":\"2018-04-25 11:08:18\"},{\"id\":5,\"title\":\"无法作答\",\"delFlag\":0,\"createTime\":\"2018-04-25 11:08:18\"},{\"id\":6,\"title\":\"答案不唯一\",\"delFlag\":0,\"createTime\":\"2018-04-25 11:08:18\"},{\"id\":7,\"title\":\"其他\",\"delFlag\":0,\"createTime\":\"2018-04-25 11:08:18\"}],\"resultCode\":\"0\"}";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Gson gson = new Gson();
            String dataJson = jsonObject.optString("data");
            // Gson maps each array element to a TopicErrorTypeBean. If parsing throws, the
            // exception is logged and typeList keeps its empty initial list.
            typeList = gson.fromJson(dataJson, new TypeToken<List<TopicErrorTypeBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveErrorCorrecting() {
        // Created on the first submission and reused for retries.
        if (saveErrorCorrectingEntry == null)
            saveErrorCorrectingEntry = new SaveErrorCorrectingEntry(this, this);
        String typeId = currentError.getId() + "";
        String reason = errorReason.getText().toString().trim();
        // An empty or whitespace-only reason stops here, before any progress dialog or request.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请输入错误原因!");
            return;
        }
        showProgressDialog(ObjectiveErrorCorrectActivity.this, "正在加载数据，请稍后...");
        // The result comes back through onSaveFinish, which dismisses the dialog shown just above.
        saveErrorCorrectingEntry.saveErrorCorrecting(exerciseId, getUserModule().getUserId() + "", typeId, reason);
    }

    @Override
    public void onSaveFinish(String resultCode, String message) {
        dismissProgressDialog();
        // The message is toasted either way. Only result code "0" closes the screen, so after a
        // failure the user can edit and submit again.
        if (resultCode.equals("0")) {
            CommonUtils.showShortToast(this, message);
            finish();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * Remote alternative to the local list; its result arrives in onGetTypeFinish.
     */
    private void getErrorCorrectTypeList() {
        if (getTypeListEntry == null)
            getTypeListEntry = new GetErrorCorrectingTypeListEntry(ObjectiveErrorCorrectActivity.this, this);
        showProgressDialog(ObjectiveErrorCorrectActivity.this, "正在加载数据，请稍后...");
        getTypeListEntry.getErrorCorrectingType();
    }

    @Override
    public void onGetTypeFinish(String resultCode, String message, List<TopicErrorTypeBean> list) {
        dismissProgressDialog();
        // On success, a null or empty list leaves the grid as it is. On failure, the grid is
        // emptied.
        if (resultCode.equals("0")) {
            if (list == null || list.size() == 0)
                return;
            adapter.setData(list);
        } else {
            adapter.setData(new ArrayList<TopicErrorTypeBean>());
        }
    }
}
