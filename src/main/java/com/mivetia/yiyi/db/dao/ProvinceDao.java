/*
 * Stores a region tree of provinces, cities and districts in a local SQLite table through ORMLite
 * and reads it back one level at a time. insert flattens the nested children into rows linked by
 * parentCode and writes them in one batch. queryChildren then walks down the tree by parent code.
 * SQL errors are rethrown as IllegalStateException.
 */
package com.mivetia.yiyi.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mivetia.yiyi.model.ProvinceData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 行政区划（省、市、区县）的本地表
 */
public final class ProvinceDao {
    /**
     * Created on first use and kept for the whole process. getInstance is synchronized, so two
     * threads cannot create two instances with separate helpers.
     */
    private static ProvinceDao instance;
    private final Dao<ProvinceData, Integer> dao;

    private ProvinceDao(Context context) {
        try {
            dao = new Helper(context).getDao(ProvinceData.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized ProvinceDao getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the long-lived singleton
            // does not hold an activity.
            instance = new ProvinceDao(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEmpty() {
        try {
            // True when the table has no rows, for example before the first insert.
            return dao.countOf() == 0;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 保存全部地区：下级地区展开为单独的行，缺少上级代码时取上级的代码
     */
    public void insert(List<ProvinceData> provinces) {
        final List<ProvinceData> rows = new ArrayList<ProvinceData>();
        flatten(provinces, null, rows);
        try {
            // callBatchTasks groups all the create calls into one batch instead of writing the
            // rows one by one. Any failure is wrapped in IllegalStateException.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (ProvinceData row : rows) {
                        dao.create(row);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void flatten(List<ProvinceData> list, String parentCode, List<ProvinceData> rows) {
        // A null children list ends that branch of the walk.
        if (list == null) {
            return;
        }
        for (ProvinceData data : list) {
            // A parentCode already present in the data is kept; only a missing one is filled. For
            // example, a province 110000 with a city 110100 that has no parentCode gives the city
            // parentCode 110000, while the province itself keeps null at the top level.
            if (data.parentCode == null) {
                data.parentCode = parentCode;
            }
            rows.add(data);
            // The walk is depth-first, so each parent row comes before its children in rows. Each
            // parent passes its own districtCode down as the children's parent code.
            flatten(data.children, data.districtCode, rows);
        }
    }

    /**
     * 下级地区；parentCode为null时为省一级
     */
    public List<ProvinceData> queryChildren(String parentCode) {
        try {
            // Top-level rows are those whose parentCode is null. That needs an IS NULL condition,
            // because an equality query cannot match null.
            return parentCode == null ? dao.queryBuilder().where().isNull("parentCode").query()
                    : dao.queryForEq("parentCode", parentCode);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Helper extends OrmLiteSqliteOpenHelper {
        Helper(Context context) {
            // The database file is region.db, at schema version 1.
            super(context, "region.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                TableUtils.createTable(connectionSource, ProvinceData.class);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }
}
