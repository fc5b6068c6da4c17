/*
 * Holds the option lists of a whole-book search screen, grades, book catalogs and product types,
 * each read through its getter. The grade, catalog and product type entries all implement
 * SelectDialog.ItemBeanInt, each supplying a code and a display name, so one dialog can list any
 * of them. GradeBean, CatalogBean and SourceBean are also Parcelable, and each one's parcel
 * constructor reads its fields in exactly the order its writeToParcel writes them; changing one
 * side alone mixes up the fields.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevel.wisdom.structure.dialog.SelectDialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Search options of the whole-book reading list: grades, book catalogs and product types.
 */
public class WholeBookSearchOptionBean implements Serializable {

    private ArrayList<GradeBean> productBookGrades;
    private ArrayList<CatalogBean> bookCatalogs;
    private ArrayList<ProductTypeBean> productTypes;

    public ArrayList<GradeBean> getProductBookGrades() {
        return productBookGrades;
    }

    public ArrayList<CatalogBean> getBookCatalogs() {
        return bookCatalogs;
    }

    public ArrayList<ProductTypeBean> getProductTypes() {
        return productTypes;
    }

    /**
     * Its code is the grade number as text and its name the label shown in the dialog.
     */
    public static class GradeBean implements SelectDialog.ItemBeanInt, Parcelable, Serializable {
        private int grade;
        private String gradeName;

        /**
         * Sets only the name; grade stays 0, so getCode gives "0" for an entry built this way.
         */
        public GradeBean(String gradeName) {
            this.gradeName = gradeName;
        }

        protected GradeBean(Parcel in) {
            // Reads grade then name, matching writeToParcel.
            grade = in.readInt();
            gradeName = in.readString();
        }

        public int getGrade() {
            return grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        @Override
        public String getCode() {
            // e.g. grade 3 gives "3".
            return String.valueOf(grade);
        }

        @Override
        public String getName() {
            return gradeName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(grade);
            dest.writeString(gradeName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
            @Override
            public GradeBean createFromParcel(Parcel in) {
                return new GradeBean(in);
            }

            @Override
            public GradeBean[] newArray(int size) {
                return new GradeBean[size];
            }
        };
    }

    /**
     * Its code is catalogId, passed on as the string received.
     */
    public static class CatalogBean implements SelectDialog.ItemBeanInt, Parcelable, Serializable {
        private String catalogId;
        private String catalogName;

        /**
         * catalogId stays null, so getCode returns null for an entry built this way.
         */
        public CatalogBean(String catalogName) {
            this.catalogName = catalogName;
        }

        protected CatalogBean(Parcel in) {
            // Reads catalogId then catalogName, matching writeToParcel.
            catalogId = in.readString();
            catalogName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(catalogId);
            dest.writeString(catalogName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CatalogBean> CREATOR = new Creator<CatalogBean>() {
            @Override
            public CatalogBean createFromParcel(Parcel in) {
                return new CatalogBean(in);
            }

            @Override
            public CatalogBean[] newArray(int size) {
                return new CatalogBean[size];
            }
        };

        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        @Override
        public String getCode() {
            return catalogId;
        }

        @Override
        public String getName() {
            return catalogName;
        }
    }

    /**
     * Not Parcelable, unlike the grade and catalog entries, so it can go into an Intent or Bundle
     * only as Serializable.
     */
    public static class ProductTypeBean implements SelectDialog.ItemBeanInt, Serializable {
        private String productType;
        private String productDesc;

        /**
         * productType stays null, so getCode returns null for an entry built this way.
         */
        public ProductTypeBean(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductDesc() {
            return productDesc;
        }

        @Override
        public String getCode() {
            return productType;
        }

        @Override
        public String getName() {
            return productDesc;
        }
    }

    /**
     * A resource of a whole-book package: its product type and, for a picture book ("huiben"),
     * the book id.
     */
    public static class SourceBean implements Parcelable, Serializable {
        private String productType;
        private int huibenId;
        private int sourceId;

        /**
         * The parcel constructor is the only one, so instances come from CREATOR or from
         * deserialization; it reads productType, huibenId, sourceId in that order.
         */
        protected SourceBean(Parcel in) {
            productType = in.readString();
            huibenId = in.readInt();
            sourceId = in.readInt();
        }

        public String getProductType() {
            return productType;
        }

        public int getHuibenId() {
            return huibenId;
        }

        public int getSourceId() {
            return sourceId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the parcel constructor; a field added here must be read there at the
            // same position.
            dest.writeString(productType);
            dest.writeInt(huibenId);
            dest.writeInt(sourceId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SourceBean> CREATOR = new Creator<SourceBean>() {
            @Override
            public SourceBean createFromParcel(Parcel in) {
                return new SourceBean(in);
            }

            @Override
            public SourceBean[] newArray(int size) {
                return new SourceBean[size];
            }
        };
    }
}
