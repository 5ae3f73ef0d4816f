/*
 * Fixes UrlEncoder's encode and decode rules through flag bits and index ranges, with FORM as the
 * form encode set.
 */
package app.url;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlEncoderTest {
    private static final String FORM = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~";

    @Test
    public void encodeFormSetGivesPlusOnlyForTheConstantItself() {
        // Flags 1|2 widen the range; 8 turns preEncoded off, so "+" and "%" are escaped.
        assertEquals("a+b%2B%25", UrlEncoder.encodeComponent("a b+%", 5, 5, FORM, 1 | 2 | 8));
        // An equal copy of FORM gives %20 instead of "+", so the space-to-plus rule depends on the
        // constant's identity, not its contents.
        assertEquals("a%20b%2B%25", UrlEncoder.encodeComponent("a b+%", 5, 5, new String(FORM), 1 | 2 | 8));
    }

    @Test
    public void encodeKeepsValidEscapesDropsControlsAndEscapesUnicode() {
        // 0x40 forbids unicode: "é" becomes its UTF-8 bytes; "%4g" is no escape; the tab is dropped.
        assertEquals("%41%254g %C3%A9", UrlEncoder.encodeComponent("%41%4g é\t", 0, 0, "", 1 | 2 | 0x40));
        // Unicode allowed and nothing rejected in the range: the substring itself.
        assertEquals("é%41", UrlEncoder.encodeComponent("xé%41x", 1, 5, "", 0));
    }

    @Test
    public void encodeRangeCopiesOnlyItsRange() {
        // Indices 1 to 4 take "a b" out of "xa bx", and the space, which is in FORM, becomes "+".
        assertEquals("a+b", UrlEncoder.encodeRange("xa bx", 1, 4, FORM, true, true, true, true, 0));
    }

    @Test
    public void decodeTurnsPlusToSpaceAndCopiesBadEscapes() {
        // %41 decodes to A, while the bad escape %4g and the lone trailing % are copied unchanged.
        assertEquals("a bA%4g%", UrlEncoder.decodeRange("a+b%41%4g%", 9, 9, 1 | 2));
        // Bit 4 keeps "+"; only the range 1..8 is decoded.
        assertEquals("é+", UrlEncoder.decodeRange("x%C3%A9+y", 1, 8, 4));
    }
}
