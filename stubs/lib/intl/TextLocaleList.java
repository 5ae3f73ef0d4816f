// Stands in for Compose UI text's LocaleList: an ordered list of text locales.
package intl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class TextLocaleList implements Iterable<TextLocale> {
    public final List<TextLocale> locales;

    public TextLocaleList(TextLocale... locales) {
        this.locales = Arrays.asList(locales.clone());
    }

    @Override
    public Iterator<TextLocale> iterator() {
        return locales.iterator();
    }
}
