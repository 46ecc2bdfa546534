/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

import c.e.d.n.t.Path;
import c.e.d.n.t.Repo;

/** The database (FirebaseDatabase). */
public class i {
    private static final i INSTANCE = new i();
    private final Repo repo = new Repo();

    public static i a() {
        return INSTANCE;
    }

    /** The root reference. */
    public g_2 b() {
        return new g_2(repo, Path.ROOT);
    }
}
