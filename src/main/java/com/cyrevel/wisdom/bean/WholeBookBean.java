/*
 * Holds one book record, including its pages, and carries it between Android components as a
 * Parcelable. A Parcel stores no field names, so the Parcel constructor and writeToParcel must
 * visit the fields in the same order and with the same primitive types. CREATOR sends unparcelling
 * to that constructor. The page list is parcelled through WholeBookPageBean.CREATOR, so each page
 * travels inside the book. Apart from the accessors, generateLocalDubPath builds a cache file name
 * from the book id.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornevik.utils.FileUtils;

import java.util.List;

/**
 * Every field is plain mutable state. Setters assign directly with no checks and send no change
 * notices, unlike the page and exam beans, which extend BaseObservable.
 */
public class WholeBookBean implements Parcelable {

    /**
     * Besides being parcelled, id is the only value that varies in the merged dub file name, so
     * changing it changes what generateLocalDubPath returns.
     */
    private int id;
    private String bookName;
    private String bookDesc;
    private String bookIcon;
    private String bookMp3;
    private String bookPath;
    private String zipUrl;
    private String delFlag;
    private int sortWite;
    /**
     * sortTime, createDate and updateTime are kept as the raw strings received; nothing in this
     * class parses or compares them.
     */
    private String sortTime;
    private String createDate;
    private String grade;
    private String gradeName;
    private String isCourse;
    private int isRecord;
    private int schoolId;
    private String remark;
    private String bookLabel;
    private int bookType;
    private String updateTime;
    private String repeatSchoolId;
    private int isNew;
    private int recommend;
    private int isFree;
    private int translate;
    private int isRepeat;
    private int isSilent;
    private int evalatable;
    private int isAcross;
    private String bookAudio;
    private int bookVersion;
    private int isVipPlay;
    private int catalogId;
    private int catalogType;
    /**
     * Moved with writeFloat/readFloat, so changing the type to double means changing both parcel
     * methods together, and the same holds for evalateScore.
     */
    private float score;
    private int allowed;
    private int hasExercise;
    private int hasRecord;
    private float evalateScore;
    private int isCollect;
    private int isAlbum;
    private int isPay;
    private int correctRate;
    /**
     * May be null: writeTypedList records a null marker and createTypedArrayList returns null for
     * it, so a missing list stays missing after a round trip.
     */
    private List<WholeBookPageBean> bookContents;


    /**
     * Reads each field in exactly the order writeToParcel writes it. Adding, removing or retyping
     * a field in only one of the two methods shifts every later read onto the wrong bytes, so all
     * following fields come back corrupted.
     */
    protected WholeBookBean(Parcel in) {
        id = in.readInt();
        bookName = in.readString();
        bookDesc = in.readString();
        bookIcon = in.readString();
        bookMp3 = in.readString();
        bookPath = in.readString();
        zipUrl = in.readString();
        delFlag = in.readString();
        sortWite = in.readInt();
        sortTime = in.readString();
        createDate = in.readString();
        grade = in.readString();
        gradeName = in.readString();
        isCourse = in.readString();
        isRecord = in.readInt();
        schoolId = in.readInt();
        remark = in.readString();
        bookLabel = in.readString();
        bookType = in.readInt();
        updateTime = in.readString();
        repeatSchoolId = in.readString();
        isNew = in.readInt();
        recommend = in.readInt();
        isFree = in.readInt();
        translate = in.readInt();
        isRepeat = in.readInt();
        isSilent = in.readInt();
        evalatable = in.readInt();
        isAcross = in.readInt();
        bookAudio = in.readString();
        bookVersion = in.readInt();
        isVipPlay = in.readInt();
        catalogId = in.readInt();
        catalogType = in.readInt();
        score = in.readFloat();
        allowed = in.readInt();
        hasExercise = in.readInt();
        hasRecord = in.readInt();
        evalateScore = in.readFloat();
        isCollect = in.readInt();
        isAlbum = in.readInt();
        isPay = in.readInt();
        correctRate = in.readInt();
        // This is the last read, matching the last write, and each page is rebuilt by
        // WholeBookPageBean's own Parcel constructor.
        bookContents = in.createTypedArrayList(WholeBookPageBean.CREATOR);
    }

    /**
     * Android locates this object by name when unparcelling, so it has to stay public static final
     * and be called CREATOR.
     */
    public static final Creator<WholeBookBean> CREATOR = new Creator<WholeBookBean>() {
        @Override
        public WholeBookBean createFromParcel(Parcel in) {
            return new WholeBookBean(in);
        }

        @Override
        public WholeBookBean[] newArray(int size) {
            // Returns an array of nulls that the framework fills with unparcelled books.
            return new WholeBookBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bookName);
        dest.writeString(bookDesc);
        dest.writeString(bookIcon);
        dest.writeString(bookMp3);
        dest.writeString(bookPath);
        dest.writeString(zipUrl);
        dest.writeString(delFlag);
        dest.writeInt(sortWite);
        dest.writeString(sortTime);
        dest.writeString(createDate);
        dest.writeString(grade);
        dest.writeString(gradeName);
        dest.writeString(isCourse);
        dest.writeInt(isRecord);
        dest.writeInt(schoolId);
        dest.writeString(remark);
        dest.writeString(bookLabel);
        dest.writeInt(bookType);
        dest.writeString(updateTime);
        dest.writeString(repeatSchoolId);
        dest.writeInt(isNew);
        dest.writeInt(recommend);
        dest.writeInt(isFree);
        dest.writeInt(translate);
        dest.writeInt(isRepeat);
        dest.writeInt(isSilent);
        dest.writeInt(evalatable);
        dest.writeInt(isAcross);
        dest.writeString(bookAudio);
        dest.writeInt(bookVersion);
        dest.writeInt(isVipPlay);
        dest.writeInt(catalogId);
        dest.writeInt(catalogType);
        dest.writeFloat(score);
        dest.writeInt(allowed);
        dest.writeInt(hasExercise);
        dest.writeInt(hasRecord);
        dest.writeFloat(evalateScore);
        dest.writeInt(isCollect);
        dest.writeInt(isAlbum);
        dest.writeInt(isPay);
        dest.writeInt(correctRate);
        // Must remain the final write so that it pairs with the createTypedArrayList call at the
        // end of the constructor.
        dest.writeTypedList(bookContents);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public String getBookIcon() {
        return bookIcon;
    }

    public void setBookIcon(String bookIcon) {
        this.bookIcon = bookIcon;
    }

    public String getBookMp3() {
        return bookMp3;
    }

    public void setBookMp3(String bookMp3) {
        this.bookMp3 = bookMp3;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public int getSortWite() {
        return sortWite;
    }

    public void setSortWite(int sortWite) {
        this.sortWite = sortWite;
    }

    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getIsCourse() {
        return isCourse;
    }

    public void setIsCourse(String isCourse) {
        this.isCourse = isCourse;
    }

    public int getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(int isRecord) {
        this.isRecord = isRecord;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBookLabel() {
        return bookLabel;
    }

    public void setBookLabel(String bookLabel) {
        this.bookLabel = bookLabel;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRepeatSchoolId() {
        return repeatSchoolId;
    }

    public void setRepeatSchoolId(String repeatSchoolId) {
        this.repeatSchoolId = repeatSchoolId;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getTranslate() {
        return translate;
    }

    public void setTranslate(int translate) {
        this.translate = translate;
    }

    public int getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public int getIsSilent() {
        return isSilent;
    }

    public void setIsSilent(int isSilent) {
        this.isSilent = isSilent;
    }

    public int getEvalatable() {
        return evalatable;
    }

    public void setEvalatable(int evalatable) {
        this.evalatable = evalatable;
    }

    public int getIsAcross() {
        return isAcross;
    }

    public void setIsAcross(int isAcross) {
        this.isAcross = isAcross;
    }

    public String getBookAudio() {
        return bookAudio;
    }

    public void setBookAudio(String bookAudio) {
        this.bookAudio = bookAudio;
    }

    public int getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(int bookVersion) {
        this.bookVersion = bookVersion;
    }

    public int getIsVipPlay() {
        return isVipPlay;
    }

    public void setIsVipPlay(int isVipPlay) {
        this.isVipPlay = isVipPlay;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getAllowed() {
        return allowed;
    }

    public void setAllowed(int allowed) {
        this.allowed = allowed;
    }

    public int getHasExercise() {
        return hasExercise;
    }

    public void setHasExercise(int hasExercise) {
        this.hasExercise = hasExercise;
    }

    public int getHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(int hasRecord) {
        this.hasRecord = hasRecord;
    }

    public float getEvalateScore() {
        return evalateScore;
    }

    public void setEvalateScore(float evalateScore) {
        this.evalateScore = evalateScore;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsAlbum() {
        return isAlbum;
    }

    public void setIsAlbum(int isAlbum) {
        this.isAlbum = isAlbum;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made by the caller change this
     * book's pages.
     */
    public List<WholeBookPageBean> getBookContents() {
        return bookContents;
    }

    public void setBookContents(List<WholeBookPageBean> bookContents) {
        this.bookContents = bookContents;
    }

    /**
     * Appends a name built only from id to whatever FileUtils.getCache(1) returns, with no
     * separator added here; for id 42 the result ends in book_dub_42_merge.wav. Nothing is stored
     * and the file's existence is not checked, so every call rebuilds the same string.
     */
    public String generateLocalDubPath() {
        return FileUtils.getCache(1) + "book_dub_" + id + "_merge.wav";
    }
}
