/*
 * Mutable pair of int start and end, as getCursorRange returns.
 */
package app.textinput;

public class IntPair {
    public int start, end;

    public IntPair(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
