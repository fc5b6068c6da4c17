/*
 * A plain holder for a list entry: title, code, optional icon resource id and content text. It
 * serves both ItemBeanInt contracts through the same getters. Fields a constructor does not take
 * stay null, or 0 for icon.
 */
package com.cyrevel.homework.bean;

import com.cyrevel.homework.DataBindingAdapter;

public class ItemBean implements ItemBeanInt, DataBindingAdapter.ItemBeanInt {

    private String itemTitle;
    private String code;
    private int icon;
    private String itemContent;

    public ItemBean(String itemText, String code) {
        this.itemTitle = itemText;
        this.code = code;
    }


    /**
     * Without this constructor or setIcon, icon stays 0.
     */
    public ItemBean(String itemText, String code, int icon) {
        this.itemTitle = itemText;
        this.code = code;
        this.icon = icon;
    }

    public ItemBean(String itemTitle, String code, String itemContent, int icon) {
        this.itemTitle = itemTitle;
        this.code = code;
        this.itemContent = itemContent;
        this.icon = icon;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    /**
     * Writes itemTitle, which getItemTitle reads back.
     */
    public void setItemText(String itemText) {
        this.itemTitle = itemText;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

}
