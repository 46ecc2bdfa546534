/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

/** A value listener (ValueEventListener). */
public interface p {
    void onDataChange(d_2 snapshot);

    void onCancelled(e_2 error);
}
