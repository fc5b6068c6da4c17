/*
 * Holds one student's answer to a question together with the teacher's correction. Each side
 * exists twice: as a raw JSON string (answer, correct) and in parsed form (text plus a list of
 * AttachBean). initStudentAnswer and initTeacherCorrect fill the parsed form from the raw string.
 * getAnswerJson and getTeacherCorrectJson build JSON back from the parsed form. Nothing keeps the
 * two forms in step on its own, so callers must run the matching init method after setting answer
 * or correct. Both forms travel through the parcel, so a recreated bean needs no new parse.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OralObjectAnswerBean implements Parcelable {
    /**
     * Starts at -1, as star does; the other int fields start at 0.
     */
    private int id = -1;
    private int recordId;
    private int taskId;
    private String userId;
    private int modelId;//作答试题Id
    private String answer;//作答答案
    private String creatTime;//作答时间
    private String teacherId;//老师Id
    private String correct;//老师批改
    private int correctStatus;//批改状态
    private String correctTime;//老师批改时间
    private int star = -1;//老师评级

    private String content;//日常随练作答数据
    /**
     * The attachUrl value exactly as found in answer, a JSON array in string form; only
     * initStudentAnswer and the parcel constructor set it.
     */
    private String attachUrlJson;//数据数组字符串
    /**
     * Parsed attachments of the student answer; initStudentAnswer clears and refills it.
     */
    private List<AttachBean> attachList = new ArrayList<>();

    private String tContent;//日常随练老师批改数据
    private String tAttachUrlJson;//数据数组字符串
    private List<AttachBean> tAttachList = new ArrayList<>();

    public OralObjectAnswerBean() {
    }

    /**
     * 解析学生作答JSON
     */
    public void initStudentAnswer() {
        // Clearing first means a second call rebuilds the list instead of adding duplicates; with
        // an empty answer the list stays empty while content keeps its previous value.
        attachList.clear();
        if (!TextUtils.isEmpty(answer)) {
            try {
                // Expected shape, for example
                // {"text":"hi","attachUrl":"[{\"url\":\"u\",\"type\":\"t\"}]"}. optString returns
                // text whether attachUrl holds a nested array or a string containing one, and that
                // text is parsed a second time below.
                JSONObject jsonObj = new JSONObject(answer);
                content = jsonObj.optString("text");
                attachUrlJson = jsonObj.optString("attachUrl");
                // If attachUrl is absent, optString yields "" and this constructor throws
                // JSONException, so no attachments are read; content has already been set by then.
                JSONArray jsonArray = new JSONArray(attachUrlJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // If an element is not an object, the cast throws ClassCastException rather
                    // than JSONException, and the catch below does not handle it. A missing url or
                    // type makes getString throw JSONException; entries added before the failing
                    // one remain in the list.
                    JSONObject childJsonObj = (JSONObject) jsonArray.get(i);
                    String url = childJsonObj.getString("url");
                    String type = childJsonObj.getString("type");
                    // title is optional and falls back to the empty string.
                    String title = "";
                    if (childJsonObj.has("title")) {
                        title = childJsonObj.getString("title");
                    }
                    AttachBean attachBean = new AttachBean();
                    attachBean.setUrl(url);
                    attachBean.setTitle(title);
                    attachBean.setFileType(type);
                    attachList.add(attachBean);
                }
            } catch (JSONException e) {
                // Parse errors are only printed; the method returns normally, keeping whatever it
                // parsed up to that point.
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析老师批改JSON
     */
    public void initTeacherCorrect() {
        // Follows the same JSON shape and failure paths as initStudentAnswer, but reads correct
        // and fills tContent, tAttachUrlJson and tAttachList.
        tAttachList.clear();
        if (!TextUtils.isEmpty(correct)) {
            try {
                JSONObject jsonObj = new JSONObject(correct);
                tContent = jsonObj.optString("text");
                tAttachUrlJson = jsonObj.optString("attachUrl");
                JSONArray jsonArray = new JSONArray(tAttachUrlJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject childJsonObj = (JSONObject) jsonArray.get(i);
                    String url = childJsonObj.getString("url");
                    String type = childJsonObj.getString("type");
                    String title = "";
                    if (childJsonObj.has("title")) {
                        title = childJsonObj.getString("title");
                    }

                    AttachBean attachBean = new AttachBean();
                    attachBean.setUrl(url);
                    attachBean.setTitle(title);
                    attachBean.setFileType(type);
                    tAttachList.add(attachBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取学生的作答json数据
     */
    public String getAnswerJson() {
        // Builds JSON from content and attachList only; answer and attachUrlJson are neither read
        // nor updated. With content "hi" and one attachment whose title is "", the result holds
        // "text":"hi" and "attachUrl" as the string [{"type":"t","url":"u","title":""}]. A null
        // content or title is put as null, which leaves that key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", content);
            JSONArray jsonArray = new JSONArray();
            try {
                for (AttachBean attachBean : attachList) {
                    JSONObject fileJsonObject = new JSONObject();
                    fileJsonObject.put("type", attachBean.getFileType());
                    fileJsonObject.put("url", attachBean.getUrl());
                    fileJsonObject.put("title", attachBean.getTitle());
                    jsonArray.put(fileJsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The array is stored as its string form, the nested-string shape that
            // initStudentAnswer parses, so this output can be passed to setAnswer and parsed
            // again.
            jsonObject.put("attachUrl", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 获取老师评语转成Json数据
     */
    public String getTeacherCorrectJson() {
        // Builds the teacher's JSON the same way from tContent and tAttachList only; correct and
        // tAttachUrlJson are left untouched.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", tContent);
            JSONArray jsonArray = new JSONArray();
            try {
                for (AttachBean attachBean : tAttachList) {
                    JSONObject fileJsonObject = new JSONObject();
                    fileJsonObject.put("type", attachBean.getFileType());
                    fileJsonObject.put("url", attachBean.getUrl());
                    fileJsonObject.put("title", attachBean.getTitle());
                    jsonArray.put(fileJsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.put("attachUrl", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String gettContent() {
        return tContent;
    }

    public void settContent(String tContent) {
        this.tContent = tContent;
    }

    public List<AttachBean> gettAttachList() {
        return tAttachList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachBean> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachBean> attachList) {
        this.attachList = attachList;
    }

    public void settAttachList(List<AttachBean> tAttachList) {
        this.tAttachList = tAttachList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public int getCorrectStatus() {
        return correctStatus;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    public String getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(String correctTime) {
        this.correctTime = correctTime;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.recordId);
        dest.writeInt(this.taskId);
        dest.writeString(this.userId);
        dest.writeInt(this.modelId);
        dest.writeString(this.answer);
        dest.writeString(this.creatTime);
        dest.writeString(this.teacherId);
        dest.writeString(this.correct);
        dest.writeInt(this.correctStatus);
        dest.writeString(this.correctTime);
        dest.writeInt(this.star);
        // The parsed text and attachment lists are parcelled along with the raw JSON, so a bean
        // read back keeps them without another init call. tAttachUrlJson is written before
        // tContent, the reverse of the student pair, and the constructor reads them in that same
        // order.
        dest.writeString(this.content);
        dest.writeString(this.attachUrlJson);
        dest.writeString(this.tAttachUrlJson);
        dest.writeString(this.tContent);
        dest.writeTypedList(this.attachList);
        dest.writeTypedList(this.tAttachList);
    }

    /**
     * Must read in exactly the order writeToParcel writes; reordering either side mixes values
     * between fields.
     */
    protected OralObjectAnswerBean(Parcel in) {
        this.id = in.readInt();
        this.recordId = in.readInt();
        this.taskId = in.readInt();
        this.userId = in.readString();
        this.modelId = in.readInt();
        this.answer = in.readString();
        this.creatTime = in.readString();
        this.teacherId = in.readString();
        this.correct = in.readString();
        this.correctStatus = in.readInt();
        this.correctTime = in.readString();
        this.star = in.readInt();
        this.content = in.readString();
        this.attachUrlJson = in.readString();
        this.tAttachUrlJson = in.readString();
        this.tContent = in.readString();
        // AttachBean.CREATOR rebuilds each attachment, so both lists come back as new lists of new
        // objects.
        this.attachList = in.createTypedArrayList(AttachBean.CREATOR);
        this.tAttachList = in.createTypedArrayList(AttachBean.CREATOR);
    }

    /**
     * Lets Android recreate answers from a parcel and allocate typed arrays of them.
     */
    public static final Parcelable.Creator<OralObjectAnswerBean> CREATOR = new Parcelable.Creator<OralObjectAnswerBean>() {
        @Override
        public OralObjectAnswerBean createFromParcel(Parcel source) {
            return new OralObjectAnswerBean(source);
        }

        @Override
        public OralObjectAnswerBean[] newArray(int size) {
            return new OralObjectAnswerBean[size];
        }
    };
}
