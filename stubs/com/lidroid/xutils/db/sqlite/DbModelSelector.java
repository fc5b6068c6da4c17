// Stand-in for xUtils 2 (com.lidroid.xutils) class db.sqlite.DbModelSelector, which Maven Central does not serve.
package com.lidroid.xutils.db.sqlite;

/**
 * A Selector narrowed to some columns, optionally grouped; its rows come back as DbModel.
 */
public class DbModelSelector {

    private final Selector selector;
    private final String[] columnNames;
    private String groupBy;

    DbModelSelector(Selector selector, String[] columnNames) {
        this.selector = selector;
        this.columnNames = columnNames;
    }

    /**
     * Only groupBy narrows here; xUtils's DbModelSelector also offers having, where, orderBy,
     * limit and offset.
     */
    public DbModelSelector groupBy(String columnName) {
        groupBy = WhereBuilder.quote(columnName);
        return this;
    }

    public Selector getSelector() {
        return selector;
    }

    /** The quoted column list, or "*" when none was named. */
    public String getColumns() {
        if (columnNames == null || columnNames.length == 0) {
            return "*";
        }
        StringBuilder columns = new StringBuilder();
        for (String name : columnNames) {
            if (columns.length() > 0) {
                columns.append(", ");
            }
            columns.append(WhereBuilder.quote(name));
        }
        return columns.toString();
    }

    /** The quoted GROUP BY column, or null. */
    public String getGroupBy() {
        return groupBy;
    }
}
