// Stand-in for xUtils 2 (com.lidroid.xutils) class db.table.DbModel, which Maven Central does not serve.
package com.lidroid.xutils.db.table;

import java.util.HashMap;
import java.util.Map;

/**
 * One result row of DbUtils.findDbModelAll, column name to text value.
 */
public class DbModel {

    private final Map<String, String> values = new HashMap<>();

    public void add(String columnName, String value) {
        values.put(columnName, value);
    }

    /**
     * Only getString here; xUtils's DbModel also has getInt, getLong.
     */
    public String getString(String columnName) {
        return values.get(columnName);
    }
}
