/*
 * Runs SQL for the services and reshapes the rows. query returns each row as a map from lower-case
 * column label to value. The static helpers wrap a value under "data", pick the first row, collect
 * distinct column values, or index and group rows, and subclasses chain them after query.
 */
package kd.taxc.tctb.mservice;

import java.sql.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Plain JDBC for the services: list parameters bind as SQL arrays, rows map lower-case column names to values. */
public abstract class BaseMService {
    private final String url;

    protected BaseMService(String url) {
        this.url = url;
    }

    /**
     * Each call opens and closes its own connection. A List argument is bound as an array, so one
     * placeholder such as "any(?)" takes the whole list. Lower-casing the labels lets callers read
     * keys like "orgid". SQLException is rethrown as IllegalStateException.
     */
    protected List<Map<String, Object>> query(String sql, Object... params) {
        try (Connection connection = DriverManager.getConnection(url); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i] instanceof List ? ((List<?>) params[i]).toArray() : params[i]);
            }
            ResultSet resultSet = statement.executeQuery();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (resultSet.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int column = 1; column <= resultSet.getMetaData().getColumnCount(); column++) {
                    row.put(resultSet.getMetaData().getColumnLabel(column).toLowerCase(), resultSet.getObject(column));
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Map<String, Object> result(Object data) {
        return Collections.singletonMap("data", data);
    }

    protected static Object first(List<Map<String, Object>> rows) {
        // An empty result yields false rather than null or an empty map.
        return rows.isEmpty() ? false : rows.get(0);
    }

    protected static List<Object> ids(List<Map<String, Object>> rows, String column) {
        return rows.stream().map(row -> row.get(column)).distinct().collect(Collectors.toList());
    }

    /**
     * Keeps only the first row for each key value, so row order decides which value wins.
     */
    protected static Map<Object, Object> map(List<Map<String, Object>> rows, String key,
            Function<Map<String, Object>, Object> value) {
        Map<Object, Object> map = new LinkedHashMap<>();
        rows.stream().filter(row -> !map.containsKey(row.get(key))).forEach(row -> map.put(row.get(key), value.apply(row)));
        return map;
    }

    protected static Map<Object, List<Object>> group(List<?> keys, List<Map<String, Object>> rows, String key,
            Function<Map<String, Object>, Object> value) {
        Map<Object, List<Object>> group = new LinkedHashMap<>();
        // Seeding the keys gives each requested key an entry even with no rows, as an empty list;
        // rows whose key is outside the list are still added.
        keys.forEach(k -> group.put(k, new ArrayList<>()));
        rows.forEach(row -> group.computeIfAbsent(row.get(key), k -> new ArrayList<>()).add(value.apply(row)));
        return group;
    }
}
