package syleren;

/** Stand-in for Compose's MutableState: holds a value and hands it back. */
public interface yg0 {
    Object getValue();

    void setValue(Object value);
}
