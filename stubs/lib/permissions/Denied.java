// Stands in for Accompanist permissions' PermissionStatus.Denied.
package permissions;

public final class Denied implements GrantStatus {
    public final boolean shouldShowRationale;

    public Denied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }
}
