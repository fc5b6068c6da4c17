/*
 * Holds one bookmark record that xUtils DbUtils maps to the BookMark table through its
 * annotations, and that can also be passed between Android components as a Parcelable. The fields
 * marked @Column are table columns; the five fields declared after insertTime carry no @Column
 * annotation. writeToParcel and the Parcel constructor handle all thirteen string fields in one
 * fixed order, so the two must always be changed together. The six-argument constructor fills a
 * new bookmark and stamps its insert time.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.cyrevel.utils.CommonUtils;

@Table(name="BookMark")
public class BookMarkBean implements Parcelable {
    /**
     * Public type strings kept with the record; nothing in this class checks fileType against
     * them, since fileType is a free string.
     */
    public static final String TXT="txt";
    public static final String PDF="pdf";
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    @NotNull
    private String id;
    @Column(column = "user_id")
    private String userId="";
    @Column(column = "file_id")
    private String fileId="";
    @Column(column = "file_path")
    private String filePath="";
    @Column(column = "book_mark")
    private String bookMark="";
    @Column(column = "file_type")
    private String fileType="";
    @Column(column = "bei_zhu")
    private String beiZhu="";
    @Column(column = "insert_time")
    @NotNull
    private String insertTime="";

    private String txtfont="";
    private String catalogNum="";
    private String pageNUM="";
    private String txtstyle="";
    private String fileStyle="";

    public BookMarkBean() {
    }
    /**
     * Leaves fileType and the five unannotated fields at their empty-string defaults, and sets
     * insertTime to whatever string CommonUtils.dateFormat returns for the yyyy-MM-dd HH:mm:ss
     * pattern.
     */
    public BookMarkBean(String id, String userId, String fileId, String filePath, String bookMark, String beiZhu) {
        this.id = id;
        this.userId = userId;
        this.fileId = fileId;
        this.filePath = filePath;
        this.bookMark = bookMark;
        this.beiZhu = beiZhu;
        this.insertTime= CommonUtils.dateFormat("yyyy-MM-dd HH:mm:ss");
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBookMark() {
        return bookMark;
    }

    public void setBookMark(String bookMark) {
        this.bookMark = bookMark;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getTxtfont() {
        return txtfont;
    }

    public void setTxtfont(String txtfont) {
        this.txtfont = txtfont;
    }

    public String getCatalogNum() {
        return catalogNum;
    }

    public void setCatalogNum(String catalogNum) {
        this.catalogNum = catalogNum;
    }

    public String getPageNUM() {
        return pageNUM;
    }

    public void setPageNUM(String pageNUM) {
        this.pageNUM = pageNUM;
    }

    public String getTxtstyle() {
        return txtstyle;
    }

    public void setTxtstyle(String txtstyle) {
        this.txtstyle = txtstyle;
    }

    public String getFileStyle() {
        return fileStyle;
    }

    public void setFileStyle(String fileStyle) {
        this.fileStyle = fileStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel constructor reads the same thirteen
        // strings back in exactly this sequence, and any insertion or swap on one side shifts
        // every later field.
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.fileId);
        dest.writeString(this.filePath);
        dest.writeString(this.bookMark);
        dest.writeString(this.fileType);
        dest.writeString(this.beiZhu);
        dest.writeString(this.insertTime);
        dest.writeString(this.txtfont);
        dest.writeString(this.catalogNum);
        dest.writeString(this.pageNUM);
        dest.writeString(this.txtstyle);
        dest.writeString(this.fileStyle);
    }

    protected BookMarkBean(Parcel in) {
        // Reads the strings in the order writeToParcel wrote them. A null field is written and
        // read back as null, so a field that started as the empty string comes back null if a
        // setter stored null in it.
        this.id = in.readString();
        this.userId = in.readString();
        this.fileId = in.readString();
        this.filePath = in.readString();
        this.bookMark = in.readString();
        this.fileType = in.readString();
        this.beiZhu = in.readString();
        this.insertTime = in.readString();
        this.txtfont = in.readString();
        this.catalogNum = in.readString();
        this.pageNUM = in.readString();
        this.txtstyle = in.readString();
        this.fileStyle = in.readString();

    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of null slots.
     */
    public static final Parcelable.Creator<BookMarkBean> CREATOR = new Parcelable.Creator<BookMarkBean>() {
        @Override
        public BookMarkBean createFromParcel(Parcel source) {
            return new BookMarkBean(source);
        }

        @Override
        public BookMarkBean[] newArray(int size) {
            return new BookMarkBean[size];
        }
    };
}
