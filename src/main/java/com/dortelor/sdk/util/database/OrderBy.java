/*
 * Builds an SQL ORDER BY fragment from column and direction pairs, kept in insertion order. by
 * starts a builder, and then changes and returns that same instance.
 */
package com.dortelor.sdk.util.database;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class OrderBy {
    public final static String ASC_ORDER = "ASC";
    public final static String DESC_ORDER = "DESC";
    private final List<Pair<String, String>> columns = new ArrayList<>();

    private OrderBy(String column, String order) {
        columns.add(new Pair<>(column, order));
    }
    public static OrderBy by(String column, String order) {
        return new OrderBy(column, order);
    }

    public OrderBy then(String column, String order) {
        columns.add(new Pair<>(column, order));
        return this;
    }

    public String toSql() {
        StringBuilder sb = new StringBuilder();
        for (Pair<String, String> column : columns) {
            if (sb.length() > 0) sb.append(", ");
            // by("a", ASC_ORDER).then("b", DESC_ORDER) gives "a ASC, b DESC", because the comma
            // goes only before the second and later pairs.
            sb.append(column.first).append(" ").append(column.second);
        }
        return sb.toString();
    }
}
