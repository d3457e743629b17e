package syleren;

import android.content.Context;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Stand-in for the Compose composer (the hook module's minified library code). It runs the
 * composable functions it is handed and keeps what they remember in groups of slots, which a later
 * run reads back in the same order. It provides the context, a plain View, the density and haptic
 * feedback as composition locals. Every run composes everything (no group is skipped); nodes are
 * kept in a tree and no renderer draws them. {@link #shown} lists what a run showed, in order: each
 * text and text field label, and the callbacks of the controls (a text field's or slider's change,
 * and a clickable node's click after what the node shows).
 */
public final class vx {
    /** Compound key hash of the current group. */
    public long T;
    /** True while the current group is new, so its nodes are created, not reused. */
    public boolean S = true;
    public final ArrayList<Object> shown = new ArrayList<>();
    public final ln root = new ln();
    ao0 locals = new ao0();
    private final Group top = new Group(0);
    private Group current = top;
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<xr0> scopes = new ArrayDeque<>();
    private final ArrayDeque<ln> nodes = new ArrayDeque<>();
    private final ArrayDeque<ArrayList<Object>> clicks = new ArrayDeque<>();
    private ArrayList<Object> nextClicks = new ArrayList<>();

    private static final class Group {
        final int key;
        boolean inserting = true;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        int slot;
        int child;
        long outerHash;
        ln node;

        Group(int key) {
            this.key = key;
        }
    }

    public vx(Context context) {
        View view = new View(context);
        locals.put(l3.b, context);
        locals.put(l3.f, view);
        locals.put(qi.h, new mn(context.getResources().getDisplayMetrics().density));
        locals.put(qi.q, new hn(view));
    }

    /** Runs content once from the top; a later call composes it again over what it remembered. */
    public void compose(cx content) {
        shown.clear();
        S = top.inserting;
        top.slot = 0;
        top.child = 0;
        nodes.clear();
        nodes.push(root);
        clicks.clear();
        content.i(this, 0);
        current = top;
        top.inserting = false;
    }

    /** The first callback shown after the given text, or null. */
    public Object after(String text) {
        int at = shown.indexOf(text);
        for (int i = at + 1; at >= 0 && i < shown.size(); i++) {
            if (!(shown.get(i) instanceof String)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Keeps the click callbacks of the next node's modifier, to list after what the node shows. */
    void record(ue0 modifier) {
        ArrayList<ue0> elements = new ArrayList<>();
        modifier.e(elements);
        for (ue0 element : elements) {
            if (element instanceof ef0 && "clickable".equals(((ef0) element).a)) {
                nextClicks.add(((ef0) element).b);
            }
        }
    }

    /** Emits one layout node with the policy and modifier, and composes content inside it. */
    void node(Object policy, ue0 modifier, cx content) {
        ue0 materialized = pb1.v(this, modifier);
        Z();
        if (S) {
            k(uh.b);
        } else {
            j0();
        }
        hs.a0(policy, uh.e, this);
        hs.a0(materialized, uh.c, this);
        if (content != null) {
            content.i(this, 0);
        }
        p(true);
    }

    /** Composes content with local set to value. */
    void provide(Object local, Object value, cx content) {
        ao0 outer = locals;
        locals = new ao0(outer);
        locals.put(local, value);
        content.i(this, 0);
        locals = outer;
    }

    ln currentNode() {
        return nodes.peek();
    }

    private void start(int key) {
        Group parent = current;
        Group group = parent.child < parent.children.size() ? parent.children.get(parent.child) : null;
        if (group == null || group.key != key) {
            group = new Group(key);
            parent.children.add(parent.child, group);
        } else {
            group.inserting = false;
        }
        parent.child++;
        group.slot = 0;
        group.child = 0;
        group.outerHash = T;
        groups.push(parent);
        current = group;
        S = group.inserting;
        T = Long.rotateLeft(T, 3) ^ key;
    }

    private void end() {
        T = current.outerHash;
        current = groups.pop();
        S = current.inserting;
    }

    public void X(int key) {
        start(key);
        scopes.push(new xr0());
    }

    public xr0 r() {
        end();
        return scopes.pop();
    }

    public void W(int key) {
        start(key);
    }

    public void T() {
        start(-127);
    }

    public void q() {
        end();
    }

    /** Every run composes everything again, so no function body is skipped. */
    public boolean O(int dirtyBit, boolean changed) {
        return true;
    }

    /** The defaults are computed again on every run, as nothing is skipped. */
    public boolean y() {
        return true;
    }

    /** Skips the rest of the group: what it remembered stays as it is. */
    public void R() {
        current.slot = current.slots.size();
        current.child = current.children.size();
    }

    public Object L() {
        if (current.slot == current.slots.size()) {
            current.slots.add(bi.a);
        }
        return current.slots.get(current.slot++);
    }

    public void g0(Object value) {
        current.slots.set(current.slot - 1, value);
    }

    public boolean f(Object value) {
        Object old = L();
        if (old != bi.a && Objects.equals(old, value)) {
            return false;
        }
        g0(value);
        return true;
    }

    public boolean h(Object value) {
        Object old = L();
        if (old == value) {
            return false;
        }
        g0(value);
        return true;
    }

    public boolean g(boolean value) {
        return f(value);
    }

    public boolean d(int value) {
        return f(value);
    }

    public boolean c(float value) {
        return f(value);
    }

    public boolean e(long value) {
        return f(value);
    }

    public Object j(v21 local) {
        if (locals.containsKey(local)) {
            return locals.get(local);
        }
        if (local.d == null) {
            throw new IllegalStateException("CompositionLocal not present");
        }
        return local.d.a();
    }

    public ao0 l() {
        return locals;
    }

    public void Z() {
        start(125);
        clicks.push(nextClicks);
        nextClicks = new ArrayList<>();
    }

    public void k(oi factory) {
        ln node = (ln) factory.a();
        nodes.peek().e.add(node);
        current.node = node;
        nodes.push(node);
    }

    public void j0() {
        nodes.push(current.node);
    }

    /** Ends a node (true) or a replace group (false). */
    public void p(boolean node) {
        if (node) {
            nodes.pop();
            shown.addAll(clicks.pop());
        }
        end();
    }
}
