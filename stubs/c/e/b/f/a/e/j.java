/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.e;

import android.content.Context;
import android.content.pm.PackageManager;

import c.e.b.f.a.c.PlayStoreConnection;
import c.e.b.f.a.c.f_2;

/** The review service: b, its connection, exists only when the Play Store is installed. */
public class j {
    public static final String PLAY_STORE = "com.android.vending";
    public static final f_2 a = new f_2("ReviewService");

    public final Context context;
    public final String c_4;
    public final PlayStoreConnection b;

    public j(Context context) {
        this.context = context;
        this.c_4 = context.getPackageName();
        this.b = isInstalled(context, PLAY_STORE) ? new PlayStoreConnection() : null;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
