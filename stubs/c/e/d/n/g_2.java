/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

import c.e.d.n.t.Path;
import c.e.d.n.t.Repo;
import c.e.d.n.t.q0;

/** A reference to one path of the tree (DatabaseReference). */
public class g_2 {
    public final Repo a;
    public final Path b;

    public g_2(Repo repo, Path path) {
        this.a = repo;
        this.b = path;
    }

    /** The child reference at a relative path such as "a/b". */
    public g_2 e(String path) {
        return new g_2(a, b.child(path));
    }

    /** The query spec of this reference: its path, with no ordering or limits. */
    public Path b() {
        return b;
    }

    /** Registers a value listener (addEventRegistration). */
    public void a(q0 registration) {
        a.addEventRegistration(registration);
    }

    /** Removes a value listener (removeEventListener). */
    public void c(p listener) {
        a.removeEventListener(listener);
    }
}
