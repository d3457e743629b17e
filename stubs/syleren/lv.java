package syleren;

/** Stand-in for Compose's FontFamily. */
public abstract class lv {
}
