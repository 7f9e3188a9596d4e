package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import com.dortelor.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The schema of one table: its name, the indexed and unique columns and the foreign keys (each
 * "column REFERENCES table(column)").
 */
public class TableDefinition {

    private final String tableName;
    private final List<String> indexes;
    private final List<String> uniqueKeys;
    private final List<String> foreignKeys;

    private TableDefinition(TableDefinitionBuilder builder) {
        this.tableName = builder.tableName;
        this.indexes = builder.indexes;
        this.uniqueKeys = builder.uniqueKeys;
        this.foreignKeys = builder.foreignKeys;
    }

    /**
     * The statements that create the table with the given columns, an integer row id first, and
     * its indexes. Columns take NUMERIC affinity, so numbers compare as numbers with the string
     * arguments of a WhereClause, and text stays text.
     */
    public List<String> createStatements(List<String> columns) {
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT, ").append(StringUtils.join(columns, " NUMERIC, ")).append(" NUMERIC");
        if (!uniqueKeys.isEmpty()) {
            create.append(", UNIQUE (").append(StringUtils.join(uniqueKeys, ", ")).append(") ON CONFLICT REPLACE");
        }
        for (String foreignKey : foreignKeys) {
            create.append(", FOREIGN KEY (").append(foreignKey.replaceFirst(" REFERENCES ", ") REFERENCES "));
        }
        List<String> statements = new ArrayList<>();
        statements.add(create.append(")").toString());
        for (String index : indexes) {
            statements.add("CREATE INDEX IF NOT EXISTS " + tableName + "_" + index + "_index ON " + tableName + " (" + index + ")");
        }
        return statements;
    }

    public String getTableName() {
        return tableName;
    }

    public static class TableDefinitionBuilder {
        private String tableName;
        private List<String> indexes = Collections.emptyList();
        private List<String> uniqueKeys = Collections.emptyList();
        private List<String> foreignKeys = Collections.emptyList();

        public TableDefinitionBuilder tableName(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public TableDefinitionBuilder indexes(List<String> indexes) {
            this.indexes = indexes;
            return this;
        }

        public TableDefinitionBuilder uniqueKeys(List<String> uniqueKeys) {
            this.uniqueKeys = uniqueKeys;
            return this;
        }

        public TableDefinitionBuilder foreignKeys(List<String> foreignKeys) {
            this.foreignKeys = foreignKeys;
            return this;
        }

        public TableDefinition build() {
            return new TableDefinition(this);
        }
    }
}
