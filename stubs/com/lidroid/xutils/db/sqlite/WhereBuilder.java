// Stand-in for xUtils 2 (com.lidroid.xutils) class db.sqlite.WhereBuilder, which Maven Central does not serve.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A WHERE clause built from column, operator and value; every value is bound as a "?" parameter.
 */
public class WhereBuilder {

    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
            "=", "==", "!=", "<>", "<", ">", "<=", ">=", "like", "not like", "is", "is not"));

    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append("AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append("OR", columnName, op, value);
        return this;
    }

    /**
     * Joins another builder as one parenthesised group, e.g. a AND (b OR c).
     */
    WhereBuilder and(WhereBuilder group) {
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        clause.append('(').append(group.clause).append(')');
        args.addAll(group.args);
        return this;
    }

    /** The clause with "?" placeholders, without the WHERE keyword. */
    public String getClause() {
        return clause.toString();
    }

    /** The values for the placeholders of getClause, in order. */
    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    private void append(String conj, String columnName, String op, Object value) {
        String operator = op.trim().toLowerCase(Locale.US);
        // Operators such as in, not in and between, which xUtils's WhereBuilder accepts, are
        // refused here with IllegalArgumentException.
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (clause.length() > 0 && conj != null) {
            clause.append(' ').append(conj).append(' ');
        }
        clause.append(quote(columnName)).append(' ');
        if (value == null) {
            boolean negated = operator.equals("!=") || operator.equals("<>") || operator.equals("is not");
            clause.append(negated ? "IS NOT NULL" : "IS NULL");
            return;
        }
        clause.append(operator.toUpperCase(Locale.US)).append(" ?");
        args.add(toArg(value));
    }

    /** Quotes a column or table name for SQL; a name the table lacks fails, as in xUtils. */
    public static String quote(String name) {
        if (name == null || name.isEmpty() || name.indexOf('`') >= 0) {
            throw new IllegalArgumentException("bad column name: " + name);
        }
        return '`' + name + '`';
    }

    /** The text form in which a value is bound: booleans as 1/0 and dates as milliseconds. */
    public static String toArg(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
