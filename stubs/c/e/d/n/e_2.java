/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

/** A read error (DatabaseError). */
public class e_2 {
    public final String message;

    public e_2(String message) {
        this.message = message;
    }
}
