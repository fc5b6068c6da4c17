/*
 * Holds one page of a book and exposes to data binding whether the page is selected and whether a
 * dub recording for it exists on disk. generateLocalDubPath fixes a cache file path, hasDub checks
 * that file, and getBookDubBottomDrawable combines hasDub with select to pick a color. setSelect
 * notifies both the select and drawable properties so bound views refresh together. Pages are
 * parcelled field by field, including the stored dub path and the selection.
 */
package com.cyrevel.wisdom.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lornevik.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.BR;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;

public class WholeBookPageBean extends BaseObservable implements Parcelable {
    private int id;
    private int bookId;
    private int pageNo;
    private String content;
    private String evalateText;
    private String mp3Url;
    private String englishUrl;
    private String imageUrl;
    private String localDubPath;
    private boolean select;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * A zero-based position; getIndexStr displays it one-based.
     */
    private int index;

    public String getIndexStr() {
        // index + 1 is added as ints before the join with "", so index 0 yields "1".
        return index + 1 + "";
    }

    public String generateLocalDubPath() {
        // Keeps any path already present from the parcel or from setLocalDubPath. Otherwise it
        // stores the cache directory plus "/book_dub_" + bookId + "_" + id + ".wav"; bookId 7 and
        // id 3 give a name ending in book_dub_7_3.wav. Because the result is stored, later changes
        // to bookId or id leave it as it is.
        if (TextUtils.isEmpty(localDubPath)) {
            localDubPath = FileUtils.getCache(1) + "/book_dub_" + bookId + "_" + id + ".wav";
        }
        return localDubPath;
    }

    public boolean hasDub() {
        // Checks the file system on each call, including every drawable lookup made by bindings.
        return new File(generateLocalDubPath()).exists();
    }

    protected WholeBookPageBean(Parcel in) {
        id = in.readInt();
        bookId = in.readInt();
        pageNo = in.readInt();
        content = in.readString();
        evalateText = in.readString();
        mp3Url = in.readString();
        englishUrl = in.readString();
        imageUrl = in.readString();
        localDubPath = in.readString();
        // Selection is parcelled as a byte and restored as true for any non-zero value.
        select = in.readByte() != 0;
    }

    public static final Creator<WholeBookPageBean> CREATOR = new Creator<WholeBookPageBean>() {
        @Override
        public WholeBookPageBean createFromParcel(Parcel in) {
            return new WholeBookPageBean(in);
        }

        @Override
        public WholeBookPageBean[] newArray(int size) {
            return new WholeBookPageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bookId);
        dest.writeInt(pageNo);
        dest.writeString(content);
        dest.writeString(evalateText);
        dest.writeString(mp3Url);
        dest.writeString(englishUrl);
        dest.writeString(imageUrl);
        dest.writeString(localDubPath);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvalateText() {
        return evalateText;
    }

    public void setEvalateText(String evalateText) {
        this.evalateText = evalateText;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public String getEnglishUrl() {
        return englishUrl;
    }

    public void setEnglishUrl(String englishUrl) {
        this.englishUrl = englishUrl;
    }

    @Bindable
    public Drawable getBookDubBottomDrawable() {
        if (hasDub()) {
            if (isSelect()) {
                return WisDomApplication.getInstance().getResources().getDrawable(R.color.colorDubBottomSelect);
            } else {
                return WisDomApplication.getInstance().getResources().getDrawable(R.color.colorDubBottomRecord);
            }
        } else {
            if (isSelect()) {
                return WisDomApplication.getInstance().getResources().getDrawable(R.color.colorDubBottomSelect);
            } else {
                return WisDomApplication.getInstance().getResources().getDrawable(R.color.colorDubBottomRecordNo);
            }
        }
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        // The drawable depends on select, so both properties are notified; without the second
        // notice the background would keep its old color.
        this.select = select;
        notifyPropertyChanged(BR.select);
        notifyPropertyChanged(BR.bookDubBottomDrawable);
    }

    public String getLocalDubUrl() {
        // Returns only the stored field, which stays null until a path is generated, set, or read
        // from a parcel.
        return localDubPath;
    }

    public void setLocalDubPath(String localDubPath) {
        this.localDubPath = localDubPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(BR.bookDubBottomDrawable);
    }
}
