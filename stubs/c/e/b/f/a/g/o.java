/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.g;

/** The source that completes its task a (TaskCompletionSource). */
public class o<T> {
    public final s<T> a = new s<>();

    public void b(T result) {
        a.f(result);
    }

    public void a(Exception error) {
        a.e(error);
    }
}
