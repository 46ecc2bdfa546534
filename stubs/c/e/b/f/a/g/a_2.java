/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.g;

/** A task's complete listener (OnCompleteListener). */
public interface a_2<T> {
    void onComplete(e_2<T> task);
}
