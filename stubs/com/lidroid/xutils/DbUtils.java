// Stand-in for xUtils 2 (com.lidroid.xutils) class DbUtils, which Maven Central does not serve.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores annotated beans in a SQLite database of the app, one table per bean class.
 * Every non-static field of a simple type (numbers, boolean, String, Date, byte[]) is a column
 * unless it is transient or marked @Transient; @Column renames it. The key is the @Id field, or else
 * the field named id or _id; without @NoAutoIncrement an integer key left 0 is generated on save. Save
 * leaves the object as it is.
 * Tables are created by the first save. Reads of a table that does not exist yet give an empty list
 * or null.
 */
public class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();

    private final String dbName;
    private final SQLiteDatabase database;

    private DbUtils(String dbName, SQLiteDatabase database) {
        this.dbName = dbName;
        this.database = database;
    }

    /**
     * Opens (creating it if needed) the database file dbName; calls with the same name share one
     * connection until close.
     */
    public static DbUtils create(Context context, String dbName) {
        synchronized (INSTANCES) {
            DbUtils dbUtils = INSTANCES.get(dbName);
            if (dbUtils == null || !dbUtils.database.isOpen()) {
                dbUtils = new DbUtils(dbName, context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
                INSTANCES.put(dbName, dbUtils);
            }
            return dbUtils;
        }
    }

    public void save(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        try {
            createTableIfNotExist(table);
            Object id = table.id.getValue(entity);
            database.insertOrThrow(table.quotedName, null,
                    table.toValues(entity, table.autoIncrement && (id == null || ((Number) id).longValue() == 0)));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        try {
            // When no save has created the table yet, this reaches SQLite and fails with a
            // DbException. xUtils instead returns at once when the table is missing.
            database.update(table.quotedName, table.toValues(entity, true), table.id.quotedName + " = ?",
                    new String[]{table.idArg(entity)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        try {
            if (tableExists(table)) {
                database.delete(table.quotedName, table.id.quotedName + " = ?", new String[]{table.idArg(entity)});
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        try {
            if (tableExists(table)) {
                database.delete(table.quotedName, whereBuilder.getClause(), whereBuilder.getArgs());
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        try {
            if (tableExists(table)) {
                database.delete(table.quotedName, null, null);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + TableInfo.of(entityType).quotedName);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = TableInfo.of(selector.getEntityType());
        List<T> result = new ArrayList<>();
        try {
            // An empty list comes back when the table is missing, whereas xUtils returns null in
            // this case.
            if (!tableExists(table)) {
                return result;
            }
            List<String> args = new ArrayList<>();
            String sql = "SELECT * FROM " + table.quotedName + where(selector, args);
            if (!selector.getOrderBy().isEmpty()) {
                sql += " ORDER BY " + selector.getOrderBy();
            }
            try (Cursor cursor = database.rawQuery(sql, args.toArray(new String[0]))) {
                while (cursor.moveToNext()) {
                    result.add((T) table.fromCursor(cursor));
                }
            }
            return result;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        try {
            if (!tableExists(table)) {
                return null;
            }
            String sql = "SELECT * FROM " + table.quotedName + " WHERE " + table.id.quotedName + " = ? LIMIT 1";
            try (Cursor cursor = database.rawQuery(sql, new String[]{WhereBuilder.toArg(idValue)})) {
                return cursor.moveToNext() ? (T) table.fromCursor(cursor) : null;
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public List<DbModel> findDbModelAll(DbModelSelector dbModelSelector) throws DbException {
        Selector selector = dbModelSelector.getSelector();
        TableInfo table = TableInfo.of(selector.getEntityType());
        List<DbModel> result = new ArrayList<>();
        try {
            if (!tableExists(table)) {
                // An empty list here too, where xUtils returns null for a missing table.
                return result;
            }
            List<String> args = new ArrayList<>();
            String sql = "SELECT " + dbModelSelector.getColumns() + " FROM " + table.quotedName + where(selector, args);
            if (dbModelSelector.getGroupBy() != null) {
                sql += " GROUP BY " + dbModelSelector.getGroupBy();
            }
            if (!selector.getOrderBy().isEmpty()) {
                sql += " ORDER BY " + selector.getOrderBy();
            }
            try (Cursor cursor = database.rawQuery(sql, args.toArray(new String[0]))) {
                while (cursor.moveToNext()) {
                    DbModel model = new DbModel();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        model.add(cursor.getColumnName(i), cursor.getString(i));
                    }
                    result.add(model);
                }
            }
            return result;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void close() {
        synchronized (INSTANCES) {
            if (INSTANCES.get(dbName) == this) {
                INSTANCES.remove(dbName);
            }
        }
        database.close();
    }

    private static String where(Selector selector, List<String> args) {
        WhereBuilder whereBuilder = selector.getWhereBuilder();
        if (whereBuilder == null || whereBuilder.getClause().isEmpty()) {
            return "";
        }
        for (String arg : whereBuilder.getArgs()) {
            args.add(arg);
        }
        return " WHERE " + whereBuilder.getClause();
    }

    private boolean tableExists(TableInfo table) {
        try (Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table.name})) {
            return cursor.moveToNext();
        }
    }

    private void createTableIfNotExist(TableInfo table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.quotedName).append(" (");
        for (int i = 0; i < table.columns.size(); i++) {
            ColumnInfo column = table.columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(column.quotedName).append(' ').append(column.sqlType);
            if (column == table.id) {
                sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            if (column.notNull) {
                sql.append(" NOT NULL");
            }
        }
        database.execSQL(sql.append(')').toString());
    }

    /**
     * The table that a bean class maps to.
     */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final String quotedName;
        final List<ColumnInfo> columns = new ArrayList<>();
        ColumnInfo id;
        boolean autoIncrement;

        static TableInfo of(Class<?> type) {
            synchronized (TABLES) {
                TableInfo table = TABLES.get(type);
                if (table == null) {
                    table = new TableInfo(type);
                    TABLES.put(type, table);
                }
                return table;
            }
        }

        private TableInfo(Class<?> type) {
            this.type = type;
            Table tableAnnotation = type.getAnnotation(Table.class);
            // Without @Table the table takes the class's simple name. xUtils uses the full class
            // name with dots turned into underscores, so tables the library made for such classes
            // have other names.
            name = tableAnnotation != null ? tableAnnotation.name() : type.getSimpleName();
            quotedName = WhereBuilder.quote(name);
            ColumnInfo namedId = null;
            for (Class<?> cls = type; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Transient.class) || ColumnInfo.sqlType(field.getType()) == null) {
                        continue;
                    }
                    ColumnInfo column = new ColumnInfo(field);
                    columns.add(column);
                    if (field.isAnnotationPresent(Id.class)) {
                        id = column;
                    } else if (namedId == null && (column.name.equals("id") || column.name.equals("_id"))) {
                        namedId = column;
                    }
                }
            }
            if (id == null) {
                id = namedId;
            }
            if (id == null) {
                throw new IllegalArgumentException(type.getName() + " has no id field");
            }
            autoIncrement = !id.field.isAnnotationPresent(NoAutoIncrement.class) && id.sqlType.equals("INTEGER");
        }

        ContentValues toValues(Object entity, boolean skipId) {
            ContentValues values = new ContentValues();
            for (ColumnInfo column : columns) {
                if (!(skipId && column == id)) {
                    column.put(values, entity);
                }
            }
            return values;
        }

        String idArg(Object entity) {
            return WhereBuilder.toArg(id.getValue(entity));
        }

        Object fromCursor(Cursor cursor) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object entity = constructor.newInstance();
                for (ColumnInfo column : columns) {
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0) {
                        column.read(cursor, index, entity);
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
        }
    }

    /**
     * One column: a bean field, its column name and its SQLite type.
     */
    private static final class ColumnInfo {
        final Field field;
        final String name;
        final String quotedName;
        final String sqlType;
        final boolean notNull;

        ColumnInfo(Field field) {
            this.field = field;
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            name = column != null ? column.column() : field.getName();
            quotedName = WhereBuilder.quote(name);
            sqlType = sqlType(field.getType());
            notNull = field.isAnnotationPresent(NotNull.class);
        }

        static String sqlType(Class<?> type) {
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class || type == Date.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            if (type == String.class || type == char.class || type == Character.class) {
                return "TEXT";
            }
            if (type == byte[].class) {
                return "BLOB";
            }
            return null;
        }

        Object getValue(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void put(ContentValues values, Object entity) {
            Object value = getValue(entity);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(name, ((Date) value).getTime());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(name, ((Number) value).longValue());
            } else {
                values.put(name, value.toString());
            }
        }

        void read(Cursor cursor, int index, Object entity) throws IllegalAccessException {
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == Date.class) {
                field.set(entity, new Date(cursor.getLong(index)));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == char.class || type == Character.class) {
                String text = cursor.getString(index);
                if (!text.isEmpty()) {
                    field.set(entity, text.charAt(0));
                }
            } else if (type == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else {
                field.set(entity, cursor.getString(index));
            }
        }
    }
}
