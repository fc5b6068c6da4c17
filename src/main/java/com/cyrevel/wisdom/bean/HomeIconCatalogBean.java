/*
 * Holds one group of home icons: a mode type string and its HomeIconBean list, which starts empty
 * rather than null.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeIconCatalogBean implements Serializable {

    private String modeType;
    private ArrayList<HomeIconBean> data = new ArrayList<>();

    public String getModeType() {
        return modeType;
    }

    public ArrayList<HomeIconBean> getData() {
        return data;
    }
}
