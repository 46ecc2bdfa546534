/* Stand-in for FirebaseUI for the Realtime Database (minified names), whose real package needs the
 * database client that is not served: works on the stand-in database in c.e.d.n. */
package c.c.a.b;

import androidx.lifecycle.LifecycleOwner;

/** The adapter's options (FirebaseRecyclerOptions). */
public class d_2<T> {
    public final c_2<T> snapshots;
    public final LifecycleOwner owner;

    public d_2(c_2<T> snapshots, LifecycleOwner owner, Object unused) {
        this.snapshots = snapshots;
        this.owner = owner;
    }
}
