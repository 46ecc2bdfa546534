/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

import c.e.d.n.v.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A snapshot of one node (DataSnapshot). */
public class d_2 {
    /** The node's children, in key order. */
    public final List<m> a = new ArrayList<>();
    public final String key;
    private final Object value;

    public d_2(String key, Object value) {
        this.key = key;
        this.value = value;
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                a.add(new m((String) child.getKey(), child.getValue()));
            }
        }
    }

    /** The child snapshot at a key; a missing child has a null value. */
    public d_2 a(String childKey) {
        return new d_2(childKey, value instanceof Map ? ((Map<?, ?>) value).get(childKey) : null);
    }

    /** The value: String, Long, Double, Boolean, a Map of the children, or null. */
    public Object c() {
        return value;
    }
}
