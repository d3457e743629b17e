package syleren;

/** Stand-in for Material's LocalTypography. */
public final class k91 {
    public static final v21 a = new v21(j91::new);
}
