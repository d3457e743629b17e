package syleren;

/** Stand-in for Compose's MutableIntState: the state's value as an int. */
public interface pm0 extends yg0 {
    int h();

    void i(int value);
}
