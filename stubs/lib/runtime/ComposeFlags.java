// Stands in for Jetpack Compose runtime's updateChangedFlags (the "changed" bits handed to a restarted composable).
package runtime;

public final class ComposeFlags {
    private ComposeFlags() {
    }

    // Nothing here is skipped or compared, so the flags pass through as they are.
    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
