/*
 * Builds an SQL selection string with ? placeholders, plus the list of argument values in
 * placeholder order. Each append wraps the new condition in parentheses, joins it with AND or OR,
 * adds its args and returns the same instance, so every call in a chain changes one clause.
 * ColumnCondition holds a column and a pending operator until a comparison method supplies the
 * value and appends it to its clause.
 */
package com.dortelor.sdk.util.database;

import androidx.annotation.NonNull;

import com.dortelor.sdk.util.ListUtils;
import com.dortelor.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WhereClause {

    private enum Operator {
        NONE(""), AND(" AND "), OR(" OR ");

        /**
         * Joiner inserted between conditions, padded with spaces; NONE adds nothing.
         */
        String mValue;

        Operator(String value) {
            this.mValue = value;
        }
    }

    private String condition;
    /**
     * Values bound to the ? placeholders, in the same left-to-right order as they appear in
     * condition.
     */
    private final List<Object> args;

    public static class ColumnCondition {
        private final String column;
        private final Operator operator;
        /**
         * The clause that receives the comparison. For andColumn and orColumn this is the caller's
         * clause, which is changed in place.
         */
        private final WhereClause clause;

        private ColumnCondition(String column, Operator operator, WhereClause condition) {
            this.column = column;
            this.operator = operator;
            this.clause = condition;
        }

        public <T> WhereClause equal(T value) {
            String condition = new StringBuilder().append(column).append(" = ?").toString();
            // column("a").equal(1).andColumn("b").lessThan(5) yields the condition "(a = ?) AND (b
            // < ?)" with args [1, 5].
            return clause.append(operator, condition, Collections.singletonList(value));
        }

        public <T> WhereClause notEqual(T value) {
            String condition = new StringBuilder().append(column).append(" != ?").toString();
            return clause.append(operator, condition, Collections.singletonList(value));
        }

        public <T> WhereClause greaterOrEqual(T value) {
            String condition = new StringBuilder().append(column).append(" >= ?").toString();
            return clause.append(operator, condition, Collections.singletonList(value));
        }

        public <T> WhereClause greaterThan(T value) {
            String condition = new StringBuilder().append(column).append(" > ?").toString();
            return clause.append(operator, condition, Collections.singletonList(value));
        }

        public <T> WhereClause lessOrEqual(T value) {
            String condition = new StringBuilder().append(column).append(" <= ?").toString();
            return clause.append(operator, condition, Collections.singletonList(value));
        }

        public <T> WhereClause lessThan(T value) {
            String condition = new StringBuilder().append(column).append(" < ?").toString();
            return clause.append(operator, condition, Collections.singletonList(value));
        }

        public <T> WhereClause isIn(List<T> values) {
            String condition = new StringBuilder().append(column).append(" IN (")
                    .append(placeholders(values)).append(")").toString();
            // Passes the whole list as args, so each value lines up with one placeholder built
            // from values.size().
            return clause.append(operator, condition, values);
        }

        public <T> WhereClause notIn(List<T> values) {
            String condition = new StringBuilder().append(column).append(" NOT IN (")
                    .append(placeholders(values)).append(")").toString();
            return clause.append(operator, condition, values);
        }

        private static <T> String placeholders(List<T> values) {
            return StringUtils.repeat("?", ", ", values.size());
        }
    }

    public WhereClause() {
        // Because the starting condition is non-empty, the first append still inserts its
        // operator. For example, new WhereClause().and("x = ?", 1) gives "(1 == 1) AND (x = ?)".
        this.condition = "(1 == 1)";
        this.args = new ArrayList<>();
    }

    public <T> WhereClause(String condition, List<T> args) {
        // A blank condition becomes an empty string, so isEmpty reports true and the first append
        // adds no operator. The args are copied into a new list, so later appends leave the
        // caller's list untouched.
        this.condition = condition.trim().length() > 0 ? "(" + condition + ")" : "";
        this.args = new ArrayList<>(args);
    }

    public static WhereClause withCondition(String condition) {
        return new WhereClause(condition, Collections.emptyList());
    }

    public boolean isEmpty() {
        return condition.trim().isEmpty();
    }

    public static <T> WhereClause withArg(String condition, T arg) {
        return new WhereClause(condition, Collections.singletonList(arg));
    }

    public static <T> WhereClause withArgs(String condition, List<T> args) {
        return new WhereClause(condition, args);
    }

    public WhereClause andClause(WhereClause other) {
        // Wrapping the other clause's whole condition keeps its AND/OR grouping intact inside this
        // clause. Its args are added after this clause's own args.
        return append(Operator.AND, other.condition, other.args);
    }

    public <T> WhereClause and(String condition, T arg) {
        return append(Operator.AND, condition, Collections.singletonList(arg));
    }

    public <T> WhereClause andAll(String condition, List<T> args) {
        return append(Operator.AND, condition, args);
    }


    public WhereClause orClause(WhereClause other) {
        return append(Operator.OR, other.condition, other.args);
    }

    public <T> WhereClause or(String condition, T arg) {
        return append(Operator.OR, condition, Collections.singletonList(arg));
    }

    public <T> WhereClause orAll(String condition, List<T> arg) {
        return append(Operator.OR, condition, arg);
    }

    public static ColumnCondition column(String column) {
        // Starts from a blank clause, so the resulting condition begins with the comparison
        // itself.
        return new ColumnCondition(column, Operator.NONE, new WhereClause("", Collections.emptyList()));
    }

    public ColumnCondition andColumn(String column) {
        return new ColumnCondition(column, Operator.AND, this);
    }

    public ColumnCondition orColumn(String column) {
        return new ColumnCondition(column, Operator.OR, this);
    }

    // The operator is only inserted when this clause already holds a condition.
    private <T> WhereClause append(Operator op, String condition, List<T> args) {
        this.condition += this.condition.length() > 0 ? op.mValue : "";
        // Each appended condition is parenthesized, so an OR inside it cannot bind across a
        // surrounding AND.
        this.condition = this.condition + "(" + condition + ")";
        this.args.addAll(args);
        return this;
    }

    public String getCondition() {
        return condition;
    }

    public String[] getArgs() {
        // Values are turned into a String array, the form Android's selectionArgs takes.
        return ListUtils.toStringArray(args);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        WhereClause whereClause = (WhereClause)other;
        // Equality and hashing use the mutable condition and args. A clause appended to after
        // being put in a hash-based collection can no longer be found there.
        return this.condition.equals(whereClause.condition)
                && this.args.equals(whereClause.args);
    }

    @Override
    public int hashCode() {
        int result = this.condition.hashCode();
        result = 31 * result + this.args.hashCode();
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Debug form showing the condition text and the raw argument list.
        return "WhereClause{"
                + "mCondition='"
                + this.condition + '\'' +
                ", mArgs="
                + this.args +
                '}';
    }
}
