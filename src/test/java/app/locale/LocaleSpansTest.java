/*
 * Checks that a three-entry locale list keeps its order in two places. It is turned into a
 * platform LocaleSpan and also applied to a LocalizedTextPaint, and both results are compared with
 * one LocaleList built from the same tags.
 */
package app.locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import intl.TextLocale;
import intl.TextLocaleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import painting.LocalizedTextPaint;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocaleSpansTest {
    @Test
    public void spanAndPaintKeepLocalesInOrder() {
        TextLocaleList locales = new TextLocaleList(new TextLocale("fr-CA"), new TextLocale("ja"), new TextLocale("en"));
        LocaleList expected = LocaleList.forLanguageTags("fr-CA,ja,en");
        // fr-CA must stay first, neither sorted nor merged with en, for the lists to be equal.
        assertEquals(expected, ((LocaleSpan) LocaleSpans.INSTANCE.createLocaleSpan(locales)).getLocales());
        LocalizedTextPaint paint = new LocalizedTextPaint(0);
        LocaleSpans.INSTANCE.applyTextLocales(paint, locales);
        assertEquals(expected, paint.getTextLocales());
    }
}
