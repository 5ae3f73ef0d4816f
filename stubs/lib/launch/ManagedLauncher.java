// Stands in for AndroidX Activity Compose's ManagedActivityResultLauncher: holder.launcher is the
// launcher registered for it, null until registered.
package launch;

import result.ResultLauncher;

public final class ManagedLauncher {
    public final Holder holder = new Holder();

    public static final class Holder {
        public ResultLauncher launcher;
    }
}
