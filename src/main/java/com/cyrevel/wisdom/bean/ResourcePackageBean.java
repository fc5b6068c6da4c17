/*
 * Holds one resource package as a data-binding observable that can be passed between Android
 * components in a Parcel. Plain getters and setters carry the server fields. getAuthorString,
 * getRecommendString and getScoreInt turn raw fields into display text or a rounded rating.
 * getItem and getItemCount present the package as a header row followed by one row per product.
 * writeToParcel and the Parcel constructor copy every field in one fixed order, and CREATOR uses
 * that order to rebuild instances. Only setScore raises a binding change event.
 */
package com.cyrevel.wisdom.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.cyrevel.wisdom.zxxy.BR;

public class ResourcePackageBean extends BaseObservable implements Parcelable {
    /**
     * This field is public as well as having getCollectStatus and setCollectStatus, so callers may
     * write it directly. It still crosses the Parcel like the private fields.
     */
    public int collectStatus;
    private int id;
    private String productIcon;
    private String productType;
    private String productName;
    private int grade;
    private String disciplineCode;
    private String textBook;
    private String sourceType;
    private int productNature;
    private String createTime;
    private String updateTime;
    private int pageNo;
    private int pageSize;

    /**
     * Both setTitle and setIsTitle write this flag, so either one changes what isTitle returns.
     */
    private boolean isTitle = false;
    private String packageTitle = "";
    private String attachUrl = "";
    private int accessNum;
    private int praiseNum;
    private String productDesc;
    private int productNum;
    /**
     * Starts empty rather than null, so getItem and getItemCount work before any setter runs.
     * setProductList or parcel reading can later replace it with null, and getItemCount treats
     * null as empty.
     */
    private List<ResourceBean> productList = new ArrayList<>();
    private List<WholeBookExamBean> scoreDetail = new ArrayList<>();
    private String productCode;
    private String disciplineName;
    private String gradeName;
    private String textName;
    private int productSource;
    private int marketPrice;
    private int salePrice;
    private int bookId;
    private String remark = "";
    private int isMark = 0;
    private int topicSelectNum = 0;
    /**
     * These start at -1 rather than 0, so a 0 that comes from a setter can be told apart from an
     * instance no setter touched. A fresh instance carries the -1 values through the Parcel
     * unchanged.
     */
    private int isPromotion = -1;
    private int vipPrice = -1;
    private int specialPrice = -1;
    private int purchase = -1;
    private String catalogName = "";

    private String author;
    /**
     * These three lists have no initializer and stay null until set. writeTypedList and
     * createTypedArrayList carry a null list across the Parcel as null.
     */
    private List<WholeBookSearchOptionBean.GradeBean> gradesList;
    private List<WholeBookSearchOptionBean.CatalogBean> catalogList;
    private List<WholeBookSearchOptionBean.SourceBean> sourceList;
    /**
     * Paired with setScore, which calls notifyPropertyChanged(BR.score) so bound views redraw.
     * Assigning the field directly, as the Parcel constructor does, raises no event.
     */
    @Bindable
    private float score;
    ;

    public List<WholeBookExamBean> getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(List<WholeBookExamBean> scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    public List<WholeBookSearchOptionBean.SourceBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<WholeBookSearchOptionBean.SourceBean> sourceList) {
        this.sourceList = sourceList;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Writes the same isTitle field as setIsTitle, so the two setters behave the same.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public List<WholeBookSearchOptionBean.CatalogBean> getCatalogList() {
        return catalogList;
    }

    public void setCatalogList(List<WholeBookSearchOptionBean.CatalogBean> catalogList) {
        this.catalogList = catalogList;
    }

    public List<WholeBookSearchOptionBean.GradeBean> getGradesList() {
        return gradesList;
    }

    public void setGradesList(List<WholeBookSearchOptionBean.GradeBean> gradesList) {
        this.gradesList = gradesList;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    /**
     * Joins the fixed prefix with author as it is, so an author that was never set appears as the
     * text null.
     */
    public String getAuthorString() {
        return "作者: " + author;
    }

    /**
     * Builds the recommended-grade label from gradesList. With two or more distinct grade numbers
     * the label is a numeric range from lowest to highest. With one grade it is that grade's name,
     * and with none it is the prefix alone.
     */
    public String getRecommendString() {

        StringBuilder builder = new StringBuilder();
        // grades only records which grade numbers have already been seen; gradeStrings holds the
        // name that will be printed for each grade.
        Map<Integer, WholeBookSearchOptionBean.GradeBean> grades = new HashMap<>();
        Map<Integer, String> gradeStrings = new HashMap<>();
        if (gradesList != null) {
            for (int i = 0; i < gradesList.size(); i++) {
                WholeBookSearchOptionBean.GradeBean gradeBean = gradesList.get(i);
                // The first entry for a grade stores its full name. A later entry with the same
                // grade replaces that name with the first three characters of its own name, but
                // only if that name has at least three characters. Shorter duplicates leave the
                // earlier name in place.
                if (grades.get(gradeBean.getGrade()) == null) {
                    grades.put(gradeBean.getGrade(), gradeBean);
                    gradeStrings.put(gradeBean.getGrade(), gradeBean.getGradeName());
                } else {
                    if (gradeBean.getGradeName().length() >= 3) {
                        gradeStrings.put(gradeBean.getGrade(), gradeBean.getGradeName().substring(0, 3));
                    }
                }
            }
        }

        Set<Integer> keySet = gradeStrings.keySet();
        ArrayList<Integer> keyList = new ArrayList<>();
        keyList.addAll(keySet);
        // HashMap key order is unspecified, so sorting is what makes the first and last elements
        // the minimum and maximum that the range label uses.
        Collections.sort(keyList);

        // Example: grades 5, 3 and 4 sort to [3, 4, 5], giving the prefix, then 3-5, then 年级. This
        // branch prints grade numbers, not grade names.
        boolean ishead2tail = (keyList.size() >= 2) ? true : false;
        if (ishead2tail) {
            return "推荐: " + keyList.get(0) + "-" + keyList.get(keyList.size() - 1) + "年级";
        }
        // This loop is reached only with zero or one distinct grade, so it appends at most one
        // name followed by a separator.
        for (int i = 0; i < keyList.size(); i++) {
            builder.append(gradeStrings.get(keyList.get(i)));
            builder.append("|");
        }
        // Drops the trailing separator. With no grades the builder is empty and the result is just
        // the prefix. Example: one grade named X fills the builder with X| and the result is the
        // prefix followed by X.
        return "推荐: " + (builder.length() == 0 ? builder.toString() : builder.substring(0, builder.length() - 1));
    }

    /**
     * Lets instances be created empty and filled through setters, alongside the Parcel constructor
     * used by CREATOR.
     */
    public ResourcePackageBean() {

    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(int specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public int getTopicSelectNum() {
        return topicSelectNum;
    }

    public void setTopicSelectNum(int topicSelectNum) {
        this.topicSelectNum = topicSelectNum;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public int getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(int accessNum) {
        this.accessNum = accessNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public List<ResourceBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ResourceBean> productList) {
        this.productList = productList;
    }

    public int getBookId() {
        return bookId;
    }

    public float getScore() {
        return score;
    }

    /**
     * Rounds the score for display. Exactly 0 stays 0.0, and any other value below 1, negative
     * values included, becomes 1.0. Everything else is truncated toward zero and returned as a
     * float, so 0.4 gives 1.0 and 3.7 gives 3.0.
     */
    public float getScoreInt() {
        if (score == 0) {
            return 0.0f;
        }
        if (score < 1) {
            return 1.0f;
        }
        return (int) score;
    }

    /**
     * Goes through the binding notification so views bound to score refresh; the other setters
     * update their fields without notifying.
     */
    public void setScore(float score) {
        this.score = score;
        notifyPropertyChanged(BR.score);
    }

    public int getProductNum() {
        return productNum;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean title) {
        isTitle = title;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public String getTextBook() {
        return textBook;
    }

    public void setTextBook(String textBook) {
        this.textBook = textBook;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setDisciplineName(String disciplineName) {
        this.disciplineName = disciplineName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public int getProductSource() {
        return productSource;
    }

    public void setProductSource(int productSource) {
        this.productSource = productSource;
    }

    public int getProductNature() {
        return productNature;
    }

    public void setProductNature(int productNature) {
        this.productNature = productNature;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Maps an adapter position onto the package. Position 0 is the header and returns productName,
     * and position n returns productList element n - 1. With 3 products, positions 1 to 3 map to
     * indexes 0 to 2, and a position past the last product makes List.get throw.
     */
    public Object getItem(int pPosition) {
        if (pPosition == 0) {
            return productName;
        }
        // With no products, every position except 0 returns null, which matches getItemCount
        // reporting 0 rows in that case.
        if (productList == null || productList.size() == 0) {
            return null;
        }
        return productList.get(pPosition - 1);//list的数组项
    }

    /**
     * Counts one header row plus one row per product, so 3 products give 4. An empty or null list
     * gives 0, so the header row is not counted either.
     */
    public int getItemCount() {
        if (productList == null || productList.size() == 0) {
            return 0;
        }
        return productList.size() + 1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or moving a field here without the same change there shifts every later
     * value and rebuilds a corrupted object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.id);
        dest.writeString(this.productIcon);
        dest.writeString(this.productType);
        dest.writeString(this.productName);
        dest.writeString(this.productDesc);
        dest.writeString(this.author);
        dest.writeInt(this.grade);
        dest.writeString(this.disciplineCode);
        dest.writeString(this.textBook);
        dest.writeString(this.sourceType);
        dest.writeString(this.disciplineName);
        dest.writeString(this.gradeName);
        dest.writeString(this.textName);
        dest.writeInt(this.productSource);
        dest.writeInt(this.productNum);
        dest.writeInt(this.productNature);
        dest.writeInt(this.marketPrice);
        dest.writeInt(this.salePrice);
        dest.writeFloat(this.score);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // isTitle goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.packageTitle);
        dest.writeString(this.attachUrl);

        // Each typed list is written as its element count followed by each element's own
        // writeToParcel; a null list is written as a count of -1.
        dest.writeTypedList(this.gradesList);
        dest.writeTypedList(this.catalogList);
        dest.writeTypedList(this.sourceList);

        dest.writeTypedList(this.productList);
        dest.writeTypedList(this.scoreDetail);
        dest.writeString(this.productCode);
        dest.writeInt(this.collectStatus);
        dest.writeString(this.remark);
        dest.writeInt(this.bookId);
        dest.writeInt(this.accessNum);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.isMark);
        dest.writeInt(this.topicSelectNum);
        dest.writeInt(this.isPromotion);
        dest.writeInt(this.vipPrice);
        dest.writeInt(this.specialPrice);
        dest.writeInt(this.purchase);
        dest.writeString(this.catalogName);


    }

    /**
     * Rebuilds an instance for CREATOR by reading fields in exactly the order writeToParcel wrote
     * them. Field initializers run first, so each default is overwritten by the parcelled value.
     */
    protected ResourcePackageBean(Parcel in) {
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.id = in.readInt();
        this.productIcon = in.readString();
        this.productType = in.readString();
        this.productName = in.readString();
        this.productDesc = in.readString();
        this.author = in.readString();
        this.grade = in.readInt();
        this.disciplineCode = in.readString();
        this.textBook = in.readString();
        this.sourceType = in.readString();
        this.disciplineName = in.readString();
        this.gradeName = in.readString();
        this.textName = in.readString();
        this.productSource = in.readInt();
        this.productNum = in.readInt();
        this.productNature = in.readInt();
        this.marketPrice = in.readInt();
        this.salePrice = in.readInt();
        this.score = in.readFloat();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.isTitle = in.readByte() != 0;
        this.packageTitle = in.readString();
        this.attachUrl = in.readString();

        // Each list is rebuilt with its element type's CREATOR, which must match the type written.
        // A list written as null comes back null instead of the empty default.
        this.gradesList = in.createTypedArrayList(WholeBookSearchOptionBean.GradeBean.CREATOR);
        this.catalogList = in.createTypedArrayList(WholeBookSearchOptionBean.CatalogBean.CREATOR);
        this.sourceList = in.createTypedArrayList(WholeBookSearchOptionBean.SourceBean.CREATOR);

        this.productList = in.createTypedArrayList(ResourceBean.CREATOR);
        this.scoreDetail = in.createTypedArrayList(WholeBookExamBean.CREATOR);
        this.productCode = in.readString();
        this.collectStatus = in.readInt();
        this.remark = in.readString();
        this.bookId = in.readInt();
        this.accessNum = in.readInt();
        this.praiseNum = in.readInt();
        this.isMark = in.readInt();
        this.topicSelectNum = in.readInt();
        this.isPromotion = in.readInt();
        this.vipPrice = in.readInt();
        this.specialPrice = in.readInt();
        this.purchase = in.readInt();
        this.catalogName = in.readString();

    }

    /**
     * Parcelable requires this object. Android calls createFromParcel to rebuild an instance and
     * newArray to allocate arrays, and the new array holds only nulls.
     */
    public static final Creator<ResourcePackageBean> CREATOR = new Creator<ResourcePackageBean>() {
        @Override
        public ResourcePackageBean createFromParcel(Parcel source) {
            return new ResourcePackageBean(source);
        }

        @Override
        public ResourcePackageBean[] newArray(int size) {
            return new ResourcePackageBean[size];
        }
    };

}
