// Stands in for Compose UI text's Locale (androidx.compose.ui.text.intl.Locale).
package intl;

import java.util.Locale;

public final class TextLocale {
    public final PlatformLocale platformLocale;

    public TextLocale(String languageTag) {
        this.platformLocale = new PlatformLocale(Locale.forLanguageTag(languageTag));
    }
}
