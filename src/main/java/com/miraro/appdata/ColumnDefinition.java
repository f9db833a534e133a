/*
 * Describes one table column by name, SQL type and constraint flags, or else lists the column
 * names that form a composite primary key.
 */
package com.miraro.appdata;

public class ColumnDefinition {
    public String columnName;
    public String columnType;
    public boolean isPrimary;
    public boolean isNotNull;
    public boolean isAutoincrement;

    /**
     * 构造函数
     * @param compositePrimary 复合主键
     */
    public ColumnDefinition(String ... compositePrimary) {
        // This form sets only compositePrimaryKey, leaving name and type null and every flag
        // false. A call with exactly two strings resolves to the (columnName, columnType)
        // constructor instead, because Java prefers the fixed-arity overload; one string or three
        // give a composite key.
        this.compositePrimaryKey = compositePrimary;
    }

    /**
     *
     * @param columnName 列名称
     * @param columnType 列类型
     */
    public ColumnDefinition(String columnName, String columnType) {
        // The shorter constructors chain down to the five-argument one, passing false for each
        // flag they leave out.
        this(columnName, columnType, false, false, false);
    }

    public ColumnDefinition(String columnName, String columnType, boolean isPrimary, boolean isNotNull) {
        this(columnName, columnType, isPrimary, isNotNull, false);
    }
    public ColumnDefinition(String columnName, String columnType, boolean isPrimary, boolean isNotNull, boolean isAutoincrement) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.isPrimary = isPrimary;
        this.isNotNull = isNotNull;
        this.isAutoincrement = isAutoincrement;
    }

    /**
     * 复合主键列的名称数组，可以为null
     */
    public String[] compositePrimaryKey;
}
