/*
 * Keeps the home screen's icon catalogs, banner resources and keyed package lists in
 * HomePreferences, always passing the application instance as context, and reads each of them back
 * through a matching getter. getIconListByType picks one catalog's icons by mode type.
 * getHomeBottomIcon calls it with "bottom" and spreads those icon URLs into a fixed grid by tcode.
 * cacheIcon writes the catalog list first and then calls catchLastTime, so every icon save is
 * followed by that call.
 */
package com.cyrevel.wisdom.structure.home.tool;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.HomeIconCatalogBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.preferences.HomePreferences;

import java.util.ArrayList;
import java.util.List;

public class HomeTool {

    /**
     * Returns the data of the first catalog whose mode type equals modelType, so a later catalog
     * with the same mode type is ignored. With no match the result is a new empty list. With a
     * match it is whatever getData returns, which may be null, and this is why callers check for
     * null. A catalog whose mode type is null throws a NullPointerException when the loop reaches
     * it.
     */
    public static List<HomeIconBean> getIconListByType(List<HomeIconCatalogBean> iconCatalogList, String modelType) {
        List<HomeIconBean> dataList = new ArrayList<>();
        for (HomeIconCatalogBean catalogBean : iconCatalogList) {
            if (catalogBean.getModeType().equals(modelType)) {
                dataList = catalogBean.getData();
                break;
            }
        }
        return dataList;
    }

    public static void cacheIcon(List<HomeIconCatalogBean> list) {
        HomePreferences.catchHomeIconList(WisDomApplication.getInstance(), list);
        HomePreferences.catchLastTime(WisDomApplication.getInstance());
    }

    public static List<HomeIconCatalogBean> getCacheIcon() {
        return HomePreferences.getHomeIconList(WisDomApplication.getInstance());
    }

    public static String[][] getHomeBottomIcon(List<HomeIconCatalogBean> iconList) {
        // Row 0 holds the "-s" icons, row 1 the "-c" icons, columns 0 to 3 for kc, lx, me and xxq
        // (column i is the homes' tab i, the third being mine); column 4 takes "publish" in both
        // rows. Row 2 holds the two backgrounds, and row 3 is never written.
        String[][] data = new String[4][5];
        // If the list has no "bottom" catalog, the list comes back empty and every cell of the
        // grid stays null.
        List<HomeIconBean> bottomIconList = getIconListByType(iconList, "bottom");
        if (null != bottomIconList) {
            for (int i = 0; i < bottomIconList.size(); i++) {
                HomeIconBean iconBean = bottomIconList.get(i);
                String url = iconBean.getNormalIcon();
                // Each tcode maps to one cell, and every cell takes the normal icon URL. Unknown
                // codes are skipped, and a repeated code overwrites the earlier URL. For example,
                // an icon with tcode "lx-c" and normal icon u sets data[1][1] to u. A null tcode
                // throws a NullPointerException, because a switch on a null String does.
                switch (iconBean.getTcode()) {
                    case "bottom-bg":
                        data[2][0] = url;
                        break;
                    case "bottom-bg-ipad":
                        data[2][1] = url;
                        break;
                    case "me-c":
                        data[1][2] = url;
                        break;
                    case "me-s":
                        data[0][2] = url;
                        break;
                    case "kc-c":
                        data[1][0] = url;
                        break;
                    case "kc-s":
                        data[0][0] = url;
                        break;
                    case "lx-c":
                        data[1][1] = url;
                        break;
                    case "lx-s":
                        data[0][1] = url;
                        break;
                    case "xxq-c":
                        data[1][3] = url;
                        break;
                    case "xxq-s":
                        data[0][3] = url;
                        break;
                    case "publish":
                        data[0][4] = url;
                        data[1][4] = url;
                        break;
                    default:
                        break;
                }
            }
        }
        return data;
    }

    public static boolean canIconAnim(List<HomeIconCatalogBean> iconCatalogBeans) {
        if (null != iconCatalogBeans) {
            for (int i = 0; i < iconCatalogBeans.size(); i++) {
                HomeIconCatalogBean catalogBean = iconCatalogBeans.get(i);
                List<HomeIconBean> bottomList = getIconListByType(iconCatalogBeans, "bottom");
            }
        }

        return false;
    }

    public static void cacheBanner(ArrayList<ResourceBean> data) {
        HomePreferences.cacheBanner(WisDomApplication.getInstance(), data);
    }

    public static ArrayList<ResourceBean> getCacheBanner() {
        return HomePreferences.getBanner(WisDomApplication.getInstance());
    }

    /**
     * The same key must be passed to getHomePackageData to read this list back.
     */
    public static void cachePackageData(String key, ArrayList<ResourcePackageBean> data) {
        HomePreferences.cacheHomePackageData(WisDomApplication.getInstance(), key, data);
    }

    public static ArrayList<ResourcePackageBean> getHomePackageData(String key) {
        return HomePreferences.getHomePackageData(WisDomApplication.getInstance(), key);
    }

}
