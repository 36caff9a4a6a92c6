// Replacement for the Android support library's ContextCompat (Maven Central serves only support-v4 r7,
// which lacks it), with the one method the app calls.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // Unlike the support library, a null permission is not rejected with
        // IllegalArgumentException.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
