/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

/** An illegal use of the database (DatabaseException). */
public class f_2 extends RuntimeException {
    public f_2(String message) {
        super(message);
    }
}
