/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n.t;

import c.e.d.n.p;

/** A value listener's registration on a path (ValueEventRegistration). */
public class q0 {
    public final Repo repo;
    public final p listener;
    public final Path path;

    public q0(Repo repo, p listener, Path path) {
        this.repo = repo;
        this.listener = listener;
        this.path = path;
    }
}
