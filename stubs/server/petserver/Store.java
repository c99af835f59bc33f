// Stand-in for the backend's database: tables of fastjson rows in memory (keys = the app's bean property
// names), seeded from seed.json.
package petserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public final class Store {
    public static JSONObject seed = load();
    static final Map<String, List<JSONObject>> TABLES = new HashMap<>();
    static final Map<String, Integer> IDS = new HashMap<>();

    static JSONObject load() {
        try {
            return JSON.parseObject(Files.readString(Path.of(System.getProperty("pet.seed", "stubs/server/petserver/seed.json"))), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Empties all tables (a fresh server). */
    static synchronized void reset() {
        TABLES.clear();
        IDS.clear();
    }

    public static synchronized List<JSONObject> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public static synchronized int nextId(String table) {
        return IDS.merge(table, 1, Integer::sum);
    }

    public static JSONObject find(String table, String key, Object value) {
        List<JSONObject> r = where(table, o -> Objects.equals(String.valueOf(o.get(key)), String.valueOf(value)));
        return r.isEmpty() ? null : r.get(0);
    }

    public static synchronized List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : table(table)) {
            if (test.test(o)) r.add(o);
        }
        return r;
    }

    public static JSONObject user(int id) {
        return find("user", "id", id);
    }
}
