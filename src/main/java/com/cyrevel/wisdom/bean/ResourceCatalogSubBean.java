/*
 * A single resource item under a catalog that drives a list row through data binding and carries
 * audio playback details. setSelect, setPlaying and setCurrentPosition notify their bound
 * properties, so views update when these values change. getPlayInfo turns duration (seconds) and
 * currentPosition (milliseconds) into a display line. getPlayAudioPath prefers a locally stored
 * copy of mpUrl and falls back to the network address. The item is also Parcelable, but only the
 * server-side fields are written, in a fixed order that the Parcel constructor must mirror.
 */
package com.cyrevel.wisdom.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.BR;

import java.text.SimpleDateFormat;

public class ResourceCatalogSubBean extends BaseObservable implements Parcelable {


    private int id;
    private int pid;
    private String pname;
    private int catalogId;
    private String catalogName;
    private int grade;
    private String texten;
    private String textch;
    private String disciplineCode;
    private String disciplineName;
    private int bookId;
    private String bookName;
    private int haveExercise;
    private int star;
    private String productIcon;
    private String productUrl;
    private String productType;
    private String remark;
    private String word;
    private String mpUrl;

    private String sourceName;
    private String sourceType;
    /**
     * These defaults (0, empty strings and -1) hold only for beans built with the no-argument
     * constructor. The Parcel constructor replaces them with the values that were written.
     */
    private int topicSelectNum = 0;
    private int duration = 0;
    private String standby1 = "";
    private String standby2 = "";
    private String attachUrl = "";
    private String productName = "";
    private String rightRate = "";
    private int productId = -1;
    private int pageNo = -1;
    private int pageSize = -1;
    private int markStatus = -1;

    /**
     * isSelect, isPlaying, showMenu and currentPosition are not written to the parcel. An
     * unparceled copy therefore starts unselected, not playing, with the menu hidden and position
     * 0.
     */
    private boolean isSelect;
    private boolean isPlaying;
    boolean showMenu;

    /**
     * Playback position in milliseconds, because getPlayInfo formats it directly, while duration
     * is multiplied by 1000 first.
     */
    private int currentPosition;

    @Bindable
    public String getPlayInfo() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm分ss秒");
        // duration is in seconds and is turned into milliseconds for the formatter. For example,
        // 125 becomes 125000 ms and, under a whole-hour time-zone offset, formats as 02分05秒.
        String info = "时长: " + simpleDateFormat.format(duration * 1000);
        // A position of 0 means nothing was played yet, so only the length part is shown.
        if (currentPosition != 0) {
            info += " | 上次听书至: " + simpleDateFormat.format(currentPosition);

        }
        return info;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stores the position without firing BR.playInfo. Bound views keep their current text until
     * another change notification arrives.
     */
    public void setCurrentPositionNoChange(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Fires BR.playInfo so the bound play-info text is rebuilt from the new position.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyPropertyChanged(BR.playInfo);
    }

    @Bindable
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Notifies BR.select so bound views redraw the selection state. Assigning the field directly
     * would skip this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        notifyPropertyChanged(BR.select);
    }

    @Bindable
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Notifies BR.playing so bound views reflect the playback state right away.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
        notifyPropertyChanged(BR.playing);
    }


    public String getRightRate() {
        return rightRate;
    }

    /**
     * Turns the string rate into a star value via DataTransUtils.getStar. A null, empty or
     * non-numeric rate yields 0 instead of throwing.
     */
    public int getStarFromRightRate() {
        if (TextUtils.isEmpty(rightRate)) {
            return 0;
        }
        try {
            // The cast truncates toward zero. For example, "87.9" becomes 87 before it is passed
            // to getStar.
            int rate = (int) Float.parseFloat(rightRate);
            return DataTransUtils.getStar(rate);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setDisciplineName(String disciplineName) {
        this.disciplineName = disciplineName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getStandby1() {
        return standby1;
    }

    public void setStandby1(String standby1) {
        this.standby1 = standby1;
    }

    public String getStandby2() {
        return standby2;
    }

    public void setStandby2(String standby2) {
        this.standby2 = standby2;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTopicSelectNum() {
        return topicSelectNum;
    }

    public void setTopicSelectNum(int topicSelectNum) {
        this.topicSelectNum = topicSelectNum;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMpUrl() {
        return mpUrl;
    }

    public void setMpUrl(String mpUrl) {
        this.mpUrl = mpUrl;
    }

    public String getTextch() {
        return textch;
    }

    public void setTextch(String textch) {
        this.textch = textch;
    }

    public String getTexten() {
        return texten;
    }

    public void setTexten(String texten) {
        this.texten = texten;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getHaveExercise() {
        return haveExercise;
    }

    public void setHaveExercise(int haveExercise) {
        this.haveExercise = haveExercise;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public ResourceCatalogSubBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the lowercased text after the last dot. For example, "a/B.MP3" gives "mp3",
     * "x.tar.gz" gives "gz", and a trailing dot gives an empty string.
     */
    private static String getFileSuffix(String str) {
        int i = str.lastIndexOf('.');
        if (i == -1) {
            return "*/*";
        }
        i = i + 1;
        return str.substring(i, str.length()).toLowerCase();
    }


    /**
     * 获取播放路径，本地文件不存在时使用网络地址
     */
    public String getPlayAudioPath() {
        // An empty result means no local file exists, so the remote mpUrl is used as the play
        // source.
        String url = getResourceFilePath();
        if (TextUtils.isEmpty(url)) {
            return mpUrl;
        } else {
            return url;
        }
    }

    /**
     * 获取资源文件路径，文件不存在时返回空字符串
     */
    public String getResourceFilePath() {
        // 获取本地存储路径
        String resourceFilePath = WisDomApplication.getInstance().getSDFileManager()
                .getResourceFilePath(mpUrl);

        // 判断是否存在文件，如果存在则返回文件路径
        if (FileUtils.fileExists(resourceFilePath)) {
            return resourceFilePath;
        }
        // Returns an empty string, not null, so getPlayAudioPath's TextUtils.isEmpty check falls
        // back to mpUrl. The file system is checked on every call.
        return "";
    }

    /**
     * The write order must match the Parcel constructor exactly. Adding a field here without
     * reading it at the same point there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.pid);
        dest.writeString(this.sourceName);
        dest.writeString(this.productUrl);
        dest.writeString(this.productIcon);
        dest.writeString(this.productType);
        dest.writeString(this.sourceType);
        dest.writeString(this.disciplineCode);
        dest.writeString(this.disciplineName);
        dest.writeInt(this.grade);
        dest.writeString(this.remark);
        dest.writeInt(this.catalogId);
        dest.writeString(this.catalogName);
        dest.writeInt(this.bookId);
        dest.writeString(this.bookName);
        dest.writeInt(this.haveExercise);
        dest.writeInt(this.star);
        dest.writeString(this.pname);
        dest.writeString(this.word);
        dest.writeString(this.mpUrl);
        dest.writeString(this.textch);
        dest.writeString(this.texten);
        dest.writeInt(this.topicSelectNum);
        dest.writeInt(this.duration);
        dest.writeString(this.standby1);
        dest.writeString(this.standby2);
        dest.writeString(this.attachUrl);
        dest.writeString(this.productName);
        dest.writeString(this.rightRate);
        dest.writeInt(this.productId);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.markStatus);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. The fields that are not
     * parcelled keep their Java defaults.
     */
    protected ResourceCatalogSubBean(Parcel in) {
        this.id = in.readInt();
        this.pid = in.readInt();
        this.sourceName = in.readString();
        this.productUrl = in.readString();
        this.productIcon = in.readString();
        this.productType = in.readString();
        this.sourceType = in.readString();
        this.disciplineCode = in.readString();
        this.disciplineName = in.readString();
        this.grade = in.readInt();
        this.remark = in.readString();
        this.catalogId = in.readInt();
        this.catalogName = in.readString();
        this.bookId = in.readInt();
        this.bookName = in.readString();
        this.haveExercise = in.readInt();
        this.star = in.readInt();
        this.pname = in.readString();
        this.word = in.readString();
        this.mpUrl = in.readString();
        this.textch = in.readString();
        this.texten = in.readString();
        this.topicSelectNum = in.readInt();
        this.duration = in.readInt();
        this.standby1 = in.readString();
        this.standby2 = in.readString();
        this.attachUrl = in.readString();
        this.productName = in.readString();
        this.rightRate = in.readString();
        this.productId = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.markStatus = in.readInt();
    }

    public boolean getShowMenu() {
        return showMenu;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    /**
     * Used by Parcel.createTypedArrayList, for example when ResourceCatalogBean rebuilds its child
     * list.
     */
    public static final Creator<ResourceCatalogSubBean> CREATOR = new Creator<ResourceCatalogSubBean>() {
        @Override
        public ResourceCatalogSubBean createFromParcel(Parcel source) {
            return new ResourceCatalogSubBean(source);
        }

        @Override
        public ResourceCatalogSubBean[] newArray(int size) {
            return new ResourceCatalogSubBean[size];
        }
    };

}
