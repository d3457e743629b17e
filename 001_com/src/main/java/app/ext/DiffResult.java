/*
 * Three ordered levels of difference, each carrying an int code from 0 to 2.
 */
package app.ext;

public enum DiffResult {
    Exact(0),
    OnlySymbolicDifference(1),
    HaveTextDifferences(2);

    private final int value;

    DiffResult(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
