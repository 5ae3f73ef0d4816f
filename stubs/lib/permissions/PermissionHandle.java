// Stands in for Accompanist permissions' PermissionState: status is read from the Activity's
// checkSelfPermission and shouldShowRequestPermissionRationale each time it is read.
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import state.ReadableValue;

/**
 * Has no launchPermissionRequest, unlike Accompanist's PermissionState.
 */
public final class PermissionHandle {
    public final ReadableValue status;

    public PermissionHandle(Activity activity, String permission) {
        this.status = () -> activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                ? Granted.INSTANCE
                : new Denied(activity.shouldShowRequestPermissionRationale(permission));
    }
}
