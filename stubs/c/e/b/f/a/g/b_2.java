/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.g;

/** A task's failure listener (OnFailureListener). */
public interface b_2 {
    void onFailure(Exception e);
}
