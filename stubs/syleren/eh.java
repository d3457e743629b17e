package syleren;

/**
 * Stand-in for composable singletons of the minified library code, whose content the stand-in
 * does not hold: each is kept by its number only, to key a group.
 */
public final class eh {
    public final int a;

    public eh(int kind) {
        a = kind;
    }
}
