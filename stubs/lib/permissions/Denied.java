package permissions;

// Stands in for Accompanist permissions' PermissionStatus.Denied.
public final class Denied implements GrantStatus {
    public final boolean shouldShowRationale;

    public Denied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }
}
