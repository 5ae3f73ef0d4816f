/*
 * Percent-encodes and decodes part of a string for URLs, using okio Buffers. encodeComponent turns
 * a bit mask into the arguments for encodeRange. encodeRange and decodeRange each scan first for a
 * character that needs work and, finding none, return the plain substring, so a buffer is built
 * only when the output differs from the input. isEscapedAt serves both the encode scan and the
 * rewrite loop to tell an existing %XX escape from a bare percent sign.
 */
package app.url;

import java.io.EOFException;

import kotlin.text.StringsKt;

import okhttp3.internal.Util;

import okio.Buffer;

public abstract class UrlEncoder {

    /**
     * Indexed by a 4-bit value 0..15, so every escape written by encodeRange uses uppercase
     * digits, such as %2B.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    // flags 的位元表示對應參數改用預設值
    public static String encodeComponent(String input, int start, int end, String reserved, int flags) {
        // Bits 1 and 2 widen the range to the whole string, and bits 8, 0x10, 0x20 and 0x40 each
        // turn one boolean off; a clear bit leaves it on. Example: flags 3 encodes all of input
        // whatever start and end were.
        int from = (flags & 1) != 0 ? 0 : start;
        int to = (flags & 2) != 0 ? input.length() : end;
        boolean preEncoded = (flags & 8) == 0;
        boolean strictEscapes = (flags & 0x10) == 0;
        boolean escapePlus = (flags & 0x20) == 0;
        boolean allowUnicode = (flags & 0x40) == 0;
        // 128 sets none of the bits that encodeRange tests, so the values worked out above reach
        // it unchanged.
        return UrlEncoder.encodeRange(input, from, to, reserved, preEncoded, strictEscapes, escapePlus, allowUnicode, 128);
    }

    /**
     * The trailing mask resets arguments as in encodeComponent, except escapePlus, which no bit
     * here changes.
     */
    public static String encodeRange(String input, int start, int end, String reserved, boolean preEncoded, boolean strictEscapes, boolean escapePlus, boolean allowUnicode, int flags) {
        if ((flags & 1) != 0) {
            start = 0;
        }
        if ((flags & 2) != 0) {
            end = input.length();
        }
        if ((flags & 8) != 0) {
            preEncoded = false;
        }
        if ((flags & 0x10) != 0) {
            strictEscapes = false;
        }
        if ((flags & 0x40) != 0) {
            allowUnicode = false;
        }
        int index = start;
        while (index < end) {
            int codePoint = Character.codePointAt(input, index);
            // Encoding is needed for a control char below 32 or 127, non-ASCII when allowUnicode
            // is off, a char in reserved, a '%' that is not kept (preEncoded off, or strictEscapes
            // on without a valid %XX), or '+' when escapePlus is on.
            if (!(codePoint < 32 || codePoint == 127 || codePoint >= 128 && !allowUnicode || StringsKt.contains(reserved, (char)codePoint, false) || codePoint == 37 && (!preEncoded || strictEscapes && !UrlEncoder.isEscapedAt(index, end, input)) || codePoint == 43 && escapePlus)) {
                index += Character.charCount(codePoint);
                continue;
            }
            // 從第一個需要編碼的字元起改寫入緩衝區
            Buffer buffer = new Buffer();
            buffer.writeUtf8(input, start, index);
            Buffer utf8Buffer = null;
            int current;
            for (; index < end; index += Character.charCount(current)) {
                current = Character.codePointAt(input, index);
                // Input that is already encoded loses its tab, LF, FF and CR characters instead of
                // having them escaped.
                if (preEncoded && (current == 9 || current == 10 || current == 12 || current == 13)) {
                    continue;
                }
                // 以參考比較判斷是否為表單編碼用的字元集
                if (current == 32 && reserved == " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
                    buffer.writeUtf8("+");
                } else if (current == 43 && escapePlus) {
                    // Raw input gets %2B so that a plus is not read back as a space.
                    buffer.writeUtf8(preEncoded ? "+" : "%2B");
                } else if (!(current < 32) && current != 127 && (current < 128 || allowUnicode) && !StringsKt.contains(reserved, (char)current, false) && (current != 37 || preEncoded && (!strictEscapes || UrlEncoder.isEscapedAt(index, end, input)))) {
                    buffer.writeUtf8CodePoint(current);
                } else {
                    // Created once and drained fully for each code point, so it is empty before
                    // the next one.
                    if (utf8Buffer == null) {
                        utf8Buffer = new Buffer();
                    }
                    utf8Buffer.writeUtf8CodePoint(current);
                    while (!utf8Buffer.exhausted()) {
                        byte octet;
                        try {
                            octet = utf8Buffer.readByte();
                        } catch (EOFException e) {
                            // The loop reads only while the buffer holds bytes.
                            throw new IllegalStateException(e);
                        }
                        buffer.writeByte(37);
                        // Example: 'é' (U+00E9) is UTF-8 0xC3 0xA9. The signed byte -61 masked
                        // gives 195; 195 >> 4 = 12 gives 'C' and 195 & 0xF = 3 gives '3', so the
                        // output is %C3%A9.
                        buffer.writeByte(HEX_DIGITS[(octet & 0xff) >> 4 & 0xF]);
                        buffer.writeByte(HEX_DIGITS[octet & 0xF]);
                    }
                }
            }
            return buffer.readUtf8();
        }
        return input.substring(start, end);
    }

    /**
     * Example: "%2F" at index 0 passes with end 3 because 0 + 2 < 3, but fails with end 2 even
     * though the characters exist.
     */
    public static final boolean isEscapedAt(int index, int end, String input) {
        return index + 2 < end && input.charAt(index) == '%' && Util.parseHexDigit(input.charAt(index + 1)) != -1 && Util.parseHexDigit(input.charAt(index + 2)) != -1;
    }

    /**
     * Bits 1 and 2 widen the range as in encodeComponent; bit 4 stops '+' from being read as a
     * space.
     */
    public static String decodeRange(String input, int start, int end, int flags) {
        if ((flags & 1) != 0) {
            start = 0;
        }
        if ((flags & 2) != 0) {
            end = input.length();
        }
        boolean plusIsSpace = (flags & 4) == 0;
        int index = start;
        while (index < end) {
            char ch = input.charAt(index);
            if (ch == '%' || ch == '+' && plusIsSpace) {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(input, start, index);
                while (index < end) {
                    int codePoint = Character.codePointAt(input, index);
                    // A "%" with fewer than two characters left, or with either parseHexDigit
                    // result -1, is copied literally.
                    if (codePoint == 37 && index + 2 < end) {
                        int high = Util.parseHexDigit(input.charAt(index + 1));
                        int low = Util.parseHexDigit(input.charAt(index + 2));
                        if (high != -1 && low != -1) {
                            // Escapes are written as raw bytes, so a multi-byte sequence split
                            // over several %XX becomes one character only when readUtf8 decodes
                            // the buffer. Example: %41 gives high 4, low 1, byte 0x41, 'A'.
                            buffer.writeByte((high << 4) + low);
                            // Together with the next line this moves past the two digits and the
                            // '%', three chars in all.
                            index += 2;
                            index += Character.charCount(codePoint);
                            continue;
                        }
                    } else if (codePoint == 43 && plusIsSpace) {
                        buffer.writeByte(32);
                        index += Character.charCount(codePoint);
                        continue;
                    }
                    buffer.writeUtf8CodePoint(codePoint);
                    index += Character.charCount(codePoint);
                }
                return buffer.readUtf8();
            }
            index += Character.charCount(ch);
        }
        return input.substring(start, end);
    }
}
