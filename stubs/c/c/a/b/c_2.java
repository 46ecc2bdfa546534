/* Stand-in for FirebaseUI for the Realtime Database (minified names), whose real package needs the
 * database client that is not served: works on the stand-in database in c.e.d.n. */
package c.c.a.b;

import c.e.d.n.g_2;

/** The live list of a reference's children (FirebaseArray). */
public class c_2<T> {
    public final g_2 reference;
    public final b_2<T> parser;

    /**
     * FirebaseArray also listens for changes; this only holds both.
     */
    public c_2(g_2 reference, b_2<T> parser) {
        this.reference = reference;
        this.parser = parser;
    }
}
