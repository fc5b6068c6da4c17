package com.cyrevel.wisdom.bean;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.cyrevel.utils.CommonUtils;

import java.io.File;

/**
 * Fields marked Expose(serialize = false) are read from JSON but not written back; fields with no
 * Expose annotation are ignored by an exposing Gson.
 */
public class AttachBean implements Parcelable {
    @Expose
    private String url = "";
    @Expose
    private String w = "";
    @Expose
    private String h = "";
    @Expose
    private String title;
    @Expose(serialize = false)
    private int displayWidth = -1;

    private int displayHeight = -1;
    private int fileProgress = -1;
    /**
     * hashTag has no Expose annotation, so it travels only through the parcel.
     */
    private int hashTag;
    @Expose(serialize = false)
    private String discription = "";
    @Expose
    private String type = "";
    @Expose(serialize = false)
    private String fileSdCardPath = "";
    @Expose(serialize = false)
    private int fileState = 0;
    @Expose(serialize = false)
    private String correctAudioUrl = "";
    private String correctText = "";

    public AttachBean() {
    }

    public int getHashTag() {
        return hashTag;
    }

    public void setHashTag(int hashTag) {
        this.hashTag = hashTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }


    public String getWidth() {
        return w;
    }

    public void setWidth(String width) {
        this.w = width;
    }

    public String getHeight() {
        return h;
    }

    public void setHeight(String height) {
        this.h = height;
    }

    /**
     * Non-image or pathless attachments get a fixed 300 by 300 size; images are only
     * bounds-decoded, so no pixels are loaded.
     */
    public void initImageSize() {
        // type must not be null here, or equals throws.
        if (TextUtils.isEmpty(fileSdCardPath) || !type.equals("image")) {
            w = "300";
            h = "300";
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileSdCardPath, options);
        // If decoding fails outWidth stays -1, so w becomes "-1".
        w = options.outWidth + "";
        h = options.outHeight + "";
    }

    public int getFileProgress() {
        return fileProgress;
    }

    public void setFileProgress(int fileProgress) {
        this.fileProgress = fileProgress;
    }


    public String getCorrectAudioUrl() {
        return correctAudioUrl;
    }

    public void setCorrectAudioUrl(String correctAudioUrl) {
        this.correctAudioUrl = correctAudioUrl;
    }

    public String getCorrectText() {
        return correctText;
    }

    public void setCorrectText(String correctText) {
        this.correctText = correctText;
    }

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    /**
     * Turns a null description into an empty string, so callers never receive null.
     */
    public String getDiscription() {
        if (TextUtils.isEmpty(discription)) {
            discription = "";
        }
        return discription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSdCardPath() {
        return fileSdCardPath;
    }

    public void setFileSdCardPath(String fileSdCardPath) {
        this.fileSdCardPath = fileSdCardPath;
    }

    /**
     * An .mp4 ending on either the url or the local path overrides the stored type and yields
     * "video".
     */
    public String getFileType() {
        if ((!TextUtils.isEmpty(url) && url.endsWith(".mp4") || (!TextUtils
                .isEmpty(fileSdCardPath) && fileSdCardPath.endsWith
                (".mp4")))) {
            return "video";
        }
        return type;
    }

    public String getType() {
        return type;
    }

    public void setFileType(String fileType) {
        this.type = fileType;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public AttachBean(String path, String type) {
        this.type = type;
        fileSdCardPath = path;
    }

    /**
     * Audio prefers the local copy and falls back to the url; other types prefer the url and fall
     * back to the local path.
     */
    public String getBrowFileUrl() {
        if (type.equals("audio")) {
            if (!CommonUtils.nullToString(fileSdCardPath).equals("")) {
                return this.getFileSdCardPath();
            }
            return getUrl();
        } else {
            if (!CommonUtils.nullToString(url).equals("")) {
                return getUrl();
            }
            return getFileSdCardPath();
        }
    }

    /**
     * Uses the local file only if it still exists on disk; otherwise returns the url.
     */
    public String getPath() {
        if (TextUtils.isEmpty(fileSdCardPath)) {
            return url;
        }
        File file = new File(fileSdCardPath);
        if (file.exists()) {
            return fileSdCardPath;
        } else {
            return url;
        }
    }

    /**
     * An attachment with a non-empty url counts as already uploaded.
     */
    public boolean needtoUpload() {
        return !isWebUrl();
    }

    public boolean isWebUrl() {
        return !TextUtils.isEmpty(CommonUtils.nullToString(url));
    }

    public float getWidthValue() {
        return parseData(w);

    }

    /**
     * Empty or malformed values yield 0, so "12.5" gives 12.5f and "abc" gives 0f.
     */
    private float parseData(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0f;
            }
        }
        return 0f;
    }

    public float getHeightValue() {
        return parseData(h);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen fields in a fixed order that the Parcel constructor must mirror one for one.
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.discription);
        dest.writeString(this.fileSdCardPath);
        dest.writeString(this.type);
        dest.writeInt(this.fileState);
        dest.writeString(this.correctAudioUrl);
        dest.writeString(this.correctText);
        dest.writeString(this.w);
        dest.writeString(this.h);
        dest.writeInt(this.displayWidth);
        dest.writeInt(this.displayHeight);
        dest.writeInt(this.hashTag);
        dest.writeInt(this.fileProgress);
    }

    protected AttachBean(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.discription = in.readString();
        this.fileSdCardPath = in.readString();
        this.type = in.readString();
        this.fileState = in.readInt();
        this.correctAudioUrl = in.readString();
        this.correctText = in.readString();
        this.w = in.readString();
        this.h = in.readString();
        this.displayWidth = in.readInt();
        this.displayHeight = in.readInt();
        this.hashTag = in.readInt();
        this.fileProgress = in.readInt();
    }

    public static final Parcelable.Creator<AttachBean> CREATOR = new Parcelable.Creator<AttachBean>() {
        @Override
        public AttachBean createFromParcel(Parcel source) {
            return new AttachBean(source);
        }

        @Override
        public AttachBean[] newArray(int size) {
            return new AttachBean[size];
        }
    };
}
