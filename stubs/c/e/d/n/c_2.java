/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

import c.e.d.n.v.m;

import java.util.Iterator;

/** The children of a snapshot as snapshots (DataSnapshot.getChildren()). */
public class c_2 {
    public final d_2 snapshot;
    public final Iterator<m> iterator;

    public c_2(d_2 snapshot, Iterator<m> iterator) {
        this.snapshot = snapshot;
        this.iterator = iterator;
    }
}
