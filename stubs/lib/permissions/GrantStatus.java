// Stands in for Accompanist permissions' PermissionStatus: Granted or Denied.
package permissions;

public interface GrantStatus {
}
