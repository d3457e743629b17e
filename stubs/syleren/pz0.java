package syleren;

/** Stand-in for Compose's Shape. */
public interface pz0 {
}
