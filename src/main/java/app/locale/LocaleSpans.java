/*
 * Converts a TextLocaleList into an Android LocaleList that keeps the list's order. One method
 * wraps it in a LocaleSpan for styled text, and the other sets it on a LocalizedTextPaint. Both
 * methods build the same Locale array from each entry's platformLocale.javaLocale.
 */
package app.locale;

import collections.IterableUtils;

import intl.TextLocale;
import intl.TextLocaleList;

import painting.LocalizedTextPaint;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Locale;

public final class LocaleSpans {
    /**
     * A shared instance; the class keeps no other state, so both methods can be called on it from
     * anywhere.
     */
    public static final LocaleSpans INSTANCE = new LocaleSpans();

    public final Object createLocaleSpan(TextLocaleList localeList) {
        // The size only presizes the list; the loop below still adds exactly one Locale per entry.
        ArrayList<Locale> arrayList = new ArrayList<>(IterableUtils.sizeOrDefault(localeList));
        for (TextLocale textLocale : localeList.locales) {
            arrayList.add(textLocale.platformLocale.javaLocale);
        }
        Locale[] localeArr = arrayList.toArray(new Locale[0]);
        return new LocaleSpan(new LocaleList(localeArr));
    }

    public final void applyTextLocales(LocalizedTextPaint textPaint, TextLocaleList localeList) {
        ArrayList<Locale> arrayList = new ArrayList<>(IterableUtils.sizeOrDefault(localeList));
        for (TextLocale textLocale : localeList.locales) {
            arrayList.add(textLocale.platformLocale.javaLocale);
        }
        Locale[] localeArr = arrayList.toArray(new Locale[0]);
        textPaint.setTextLocales(new LocaleList(localeArr));
    }
}
