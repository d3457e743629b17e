package syleren;

/** Stand-in for Compose's NestedScrollConnection. */
public interface am0 {
}
