/*
 * Describes one exam module of a book, possibly with nested sub-modules, and turns its counts into
 * display values for data binding. The type and name getters fall back from modelType and
 * modelName to itemType and itemDesc, and getIcon and getState branch on the resolved type.
 * Progress compares finishNum with totalNum: getState builds a label, hasComplete tests equality,
 * and the two weight getters split totalNum into done and remaining parts. Parcelling reads and
 * writes the same fields in one fixed order, and subList recurses through this class's CREATOR.
 */
package com.cyrevel.wisdom.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class WholeBookExamBean extends BaseObservable implements Parcelable {
    /**
     * These values are compared with the resolved model type in getIcon and getState.
     */
    public static final String TYPE_subject = "subject";
    public static final String TYPE_oralChinese = "oralChinese";
    public static final String TYPE_understand = "understand";
    public static final String TYPE_readingAloud = "readingAloud";
    public static final String TYPE_oralDubbing = "oralDubbing";
    public static final String TYPE_application = "application";
    public static final String TYPE_creation = "creation";
    public static final String TYPE_assessment = "assessment";

    private String modelType;
    private String itemType;
    private String modelName;
    private String itemDesc;
    private int totalNum;
    private int sortBy;
    private boolean sub;
    /**
     * Children have this same type, so parcelling nests to any depth.
     */
    private ArrayList<WholeBookExamBean> subList;

    protected WholeBookExamBean(Parcel in) {
        modelType = in.readString();
        itemType = in.readString();
        modelName = in.readString();
        itemDesc = in.readString();
        totalNum = in.readInt();
        // finishNum and score are declared lower down but are read here. The order in the Parcel
        // methods, not declaration order, is what must match writeToParcel.
        finishNum = in.readInt();
        score = in.readDouble();
        sortBy = in.readInt();
        // The boolean travels as a byte: the writer sends 1 or 0, and any non-zero byte reads back
        // as true.
        sub = in.readByte() != 0;
        subList = in.createTypedArrayList(WholeBookExamBean.CREATOR);
    }

    public static final Creator<WholeBookExamBean> CREATOR = new Creator<WholeBookExamBean>() {
        @Override
        public WholeBookExamBean createFromParcel(Parcel in) {
            return new WholeBookExamBean(in);
        }

        @Override
        public WholeBookExamBean[] newArray(int size) {
            return new WholeBookExamBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelType);
        dest.writeString(itemType);
        dest.writeString(modelName);
        dest.writeString(itemDesc);
        dest.writeInt(totalNum);
        dest.writeInt(finishNum);
        dest.writeDouble(score);
        dest.writeInt(sortBy);
        dest.writeByte((byte) (sub ? 1 : 0));
        dest.writeTypedList(subList);
    }

    @Bindable
    private int finishNum;
    /**
     * getState reads this as a fraction and multiplies it by 100.
     */
    private double score;

    /**
     * Returns a drawable resource id for the resolved type, or 0 when no case matches. A switch on
     * a String needs a non-null value, so getModelType must not return null here.
     */
    public int getIcon() {
        switch (getModelType()) {
            case TYPE_oralChinese:
                return R.drawable.icon_whole_exam_oral_evaluate;
            case TYPE_oralDubbing:
                return R.drawable.icon_whole_exam_huiben_sound;
            case TYPE_readingAloud:
                return R.drawable.icon_whole_exam_read_aloud;
            case TYPE_subject:
                return R.drawable.icon_whole_exam_oral_dubbing;
            case TYPE_understand:
                return R.drawable.icon_whole_exam_understand;
            case TYPE_application:
                return R.drawable.icon_whole_exam_application;
            case TYPE_creation:
                return R.drawable.icon_whole_exam_creation;
            case TYPE_assessment:
                return R.drawable.icon_whole_exam_assessment;
        }
        return 0;
    }

    /**
     * The understand type reports accuracy instead of a count. With finishNum at 0 it returns a
     * fixed label; otherwise a score of 0.856 gives 85, because the int cast truncates.
     */
    public String getState() {
        if (TextUtils.equals(getModelType(),TYPE_understand)) {
            if (finishNum == 0) {
                return "未作答";
            } else {
                return "正确率" + ((int) (score * 100)) + "%";
            }
        }
        // Other types return HTML font markup rather than plain text. When finishNum equals
        // totalNum a completion label is returned; otherwise the finished count sits in a font tag
        // followed by /total, so 3 of 5 gives a tag around 3 followed by /5. With both counts at
        // 0, the module reads as complete.
        if (finishNum == totalNum) {
            return "<font color = '#4CD964'>完成</font>";
        } else {
            return "<font color = '#FF0000'>" + finishNum + "</font>/" + totalNum;
        }
    }

    public boolean hasComplete() {
        return finishNum == totalNum;
    }

    /**
     * The two weights always add up to totalNum; finishNum 3 of 5 gives 3 done and 2 not done.
     */
    public float getWeightDone() {
        return finishNum;
    }

    public float getWeightUnDone() {
        return totalNum - finishNum;
    }

    public boolean isTeacher() {
        // Asks the application singleton's user module on every call instead of storing the
        // answer.
        return WisDomApplication.getInstance().getUserModule().isTeacher();
    }

    public String getModelType() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to itemType, which
        // may itself be null.
        if (TextUtils.isEmpty(modelType)) {
            return itemType;
        } else {
            return modelType;
        }
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getModelName() {
        // Uses the same null-or-empty fallback, here from modelName to itemDesc.
        if (TextUtils.isEmpty(modelName)) {
            return itemDesc;
        } else {
            return modelName;
        }
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public boolean isSub() {
        return sub;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    public ArrayList<WholeBookExamBean> getSubList() {
        return subList;
    }

    public void setSubList(ArrayList<WholeBookExamBean> subList) {
        this.subList = subList;
    }
}
