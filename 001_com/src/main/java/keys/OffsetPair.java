/*
 * Mutable offset/length pair whose toString joins the two with a semicolon, so offset 10 and
 * length 4 print "10;4".
 */
package keys;

public final class OffsetPair {
    public int length;
    public long offset;

    public OffsetPair(long offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final String toString() {
        return this.offset + ";" + this.length;
    }
}
