/*
 * Describes one homework task as received from the server, with its student record, attachments,
 * status counts and oral models, and moves between screens as a Parcelable or Serializable.
 * Attachments and oral content arrive as raw JSON strings and are turned into lists by the init
 * methods. initAttachBeanList reads attachUrl, initModelList reads oralModelListJson, and
 * initOralTopicList calls initModelList and then flattens every model's items into oralTopicList.
 * The Parcel constructor and writeToParcel must list the fields in the same order, since values
 * are read back purely by position.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.cyrevel.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkTaskInfoBean implements Serializable, Parcelable {

    private HKStudentRecordBean studentRecordInfo;
    private int id;
    private String disciplineCode;
    private String taskType;
    private String title;
    private String content;
    private ArrayList<AttachBean> attachBeanList = new ArrayList<>();
    private int taskStatus;
    private RecordStatusVO recordStatusVO;
    private String modelName;
    private String userName;
    private String classInfos;
    private String startDate;
    private String finishDate;
    private String createTime;
    private int recordStatus;
    private String score;
    private int examStatus;
    private String disciplineName;
    /**
     * Transient, so Gson and Java serialization both leave it out and only setOralModelListJson
     * fills it. It is still written to and read from a Parcel.
     */
    private transient String oralModelListJson;
    private ArrayList<TopicBean> oralTopicList = new ArrayList<>();
    /**
     * initModelList replaces this list wholesale when oralModelListJson parses. Otherwise it keeps
     * whatever Gson or the Parcel put here.
     */
    private List<TopicModelBean> modelList = new ArrayList<>();
    private int pageNo;
    private int grade;
    private String gradeName;
    private ArrayList<TopicModelBean> oralModelList = new ArrayList<>();
    private ArrayList<ClassInfoBean> classList = new ArrayList<>();
    private int examDuration;
    private int schoolId;
    /**
     * Starts at -1 until setIndex gives a position. HomeWorkTaskInfoRecordBean.trans sets it to
     * the submission's position.
     */
    private int index = -1;

    public HKStudentRecordBean getStudentRecordInfo() {
        return studentRecordInfo;
    }

    public void setStudentRecordInfo(HKStudentRecordBean studentRecordInfo) {
        this.studentRecordInfo = studentRecordInfo;
    }

    public int getId() {
        return id;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public RecordStatusVO getRecordStatusVO() {
        return recordStatusVO;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getUserName() {
        return userName;
    }

    public String getClassInfos() {
        return classInfos;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public String getScore() {
        return score;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setOralModelListJson(String oralModelListJson) {
        this.oralModelListJson = oralModelListJson;
    }

    public ArrayList<TopicBean> getOralTopicList() {
        return oralTopicList;
    }

    public List<TopicModelBean> getModelList() {
        return modelList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public ArrayList<TopicModelBean> getOralModelList() {
        return oralModelList;
    }

    public void setOralModelList(ArrayList<TopicModelBean> oralModelList) {
        this.oralModelList = oralModelList;
    }

    public ArrayList<ClassInfoBean> getClassList() {
        return classList;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Raw attachment JSON. It is not written to the Parcel, so a parcelled copy carries only
     * attachBeanList as already parsed.
     */
    private String attachUrl;

    /**
     * Parses attachUrl (a JSON array of attachments) into attachBeanList, once; a parse failure
     * leaves the list as it was.
     */
    public void initAttachBeanList() {
        // The result is compared with "", so an attachUrl that yields "" here skips parsing.
        String result = CommonUtils.nullToString(attachUrl);
        // Parsing happens only while the list is null or empty, so a second call after a
        // successful parse changes nothing. For example, a list of two attachments stays as it is
        // even if attachUrl changes later.
        if (!result.equals("") && (attachBeanList == null || attachBeanList.size() <= 0)) {
            try {
                // The TypeToken gives Gson the full ArrayList<AttachBean> type, so the elements
                // become AttachBean objects rather than generic maps.
                attachBeanList = new Gson().fromJson(result, new TypeToken<ArrayList<AttachBean>>() {
                }.getType());
            } catch (Exception e) {
                // A malformed string is only logged, and attachBeanList keeps its earlier value.
                e.printStackTrace();
            }
        }
    }

    /**
     * 老师端: the oral models of the task, read from oralModelListJson.
     */
    public void initModelList() {
        // A null or empty string returns early and leaves modelList unchanged.
        if (TextUtils.isEmpty(oralModelListJson)) {
            return;
        }
        try {
            // Parsed JSON overwrites modelList. A literal JSON null would leave it null, which
            // initOralTopicList checks for.
            modelList = new Gson().fromJson(oralModelListJson, new TypeToken<ArrayList<TopicModelBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 学生端: the topics of all oral models of the task, in model order.
     */
    public void initOralTopicList() {
        // Runs initModelList first so the topics come from the current oralModelListJson whenever
        // one is set.
        initModelList();
        // Each call starts a fresh list, so repeated calls rebuild instead of appending. For
        // example, two models with 3 and 2 items always give 5 topics.
        oralTopicList = new ArrayList<>();
        if (modelList != null) {
            for (TopicModelBean modelBean : modelList) {
                // A model without an item list adds nothing instead of throwing.
                if (modelBean.getItemlist() != null) {
                    oralTopicList.addAll(modelBean.getItemlist());
                }
            }
        }
    }

    public HomeworkTaskInfoBean() {
    }

    /**
     * Reads each field back in writeToParcel's order. A boxed primitive read as null falls back to
     * 0.
     */
    protected HomeworkTaskInfoBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.studentRecordInfo = (HKStudentRecordBean) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.disciplineCode = (String) in.readValue(cl);
        this.taskType = (String) in.readValue(cl);
        this.title = (String) in.readValue(cl);
        this.content = (String) in.readValue(cl);
        // This list cast and the others like it are unchecked. With type erasure, their element
        // types are not verified at this point.
        this.attachBeanList = (ArrayList<AttachBean>) in.readValue(cl);
        Integer taskStatusV = (Integer) in.readValue(cl);
        this.taskStatus = taskStatusV == null ? 0 : taskStatusV;
        this.recordStatusVO = (RecordStatusVO) in.readValue(cl);
        this.modelName = (String) in.readValue(cl);
        this.userName = (String) in.readValue(cl);
        this.classInfos = (String) in.readValue(cl);
        this.startDate = (String) in.readValue(cl);
        this.finishDate = (String) in.readValue(cl);
        this.createTime = (String) in.readValue(cl);
        Integer recordStatusV = (Integer) in.readValue(cl);
        this.recordStatus = recordStatusV == null ? 0 : recordStatusV;
        this.score = (String) in.readValue(cl);
        Integer examStatusV = (Integer) in.readValue(cl);
        this.examStatus = examStatusV == null ? 0 : examStatusV;
        this.disciplineName = (String) in.readValue(cl);
        this.oralModelListJson = (String) in.readValue(cl);
        this.oralTopicList = (ArrayList<TopicBean>) in.readValue(cl);
        this.modelList = (List<TopicModelBean>) in.readValue(cl);
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
        Integer gradeV = (Integer) in.readValue(cl);
        this.grade = gradeV == null ? 0 : gradeV;
        this.gradeName = (String) in.readValue(cl);
        this.oralModelList = (ArrayList<TopicModelBean>) in.readValue(cl);
        this.classList = (ArrayList<ClassInfoBean>) in.readValue(cl);
        Integer examDurationV = (Integer) in.readValue(cl);
        this.examDuration = examDurationV == null ? 0 : examDurationV;
        Integer schoolIdV = (Integer) in.readValue(cl);
        this.schoolId = schoolIdV == null ? 0 : schoolIdV;
        Integer indexV = (Integer) in.readValue(cl);
        this.index = indexV == null ? 0 : indexV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. Inserting, removing or reordering a line needs
        // the same change in the Parcel constructor, or later values land in the wrong fields and
        // fail their casts.
        dest.writeValue(studentRecordInfo);
        dest.writeValue(id);
        dest.writeValue(disciplineCode);
        dest.writeValue(taskType);
        dest.writeValue(title);
        dest.writeValue(content);
        dest.writeValue(attachBeanList);
        dest.writeValue(taskStatus);
        // RecordStatusVO is Serializable but not Parcelable, so writeValue stores it through Java
        // serialization.
        dest.writeValue(recordStatusVO);
        dest.writeValue(modelName);
        dest.writeValue(userName);
        dest.writeValue(classInfos);
        dest.writeValue(startDate);
        dest.writeValue(finishDate);
        dest.writeValue(createTime);
        dest.writeValue(recordStatus);
        dest.writeValue(score);
        dest.writeValue(examStatus);
        dest.writeValue(disciplineName);
        dest.writeValue(oralModelListJson);
        // Both the parsed lists and the raw JSON are written, so the receiver gets the lists
        // without reparsing.
        dest.writeValue(oralTopicList);
        dest.writeValue(modelList);
        dest.writeValue(pageNo);
        dest.writeValue(grade);
        dest.writeValue(gradeName);
        dest.writeValue(oralModelList);
        dest.writeValue(classList);
        dest.writeValue(examDuration);
        dest.writeValue(schoolId);
        dest.writeValue(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<HomeworkTaskInfoBean> CREATOR = new Creator<HomeworkTaskInfoBean>() {
        @Override
        public HomeworkTaskInfoBean createFromParcel(Parcel in) {
            return new HomeworkTaskInfoBean(in);
        }

        @Override
        public HomeworkTaskInfoBean[] newArray(int size) {
            return new HomeworkTaskInfoBean[size];
        }
    };

    /**
     * 作业完成情况统计：待批、未做、完成人数
     */
    public static class RecordStatusVO implements Serializable {
        /**
         * These are plain counts filled from the server JSON and only read through getters.
         */
        private int submitNum;
        private int nodoNum;
        private int finishNum;

        public int getSubmitNum() {
            return submitNum;
        }

        public int getNodoNum() {
            return nodoNum;
        }

        public int getFinishNum() {
            return finishNum;
        }
    }
}
