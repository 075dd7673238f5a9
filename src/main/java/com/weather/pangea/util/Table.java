package com.weather.pangea.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows of values by column. A cell never set reads as the table's default value.
 *
 * @param <ColumnT> column key type
 * @param <ValueT> cell value type
 */
public final class Table<ColumnT, ValueT> {

    private final ValueT defaultValue;
    private final List<Map<ColumnT, ValueT>> rows = new ArrayList<>();
    private final Set<ColumnT> columnKeys = new LinkedHashSet<>();

    public Table(ValueT defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void addRow() {
        rows.add(new HashMap<ColumnT, ValueT>());
    }

    public int getNumberOfRows() {
        return rows.size();
    }

    /** Sets a cell; the row must already exist. */
    public void putValue(ColumnT column, int row, ValueT value) {
        rows.get(row).put(column, value);
        columnKeys.add(column);
    }

    /** Each column (in the order first set) with its values for every row, defaults filling gaps. */
    public Map<ColumnT, List<ValueT>> getColumns() {
        Map<ColumnT, List<ValueT>> columns = new LinkedHashMap<>();
        for (ColumnT column : columnKeys) {
            List<ValueT> values = new ArrayList<>(rows.size());
            for (Map<ColumnT, ValueT> row : rows) {
                values.add(row.containsKey(column) ? row.get(column) : defaultValue);
            }
            columns.put(column, Collections.unmodifiableList(values));
        }
        return columns;
    }
}
