// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the in-memory state, named tables of rows loaded from <name>.tsv files in the data folder.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named tables, each a list of LinkedHashMap rows. A table file is tab-separated UTF-8: the first line
 * holds the column names, each further line one row (missing values are ""). A table with no file
 * starts empty.
 */
final class State {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    /** Drops every table and loads each <name>.tsv of the folder. */
    void load(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) throw new IOException("backend data folder not found: " + dir.toAbsolutePath());
        tables.clear();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.tsv")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                tables.put(name.substring(0, name.length() - ".tsv".length()), read(file));
            }
        }
    }

    private static List<Map<String, String>> read(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        List<Map<String, String>> rows = new ArrayList<>();
        if (lines.isEmpty()) return rows;
        String[] columns = clean(lines.get(0)).replace("\uFEFF", "").split("\t", -1);
        for (String line : lines.subList(1, lines.size())) {
            line = clean(line);
            if (line.isBlank()) continue;
            String[] values = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) row.put(columns[i], i < values.length ? values[i] : "");
            rows.add(row);
        }
        return rows;
    }

    private static String clean(String line) {
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    /** The live table; an unknown name gives a new empty table. */
    List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The rows whose column equals the value. */
    List<Map<String, String>> find(String table, String column, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (val(row, column).equals(value)) found.add(row);
        }
        return found;
    }

    /** The first row whose column equals the value, or null. */
    Map<String, String> first(String table, String column, String value) {
        for (Map<String, String> row : table(table)) {
            if (val(row, column).equals(value)) return row;
        }
        return null;
    }

    /** Appends the row; columns that the table's first row has and this row lacks are set to "". */
    Map<String, String> add(String table, Map<String, String> row) {
        List<Map<String, String>> rows = table(table);
        Map<String, String> added = new LinkedHashMap<>(row);
        if (!rows.isEmpty()) {
            for (String column : rows.get(0).keySet()) added.putIfAbsent(column, "");
        }
        rows.add(added);
        return added;
    }

    /** One more than the largest number that ends a value of the column ("RM1007" counts as 1007); 1 if none. */
    String nextId(String table, String column) {
        long max = 0;
        for (Map<String, String> row : table(table)) {
            String digits = val(row, column).replaceAll("^.*?(\\d+)$", "$1");
            if (digits.matches("\\d+")) max = Math.max(max, Long.parseLong(digits));
        }
        return String.valueOf(max + 1);
    }

    /** The row's value of the column, "" when it is missing. */
    static String val(Map<String, String> row, String column) {
        String value = row == null ? null : row.get(column);
        return value == null ? "" : value;
    }

    /** The current date and time as stored in rows: yyyy-MM-dd HH:mm:ss. */
    static String now() {
        return LocalDateTime.now().format(DATE);
    }
}
