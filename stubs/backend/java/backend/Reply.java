// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the answer shapes the app reads, {"Result":[{"Result":"S"|"F","ResultMsg":...,...}]} and plain arrays.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reply {
    private Reply() {}

    /** Success: Result "S", the message, then the given key/value pairs. */
    static String ok(String msg, String... keyValues) {
        return result("S", msg, pairs(keyValues));
    }

    /** Success: Result "S", the message, then the given fields in their order. */
    static String ok(String msg, Map<String, String> fields) {
        return result("S", msg, fields);
    }

    /** Failure: Result "F", the message, then the given key/value pairs. */
    static String fail(String msg, String... keyValues) {
        return result("F", msg, pairs(keyValues));
    }

    static String result(String code, String msg, Map<String, String> fields) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("Result", code);
        row.put("ResultMsg", msg);
        row.putAll(fields);
        return Json.write(Map.of("Result", List.of(row)));
    }

    /** A plain JSON array of the rows, each cut down to the given columns (missing ones as ""). */
    static String array(List<Map<String, String>> rows, String... columns) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> item = new LinkedHashMap<>();
            for (String c : columns) item.put(c, State.val(row, c));
            out.add(item);
        }
        return Json.write(out);
    }

    private static Map<String, String> pairs(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }
}
