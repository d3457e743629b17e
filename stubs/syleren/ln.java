package syleren;

import java.util.ArrayList;

/**
 * Stand-in for a Compose layout node: keeps what the composer's setters give it and its children;
 * nothing measures or draws it (there is no renderer).
 */
public final class ln {
    public Object a;
    public ao0 b;
    public int c;
    public ue0 d;
    public final ArrayList<ln> e = new ArrayList<>();
}
