/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n.t;

import android.os.Handler;
import android.os.Looper;

import c.e.d.n.d_2;
import c.e.d.n.e_2;
import c.e.d.n.p;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The tree's store: reads the file when a listener registers and answers on the main looper. */
public class Repo {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<q0> registrations = new ArrayList<>();
    public final Set<Path> keptSynced = new HashSet<>();

    /**
     * This answers once per registration, while Firebase calls the listener again on each later
     * change.
     */
    public void addEventRegistration(q0 registration) {
        registrations.add(registration);
        Object tree;
        e_2 error = null;
        try {
            tree = readTree();
        } catch (IOException | JSONException e) {
            tree = null;
            error = new e_2(e.getMessage());
        }
        Object value = valueAt(tree, registration.path);
        e_2 failure = error;
        main.post(() -> {
            // a listener removed before the answer gets nothing
            if (!registrations.contains(registration)) {
                return;
            }
            if (failure != null) {
                registration.listener.onCancelled(failure);
            } else {
                List<String> keys = registration.path.keys;
                registration.listener.onDataChange(new d_2(keys.isEmpty() ? null : keys.get(keys.size() - 1), value));
            }
        });
    }

    public void removeEventListener(p listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    public void keepSynced(Path path, boolean keep) {
        if (keep) {
            keptSynced.add(path);
        } else {
            keptSynced.remove(path);
        }
    }

    /** Runs a request of the client now (scheduleNow). */
    public void l(Runnable request) {
        request.run();
    }

    private static Object readTree() throws IOException, JSONException {
        String file = System.getProperty("firebase.database");
        if (file == null || !new File(file).exists()) {
            return null;
        }
        return toValue(new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)));
    }

    private static Object valueAt(Object tree, Path path) {
        Object node = tree;
        for (String key : path.keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** JSON to the database's values; an array is a node keyed "0", "1"... */
    private static Object toValue(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            // keys in the database's order: whole numbers first, by value, then the others
            Map<String, Object> children = new TreeMap<>((x, y) -> {
                // Up to 18 digits count as numbers here, while Firebase treats only 32-bit
                // integers so.
                boolean xNumber = x.matches("\\d{1,18}"), yNumber = y.matches("\\d{1,18}");
                return xNumber && yNumber ? Long.compare(Long.parseLong(x), Long.parseLong(y))
                        : xNumber != yNumber ? (xNumber ? -1 : 1) : x.compareTo(y);
            });
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object child = toValue(object.get(key));
                if (child != null) {
                    children.put(key, child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            JSONObject object = new JSONObject();
            for (int index = 0; index < array.length(); index++) {
                object.put(String.valueOf(index), array.get(index));
            }
            return toValue(object);
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
