// Stands in for Compose UI text's AndroidLocale: the platform locale behind a text locale.
package intl;

import java.util.Locale;

public final class PlatformLocale {
    public final Locale javaLocale;

    public PlatformLocale(Locale javaLocale) {
        this.javaLocale = javaLocale;
    }
}
