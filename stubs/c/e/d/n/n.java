/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

/** The keep-synced request of a reference: with a file there is nothing to sync, so it is recorded. */
public class n implements Runnable {
    private final g_2 reference;
    private final boolean keepSynced;

    public n(g_2 reference, boolean keepSynced) {
        this.reference = reference;
        this.keepSynced = keepSynced;
    }

    @Override
    public void run() {
        reference.a.keepSynced(reference.b, keepSynced);
    }
}
