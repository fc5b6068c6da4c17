/*
 * Holds one resource product and passes it between Android components, either by Java
 * serialization or as a Parcelable. Most fields are plain values read through getters. The list
 * fields (books, recommended and related entries, catalog, practice models) start as empty lists,
 * so callers can iterate them without null checks. The recommended and related lists hold
 * ResourceBeans themselves, so the structure nests. Parceling writes every field with
 * Parcel.writeValue in one fixed order, and the Parcel constructor reads them back in exactly that
 * order, so the two must always be changed together.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResourceBean implements Serializable, Parcelable {

    private int productId;
    private int id;
    private String productType;
    /**
     * Starts empty rather than null. The getter hands out this same list object, so a caller that
     * adds to it changes the bean.
     */
    private ArrayList<ActiveBookBean> bookList = new ArrayList<>();
    private String attachUrl;
    private String linkUrl;
    private int isExpire;
    private String productName;
    private int isTest;
    private String correctRate;
    private String productIcon;
    private String remark;
    private int salePrice;
    private int isPromotion;
    private int specialPrice;
    private int vipPrice;
    private int isVip1;
    private int isPurchase;
    private String bannerUrl;
    private int pageNo;
    private int purchase;
    /**
     * The recommended and related entries are ResourceBeans too, so parceling or serializing a
     * bean also carries these nested beans and their own lists.
     */
    private List<ResourceBean> recommendList = new ArrayList<>();
    private List<ResourceBean> relativeList = new ArrayList<>();
    private int bookId;
    private int grade;
    private String disciplineCode;
    private List<ResourceCatalogBean> catalogList = new ArrayList<>();
    private int payVip;
    private String chargeType;
    private int purchase1;
    /**
     * The only long field. The Parcel constructor reads it back as a Long, so its type must stay
     * matched with that read.
     */
    private long downloadTime;
    private int copyright;
    private int isRanking;
    private int markStatus;
    private String productDesc;
    private String productUrl;
    private String reading;
    private int semester;
    private String packageName;
    private int star;
    private ArrayList<ResourcePracticeModelBean> sourceList = new ArrayList<>();
    private String downloadUrl;
    private String bgdColor;
    private String sourceType;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public ArrayList<ActiveBookBean> getBookList() {
        return bookList;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getIsTest() {
        return isTest;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getRemark() {
        return remark;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public int getSpecialPrice() {
        return specialPrice;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public int getIsVip1() {
        return isVip1;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public List<ResourceBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<ResourceBean> recommendList) {
        this.recommendList = recommendList;
    }

    public List<ResourceBean> getRelativeList() {
        return relativeList;
    }

    public void setRelativeList(List<ResourceBean> relativeList) {
        this.relativeList = relativeList;
    }

    public int getBookId() {
        return bookId;
    }

    public int getGrade() {
        return grade;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public List<ResourceCatalogBean> getCatalogList() {
        return catalogList;
    }

    public void setCatalogList(List<ResourceCatalogBean> catalogList) {
        this.catalogList = catalogList;
    }

    public int getPayVip() {
        return payVip;
    }

    public String getChargeType() {
        return chargeType;
    }

    public int getPurchase1() {
        return purchase1;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getCopyright() {
        return copyright;
    }

    public int getIsRanking() {
        return isRanking;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getReading() {
        return reading;
    }

    public int getSemester() {
        return semester;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStar() {
        return star;
    }

    public ArrayList<ResourcePracticeModelBean> getSourceList() {
        return sourceList;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getBgdColor() {
        return bgdColor;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Leaves strings null, numbers 0 and every list field as an empty list.
     */
    public ResourceBean() {
    }

    /**
     * Rebuilds a bean from a Parcel filled by writeToParcel. Each readValue takes the next value
     * in the stream, so the order here must mirror writeToParcel field for field. One field out of
     * place shifts every later read and makes the casts throw or fill the wrong fields. The bean's
     * class loader is passed so that the element classes of the nested lists can be resolved.
     */
    protected ResourceBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        // writeToParcel boxes each primitive, so numbers come back as Integer. The null check only
        // maps a missing value to 0.
        Integer productIdV = (Integer) in.readValue(cl);
        this.productId = productIdV == null ? 0 : productIdV;
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.productType = (String) in.readValue(cl);
        // A list is replaced by whatever was read. A list written as null therefore comes back
        // null, not as the empty default.
        this.bookList = (ArrayList<ActiveBookBean>) in.readValue(cl);
        this.attachUrl = (String) in.readValue(cl);
        this.linkUrl = (String) in.readValue(cl);
        Integer isExpireV = (Integer) in.readValue(cl);
        this.isExpire = isExpireV == null ? 0 : isExpireV;
        this.productName = (String) in.readValue(cl);
        Integer isTestV = (Integer) in.readValue(cl);
        this.isTest = isTestV == null ? 0 : isTestV;
        this.correctRate = (String) in.readValue(cl);
        this.productIcon = (String) in.readValue(cl);
        this.remark = (String) in.readValue(cl);
        Integer salePriceV = (Integer) in.readValue(cl);
        this.salePrice = salePriceV == null ? 0 : salePriceV;
        Integer isPromotionV = (Integer) in.readValue(cl);
        this.isPromotion = isPromotionV == null ? 0 : isPromotionV;
        Integer specialPriceV = (Integer) in.readValue(cl);
        this.specialPrice = specialPriceV == null ? 0 : specialPriceV;
        Integer vipPriceV = (Integer) in.readValue(cl);
        this.vipPrice = vipPriceV == null ? 0 : vipPriceV;
        Integer isVip1V = (Integer) in.readValue(cl);
        this.isVip1 = isVip1V == null ? 0 : isVip1V;
        Integer isPurchaseV = (Integer) in.readValue(cl);
        this.isPurchase = isPurchaseV == null ? 0 : isPurchaseV;
        this.bannerUrl = (String) in.readValue(cl);
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
        Integer purchaseV = (Integer) in.readValue(cl);
        this.purchase = purchaseV == null ? 0 : purchaseV;
        this.recommendList = (List<ResourceBean>) in.readValue(cl);
        this.relativeList = (List<ResourceBean>) in.readValue(cl);
        Integer bookIdV = (Integer) in.readValue(cl);
        this.bookId = bookIdV == null ? 0 : bookIdV;
        Integer gradeV = (Integer) in.readValue(cl);
        this.grade = gradeV == null ? 0 : gradeV;
        this.disciplineCode = (String) in.readValue(cl);
        this.catalogList = (List<ResourceCatalogBean>) in.readValue(cl);
        Integer payVipV = (Integer) in.readValue(cl);
        this.payVip = payVipV == null ? 0 : payVipV;
        this.chargeType = (String) in.readValue(cl);
        Integer purchase1V = (Integer) in.readValue(cl);
        this.purchase1 = purchase1V == null ? 0 : purchase1V;
        // Read as Long because writeValue boxes a long to Long; casting to Integer here would
        // throw ClassCastException.
        Long downloadTimeV = (Long) in.readValue(cl);
        this.downloadTime = downloadTimeV == null ? 0 : downloadTimeV;
        Integer copyrightV = (Integer) in.readValue(cl);
        this.copyright = copyrightV == null ? 0 : copyrightV;
        Integer isRankingV = (Integer) in.readValue(cl);
        this.isRanking = isRankingV == null ? 0 : isRankingV;
        Integer markStatusV = (Integer) in.readValue(cl);
        this.markStatus = markStatusV == null ? 0 : markStatusV;
        this.productDesc = (String) in.readValue(cl);
        this.productUrl = (String) in.readValue(cl);
        this.reading = (String) in.readValue(cl);
        Integer semesterV = (Integer) in.readValue(cl);
        this.semester = semesterV == null ? 0 : semesterV;
        this.packageName = (String) in.readValue(cl);
        Integer starV = (Integer) in.readValue(cl);
        this.star = starV == null ? 0 : starV;
        this.sourceList = (ArrayList<ResourcePracticeModelBean>) in.readValue(cl);
        this.downloadUrl = (String) in.readValue(cl);
        this.bgdColor = (String) in.readValue(cl);
        this.sourceType = (String) in.readValue(cl);
    }

    /**
     * Writes every field through writeValue, which tags each value with its type so readValue can
     * restore it; flags is not used. The sequence runs from identity, product text and prices,
     * through paging, the lists and classification, to the download and display fields ending with
     * sourceType. The Parcel constructor reads exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(id);
        dest.writeValue(productType);
        // writeValue writes a list element by element, so every element must be a type Parcel can
        // write, such as a Parcelable or Serializable bean, or the call throws.
        dest.writeValue(bookList);
        dest.writeValue(attachUrl);
        dest.writeValue(linkUrl);
        dest.writeValue(isExpire);
        dest.writeValue(productName);
        dest.writeValue(isTest);
        dest.writeValue(correctRate);
        dest.writeValue(productIcon);
        dest.writeValue(remark);
        dest.writeValue(salePrice);
        dest.writeValue(isPromotion);
        dest.writeValue(specialPrice);
        dest.writeValue(vipPrice);
        dest.writeValue(isVip1);
        dest.writeValue(isPurchase);
        dest.writeValue(bannerUrl);
        dest.writeValue(pageNo);
        dest.writeValue(purchase);
        dest.writeValue(recommendList);
        dest.writeValue(relativeList);
        dest.writeValue(bookId);
        dest.writeValue(grade);
        dest.writeValue(disciplineCode);
        dest.writeValue(catalogList);
        dest.writeValue(payVip);
        dest.writeValue(chargeType);
        dest.writeValue(purchase1);
        dest.writeValue(downloadTime);
        dest.writeValue(copyright);
        dest.writeValue(isRanking);
        dest.writeValue(markStatus);
        dest.writeValue(productDesc);
        dest.writeValue(productUrl);
        dest.writeValue(reading);
        dest.writeValue(semester);
        dest.writeValue(packageName);
        dest.writeValue(star);
        dest.writeValue(sourceList);
        dest.writeValue(downloadUrl);
        dest.writeValue(bgdColor);
        dest.writeValue(sourceType);
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Intent readers use this to rebuild beans. createFromParcel delegates to the
     * Parcel constructor, and newArray sizes typed arrays for Parcelable arrays.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };
}
