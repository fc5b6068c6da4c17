// Stand-in for xUtils 2 (com.lidroid.xutils) class db.sqlite.Selector, which Maven Central does not serve.
package com.lidroid.xutils.db.sqlite;

/**
 * A query over the table of one bean class: filter, order and, through select, chosen columns.
 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private final StringBuilder orderBy = new StringBuilder();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    /**
     * This stub's Selector has no limit, offset or or methods, which xUtils's Selector offers.
     */
    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder where) {
        if (whereBuilder == null) {
            whereBuilder = where;
        } else {
            whereBuilder.and(where);
        }
        return this;
    }

    /**
     * Adds a sort column; desc false sorts ascending.
     */
    public Selector orderBy(String columnName, boolean desc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append(WhereBuilder.quote(columnName)).append(desc ? " DESC" : " ASC");
        return this;
    }

    public DbModelSelector select(String... columnNames) {
        return new DbModelSelector(this, columnNames);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The filter, or null when there is none. */
    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    /** The ORDER BY list, or "" when there is none. */
    public String getOrderBy() {
        return orderBy.toString();
    }
}
