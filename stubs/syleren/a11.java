package syleren;

import java.util.ArrayList;

/** Stand-in for Compose's Snapshot: the states written in it. */
public final class a11 {
    public final ArrayList<Object> d = new ArrayList<>();
}
