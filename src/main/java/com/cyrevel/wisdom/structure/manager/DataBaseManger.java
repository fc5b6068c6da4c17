/*
 * A lazily built singleton that owns one xUtils DbUtils handle on the file "wisdom.db". getDbUtils
 * creates the handle on first use, so callers need not call initDataBase first. createRegionTable
 * reads all RegionBean rows, records in hasRegionDateBase whether any exist, and posts the outcome
 * on the default EventBus.
 */
package com.cyrevel.wisdom.structure.manager;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.RegionBean;
import com.cyrevel.wisdom.event.RegionDatabaseEventMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 本地数据库管理（下载记录、书签、阅读记录、地区表）
 */
public class DataBaseManger {
    private static final String DB_NAME = "wisdom.db";

    private static DataBaseManger instance;

    private DbUtils dbUtils;
    public boolean hasRegionDateBase = false;   //地区表是否可用
    public boolean regionDatabaseWriting = false; //地区表是否正在检查/写入

    private DataBaseManger() {
    }

    /**
     * Synchronized, so two threads calling at the same moment still share one instance.
     */
    public static synchronized DataBaseManger getInstance() {
        if (instance == null) {
            instance = new DataBaseManger();
        }
        return instance;
    }

    public synchronized void initDataBase() {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(WisDomApplication.getInstance(), DB_NAME);
        }
    }

    public DbUtils getDbUtils() {
        initDataBase();
        return dbUtils;
    }

    /**
     * 检查地区表，表中有数据即可使用；结果通过 RegionDatabaseEventMessage 通知（1 可用，0 失败）
     */
    public void createRegionTable() {
        // A call made while a check is running returns at once and posts no event.
        if (regionDatabaseWriting) {
            return;
        }
        regionDatabaseWriting = true;
        try {
            List<RegionBean> list = getDbUtils().findAll(Selector.from(RegionBean.class));
            // A null or empty result counts as unusable, the same as a read failure.
            hasRegionDateBase = list != null && !list.isEmpty();
        } catch (DbException e) {
            e.printStackTrace();
            hasRegionDateBase = false;
        }
        regionDatabaseWriting = false;
        EventBus.getDefault().post(new RegionDatabaseEventMessage(hasRegionDateBase ? 1 : 0));
    }
}
