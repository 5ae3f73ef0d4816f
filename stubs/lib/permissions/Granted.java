// Stands in for Accompanist permissions' PermissionStatus.Granted.
package permissions;

public final class Granted implements GrantStatus {
    public static final Granted INSTANCE = new Granted();

    private Granted() {
    }
}
