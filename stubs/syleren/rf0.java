package syleren;

import java.util.ArrayList;

/** Stand-in for Compose's MultiParagraph: its paragraphs (h). */
public final class rf0 {
    public final ArrayList<im0> h = new ArrayList<>();
}
