/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n.v;

/** A child node with its key (NamedNode). */
public class m {
    public final String key;
    public final Object value;

    public m(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
