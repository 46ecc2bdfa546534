/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n.t;

import c.e.d.n.v.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A path in the tree, as its keys. */
public class Path {
    public static final Path ROOT = new Path(Collections.emptyList());

    public final List<String> keys;

    private Path(List<String> keys) {
        this.keys = keys;
    }

    /**
     * Unchecked here; Firebase rejects keys with '.', '#', '$', '[', ']'.
     */
    public Path child(String path) {
        List<String> childKeys = new ArrayList<>(keys);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                childKeys.add(key);
            }
        }
        return new Path(childKeys);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    /** The first key. */
    public b_2 C() {
        return new b_2(keys.get(0));
    }
}
