/*
 * Holds one group of topics (`itemlist`) together with the answer-progress counters shown for it,
 * and moves that data three ways: through Android Parcels, through Java serialization and through
 * Gson. Only `modelType`, `modelName` and `itemIds` are marked by `@Expose` for Gson output, and
 * `itemIds` is built from `itemlist` by `initItemIds()`, so that call must come after the list
 * changes and before writing. `currentCompleteNum` is not kept in step with the list on its own;
 * it changes only when `initCompleteNum()` or its setter runs. `getItem` and `getItemCount` treat
 * the model itself as an extra first entry ahead of the topics.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicModelBean implements Parcelable, Serializable {
    /**
     * Fixed so that streams written by Java serialization stay readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -4083503801443301445L;
    /**
     * The value of `doState` that marks the model as completed.
     */
    public static final int DO_STATE_COMPLETE = 3;
    @Expose(serialize = false)
    private int catalogId;
    @Expose(serialize = false)
    private int id;
    @Expose(serialize = false)
    private int taskId;
    @Expose
    private String modelType;
    @Expose
    private String modelName;
    @Expose(serialize = false)
    private String createTime;
    /**
     * Gson writes this field but never reads it; it is filled only by initItemIds().
     */
    @Expose(deserialize = false)
    private JSONArray itemIds;
    @Expose(serialize = false)
    private List<TopicBean> itemlist = new ArrayList<TopicBean>();
    @Expose(serialize = false)
    private double correctRate;
    @Expose(serialize = false)
    private int isDone;
    @Expose(serialize = false)
    private int doState = -1;  //3:完成
    /**
     * Cached answered-topic count, recomputed by `initCompleteNum()` and not updated when
     * `itemlist` or its answers change.
     */
    @Expose(serialize = false)
    private int currentCompleteNum = 0;
    @Expose(serialize = false)
    private int selectedNumber = 0;
    @Expose(serialize = false)
    private int itemSize = 0;
    @Expose(serialize = false)
    private int correctCount = 0;

    public TopicModelBean() {
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    /**
     * Counts the topics whose student answer exists and is non-empty, and stores the count in
     * `currentCompleteNum`; a null or empty list gives 0.
     */
    public void initCompleteNum() {
        int count = 0;
        if (itemlist == null || itemlist.size() == 0) {
            count = 0;
        } else {
            for (TopicBean topic : itemlist) {
                // A topic is skipped when it has no student answer object, or its answer text is
                // null or "". For example, answers "A", "" and none give a count of 1.
                if (topic.getStudentAnswer() == null || topic.getStudentAnswer().getAnswer() == null
                        || TextUtils.isEmpty(topic.getStudentAnswer().getAnswer())) {
                    continue;
                }
                count += 1;
            }
        }
        currentCompleteNum = count;
    }


    public int getCurrentCompleteNum() {
        return currentCompleteNum;
    }

    public int getDoState() {
        return doState;
    }

    public void setDoState(int doState) {
        this.doState = doState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<TopicBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<TopicBean> itemlist) {
        this.itemlist = itemlist;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public int getIsDone() {
        return isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }



    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; itemIds is not parcelled, so it is
     * empty after unparcelling until initItemIds() is called again.
     */
    protected TopicModelBean(Parcel in) {
        catalogId = in.readInt();
        id = in.readInt();
        taskId = in.readInt();
        modelType = in.readString();
        modelName = in.readString();
        createTime = in.readString();
        // Must stay at the same position as `writeTypedList` in `writeToParcel`, because Parcel
        // values are read back purely by order.
        itemlist = in.createTypedArrayList(TopicBean.CREATOR);
        correctRate = in.readDouble();
        isDone = in.readInt();
        doState = in.readInt();
        currentCompleteNum = in.readInt();
        selectedNumber = in.readInt();
        itemSize = in.readInt();
        correctCount = in.readInt();
    }

    public static final Creator<TopicModelBean> CREATOR = new Creator<TopicModelBean>() {
        @Override
        public TopicModelBean createFromParcel(Parcel in) {
            return new TopicModelBean(in);
        }

        @Override
        public TopicModelBean[] newArray(int size) {
            return new TopicModelBean[size];
        }
    };

    public void setCurrentCompleteNum(int currentCompleteNum) {
        this.currentCompleteNum = currentCompleteNum;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    /**
     * Rebuilds itemIds from the current itemlist, so call it after the list changes and before
     * serializing. A topic whose put throws is skipped and left out of the array.
     */
    public void initItemIds() {
        JSONArray jsonArray = new JSONArray();
        // Each topic adds one object with five keys (`id`, `catalogId`, `catalogName`, `bookId`,
        // `bookName`); the order of the array follows `itemlist`.
        for (int i = 0; i < itemlist.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", itemlist.get(i).getId());
                jsonObject.put("catalogId", itemlist.get(i).getCatalogId());
                jsonObject.put("catalogName", itemlist.get(i).getCatalogName());
                jsonObject.put("bookId", itemlist.get(i).getBookId());
                jsonObject.put("bookName", itemlist.get(i).getBookName());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The previous array is replaced outright, so topics removed from the list also drop out
        // of `itemIds`.
        itemIds = jsonArray;
    }

    /**
     * Java serialization hook that writes every field except the JSONArray, which is cleared for
     * the duration of `defaultWriteObject` so it is left out of the stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONArray ids = itemIds;
        itemIds = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Runs even when the write throws, so the caller's in-memory `itemIds` survives a
            // failed write. After deserialization the field is left unset until `initItemIds()`
            // runs.
            itemIds = ids;
        }
    }

    /**
     * Position 0 returns this model and position p returns topic p−1. For example, position 2
     * yields `itemlist.get(1)`.
     */
    public Object getItem(int pPosition) {
        if (pPosition == 0) {
            return this;
        }
        return itemlist.get(pPosition - 1);
    }

    /**
     * One more than the topic count, for the model entry at position 0; with 3 topics this returns
     * 4.
     */
    public int getItemCount() {
        return itemlist.size() + 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(catalogId);
        dest.writeInt(id);
        dest.writeInt(taskId);
        dest.writeString(modelType);
        dest.writeString(modelName);
        dest.writeString(createTime);
        dest.writeTypedList(itemlist);
        dest.writeDouble(correctRate);
        dest.writeInt(isDone);
        dest.writeInt(doState);
        dest.writeInt(currentCompleteNum);
        dest.writeInt(selectedNumber);
        dest.writeInt(itemSize);
        dest.writeInt(correctCount);
    }
}
