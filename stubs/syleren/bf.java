package syleren;

/**
 * Stand-in for minified Compose and Kotlin functions merged into one class: the arrangements
 * (a start, c top, d centre), the float converter (B), collectionSizeOrDefault (s),
 * throwIndexOverflow (R), rememberComposableLambda (M) and CompositionLocalProvider (b).
 */
public final class bf {
    public static final b9 a = new b9(0.0F);
    public static final b9 c = new b9(0.0F);
    public static final b9 d = new b9(0.0F);
    public static final Object B = new j31("Float.VectorConverter");

    public static int s(Iterable<?> items) {
        return items instanceof java.util.Collection ? ((java.util.Collection<?>) items).size() : 10;
    }

    public static void R() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static ah M(int key, Object block, vx composer) {
        Object lambda = composer.L();
        if (lambda == bi.a) {
            lambda = new ah(key, true, block);
            composer.g0(lambda);
        }
        ((ah) lambda).block = block;
        return (ah) lambda;
    }

    public static void b(Object provided, ah content, vx composer, int changed) {
        java.util.Map.Entry<?, ?> value = (java.util.Map.Entry<?, ?>) provided;
        composer.provide(value.getKey(), value.getValue(), content);
    }
}
