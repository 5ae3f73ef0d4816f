// Stands in for Okio's okio.Buffer (final there, so this wraps one).
package L2;

import java.io.EOFException;

import okio.Buffer;

public final class h_2 {
    private final Buffer buffer = new Buffer();

    public h_2 O(int beginIndex, int endIndex, String string) {
        buffer.writeUtf8(string, beginIndex, endIndex);
        return this;
    }

    public h_2 P(String string) {
        buffer.writeUtf8(string);
        return this;
    }

    public h_2 Q(int codePoint) {
        buffer.writeUtf8CodePoint(codePoint);
        return this;
    }

    public h_2 K(int b) {
        buffer.writeByte(b);
        return this;
    }

    public boolean k() {
        return buffer.exhausted();
    }

    public byte v() {
        try {
            return buffer.readByte();
        } catch (EOFException e) {
            throw new IllegalStateException(e);
        }
    }

    public String D() {
        return buffer.readUtf8();
    }
}
