/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.e;

/** A failed review request (ReviewException) with its error code. */
public class a_2 extends Exception {
    public final int errorCode;

    public a_2(int errorCode) {
        super("Review Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
