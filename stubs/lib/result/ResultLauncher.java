// Stands in for AndroidX Activity's ActivityResultLauncher as registered for the StartActivityForResult
// (Intent in, ActivityOutcome out) and RequestPermission (permission name in, Boolean out) contracts.
// It hands on to the Activity's startActivityForResult / requestPermissions; the Activity passes its
// onActivityResult / onRequestPermissionsResult answers back here.
package result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

public final class ResultLauncher {
    private final Activity activity;
    private final int requestCode;
    private final Function1<Object, ?> callback;

    public ResultLauncher(Activity activity, int requestCode, Function1<Object, ?> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public void launch(Object input) {
        if (input instanceof Intent) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            // This always asks; AndroidX's RequestPermission contract returns true at once when
            // the permission is already granted.
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            callback.invoke(new ActivityOutcome(resultCode, data));
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == this.requestCode) {
            callback.invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
