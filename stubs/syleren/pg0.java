package syleren;

/** Stand-in for Compose's Paragraph: g paints it, b() is its height. */
public interface pg0 {
    void g(rd canvas, sc brush, float alpha, mz0 shadow, u61 decoration, h30 style);

    float b();
}
