package com.cyrevel.wisdom.bean;

import android.text.TextUtils;
import com.cyrevel.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkTaskInfoBean implements Serializable {

    private HKStudentRecordBean studentRecordInfo;
    private int id;
    private String disciplineCode;
    private String taskType;
    private String title;
    private String content;
    private ArrayList<AttachBean> attachBeanList = new ArrayList<>();
    private int taskStatus;
    private String recordStatusVO;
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
    private transient String oralModelListJson;
    private ArrayList<TopicBean> oralTopicList = new ArrayList<>();
    private List<TopicModelBean> modelList = new ArrayList<>();
    private int pageNo;
    private int grade;
    private String gradeName;
    private ArrayList<TopicModelBean> oralModelList = new ArrayList<>();
    private ArrayList<ClassInfoBean> classList = new ArrayList<>();
    private int examDuration;
    private int schoolId;

    public HKStudentRecordBean getStudentRecordInfo() {
        return studentRecordInfo;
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

    public String getRecordStatusVO() {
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

    private String attachUrl;

    /**
     * Parses attachUrl (a JSON array of attachments) into attachBeanList, once; a parse failure
     * leaves the list as it was.
     */
    public void initAttachBeanList() {
        String result = CommonUtils.nullToString(attachUrl);
        if (!result.equals("") && (attachBeanList == null || attachBeanList.size() <= 0)) {
            try {
                attachBeanList = new Gson().fromJson(result, new TypeToken<ArrayList<AttachBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 老师端: the oral models of the task, read from oralModelListJson.
     */
    public void initModelList() {
        if (TextUtils.isEmpty(oralModelListJson)) {
            return;
        }
        try {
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
        initModelList();
        oralTopicList = new ArrayList<>();
        if (modelList != null) {
            for (TopicModelBean modelBean : modelList) {
                if (modelBean.getItemlist() != null) {
                    oralTopicList.addAll(modelBean.getItemlist());
                }
            }
        }
    }
}
