package syleren;

/** Stand-in for Compose's Alignment. */
public interface t1 {
}
