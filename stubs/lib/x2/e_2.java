// Stands in for OkHttp's okhttp3.internal.Util.parseHexDigit.
package x2;

public final class e_2 {
    private e_2() {
    }

    public static int l(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }
}
