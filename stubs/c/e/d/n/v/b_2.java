/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n.v;

/** A child key (ChildKey). */
public class b_2 {
    /** The key of the client's own ".info" tree. */
    public static final b_2 d = new b_2(".info");

    public final String key;

    public b_2(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
