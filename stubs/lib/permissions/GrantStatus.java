package permissions;

// Stands in for Accompanist permissions' PermissionStatus: Granted or Denied.
public interface GrantStatus {
}
