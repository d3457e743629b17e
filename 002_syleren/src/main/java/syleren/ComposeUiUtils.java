/*
 * Builds a Compose theme settings screen (colors, blur, corner, key alpha and per-name key colors)
 * and holds the helpers it uses: hex color parsing and formatting, padding and clipping modifiers,
 * bit tests on packed longs, view-tree lookups, duration encoding, and coroutine resume and
 * thread-context handling. ThemeSettingsScreen loads a ThemeSettings object through
 * ThemeSettingsStore.read and turns each field into its own state via SettingStateInit. It hands
 * those states to SettingsTopBar and SettingsContent, and saveSettings takes the same kinds of
 * state, reads them back and writes them in one ThemeSettingsStore.save call. Most composables
 * share one shape: open a group with composer.X, pack per-parameter change bits into dirty, run or
 * skip the body through composer.O, rebuild cached objects only when their key bits change, and
 * store a restart object in scope.d. LOCK is the shared guard that keeps tryUpdateState and the
 * snapshot read in runUntilCommitted in step.
 */
package syleren;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.xposed.wetypehook.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * The class is abstract and declares only static members, so everything is reached through the
 * class name and no instance state exists.
 */
public abstract class ComposeUiUtils {
    /**
     * POS_INF_1 through POS_INF_4 fill one to four components with positive infinity; NEG_INF_1
     * through NEG_INF_4 below are the negative counterparts with the same component counts.
     */
    public static final c8 POS_INF_1 = new c8(Float.POSITIVE_INFINITY);
    public static final d8 POS_INF_2 = new d8(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final e8 POS_INF_3 = new e8(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final f8 POS_INF_4 = new f8(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final c8 NEG_INF_1 = new c8(Float.NEGATIVE_INFINITY);
    public static final d8 NEG_INF_2 = new d8(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final e8 NEG_INF_3 = new e8(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final f8 NEG_INF_4 = new f8(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final ur RESUME_TOKEN = new ur("RESUME_TOKEN", 1);
    /**
     * KEY_A is the key LabelsContainer hands to rememberRef and checks with composer.h; KEY_B
     * differs from it in the int and in the eh argument.
     */
    public static final ah KEY_A = new ah(636288403, false, new eh(0));
    public static final ah KEY_B = new ah(-1357803046, false, new eh(1));
    public static final ur UNDEFINED = new ur("UNDEFINED", 1);
    public static final ur REUSABLE_CLAIMED = new ur("REUSABLE_CLAIMED", 1);
    public static final ur REMOVED_TASK = new ur("REMOVED_TASK", 1);
    public static final ur CLOSED_EMPTY = new ur("CLOSED_EMPTY", 1);
    public static final n8 CONSTANT_28 = new n8(28);
    public static final eh CONSTANT_2 = new eh(2);
    /**
     * The five SAVEABLE_ constants share the first argument 23 and differ only in their rv0 and
     * sv0 numbers, which advance together from 19 and 2 up to 23 and 6.
     */
    public static final c20 SAVEABLE_19 = new c20(23, new rv0(19), new sv0(2));
    public static final c20 SAVEABLE_20 = new c20(23, new rv0(20), new sv0(3));
    public static final c20 SAVEABLE_21 = new c20(23, new rv0(21), new sv0(4));
    public static final c20 SAVEABLE_22 = new c20(23, new rv0(22), new sv0(5));
    public static final c20 SAVEABLE_23 = new c20(23, new rv0(23), new sv0(6));
    /**
     * Monitor for the r21 fields c, d and e: tryUpdateState writes them under it and
     * runUntilCommitted reads d and c under it, so a reader never pairs a value with the wrong id.
     */
    public static final Object LOCK = new Object();
    /**
     * Returned by resolveCancellation when there is nothing to set up, and compared with != in
     * resumeWith and restoreThreadContext, so only this exact instance makes both sides skip the
     * Trace calls.
     */
    public static final ur NO_THREAD_ELEMENTS = new ur("NO_THREAD_ELEMENTS", 1);
    /**
     * CONTEXT_KEY_26 and CONTEXT_KEY_28 are the fold functions resolveCancellation passes to
     * context.l, and CONTEXT_KEY_27 is the one restoreThreadContext passes.
     */
    public static final rv0 CONTEXT_KEY_26 = new rv0(26);
    public static final rv0 CONTEXT_KEY_27 = new rv0(27);
    public static final rv0 CONTEXT_KEY_28 = new rv0(28);
    public static final ot EMPTY_HOLDER = new ot();

    /**
     * Reads every setting state, fills defaults for the two digit fields, and writes everything in
     * a single ThemeSettingsStore.save call. A toast follows only when showToast is set.
     */
    public static final void saveSettings(Context context, Context toastContext, pm0 lightColor, pm0 darkColor,
            pm0 setting5, pm0 setting6, yg0 flagSetting7, pm0 setting8, pm0 setting9, pm0 setting10,
            pm0 setting11, yg0 digitsSetting12, yg0 digitsSetting1, pm0 setting2, List entries, q11 entryColors,
            yg0 flagSetting3, boolean showToast) {
        Object defaults = ThemeSettingsStore.INSTANCE;
        int lightValue = lightColor.h();
        int darkValue = darkColor.h();
        int value5 = setting5.h();
        int value6 = setting6.h();
        // Cast and unbox: a null held by flagSetting7 throws NullPointerException here, before
        // anything is saved; flagSetting3 below follows the same rule.
        boolean flag7 = (Boolean) flagSetting7.getValue();
        int value8 = setting8.h();
        int value9 = setting9.h();
        int value10 = setting10.h();
        float value11 = setting11.h();
        Integer parsed12 = h31.X((String) digitsSetting12.getValue());
        // When h31.X returns null for a field's text, 6 is stored for digitsSetting12 and, two
        // lines down, 16 for digitsSetting1; any other result is stored as returned.
        int digits12 = parsed12 != null ? parsed12.intValue() : 6;
        Integer parsed1 = h31.X((String) digitsSetting1.getValue());
        int digits1 = parsed1 != null ? parsed1.intValue() : 16;
        int value2 = setting2.h();
        // pairs gets one hm0 per entry, pairing the entry's name with the entryColors value at the
        // same position, so entries and entryColors must stay index-aligned.
        ArrayList pairs = new ArrayList<>(bf.s(entries));
        Iterator iterator = entries.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            int nextIndex = index + 1;
            // Guards the int counter against wrapping past Integer.MAX_VALUE entries; bf.R() is
            // called and, if it returns, throw null raises a NullPointerException.
            if (index < 0) {
                bf.R();
                throw null;
            }
            // Each entry is cast to KeyColor, so a list holding another type fails with
            // ClassCastException partway through, before anything is saved.
            String name = ((KeyColor) entry).name;
            Object color = entryColors.get(index);
            pairs.add(new hm0(name, color));
            index = nextIndex;
        }
        Map colorsByName = md0.Y(pairs);
        boolean flag3 = (Boolean) flagSetting3.getValue();
        Iterable allEntries = KeyColors.ALL;
        // Capacity comes from md0.O over the size of KeyColors.ALL and is floored at 16.
        int capacity = md0.O(bf.s(allEntries));
        // Worked numbers: if md0.O returns 12 the map still starts at capacity 16, while a result
        // of 40 is used as is.
        int mapCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap resolvedColors = new LinkedHashMap<>(mapCapacity);
        // The map follows KeyColors.ALL order, and every known entry gets a value. A saved color overrides
        // item.defaultColor, and saved names absent from KeyColors.ALL are dropped.
        for (KeyColor item : (Iterable<KeyColor>) allEntries) {
            String key = item.name;
            // Values taken from colorsByName are cast to Integer, so entryColors must hold Integer
            // values; any other type throws ClassCastException here.
            Integer savedColor = (Integer) colorsByName.get(key);
            resolvedColors.put(key, savedColor != null ? savedColor.intValue() : item.defaultColor);
        }
        // Arguments are positional and must follow ThemeSettingsStore.save's parameter list; note
        // that digits12 and digits1 sit between value11 and value2.
        ThemeSettingsStore.save(context, lightValue, darkValue, value5, value6, flag7, value8, value9, value10, value11, digits12,
                digits1, value2, resolvedColors, flag3);
        // Duration 0 is Toast.LENGTH_SHORT; the toast uses toastContext, which can differ from the
        // context passed to save.
        if (showToast) {
            Toast.makeText(toastContext, R.string.settings_saved, 0).show();
        }
    }

    public static final long plusSaturated(long left, long right) {
        // With both operands off the two bounds ±4611686018427387903 (2^62 - 1) the sum goes
        // through md0.v; if only right is a bound, right is returned unchanged.
        if (left != 4611686018427387903L && left != -4611686018427387903L) {
            if (right != 4611686018427387903L && right != -4611686018427387903L) {
                return md0.v(left + right);
            }
            return right;
        }
        // Here left is a bound. It is kept when right lies strictly inside the bounds or has the
        // same sign, so 4611686018427387903 plus 10, or plus itself, stays 4611686018427387903.
        if (-4611686018427387903L < right && right < 4611686018427387903L || (right ^ left) >= 0L) {
            return left;
        }
        // Reached only for opposite bounds, for example left 4611686018427387903 and right
        // -4611686018427387903, where neither side can be kept.
        return 9223372036854759646L;
    }

    public static final void checkIndex(int index, int size) {
        // Half-open range [0, size): size 0 rejects every index, and index == size throws as well.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + size + ")");
        }
    }

    public static final void dispatchSetProgressAction(c1 info, ly0 node) {
        // Nothing is added when he1.e(node) is false or when the lookup under gy0.i returns null.
        if (he1.e(node)) {
            hy0 config = node.d;
            ry0 key = gy0.i;
            Object value = config.d.g(key);
            n0 action = (n0) (value == null ? null : value);
            if (action != null) {
                // Uses the platform id android.R.id.accessibilityActionSetProgress and passes the
                // stored action's a field as the third y0 argument.
                info.a(new y0(null, android.R.id.accessibilityActionSetProgress, action.a, null));
            }
        }
    }

    public static final boolean tryUpdateState(r21 record, int expectedId, c0 value, boolean countWrite) {
        boolean updated;
        // Compare-and-set on record.d: the write happens only while record.d still equals
        // expectedId.
        synchronized (LOCK) {
            int currentId = record.d;
            if (currentId == expectedId) {
                record.c = value;
                updated = true;
                // countWrite only controls the e counter; d advances on every successful write
                // either way.
                if (countWrite) {
                    record.e++;
                }
                // Advancing d makes any caller holding the old id fail. Example: two callers both
                // read 5; the first succeeds and sets 6, and the second sees 6 != 5 and returns
                // false without writing.
                record.d = currentId + 1;
            } else {
                updated = false;
            }
        }
        return updated;
    }

    public static final ra rememberRef(ah key, vx composer, int changed) {
        // keyChanged is 1 when changed & 6 equals 4, or, for values that leave this undecided,
        // when composer.f(key) returns true. Examples: changed & 0xe of 4 gives 1 without calling
        // composer.f; 2 or 6 give 0 without calling it; 0 or 8 fall through to composer.f(key).
        int keyChanged = (((changed & 0xe) ^ 6) > 4 && composer.f(key)) || (changed & 6) == 4 ? 1 : 0;
        Object cached = composer.L();
        j31 empty = bi.a;
        if (keyChanged != 0 || cached == empty) {
            cached = new ra(key);
            composer.g0(cached);
        }
        ra ref = (ra) cached;
        // The l(5, ref) effect is rebuilt when composer.f(ref) is true or the slot holds bi.a. The
        // ra must be resolved first because the effect captures it.
        boolean refChanged = composer.f(ref);
        Object cachedEffect = composer.L();
        if (refChanged || cachedEffect == empty) {
            cachedEffect = new l(5, ref);
            composer.g0(cachedEffect);
        }
        xl.c(ref, (yw) cachedEffect, composer);
        return ref;
    }

    public static final ue0 clipToShape(ue0 modifier, pz0 shape) {
        // clipToShape and clipToBounds differ only in the shape (given or null) and in the last
        // int passed to h30.l; both pass 0 for the two floats and true for the boolean.
        return h30.l(modifier, 0.0F, 0.0F, shape, true, 518143);
    }

    public static final ue0 clipToBounds(ue0 modifier) {
        return h30.l(modifier, 0.0F, 0.0F, null, true, 520191);
    }

    public static final int compareValues(long left, long right) {
        // Bit 0 is compared first: if exactly one value has it set, that value sorts first, giving
        // -1 when it is left and 1 when it is right.
        boolean leftBit0 = hasBit0(left);
        if (leftBit0 != hasBit0(right)) {
            if (leftBit0) {
                return -1;
            }
            return 1;
        }
        // With equal bit 0, the floats stored in the high 32 bits decide, through the sign of
        // their difference.
        int signum = (int) Math.signum(toFloat(left) - toFloat(right));
        // Bit 1 overrides the float order only when both floats are non-negative and the bit
        // differs. Example: left holds 3.0 with bit 1 and right holds 1.0 without it; the
        // difference alone gives 1, but this rule returns -1.
        if (Math.min(toFloat(left), toFloat(right)) < 0.0F || hasBit1(left) == hasBit1(right)) {
            return signum;
        }
        if (hasBit1(left)) {
            return -1;
        }
        return 1;
    }

    public static wv findEmojiFontProvider(Context context) {
        PackageManager packageManager = context.getPackageManager();
        cu.p(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        int index = 0;
        // Flags 0 adds no match options. Candidates are taken in the order
        // queryIntentContentProviders returns them, and the first that passes the checks wins.
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        wv noConfig;
        ProviderInfo info;
        while (true) {
            boolean hasNext = iterator.hasNext();
            noConfig = null;
            if (!hasNext) {
                info = null;
                break;
            }
            info = iterator.next().providerInfo;
            // Entries without providerInfo are skipped. info is reset to null only when the
            // iterator runs out, so when no candidate passes, info ends as null.
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            // only accept providers from system apps
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                break;
            }
        }
        uv request;
        if (info != null) {
            try {
                String authority = info.authority;
                String packageName = info.packageName;
                // Flag 64 is PackageManager.GET_SIGNATURES. Each signature of the provider's
                // package becomes one byte array, and all of them together form the single
                // certificate set in the list.
                Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;
                ArrayList certificates = new ArrayList<>();
                int length = signatures.length;
                for (; index < length; index++) {
                    certificates.add(signatures[index].toByteArray());
                }
                List certificateSets = Collections.singletonList(certificates);
                request = new uv(authority, packageName, "emojicompat-emoji-font", certificateSets, null, null);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                request = null;
            }
        } else {
            request = null;
        }
        // noConfig is null, so callers get null when no provider passed the checks or its package
        // lookup failed.
        return request != null ? new wv(new vv(context, request)) : noConfig;
    }

    public static final void drawChildren(rf0 group, rd canvas, sc brush, float alpha, mz0 shadow, u61 decoration,
            h30 style) {
        // group.h is read as a list of im0. The size is taken once before the loop, so children
        // added while drawing are not visited.
        ArrayList children = group.h;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            im0 child = (im0) children.get(i);
            // Every child gets the same canvas, brush, alpha, shadow, decoration and style.
            // canvas.h(0, child.a.b()) runs after each child in list order, so each call follows
            // all earlier children and earlier h calls.
            child.a.g(canvas, brush, alpha, shadow, decoration, style);
            canvas.h(0.0F, child.a.b());
        }
    }

    public static final long encodeRaw(long value) {
        vq.d.getClass();
        int marker = wq.a;
        // Shifts left and sets the low bit: 5 becomes 11 and -3 becomes -5. convertDurationUnit
        // uses this for its millisecond results, while its nanosecond branch shifts without the
        // +1, so the low bit tells the two apart.
        return (value << 1) + 1L;
    }

    public static final int findTagDepth(View view, int key) {
        // Depth 0 is the view itself. foundDepth stays Integer.MAX_VALUE when no view on the path
        // carries a tag under key.
        int depth = 0;
        int foundDepth = Integer.MAX_VALUE;
        Object firstTag = null;
        while (view != null) {
            Object tag = view.getTag(key);
            if (tag != null) {
                if (firstTag == null) {
                    firstTag = tag;
                } else if (!tag.equals(firstTag)) {
                    return foundDepth;
                }
                foundDepth = depth;
            }
            depth++;
            // Climbs through md0.G(view); the walk stops as soon as that result is null or any
            // ViewParent that is not a View.
            ViewParent parent = md0.G(view);
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        return foundDepth;
    }

    public static final View findRootView(View view) {
        // A detached view is returned as is, with no walk.
        if (view.isAttachedToWindow()) {
            // min is the shallower of the two owner-tag depths from findTagDepth. If both are
            // Integer.MAX_VALUE, the depth test below never fires.
            int min = Math.min(findTagDepth(view, R.id.view_tree_lifecycle_owner),
                    findTagDepth(view, R.id.view_tree_saved_state_registry_owner));
            View previous = view;
            int depth = 0;
            View beforePrevious = previous;
            View next;
            for (; view != null; view = next) {
                // At depth min, view is returned when its parent is a ViewGroup; otherwise
                // previous, the view one level below, is returned. With min 0, previous is still
                // the starting view, so that view is returned either way.
                if (depth == min) {
                    if (!(view.getParent() instanceof ViewGroup)) {
                        return previous;
                    }
                    return view;
                }
                // A view whose findComposeContext is non-null ends the walk early, even below
                // depth min.
                if (findComposeContext(view) != null) {
                    return view;
                }
                depth++;
                ViewParent parent = md0.G(view);
                next = parent instanceof View ? (View) parent : null;
                beforePrevious = previous;
                previous = view;
            }
            // The loop ran off the top, and beforePrevious is the child of the last view reached.
            // For a chain start, A, B with nothing matching, this returns A.
            return beforePrevious;
        }
        return view;
    }

    public static final cl combine(cl first, cl second, boolean isNewCoroutine) {
        // Each context is folded with vf(11) starting from Boolean.FALSE, and those two flags
        // decide whether the element-wise folds below are needed at all.
        boolean firstHasCopyable = (Boolean) first.l(Boolean.FALSE, new vf(11));
        boolean secondHasCopyable = (Boolean) second.l(Boolean.FALSE, new vf(11));
        if (firstHasCopyable || secondHasCopyable) {
            // When either flag is true, first is folded with vf(9) from as.d, but second is folded
            // with vf(10) only when its own flag is true; otherwise it is joined as given through
            // t.
            return ((cl) first.l(as.d, new vf(9))).t((cl) (secondHasCopyable ? second.l(as.d, new vf(10)) : second));
        }
        return first.t(second);
    }

    public static final String toHexArgb(int color) {
        // %08X pads to eight uppercase digits and prints negative ints as unsigned, so 0xFF112233
        // becomes "#FF112233" and 0x00000A0B becomes "#00000A0B".
        return String.format("#%08X", Arrays.copyOf(new Object[]{Integer.valueOf(color)}, 1));
    }

    public static final String toHexRgb(int color) {
        // Masking with 0xffffff drops alpha before formatting, so 0x80112233 becomes "#112233".
        return String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 0xffffff)}, 1));
    }

    public static final zh findComposeContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context);
        Reference reference;
        // A tag that is not a WeakReference, or a reference whose target has been cleared, both
        // give null.
        if (tag instanceof WeakReference) {
            reference = (WeakReference) tag;
        } else {
            reference = null;
        }
        if (reference != null) {
            // The referent is cast to zh, so a WeakReference to another type throws
            // ClassCastException here.
            return (zh) reference.get();
        }
        return null;
    }

    public static final float toFloat(long packed) {
        // The high 32 bits are read as float bits, so 0x3F80000000000000L gives 1.0f. The low
        // half, where hasBit0 and hasBit1 look, is ignored.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final Object getResultValue(pd0 job) {
        Object state = job.k();
        f50 completed;
        // Only an f50 state yields a value. Any other state, and an f50 whose r is null, both
        // return null, so null does not tell the two cases apart.
        if (state instanceof f50) {
            completed = (f50) state;
        } else {
            completed = null;
        }
        if (completed != null) {
            return completed.r;
        }
        return null;
    }

    /**
     * True only when status.active is set and status.checkedAt is a positive time at most 4000 ms before now. A
     * checkedAt later than now also passes, since the difference is then negative.
     */
    public static boolean isRecentlyChecked(ModuleStatus status) {
        long currentTimeMillis = System.currentTimeMillis();
        if (status.active) {
            long checkedAt = status.checkedAt;
            // A checkedAt of 0 or below fails, and a check exactly 4000 ms old still passes.
            if (checkedAt > 0L && currentTimeMillis - checkedAt <= 4000L) {
                return true;
            }
        }
        return false;
    }

    public static final ue0 applyIf(ue0 modifier, dg0 value, boolean enabled) {
        if (enabled) {
            // When disabled, re0.a is appended instead of a b00, so the return value still comes
            // from modifier.d on both paths.
            return modifier.d(new b00(value));
        }
        return modifier.d(re0.a);
    }

    public static final boolean hasBit1(long value) {
        return (value & 2L) != 0L;
    }

    public static final boolean hasBit0(long value) {
        return (value & 1L) != 0L;
    }

    public static final ue0 asText(String text) {
        return new e50(text);
    }

    public static final boolean runUntilCommitted(q11 list, yw block) {
        while (true) {
            int id;
            c0 snapshot;
            // The id and value are read together under LOCK, so the later commit can tell whether
            // anyone wrote in between.
            synchronized (LOCK) {
                r21 record = (r21) i11.h(list.d);
                id = record.d;
                snapshot = record.c;
            }
            mo0 builder = snapshot.e();
            // block runs outside every lock and runs again whenever a commit loses the race, so it
            // must not depend on running exactly once.
            Object result = block.k(builder);
            c0 updated = builder.c();
            // If fv.i finds the builder result equal to the snapshot, nothing is written and the
            // block's result is returned at once.
            if (!fv.i(updated, snapshot)) {
                r21 firstRecord = list.d;
                a11 current;
                boolean committed;
                // The commit runs under i11.c with the id read earlier; tryUpdateState fails if
                // another write advanced record.d since then.
                synchronized (i11.c) {
                    current = i11.j();
                    committed = tryUpdateState((r21) i11.w(firstRecord, list, current), id, updated, true);
                }
                // i11.n runs after the i11.c lock is released, whether or not the commit
                // succeeded.
                i11.n(current, list);
                // A failed commit restarts from a fresh snapshot. Otherwise the block's value is
                // returned as Boolean, and a null result throws NullPointerException on unboxing.
                if (!committed) {
                    continue;
                }
            }
            return (Boolean) result;
        }
    }

    public static final void ThemeSwitcher(boolean enabled, nw onChange, vx composer, int changed) {
        composer.X(510253886);
        // enabled takes bit 4 or 2 and onChange bit 32 or 16. With neither changed, dirty is 18
        // and the body is skipped; if enabled changed, dirty is 20, masked 16 instead of 18, so
        // the body runs.
        int dirty = (composer.g(enabled) ? 4 : 2) | changed | (composer.h(onChange) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            // app.ext.C(composer) picks between qf.a() and qf.b() for fv.b, and the same boolean
            // goes into ThemedPreviewPanel.
            boolean dark = app.ext.C(composer);
            fv.b(dark ? qf.a() : qf.b(), null, bf.M(-2024894642, new ThemedPreviewPanel(dark, enabled, onChange), composer),
                    composer, 384);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            // ModuleSwitchRestart gets the caller's original changed bits, not dirty, with tag 0;
            // PreviewPanel registers the same class with tag 1.
            scope.d = new ModuleSwitchRestart(enabled, onChange, changed, 0);
        }
    }

    public static final ue0 appendElement(ue0 modifier, am0 value) {
        return modifier.d(new bm0(value));
    }

    public static final void PreviewPanel(boolean enabled, nw onChange, vx composer, int changed) {
        composer.X(812731877);
        int dirty = (composer.g(enabled) ? 4 : 2) | changed | (composer.h(onChange) ? 32 : 16);
        boolean unchanged = false;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            Object[] noInputs = new Object[0];
            Object cached = composer.L();
            j31 empty = bi.a;
            // With no change key, the x9(13) initializer is created only when the slot holds bi.a.
            if (cached == empty) {
                cached = new x9(13);
                composer.g0(cached);
            }
            yg0 firstState = (yg0) lr.J(noInputs, (nw) cached, composer, 48);
            Object[] noInputs1 = new Object[0];
            int enabledBits = dirty & 0xe;
            // enabledBits == 4 means enabled reported a change, which replaces the FlagStateInit
            // initializer handed to lr.J.
            int enabledChanged = enabledBits == 4 ? 1 : 0;
            Object cached1 = composer.L();
            if (enabledChanged != 0 || cached1 == empty) {
                cached1 = new FlagStateInit(0, enabled);
                composer.g0(cached1);
            }
            yg0 enabledState = (yg0) lr.J(noInputs1, (nw) cached1, composer, 0);
            Object cached2 = composer.L();
            if (cached2 == empty) {
                cached2 = new zu();
                composer.g0(cached2);
            }
            // requester is created only when its slot is empty and is shared by
            // ModuleSwitchSyncEffect and ModuleSwitchRow.
            zu requester = (zu) cached2;
            hn handler = (hn) composer.j(qi.q);
            Boolean enabledKey = enabled;
            boolean enabledDirty = enabledBits == 4 ? true : unchanged;
            // The sync effect is rebuilt when composer.f reports enabledState or handler as
            // changed, or when enabled itself changed; xl.e is keyed on enabled.
            boolean effectChanged = composer.f(enabledState) | enabledDirty | composer.f(handler);
            Object cached3 = composer.L();
            if (effectChanged || cached3 == empty) {
                ModuleSwitchSyncEffect effect = new ModuleSwitchSyncEffect(enabled, enabledState, requester, handler, null);
                composer.g0(effect);
                cached3 = effect;
            }
            xl.e(enabledKey, (cx) cached3, composer);
            // The background is gf.b in dark mode and a fixed ARGB literal through j3.e otherwise.
            long background = app.ext.C(composer) ? gf.b : j3.e(4294440951L);
            // padHV with 20 horizontal and 16 vertical comes last, after e01.c, the background and
            // the three he1 modifiers, in that order.
            ue0 modifier = padHV(he1.V(he1.V(he1.V(j3.m(e01.c, background, j3.e), he1.r), he1.t), he1.s), 20.0F,
                    16.0F);
            tf columnPolicy = rf.a(bf.d, s1.q, composer, 54);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, modifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            // composer.S picks between composer.k(factory) and composer.j0(). The five hs calls
            // after it then set policy, local map, key and modifier, the same order the other
            // layouts here repeat.
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(columnPolicy, uh.e, composer);
            hs.a0(localMap, uh.d, composer);
            hs.a0(compositeKey, uh.f, composer);
            hs.W(uh.g, composer);
            hs.a0(materialized, uh.c, composer);
            gt fillWidth = e01.a;
            // Both cards go through PaddedBox with defaults 10, whose bit 8 makes PaddedBox
            // replace the null colors with vd.a's defaults.
            PaddedBox(fillWidth, new cm0(0.0F, 0.0F, 0.0F, 0.0F), null, bf.M(-874811508, new ModuleStatusCard(enabled), composer),
                    composer, 10);
            // A 16-unit spacer separates the status card from the switch row.
            fv.e(composer, e01.b(re0.a, 16.0F));
            PaddedBox(fillWidth, new cm0(0.0F, 0.0F, 0.0F, 0.0F), null,
                    bf.M(-467536573, new ModuleSwitchRow(enabled, onChange, requester, firstState, enabledState), composer),
                    composer, 10);
            // This matches the single composer.Z above.
            composer.p(true);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ModuleSwitchRestart(enabled, onChange, changed, 1);
        }
    }

    public static final ue0 padAll(ue0 modifier, float all) {
        return modifier.d(new yl0(all, all, all, all));
    }

    public static t7 createFloatSpring(float value) {
        return new t7(Float.valueOf(value), bf.B, Float.valueOf(0.01F), 8);
    }

    public static final ue0 padHV(ue0 modifier, float horizontal, float vertical) {
        return modifier.d(new yl0(horizontal, vertical, horizontal, vertical));
    }

    /**
     * Text state is restored per title and recreated from color whenever color changes. Edits go
     * through ColorTextEdit, together with onColorChange and that state.
     */
    public static final void ColorSetting(String title, String subtitle, int color, yw onColorChange, vx composer,
            int changed) {
        composer.X(-1762614962);
        // Four two-bit slots: title 4/2, subtitle 32/16, color 256/128 and onColorChange
        // 2048/1024. The second argument to composer.O is false only when every slot holds its low
        // bit and bit 0 is clear, since dirty & 0x493 then equals 1170.
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16)
                | (composer.d(color) ? 256 : 128) | (composer.h(onColorChange) ? 2048 : 1024);
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            Object[] inputs = {title};
            int colorBits = dirty & 0x380;
            // colorBits == 256 is color's changed bit. It rebuilds ColorTextStateInit here and
            // forces a new ColorTextSyncEffect below.
            int colorChanged = colorBits == 256 ? 1 : 0;
            Object cached = composer.L();
            j31 empty = bi.a;
            if (colorChanged != 0 || cached == empty) {
                cached = new ColorTextStateInit(color, 1);
                composer.g0(cached);
            }
            yg0 textState = (yg0) lr.J(inputs, (nw) cached, composer, 0);
            Integer colorKey = color;
            boolean effectChanged = colorBits == 256 | composer.f(textState);
            Object cached1 = composer.L();
            if (effectChanged || cached1 == empty) {
                cached1 = new ColorTextSyncEffect(color, textState, null, 0);
                composer.g0(cached1);
            }
            // xl.e is keyed on the boxed color, so the sync effect follows color rather than
            // title.
            xl.e(colorKey, (cx) cached1, composer);
            gt fillWidth = e01.a;
            ue0 modifier = padAll(fillWidth, 16.0F);
            b9 columnArrangement = bf.c;
            bb columnAlignment = s1.p;
            tf columnPolicy = rf.a(columnArrangement, columnAlignment, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, modifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            xf setPolicy = uh.e;
            hs.a0(columnPolicy, setPolicy, composer);
            xf setLocalMap = uh.d;
            hs.a0(localMap, setLocalMap, composer);
            Integer keyValue = compositeKey;
            xf setCompositeKey = uh.f;
            hs.a0(keyValue, setCompositeKey, composer);
            r2 setKeyHash = uh.g;
            hs.W(setKeyHash, composer);
            xf setModifier = uh.c;
            hs.a0(materialized, setModifier, composer);
            cb rowAlignment = s1.o;
            ju0 rowPolicy = iu0.a(bf.a, rowAlignment, composer, 48);
            int rowKey = Long.hashCode(composer.T);
            ao0 rowLocalMap = composer.l();
            ue0 rowMaterialized = pb1.v(composer, fillWidth);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(rowPolicy, setPolicy, composer);
            hs.a0(rowLocalMap, setLocalMap, composer);
            x7.m(rowKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(rowMaterialized, setModifier, composer);
            re0 base = re0.a;
            // The swatch is e01.g and e01.b at 32, clipped to ek.a(999) and filled with the
            // current color. Its outline color comes from the V value of the pf read from qf.a.
            ue0 swatch = j3.m(clipToShape(e01.b(e01.g(base, 32.0F), 32.0F), ek.a(999.0F)), j3.d(color), j3.e);
            v21 colorsLocal = qf.a;
            long outlineColor = ((gf) ((pf) composer.j(colorsLocal)).V.getValue()).a;
            dk pill = ek.a(999.0F);
            v11 outline = new v11(outlineColor);
            wb.a(swatch.d(new sb(outline, pill)), composer, 0);
            fv.e(composer, e01.g(base, 12.0F));
            d60 weight = new d60(1.0F, true);
            tf textColumnPolicy = rf.a(columnArrangement, columnAlignment, composer, 0);
            int textColumnKey = Long.hashCode(composer.T);
            ao0 textColumnLocalMap = composer.l();
            ue0 textColumnMaterialized = pb1.v(composer, weight);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(textColumnPolicy, setPolicy, composer);
            hs.a0(textColumnLocalMap, setLocalMap, composer);
            x7.m(textColumnKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(textColumnMaterialized, setModifier, composer);
            v21 typography = k91.a;
            // title passes dirty & 0xe, its own slot. The subtitle call passes dirty >> 3 & 0xe,
            // moving subtitle's 32/16 down to 4/2 so the callee reads it in its first slot; for
            // example, 32 >> 3 = 4.
            lr.d(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((j91) composer.j(typography)).c(),
                    composer, dirty & 0xe, 0, 131070);
            fv.e(composer, e01.b(base, 2.0F));
            lr.d(subtitle, null, ((pf) composer.j(colorsLocal)).c(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((j91) composer.j(typography)).a(), composer, dirty >> 3 & 0xe, 0, 131066);
            // These two p(true) calls balance the Z calls for the text column and the row. The
            // text field that follows therefore belongs to the outer column, which the final
            // p(true) balances.
            composer.p(true);
            composer.p(true);
            fv.e(composer, e01.b(base, 12.0F));
            String value = (String) textState.getValue();
            String label = fv.N(R.string.settings_appearance_color_input_label, composer);
            // Rebuilt when composer.f(textState) is true or onColorChange's slot holds 2048, its
            // changed bit.
            boolean callbackChanged = composer.f(textState) | (dirty & 0x1c00) == 2048;
            Object cached3 = composer.L();
            if (callbackChanged || cached3 == empty) {
                // ColorTextEdit gets tag 1 here and tag 0 in KeyColorInputSection.
                cached3 = new ColorTextEdit(onColorChange, textState, 1);
                composer.g0(cached3);
            }
            // The field shows textState's text rather than color, and input reaches onColorChange
            // only through ColorTextEdit.
            xl.i(value, (yw) cached3, fillWidth, 0L, 0L, 0.0F, label, 0L, 0L, false, null, null, null, true, 0, 0,
                    null, null, null, composer, 384);
            composer.p(true);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            // Tag 1 here, tag 0 in KeyColorInputSection.
            scope.d = new ColorRowRestart(title, subtitle, color, onColorChange, changed, 1);
        }
    }

    public static ue0 paddingHV(ue0 modifier, float horizontal, float vertical, int defaults) {
        // Bit 1 of defaults zeroes horizontal and bit 2 zeroes vertical, so PreviewSection's call
        // (16, 0, 2) yields 16 horizontal and 0 vertical.
        return padHV(modifier, (defaults & 1) != 0 ? 0.0F : horizontal, (defaults & 2) != 0 ? 0.0F : vertical);
    }

    public static final void ColorChip(ue0 modifier, ud colors, ah content, vx composer, int changed) {
        composer.X(-430427655);
        int dirty;
        // A slot is computed only when the caller left it at 0; otherwise the caller's bits are
        // taken as given.
        if ((changed & 0x30) == 0) {
            dirty = (composer.f(colors) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            // The 0x180 slot tracks the fixed 16.0F rather than a parameter, and modifier and
            // content get no slot from composer checks.
            dirty |= composer.c(16.0F) ? 256 : 128;
        }
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.T();
            // When bit 0 of changed is set and composer.y() is false, composer.R() runs between
            // T() and q(); no parameter values are replaced in either case.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.R();
            }
            composer.q();
            // The shape uses the same 16 that was compared into the 0x180 slot, so the two must
            // change together.
            eu0 shape = fu0.a(16.0F);
            ri contentColorLocal = ij.a;
            long contentColor = colors.b;
            // colors.b is supplied through ij.a around the content, while colors itself also goes
            // into sa.
            bf.b(contentColorLocal.a(new gf(contentColor)),
                    bf.M(-1015786183, new sa(modifier, shape, colors, content), composer), composer, 56);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ContainerRestart(modifier, colors, content, changed, 2);
        }
    }

    public static ue0 paddingWithDefaults(ue0 modifier, float start, float top, float end, int defaults) {
        float startValue = (defaults & 1) != 0 ? 0.0F : start;
        float topValue = (defaults & 2) != 0 ? 0.0F : top;
        float endValue = (defaults & 4) != 0 ? 0.0F : end;
        // The bottom ignores any argument: it is 16 unless bit 8 is set, then 0. ThemePreview
        // passes 8 and gets (16, 20, 16, 0); PreviewSection passes 7 and gets (0, 0, 0, 16).
        float bottomValue = (defaults & 8) == 0 ? 16.0F : 0.0F;
        return modifier.d(new yl0(startValue, topValue, endValue, bottomValue));
    }

    public static final void ScrollContainer(ue0 modifier, t1 alignment, ah content, vx composer, int changed) {
        composer.X(380139498);
        // 0x1b0 is ORed in for alignment and content, so only modifier's slot and the caller's
        // changed bits can make the body run.
        int dirty = (composer.f(modifier) ? 4 : 2) | changed | 0x1b0;
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            // alignment is replaced by s1.e whenever the body runs; ColorGrid passes null here
            // anyway.
            alignment = s1.e;
            ud0 boxPolicy = wb.d(alignment, false);
            boolean policyChanged = composer.f(boxPolicy);
            Object cached = composer.L();
            if (policyChanged || cached == bi.a) {
                // The ac object is rebuilt when composer.f(boxPolicy) is true and captures content
                // too. A new content alone does not rebuild it.
                cached = new ac(0, boxPolicy, content);
                composer.g0(cached);
            }
            xl.g(modifier, (cx) cached, composer, dirty & 0xe, 0);
        } else {
            composer.R();
        }
        // usedAlignment is s1.e after a run and the caller's value after a skip, and the restart
        // stores whichever it is.
        t1 usedAlignment = alignment;
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ScrollContainerRestart(modifier, usedAlignment, content, changed, 1);
        }
    }

    public static final Integer parseHexColorArgb(String text) {
        String hex = a31.d0(a31.g0(text).toString());
        int length = hex.length();
        Object failed = null;
        // Only 6 or 8 characters go on; "FFF" or a 7-character string returns null without calling
        // parseColor.
        if (length != 6 && length != 8) {
            return null;
        }
        Object result;
        try {
            // Color.parseColor reads 6 digits as RRGGBB with full alpha and 8 as AARRGGBB, so
            // "FF0000" gives 0xFFFF0000.
            result = Color.parseColor("#".concat(hex));
        } catch (Throwable e) {
            result = new lt0(e);
        }
        return (Integer) (!(result instanceof lt0) ? result : failed);
    }

    public static final void PaddedBox(ue0 modifier, cm0 padding, ud colors, ah content, vx composer, int defaults) {
        int defaultMarker = vd.a;
        // Bit 8 of defaults replaces colors with vd.a(384, 3, 0L, composer). PreviewPanel passes
        // 10, so its null colors are replaced, while PreviewSection passes 2 and keeps its own
        // vd.a(6, 2, gf.f) colors. padding and content are wrapped together in ac(3, ...) as
        // ColorChip's content, and modifier is forwarded unchanged.
        ColorChip(modifier, (defaults & 8) != 0 ? vd.a(384, 3, 0L, composer) : colors,
                bf.M(1708141821, new ac(3, padding, content), composer), composer, 3078);
    }

    public static final Integer parseHexColorRgb(String text) {
        String hex = a31.d0(a31.g0(text).toString());
        int length = hex.length();
        Object failed = null;
        // Unlike parseHexColorArgb, 8 digits are rejected here, so the result is always fully
        // opaque.
        if (length != 6) {
            return null;
        }
        Object result;
        try {
            result = Color.parseColor("#".concat(hex));
        } catch (Throwable e) {
            result = new lt0(e);
        }
        return (Integer) (!(result instanceof lt0) ? result : failed);
    }

    public static final void ConditionalContent(z71 state, ah content, vx composer, int changed) {
        composer.X(1533506138);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(content) ? 32 : 16;
        }
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            // W(-885604480) and p(false) bracket the chosen modifier, so both branches sit under
            // one group key.
            composer.W(-885604480);
            // With state.k() false only re0.a is passed; otherwise j3.K combines pb1.A(r71) with
            // state.x and the s71, t71 and gk handlers, all built from state. dirty & 0x70
            // forwards only content's slot to lr.c.
            lr.c(!state.k() ? re0.a
                    : j3.K(pb1.A(new r71(state, null, 0)), state.x, new s71(state, null), new t71(state, null, 0),
                            new gk(state, 2)),
                    content, composer, dirty & 0x70);
            composer.p(false);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ConditionalContentRestart(state, content, changed, 0);
        }
    }

    public static final long pickReadableTextColor(int color) {
        // perceived luminance decides between the two text colors
        double red = Color.red(color) * 0.299;
        double redGreen = Color.green(color) * 0.587 + red;
        // Examples: white scores 1.0 and gets gf.b; pure red scores 0.299 and gets gf.c; gray 128
        // scores about 0.502 and gets gf.b, while gray 127 scores about 0.498 and gets gf.c. Alpha
        // is ignored.
        if ((Color.blue(color) * 0.114 + redGreen) / 255.0 > 0.5) {
            int marker = gf.h;
            return gf.b;
        }
        int marker = gf.h;
        return gf.c;
    }

    public static final s3 singleSet(String value) {
        return new s3(Collections.singleton(value));
    }

    public static final void restoreThreadContext(cl context, Object oldState) {
        // Pairs with resolveCancellation: the state it returned comes back here, and
        // NO_THREAD_ELEMENTS means nothing was begun, so nothing is ended.
        if (oldState != NO_THREAD_ELEMENTS) {
            if (!(oldState instanceof s91)) {
                ((ta1) context.l(null, CONTEXT_KEY_27)).getClass();
                cc1 element = (cc1) oldState;
                Trace.endSection();
                return;
            }
            s91 state = (s91) oldState;
            ta1[] elements = state.c;
            // Walks state.c from the last element to the first, ending one Trace section per
            // element; an empty array ends none.
            int index = elements.length - 1;
            if (index >= 0) {
                while (true) {
                    int nextIndex = index - 1;
                    ta1 contextElement = elements[index];
                    Object value = state.b[index];
                    contextElement.getClass();
                    cc1 element = (cc1) value;
                    Trace.endSection();
                    if (nextIndex < 0) {
                        return;
                    }
                    index = nextIndex;
                }
            }
        }
    }

    public static final void KeyColorInputSection(String title, String subtitle, int color, yw onColorChange,
            vx composer, int changed) {
        composer.X(1027534642);
        // Same four slots as ColorSetting: title, subtitle, color and onColorChange.
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16)
                | (composer.d(color) ? 256 : 128) | (composer.h(onColorChange) ? 2048 : 1024);
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            Object[] inputs = {title};
            int colorBits = dirty & 0x380;
            int colorChanged = colorBits == 256 ? 1 : 0;
            Object cached = composer.L();
            j31 empty = bi.a;
            if (colorChanged != 0 || cached == empty) {
                // Initializer tag 0 here versus 1 in ColorSetting; the ColorTextSyncEffect below
                // uses tag 1 here versus 0 there.
                cached = new ColorTextStateInit(color, 0);
                composer.g0(cached);
            }
            yg0 textState = (yg0) lr.J(inputs, (nw) cached, composer, 0);
            Integer colorKey = color;
            boolean effectChanged = colorBits == 256 | composer.f(textState);
            Object cached1 = composer.L();
            if (effectChanged || cached1 == empty) {
                cached1 = new ColorTextSyncEffect(color, textState, null, 1);
                composer.g0(cached1);
            }
            xl.e(colorKey, (cx) cached1, composer);
            gt fillWidth = e01.a;
            ue0 modifier = padAll(fillWidth, 16.0F);
            tf columnPolicy = rf.a(bf.c, s1.p, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, modifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(columnPolicy, uh.e, composer);
            hs.a0(localMap, uh.d, composer);
            hs.a0(compositeKey, uh.f, composer);
            hs.W(uh.g, composer);
            hs.a0(materialized, uh.c, composer);
            v21 typography = k91.a;
            lr.d(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((j91) composer.j(typography)).c(),
                    composer, dirty & 0xe, 0, 131070);
            re0 base = re0.a;
            fv.e(composer, e01.b(base, 2.0F));
            lr.d(subtitle, null, ((pf) composer.j(qf.a)).c(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((j91) composer.j(typography)).a(), composer, dirty >> 3 & 0xe, 0, 131066);
            // There is no swatch row here. Title, a 2-unit spacer, subtitle, a 12-unit spacer and
            // the field share one column, closed by the p(true) below.
            fv.e(composer, e01.b(base, 12.0F));
            String value = (String) textState.getValue();
            String label = fv.N(R.string.settings_key_color_input_label, composer);
            boolean callbackChanged = composer.f(textState) | (dirty & 0x1c00) == 2048;
            Object cached2 = composer.L();
            if (callbackChanged || cached2 == empty) {
                cached2 = new ColorTextEdit(onColorChange, textState, 0);
                composer.g0(cached2);
            }
            xl.i(value, (yw) cached2, fillWidth, 0L, 0L, 0.0F, label, 0L, 0L, false, null, null, null, true, 0, 0,
                    null, null, null, composer, 384);
            composer.p(true);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ColorRowRestart(title, subtitle, color, onColorChange, changed, 0);
        }
    }

    public static final void resumeWith(Object result, zj continuation) {
        if (continuation instanceof bo) {
            bo dispatched = (bo) continuation;
            dl dispatcher = dispatched.g;
            ak delegate = dispatched.h;
            // A failed result becomes fg(failure, false) for the dispatch paths, but the inline
            // path below still passes the raw result to delegate.g.
            Throwable failure = mt0.a(result);
            Object state;
            if (failure == null) {
                state = result;
            } else {
                state = new fg(failure, false);
            }
            // When dispatcher.g returns true for the context, state and mode 1 are stored on
            // dispatched and the work goes to dispatcher.e instead of running here.
            if (dispatcher.g(delegate.f())) {
                dispatched.i = state;
                dispatched.f = 1;
                dispatcher.e(delegate.f(), dispatched);
                return;
            }
            ps eventLoop = p91.a();
            // An e value of 2^32 or more queues dispatched through eventLoop.p; lower values run
            // the continuation inline on this thread.
            if (eventLoop.e >= 4294967296L) {
                dispatched.i = state;
                dispatched.f = 1;
                eventLoop.p(dispatched);
            } else {
                eventLoop.q(true);
                try {
                    u30 job = (u30) delegate.f().o(s1.J);
                    // A job whose b() is false resumes dispatched with its cancellation exception
                    // wrapped in lt0 instead of the result.
                    if (job != null && !job.b()) {
                        CancellationException cancellation = job.m();
                        dispatched.g(new lt0(cancellation));
                    } else {
                        Object countOrElement = dispatched.j;
                        cl context = delegate.f();
                        // The thread-context state set up here is handled in the finally below,
                        // after delegate.g returns or throws.
                        Object oldValue = resolveCancellation(context, countOrElement);
                        zb1 undispatched;
                        if (oldValue != NO_THREAD_ELEMENTS) {
                            undispatched = dispatchToChild(delegate, context, oldValue);
                        } else {
                            undispatched = null;
                        }
                        try {
                            delegate.g(result);
                        } finally {
                            // Restores only when no zb1 was found or undispatched.m0() returns
                            // true; otherwise the state is left for that zb1.
                            if (undispatched == null || undispatched.m0()) {
                                restoreThreadContext(context, oldValue);
                            }
                        }
                    }
                    // Drains the event loop while x() returns true before leaving the inline
                    // section.
                    while (eventLoop.x()) {}
                } catch (Throwable error) {
                    try {
                        dispatched.j(error);
                    } catch (Throwable rethrown) {
                        eventLoop.n(true);
                        throw rethrown;
                    }
                }
                eventLoop.n(true);
            }
            return;
        }
        // Continuations that are not bo are resumed directly with the raw result.
        continuation.g(result);
    }

    public static final void SwitchSetting(String title, String subtitle, boolean checked, yw onCheckedChange,
            vx composer, int changed) {
        composer.X(-242335554);
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16)
                | (composer.g(checked) ? 256 : 128) | (composer.h(onCheckedChange) ? 2048 : 1024);
        int unchanged = 0;
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            // The click lambda is rebuilt when onCheckedChange (2048) or checked (256) changed,
            // since vj captures both.
            int callbackChanged = ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : unchanged);
            Object cached = composer.L();
            if (callbackChanged != 0 || cached == bi.a) {
                cached = new vj(onCheckedChange, checked, 3);
                composer.g0(cached);
            }
            nw onClick = (nw) cached;
            // dirty << 3 & 0x70 moves title's slot into j3.a's second slot, and dirty << 6 &
            // 0x1c00 moves subtitle's into its fourth, matching their argument positions. For
            // example, a changed title gives 4 << 3 = 32, and a changed subtitle gives 32 << 6 =
            // 2048.
            j3.a(null, title, null, subtitle, null, bf.M(930408424, new SwitchToggle(onCheckedChange, checked), composer), null,
                    onClick, false, composer, dirty << 3 & 0x70 | 0x180000 | dirty << 6 & 0x1c00, 0, 32181);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new SwitchSettingRestart(title, subtitle, checked, onCheckedChange, changed);
        }
    }

    public static int roundToInt(double value) {
        if (!Double.isNaN(value)) {
            // Values outside int range are clamped before rounding, so 3e9 gives
            // Integer.MAX_VALUE. Otherwise Math.round rounds half up: 2.5 gives 3 and -2.5 gives
            // -2.
            if (value > 2.147483647E09) {
                return Integer.MAX_VALUE;
            }
            if (value < -2.147483648E09) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(value);
        }
        // NaN goes to z8.m with a message, and 0 is returned only if z8.m returns normally.
        z8.m("Cannot round NaN value.");
        return 0;
    }

    public static final void ModuleStatusTag(ModuleStatus status, ue0 modifier, vx composer, int changed) {
        composer.X(-45739332);
        // modifier gets no composer check; 0x30 fills its slot, so only status and the caller's
        // bits decide whether the body runs.
        int dirty = changed | (composer.f(status) ? 4 : 2) | 0x30;
        ue0 usedModifier;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            long background = status.active ? j3.e(4283406961L) : j3.e(4291325799L);
            String label;
            if (status.active) {
                // Each label branch has its own group key, so a status change moves between two
                // groups instead of reusing one.
                composer.W(-1115519005);
                label = fv.N(R.string.settings_module_active_tag, composer);
                composer.p(false);
            } else {
                composer.W(-1115446527);
                label = fv.N(R.string.settings_module_inactive_tag, composer);
                composer.p(false);
            }
            dk pill = ek.a(999.0F);
            re0 base = re0.a;
            // A pill background padded 10 horizontally and 5 vertically, built from re0.a; the
            // modifier parameter takes no part in this chain.
            ue0 tagModifier = padHV(j3.m(clipToShape(base, pill), background, j3.e), 10.0F, 5.0F);
            ud0 boxPolicy = wb.d(s1.i, false);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, tagModifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(boxPolicy, uh.e, composer);
            hs.a0(localMap, uh.d, composer);
            hs.a0(compositeKey, uh.f, composer);
            hs.W(uh.g, composer);
            hs.a0(materialized, uh.c, composer);
            lr.d(label, null, gf.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((j91) composer.j(k91.a)).a(),
                    composer, 384, 0, 131066);
            composer.p(true);
            // After a run the restart stores re0.a; after a skip it stores the caller's modifier.
            usedModifier = base;
        } else {
            composer.R();
            usedModifier = modifier;
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ac(changed, 11, status, usedModifier);
        }
    }

    public static int roundFloat(float value) {
        if (!Float.isNaN(value)) {
            // Math.round(float) rounds half up and saturates, so 1e10f gives Integer.MAX_VALUE;
            // NaN is routed to z8.m below.
            return Math.round(value);
        }
        z8.m("Cannot round NaN value.");
        return 0;
    }

    public static final void DpValueRow(String title, String subtitle, String value, yw onValueChange, vx composer,
            int changed) {
        composer.X(810317518);
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16)
                | (composer.f(value) ? 256 : 128) | (composer.h(onValueChange) ? 2048 : 1024);
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            gt fillWidth = e01.a;
            ue0 modifier = padAll(fillWidth, 16.0F);
            tf columnPolicy = rf.a(bf.c, s1.p, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, modifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(columnPolicy, uh.e, composer);
            hs.a0(localMap, uh.d, composer);
            hs.a0(compositeKey, uh.f, composer);
            hs.W(uh.g, composer);
            hs.a0(materialized, uh.c, composer);
            v21 typography = k91.a;
            lr.d(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((j91) composer.j(typography)).c(),
                    composer, dirty & 0xe, 0, 131070);
            re0 base = re0.a;
            fv.e(composer, e01.b(base, 2.0F));
            lr.d(subtitle, null, ((pf) composer.j(qf.a)).c(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((j91) composer.j(typography)).a(), composer, dirty >> 3 & 0xe, 0, 131066);
            fv.e(composer, e01.b(base, 12.0F));
            // dirty >> 6 moves value's 256/128 down to 4/2 and onValueChange's 2048/1024 down to
            // 32/16, the first two slots of xl.i, matching its first two arguments.
            int valueBits = dirty >> 6;
            xl.i(value, onValueChange, fillWidth, 0L, 0L, 0.0F, "DP", 0L, 0L, false, null, null, null, true, 0, 0,
                    null, null, null, composer, valueBits & 0xe | 0x180180 | valueBits & 0x70);
            composer.p(true);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new sa(title, subtitle, value, onValueChange, changed);
        }
    }

    public static final String validateDigits(String text) {
        String trimmed = a31.g0(text).toString();
        // Returns null for more than two characters or any non-digit, where \d matches only ASCII
        // 0 to 9. For example, "07" and "5" pass, while "123" and "1a" give null.
        return trimmed.length() > 2
                || trimmed.length() > 0 && !Pattern.compile("^\\d*$").matcher(trimmed).matches() ? null : trimmed;
    }

    public static final void ThemePreview(int backgroundColor, int blur, int corner, boolean effectFlag,
            int effectValue, int keyAlpha, int lightKeyColor, int darkKeyColor, boolean darkMode, vx composer,
            int changed) {
        wz rectangle = j3.e;
        db center = s1.e;
        composer.X(-1457221350);
        // Nine two-bit slots run from 4/2 up to 67108864/33554432. dirty & 0x2492493 equals
        // 38347922 only when every slot holds its low bit and bit 0 is clear.
        int dirty = changed | (composer.d(backgroundColor) ? 4 : 2) | (composer.d(blur) ? 32 : 16)
                | (composer.d(corner) ? 256 : 128) | (composer.g(effectFlag) ? 2048 : 1024)
                | (composer.d(effectValue) ? 16384 : 8192) | (composer.d(keyAlpha) ? 131072 : 65536)
                | (composer.d(lightKeyColor) ? 1048576 : 524288) | (composer.d(darkKeyColor) ? 8388608 : 4194304)
                | (composer.g(darkMode) ? 67108864 : 33554432);
        if (composer.O(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            v21 contextLocal = l3.b;
            Context context = (Context) composer.j(contextLocal);
            boolean contextChanged = composer.f(context);
            Object cached = composer.L();
            j31 empty = bi.a;
            // The font family is built once per Context: one a2 from context.getAssets() with
            // weight gw.h and two variation settings, ew(weight) and dw(0).
            if (contextChanged || cached == empty) {
                AssetManager assets = context.getAssets();
                gw weight = gw.h;
                ArrayList settings = new ArrayList<>(3);
                int weightValue = weight.d;
                // v10.a is called with a message for weights outside 1 to 1000; if it returns, the
                // setting is still added.
                if (1 > weightValue || weightValue >= 1001) {
                    v10.a("'wght' value must be in [1, 1000]. Actual: " + weightValue);
                }
                settings.add(new ew(weightValue));
                settings.add(new dw(0.0F));
                a2[] fonts = new a2[1];
                cw[] settingArray = (cw[]) settings.toArray(new cw[settings.size()]);
                fw variationSettings = new fw(settingArray);
                fonts[0] = new a2(assets, weight, variationSettings);
                cached = new pv(Arrays.asList(fonts));
                composer.g0(cached);
            }
            lv previewFont = (lv) cached;
            // md0.u gets corner with 0 and 56, and minHeight is the larger of 88 and twice that
            // result: 56 gives 112, while 20 keeps 88.
            int cornerRadius = md0.u(corner, 0, 56);
            float cornerDp = cornerRadius;
            xo minHeight = new xo(88.0F);
            xo doubledCorner = new xo(cornerRadius * 2);
            if (minHeight.compareTo(doubledCorner) < 0) {
                minHeight = doubledCorner;
            }
            yo roundedStart = new yo(cornerDp);
            yo roundedEnd = new yo(cornerDp);
            yo flatEnd = new yo(0.0F);
            yo flatStart = new yo(0.0F);
            ck.a.getClass();
            nx bounds = bk.b;
            // The first two corners take cornerDp and the last two are 0.
            dk previewShape = new dk(roundedStart, roundedEnd, flatEnd, flatStart, bounds);
            int keyColor;
            if (darkMode) {
                keyColor = darkKeyColor;
            } else {
                keyColor = lightKeyColor;
            }
            dk keyShape = ek.a(12.0F);
            gt fillWidth = e01.a;
            // Defaults 8 gives this outer column padding of (16, 20, 16, 0).
            ue0 outerModifier = paddingWithDefaults(fillWidth, 16.0F, 20.0F, 16.0F, 8);
            b9 columnArrangement = bf.c;
            bb columnAlignment = s1.p;
            tf columnPolicy = rf.a(columnArrangement, columnAlignment, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, outerModifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            xf setPolicy = uh.e;
            hs.a0(columnPolicy, setPolicy, composer);
            xf setLocalMap = uh.d;
            hs.a0(localMap, setLocalMap, composer);
            Integer keyValue = compositeKey;
            xf setCompositeKey = uh.f;
            hs.a0(keyValue, setCompositeKey, composer);
            r2 setKeyHash = uh.g;
            hs.W(setKeyHash, composer);
            xf setModifier = uh.c;
            hs.a0(materialized, setModifier, composer);
            ud0 outerBoxPolicy = wb.d(center, false);
            int outerBoxKey = Long.hashCode(composer.T);
            ao0 outerBoxLocalMap = composer.l();
            ue0 outerBoxMaterialized = pb1.v(composer, fillWidth);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(outerBoxPolicy, setPolicy, composer);
            hs.a0(outerBoxLocalMap, setLocalMap, composer);
            x7.m(outerBoxKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(outerBoxMaterialized, setModifier, composer);
            s1 boxScope = s1.s;
            ue0 sizedModifier = e01.a(fillWidth, Float.NaN, minHeight.d);
            // effectDirty repacks bits for the drawing code. backgroundColor's slot moves up from
            // 4/2 to 32/16, effectFlag and effectValue keep theirs, and darkMode's
            // 67108864/33554432 move down to 131072/65536.
            int effectDirty = dirty >> 9 & 0x70000 | (dirty << 3 & 0x70 | dirty & 0x1c00 | 0xe000 & dirty);
            Context baseContext = (Context) composer.j(contextLocal);
            mn density = (mn) composer.j(qi.h);
            boolean baseContextChanged = composer.f(baseContext);
            // A changed darkMode (131072) rebuilds at once, and 65536 means unchanged and skips
            // composer.g. Other values, such as 0, fall through to composer.g(darkMode); a new
            // base Context also forces a rebuild.
            boolean themedChanged = (((0x70000 & effectDirty) ^ 0x30000) > 131072 && composer.g(darkMode)
                    || (effectDirty & 0x30000) == 131072) | baseContextChanged;
            Object cached1 = composer.L();
            if (themedChanged || cached1 == empty) {
                Configuration configuration = baseContext.getResources().getConfiguration();
                // Copying the configuration leaves the base context's own configuration untouched.
                Configuration themedConfiguration = new Configuration(configuration);
                // force night or day mode for the preview
                themedConfiguration.uiMode = themedConfiguration.uiMode & ~0x30 | (darkMode ? 32 : 16);
                cached1 = baseContext.createConfigurationContext(themedConfiguration);
                composer.g0(cached1);
            }
            Context themedContext = (Context) cached1;
            float cornerPx = density.v(cornerDp);
            boolean drawChanged = composer.c(cornerPx) | composer.g(effectFlag) | composer.h(themedContext);
            boolean backgroundChanged;
            // Same scheme for backgroundColor's repacked slot: 32 forces a rebuild, 16 skips
            // composer.d, and any other value, such as 0, consults composer.d(backgroundColor).
            if ((((effectDirty & 0x70) ^ 0x30) <= 32 || !composer.d(backgroundColor)) && (effectDirty & 0x30) != 32) {
                backgroundChanged = false;
            } else {
                backgroundChanged = true;
            }
            // The painter is rebuilt when cornerPx, effectFlag, themedContext, backgroundColor or
            // effectValue changes, which are the five values it captures.
            boolean drawerChanged = drawChanged | backgroundChanged | composer.d(effectValue);
            Object cached2 = composer.L();
            if (drawerChanged || cached2 == empty) {
                cached2 = new PreviewBackgroundPainter(cornerPx, effectFlag, themedContext, backgroundColor, effectValue);
                composer.g0(cached2);
            }
            ue0 previewModifier = clipToShape(j3.u(sizedModifier, (yw) cached2), previewShape);
            ud0 previewBoxPolicy = wb.d(center, false);
            int previewBoxKey = Long.hashCode(composer.T);
            ao0 previewBoxLocalMap = composer.l();
            ue0 previewBoxMaterialized = pb1.v(composer, previewModifier);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(previewBoxPolicy, setPolicy, composer);
            hs.a0(previewBoxLocalMap, setLocalMap, composer);
            x7.m(previewBoxKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(previewBoxMaterialized, setModifier, composer);
            em0 texture = hs.P(R.drawable.natural_texture_004, composer);
            ue0 fillModifier = boxScope.f();
            // The radius is blur / 3 floored at 0: blur 30 gives 10 and a negative blur gives 0.
            // The same radius is used on both axes.
            float blurRadius = blur / 3.0F;
            if (blurRadius < 0.0F) {
                blurRadius = 0.0F;
            }
            if (xo.a(blurRadius, 0.0F) > 0) {
                xo.a(blurRadius, 0.0F);
            }
            hs.a(texture, h30.k(fillModifier, new mb(blurRadius, blurRadius, 0, true)), null, nj.a, 0.0F, null,
                    composer, 24632, 104);
            // A fill of backgroundColor is emitted after the texture, using the same boxScope.f()
            // modifier.
            wb.a(j3.m(boxScope.f(), j3.d(backgroundColor), rectangle), composer, 0);
            ue0 rowModifier = padAll(fillWidth, 20.0F);
            cb rowAlignment = s1.o;
            ju0 rowPolicy = iu0.a(bf.a, rowAlignment, composer, 48);
            int rowKey = Long.hashCode(composer.T);
            ao0 rowLocalMap = composer.l();
            ue0 rowMaterialized = pb1.v(composer, rowModifier);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(rowPolicy, setPolicy, composer);
            hs.a0(rowLocalMap, setLocalMap, composer);
            x7.m(rowKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(rowMaterialized, setModifier, composer);
            d60 weightModifier = new d60(1.0F, true);
            tf innerColumnPolicy = rf.a(columnArrangement, columnAlignment, composer, 0);
            int innerColumnKey = Long.hashCode(composer.T);
            ao0 innerColumnLocalMap = composer.l();
            ue0 innerColumnMaterialized = pb1.v(composer, weightModifier);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(innerColumnPolicy, setPolicy, composer);
            hs.a0(innerColumnLocalMap, setLocalMap, composer);
            x7.m(innerColumnKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(innerColumnMaterialized, setModifier, composer);
            int modeLabelId;
            if (darkMode) {
                composer.W(355369737);
                modeLabelId = R.string.settings_preview_mode_dark;
            } else {
                composer.W(355371562);
                modeLabelId = R.string.settings_preview_mode_light;
            }
            String modeLabel = fv.N(modeLabelId, composer);
            composer.p(false);
            // gf.b gets the readable color and 0.7 for the mode label; the summary line at the end
            // makes the same call.
            long dimmedTextColor = gf.b(pickReadableTextColor(backgroundColor), 0.7F);
            v21 typography = k91.a;
            lr.d(modeLabel, null, dimmedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((j91) composer.j(typography)).a(), composer, 0, 0, 131066);
            re0 base = re0.a;
            fv.e(composer, e01.b(base, 4.0F));
            z8 spacingAlignment = new z8(0);
            ju0 keysRowPolicy = iu0.a(new d9(6.0F, spacingAlignment), s1.n, composer, 6);
            int keysRowKey = Long.hashCode(composer.T);
            ao0 keysRowLocalMap = composer.l();
            ue0 keysRowMaterialized = pb1.v(composer, base);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(keysRowPolicy, setPolicy, composer);
            hs.a0(keysRowLocalMap, setLocalMap, composer);
            x7.m(keysRowKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(keysRowMaterialized, setModifier, composer);
            // The key fill takes red, green and blue from keyColor and alpha from md0.u(keyAlpha,
            // 0, 255), so keyColor's own alpha is dropped; keyAlpha 128 with 0xFF2196F3 gives
            // argb(128, 0x21, 0x96, 0xF3).
            ue0 hexKeyModifier = padHV(j3.m(clipToShape(base, keyShape),
                    j3.d(Color.argb(md0.u(keyAlpha, 0, 255), Color.red(keyColor), Color.green(keyColor),
                            Color.blue(keyColor))),
                    rectangle), 14.0F, 8.0F);
            ud0 hexKeyPolicy = wb.d(center, false);
            int hexKeyKey = Long.hashCode(composer.T);
            ao0 hexKeyLocalMap = composer.l();
            ue0 hexKeyMaterialized = pb1.v(composer, hexKeyModifier);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(hexKeyPolicy, setPolicy, composer);
            hs.a0(hexKeyLocalMap, setLocalMap, composer);
            x7.m(hexKeyKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(hexKeyMaterialized, setModifier, composer);
            // The first key shows the background color as eight hex digits through toHexArgb, in
            // previewFont and the readable color.
            lr.d(toHexArgb(backgroundColor), null, pickReadableTextColor(backgroundColor), 0L, null, previewFont, 0L,
                    null, 0L, 0, false, 0, 0, ((j91) composer.j(typography)).b(), composer, 0, 0, 130938);
            composer.p(true);
            composer.W(-624937026);
            // Three more keys follow, labelled A, B and C, since the loop stops before 'D'. They
            // sit in the group opened by W(-624937026) and closed by the p(false) after the loop.
            for (char letter = 'A'; letter < 'D'; letter++) {
                ue0 letterKeyModifier = padHV(j3.m(clipToShape(base, keyShape),
                        j3.d(Color.argb(md0.u(keyAlpha, 0, 255), Color.red(keyColor), Color.green(keyColor),
                                Color.blue(keyColor))),
                        rectangle), 14.0F, 8.0F);
                ud0 letterKeyPolicy = wb.d(center, false);
                int letterKeyKey = Long.hashCode(composer.T);
                ao0 letterKeyLocalMap = composer.l();
                ue0 letterKeyMaterialized = pb1.v(composer, letterKeyModifier);
                vh.b.getClass();
                oi letterFactory = uh.b;
                composer.Z();
                if (composer.S) {
                    composer.k(letterFactory);
                } else {
                    composer.j0();
                }
                hs.a0(letterKeyPolicy, uh.e, composer);
                hs.a0(letterKeyLocalMap, uh.d, composer);
                hs.a0(letterKeyKey, uh.f, composer);
                hs.W(uh.g, composer);
                hs.a0(letterKeyMaterialized, uh.c, composer);
                lr.d(String.valueOf(letter), null, pickReadableTextColor(backgroundColor), 0L, null, previewFont, 0L,
                        null, 0L, 0, false, 0, 0, ((j91) composer.j(k91.a)).b(), composer, 0, 0, 130938);
                composer.p(true);
            }
            composer.p(false);
            // Balances the keys row's Z, so the summary line below lands in the inner column.
            composer.p(true);
            fv.e(composer, e01.b(base, 4.0F));
            // The summary shows the raw blur and corner arguments, not the divided or
            // md0.u-adjusted values used for drawing.
            lr.d(fv.N(R.string.settings_blur_label, composer) + " " + blur + " \u00b7 "
                    + fv.N(R.string.settings_corner_label, composer) + " " + corner, null,
                    gf.b(pickReadableTextColor(backgroundColor), 0.7F), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((j91) composer.j(k91.a)).a(), composer, 0, 0, 131066);
            // These five p(true) calls close, in order, the inner column, the row, the preview
            // box, the outer box and the outer column.
            composer.p(true);
            composer.p(true);
            composer.p(true);
            composer.p(true);
            composer.p(true);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new PreviewRestart(backgroundColor, blur, corner, effectFlag, effectValue, keyAlpha, lightKeyColor,
                    darkKeyColor, darkMode, changed, 1);
        }
    }

    public static g21 createSpec(float dampingRatio, float stiffness, Object threshold, int defaults) {
        // Bits 1, 2 and 4 of defaults select 1.0, 1500 and null in place of the arguments.
        // ThemeSettingsScreen passes 5, so it gets damping 1.0, stiffness 2500 and threshold null.
        float dampingValue = (defaults & 1) != 0 ? 1.0F : dampingRatio;
        float stiffnessValue = (defaults & 2) != 0 ? 1500.0F : stiffness;
        Object thresholdValue = (defaults & 4) != 0 ? null : threshold;
        return new g21(dampingValue, stiffnessValue, thresholdValue);
    }

    public static final void PreviewSection(int backgroundColor, int blur, int corner, boolean effectFlag,
            int effectValue, int keyAlpha, int lightKeyColor, int darkKeyColor, boolean darkMode, vx composer,
            int changed) {
        composer.X(-1451371077);
        int dirty = changed | (composer.d(backgroundColor) ? 4 : 2) | (composer.d(blur) ? 32 : 16)
                | (composer.d(corner) ? 256 : 128) | (composer.g(effectFlag) ? 2048 : 1024)
                | (composer.d(effectValue) ? 16384 : 8192) | (composer.d(keyAlpha) ? 131072 : 65536)
                | (composer.d(lightKeyColor) ? 1048576 : 524288) | (composer.d(darkKeyColor) ? 8388608 : 4194304)
                | (composer.g(darkMode) ? 67108864 : 33554432);
        if (composer.O(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            re0 base = re0.a;
            // Defaults 7 zeroes start, top and end, leaving only the fixed 16 bottom padding.
            ue0 modifier = paddingWithDefaults(base, 0.0F, 0.0F, 0.0F, 7);
            tf columnPolicy = rf.a(bf.c, s1.p, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, modifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(columnPolicy, uh.e, composer);
            hs.a0(localMap, uh.d, composer);
            hs.a0(compositeKey, uh.f, composer);
            hs.W(uh.g, composer);
            hs.a0(materialized, uh.c, composer);
            // The title comes first, then the card, and PreviewCardContent receives all nine
            // values unchanged.
            eu.d(fv.N(R.string.settings_preview_title, composer), composer);
            ue0 cardModifier = paddingHV(base, 16.0F, 0.0F, 2);
            cm0 padding = new cm0(0.0F, 0.0F, 0.0F, 0.0F);
            int defaultMarker = vd.a;
            // Defaults 2 leaves bit 8 clear, so PaddedBox keeps these vd.a(6, 2, gf.f, composer)
            // colors.
            PaddedBox(cardModifier, padding, vd.a(6, 2, gf.f, composer),
                    bf.M(-385291084, new PreviewCardContent(backgroundColor, blur, corner, effectFlag, effectValue, keyAlpha,
                            lightKeyColor, darkKeyColor, darkMode), composer),
                    composer, 2);
            composer.p(true);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            // Tag 0 here, tag 1 in ThemePreview.
            scope.d = new PreviewRestart(backgroundColor, blur, corner, effectFlag, effectValue, keyAlpha, lightKeyColor,
                    darkKeyColor, darkMode, changed, 0);
        }
    }

    public static final long convertDurationUnit(long value, xq unit) {
        TimeUnit sourceUnit = unit.d;
        TimeUnit nanos = TimeUnit.NANOSECONDS;
        // maxInUnit is the nanosecond bound 4611686018426999999 expressed in the source unit;
        // values within ±maxInUnit fit as nanoseconds.
        long maxInUnit = sourceUnit.convert(4611686018426999999L, nanos);
        if (-maxInUnit <= value && value <= maxInUnit) {
            long converted = nanos.convert(value, sourceUnit);
            j31 durationCompanion = vq.d;
            int marker = wq.a;
            // On the nanosecond path the shift leaves the low bit 0: 5 seconds gives 5000000000
            // ns, encoded as 10000000000.
            return converted << 1;
        }
        // The value is too large for nanoseconds and the unit is at least MILLISECONDS, so it is
        // converted to milliseconds with saturation.
        if (unit.compareTo(xq.MILLISECONDS) >= 0) {
            long sign = Long.signum(value);
            // Long.MIN_VALUE is first moved to -Long.MAX_VALUE because Math.abs(Long.MIN_VALUE)
            // stays negative.
            long abs = Math.abs(value < -9223372036854775807L ? -9223372036854775807L : value);
            int ordinal = unit.ordinal();
            long millis = 0L;
            long multiplier;
            // Multipliers for ordinals 2 to 6 are 1, 1000, 60000, 3600000 and 86400000, the
            // millisecond counts of a millisecond, second, minute, hour and day; any other ordinal
            // goes to z8.f.
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                z8.f(unit, "Wrong unit for millisMultiplier: ");
                                return 0L;
                            }
                            multiplier = 86400000L;
                        } else {
                            multiplier = 3600000L;
                        }
                    } else {
                        multiplier = 60000L;
                    }
                } else {
                    multiplier = 1000L;
                }
            } else {
                multiplier = 1L;
            }
            if (abs != 0L) {
                millis = 4611686018427387903L;
                if (abs == 1L) {
                    if (multiplier <= 4611686018427387903L) {
                        abs = multiplier;
                    } else {
                        abs = millis;
                    }
                } else if (multiplier == 1L) {
                    if (abs > 4611686018427387903L) {
                        abs = millis;
                    }
                } else {
                    // estimate the product's bit length to avoid overflow
                    int bits = 128 - Long.numberOfLeadingZeros(abs) - Long.numberOfLeadingZeros(multiplier);
                    // Below 63 combined bits the product cannot overflow; at exactly 63 it still
                    // fits and is capped at 2^62 - 1, and above that the cap is used directly.
                    // Example: 200000 days gives 18 + 27 = 45 bits, so the product is
                    // 17280000000000 ms.
                    if (bits < 63) {
                        abs *= multiplier;
                    } else if (bits <= 63) {
                        abs *= multiplier;
                        if (abs > 4611686018427387903L) {
                            abs = millis;
                        }
                    } else {
                        abs = millis;
                    }
                }
            } else {
                abs = millis;
            }
            // The sign is reapplied and encodeRaw sets the low bit, so the 200000-day example
            // encodes to 34560000000001.
            return encodeRaw(sign * abs);
        }
        // Units below milliseconds convert down through TimeUnit, pass through md0.v and then
        // encodeRaw.
        return encodeRaw(md0.v(TimeUnit.MILLISECONDS.convert(value, sourceUnit)));
    }

    public static final void LabelsContainer(ue0 modifier, or0 provider, ah content, vx composer, int changed) {
        composer.X(-714464401);
        int dirty;
        // Slots are computed only where the caller passed 0: modifier 4/2, provider 32/16, the
        // KEY_A key 256/128 and content 2048/1024.
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(provider) ? 32 : 16;
        }
        int keyBits = changed & 0x180;
        ah key = KEY_A;
        if (keyBits == 0) {
            dirty |= composer.h(key) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(content) ? 2048 : 1024;
        }
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            Object cached = composer.L();
            if (cached == bi.a) {
                // The holder is created only while the slot is empty, from null and s1.O, and no
                // parameter rebuilds it.
                s1 policy = s1.O;
                rm0 state = new rm0(null, policy);
                composer.g0(state);
                cached = state;
            }
            yg0 holder = (yg0) cached;
            // dirty >> 6 & 0xe moves the key's 256/128 slot down to 4/2, where rememberRef tests
            // it; 256 becomes 4 and forces a new ra.
            ra ref = rememberRef(key, composer, dirty >> 6 & 0xe);
            // provider.a(ref) is passed to bf.b together with the sa content lambda, which
            // captures modifier, holder, content and ref.
            bf.b(provider.a(ref), bf.M(274270255, new sa(modifier, holder, content, ref), composer), composer, 56);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ContainerRestart(modifier, provider, content, changed, 1);
        }
    }

    public static nb1 createDispatcher(int size, zq overflow, int defaults) {
        // Only bit 4 of defaults is read; it swaps overflow for ar.a, while size always comes from
        // the argument.
        zq overflowValue = (defaults & 4) != 0 ? ar.a : overflow;
        return new nb1(size, overflowValue);
    }

    /**
     * The slider spans 0 to max, with value converted to float. onValueChange is wrapped in RoundedSliderChange and
     * rebuilt only when that callback changes.
     */
    public static final void TitledValue(String title, int value, int max, yw onValueChange, vx composer,
            int changed) {
        composer.X(-1964650770);
        // Slots cover title (4/2), value (32/16) and onValueChange (2048/1024). max gets none from
        // composer checks, so its 256/128 slot comes only from changed.
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.d(value) ? 32 : 16)
                | (composer.h(onValueChange) ? 2048 : 1024);
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            gt fillWidth = e01.a;
            ue0 modifier = padAll(fillWidth, 16.0F);
            tf columnPolicy = rf.a(bf.c, s1.p, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, modifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            xf setPolicy = uh.e;
            hs.a0(columnPolicy, setPolicy, composer);
            xf setLocalMap = uh.d;
            hs.a0(localMap, setLocalMap, composer);
            Integer keyValue = compositeKey;
            xf setCompositeKey = uh.f;
            hs.a0(keyValue, setCompositeKey, composer);
            r2 setKeyHash = uh.g;
            hs.W(setKeyHash, composer);
            xf setModifier = uh.c;
            hs.a0(materialized, setModifier, composer);
            cb rowAlignment = s1.o;
            ju0 rowPolicy = iu0.a(bf.a, rowAlignment, composer, 48);
            int rowKey = Long.hashCode(composer.T);
            ao0 rowLocalMap = composer.l();
            ue0 rowMaterialized = pb1.v(composer, fillWidth);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(rowPolicy, setPolicy, composer);
            hs.a0(rowLocalMap, setLocalMap, composer);
            x7.m(rowKey, composer, setCompositeKey, composer, setKeyHash);
            hs.a0(rowMaterialized, setModifier, composer);
            v21 typography = k91.a;
            i91 titleStyle = ((j91) composer.j(typography)).c();
            // The title gets a d60(1.0F, true) weight, and the value text follows it in the same
            // row.
            lr.d(title, new d60(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    dirty & 0xe, 0, 131068);
            lr.d(String.valueOf(value), null, ((pf) composer.j(qf.a)).c(), 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, ((j91) composer.j(typography)).c(), composer, 0, 0, 131066);
            composer.p(true);
            fv.e(composer, e01.b(re0.a, 8.0F));
            float sliderValue = value;
            // value becomes a float on a 0 to max range, so 12 of 40 is placed at 12.0 on a 0..40
            // slider.
            we range = new we(0.0F, max);
            int callbackChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object cached = composer.L();
            if (callbackChanged != 0 || cached == bi.a) {
                cached = new RoundedSliderChange(onValueChange, 1);
                composer.g0(cached);
            }
            s01.a(sliderValue, (yw) cached, fillWidth, false, range, 0.0F, null, 0, 0.0F, composer, 384);
            composer.p(true);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new TitledValueRestart(title, value, max, onValueChange, changed);
        }
    }

    public static final Object resolveCancellation(cl context, Object countOrElement) {
        Integer zero = 0;
        // A null countOrElement is first replaced by folding context from 0 with CONTEXT_KEY_26.
        if (countOrElement == null) {
            countOrElement = context.l(zero, CONTEXT_KEY_26);
        }
        // The result is compared by reference with the local boxed zero, and a match means there
        // is nothing to set up.
        if (countOrElement == zero) {
            return NO_THREAD_ELEMENTS;
        }
        if (countOrElement instanceof Integer) {
            // An Integer count builds an s91 sized by that count and folds it with CONTEXT_KEY_28;
            // restoreThreadContext later walks it backwards.
            return context.l(new s91(((Number) countOrElement).intValue(), context), CONTEXT_KEY_28);
        }
        ((ta1) countOrElement).getClass();
        // Any other value is one element: a single Trace section begins here, and
        // restoreThreadContext ends it.
        Trace.beginSection(null);
        return cc1.a;
    }

    public static final void DarkThemeSync(boolean dark, vx composer, int changed) {
        composer.X(-1729541897);
        int dirty = (composer.g(dark) ? 4 : 2) | changed;
        boolean unchanged = false;
        xr0 scope;
        DarkThemeSyncRestart restart;
        // Only dark has a slot (4/2), so (dirty & 3) != 2 is false when dark is unchanged and bit
        // 0 is clear.
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            View view = (View) composer.j(l3.f);
            // In edit mode the restart is registered with tag 0 and the method returns before any
            // effect is set up.
            if (view.isInEditMode()) {
                scope = composer.r();
                if (scope != null) {
                    restart = new DarkThemeSyncRestart(changed, 0, dark);
                    scope.d = restart;
                    return;
                }
                return;
            }
            // The vj(view, dark, 2) effect is rebuilt when composer.h(view) is true or dark
            // changed, and it is then passed to xl.f.
            boolean effectChanged = composer.h(view) | ((dirty & 0xe) == 4 ? true : unchanged);
            Object cached = composer.L();
            if (effectChanged || cached == bi.a) {
                cached = new vj(view, dark, 2);
                composer.g0(cached);
            }
            xl.f((nw) cached, composer);
        } else {
            composer.R();
        }
        scope = composer.r();
        if (scope == null) {
            return;
        }
        // Tag 1 marks the normal path, tag 0 the edit-mode return.
        restart = new DarkThemeSyncRestart(changed, 1, dark);
        scope.d = restart;
    }

    public static final zb1 dispatchToChild(zj continuation, cl context, Object oldValue) {
        boolean isFrame = continuation instanceof ll;
        zb1 undispatched = null;
        // Only ll continuations are searched, and only when context.o(qd.f) is non-null; in every
        // other case null is returned at once.
        if (isFrame && context.o(qd.f) != null) {
            ll frame = (ll) continuation;
            // Walks c() links starting above the given frame, which is never tested itself, and
            // stops at a co frame, at null or at the first zb1.
            while (!(frame instanceof co)) {
                frame = frame.c();
                if (frame == null) {
                    break;
                }
                if (frame instanceof zb1) {
                    undispatched = (zb1) frame;
                    break;
                }
            }
            if (undispatched != null) {
                // The zb1 found receives context and oldValue; resumeWith then restores the thread
                // context itself only when m0() returns true.
                undispatched.n0(context, oldValue);
            }
            return undispatched;
        }
        return undispatched;
    }

    public static final void TextRow(String text, boolean selected, nw onClick, eu0 shape, float width, long color,
            t1 alignment, vx composer, int changed) {
        composer.X(1270716713);
        // Nine slots, two of them from composer.f(null) for fixed null arguments, so dirty &
        // 0x2492493 can still reach 38347922 when nothing changed.
        int dirty = changed | (composer.f(text) ? 4 : 2) | (composer.g(selected) ? 32 : 16)
                | (composer.h(onClick) ? 256 : 128) | (composer.f(shape) ? 2048 : 1024)
                | (composer.c(width) ? 16384 : 8192) | (composer.e(color) ? 131072 : 65536)
                | (composer.f(alignment) ? 1048576 : 524288) | (composer.f(null) ? 8388608 : 4194304)
                | (composer.f(null) ? 67108864 : 33554432);
        if (composer.O(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            // e01.g(e01.b, width) is clipped to shape and passed to he1.k with onClick, and
            // TabSemantics is then added through iy0.a.
            ue0 clickable = he1.k(clipToShape(e01.g(e01.b, width), shape), onClick);
            int selectedChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object cached = composer.L();
            // TabSemantics is rebuilt only when selected's slot is 32.
            if (selectedChanged != 0 || cached == bi.a) {
                cached = new TabSemantics(2, selected);
                composer.g0(cached);
            }
            ue0 modifier = iy0.a(clickable, (yw) cached);
            ud0 boxPolicy = wb.d(alignment, false);
            int compositeKey = Long.hashCode(composer.T);
            ao0 localMap = composer.l();
            ue0 materialized = pb1.v(composer, modifier);
            vh.b.getClass();
            oi factory = uh.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            hs.a0(boxPolicy, uh.e, composer);
            hs.a0(localMap, uh.d, composer);
            hs.a0(compositeKey, uh.f, composer);
            hs.W(uh.g, composer);
            hs.a0(materialized, uh.c, composer);
            // Selected text uses gw.j and unselected gw.h; the fourth lr.d argument comes from the
            // a().a.b of the j91 read from k91.a.
            gw fontWeight = selected ? gw.j : gw.h;
            // dirty & 0xe passes text's slot, and dirty >> 9 & 0x380 moves color's 131072/65536
            // down to 256/128, so 131072 >> 9 = 256.
            lr.d(text, null, color, ((j91) composer.j(k91.a)).a().a.b, fontWeight, null, 0L, null, 0L, 2, false, 1, 0,
                    null, composer, dirty & 0xe | dirty >> 9 & 0x380, 24960, 241578);
            composer.p(true);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new TextRowRestart(text, selected, onClick, shape, width, color, alignment, changed);
        }
    }

    public static final void ColorGrid(List items, int selectedIndex, yw onSelect, ue0 modifier, y41 colors,
            float itemWidth, float itemHeight, float rowHeight, float itemSpacing, float innerPadding,
            t1 alignment, vx composer, int changed) {
        composer.X(-1598830610);
        int dirty = changed | (composer.h(items) ? 4 : 2) | (composer.d(selectedIndex) ? 32 : 16)
                | (composer.h(onSelect) ? 256 : 128) | 0x36db2000;
        y41 usedColors;
        t1 usedAlignment;
        if (composer.O(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composer.T();
            // When bit 0 of changed is set and composer.y() is false, the caller's colors, sizes
            // and alignment are all kept; otherwise the defaults below replace them.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.R();
                usedColors = colors;
                usedAlignment = alignment;
            } else {
                v21 colorsLocal = qf.a;
                long surface = ((pf) composer.j(colorsLocal)).e();
                long secondaryText = ((pf) composer.j(colorsLocal)).c();
                long outline = ((gf) ((pf) composer.j(colorsLocal)).O.getValue()).a;
                long primary = ((pf) composer.j(colorsLocal)).a();
                // The default colors are rebuilt when any of the four pf values read from qf.a
                // changes: e(), c(), O and a().
                boolean colorsChanged = composer.e(surface) | composer.e(secondaryText) | composer.e(outline)
                        | composer.e(primary);
                Object cached = composer.L();
                if (colorsChanged || cached == bi.a) {
                    y41 defaultColors = new y41(surface, secondaryText, outline, primary);
                    composer.g0(defaultColors);
                    cached = defaultColors;
                }
                usedColors = (y41) cached;
                db centerAlignment = s1.i;
                // On this path the defaults replace the caller's values: item 62 by 84, row 45,
                // spacing 8, inner padding 5 and alignment s1.i.
                itemWidth = 62.0F;
                itemHeight = 84.0F;
                usedAlignment = centerAlignment;
                rowHeight = 45.0F;
                itemSpacing = 8.0F;
                innerPadding = 5.0F;
            }
            composer.q();
            // onSelect is wrapped by hs.X into onSelectState, which ColorGridContent receives
            // instead of the raw callback.
            yg0 onSelectState = hs.X(onSelect, composer);
            // The corner is 5 plus itemSpacing, which is 13 with the defaults.
            eu0 shape = fu0.a(5.0F + itemSpacing);
            // The grid sits in a ScrollContainer sized by e01.b with rowHeight, with e01.a
            // combined ahead of the caller's modifier.
            ScrollContainer(e01.b(e01.a.d(modifier), rowHeight), null,
                    bf.M(2133193796, new ColorGridContent(items, itemWidth, itemHeight, itemSpacing, innerPadding, selectedIndex,
                            shape, usedColors, onSelectState, usedAlignment), composer),
                    composer, 3072);
        } else {
            composer.R();
            usedColors = colors;
            usedAlignment = alignment;
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ColorGridRestart(items, selectedIndex, onSelect, modifier, usedColors, itemWidth, itemHeight, rowHeight,
                    itemSpacing, innerPadding, usedAlignment, changed);
        }
    }

    public static final void EmojiPreviewHost(Context context, vx composer, int changed) {
        composer.X(-147552754);
        int dirty = (composer.h(context) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            boolean dark = app.ext.C(composer);
            // The theme is chosen the same way as in ThemeSwitcher, and ThemedSettingsScreen gets
            // the context and the dark flag.
            fv.b(dark ? qf.a() : qf.b(), null, bf.M(1547156478, new ThemedSettingsScreen(context, dark), composer), composer, 384);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            // Tag 0 here, tag 1 in ThemeSettingsScreen.
            scope.d = new ScreenRestart(context, changed, 0);
        }
    }

    public static final void ThemeSettingsScreen(Context context, vx composer, int changed) {
        Context originalContext = context;
        composer.X(159284779);
        int dirty = changed | (composer.h(context) ? 4 : 2);
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            Context localContext = (Context) composer.j(l3.b);
            boolean contextChanged = composer.f(context);
            Object cached = composer.L();
            j31 empty = bi.a;
            // settingsContext is the caller's context, stored again when it changes, while
            // localContext is the Context read from l3.b.
            if (contextChanged || cached == empty) {
                composer.g0(context);
                cached = originalContext;
            }
            Context settingsContext = (Context) cached;
            boolean contextChanged1 = composer.f(context);
            Object cached1 = composer.L();
            if (contextChanged1 || cached1 == empty) {
                Context applicationContext = localContext.getApplicationContext();
                // hostedElsewhere is true when the package name of localContext's application
                // context, or of localContext itself if that is null, differs from the module's
                // own package name.
                cached1 = !fv.i((applicationContext == null ? localContext : applicationContext).getPackageName(),
                        "com.xposed.wetypehook");
                composer.g0(cached1);
            }
            boolean hostedElsewhere = (Boolean) cached1;
            boolean settingsContextChanged = composer.f(settingsContext);
            Object cached2 = composer.L();
            if (settingsContextChanged || cached2 == empty) {
                // ThemeSettingsStore is read only when settingsContext changes or the slot is
                // empty, so recompositions reuse the same savedSettings object.
                ThemeSettings loaded = ThemeSettingsStore.read(ThemeSettingsStore.prefs(settingsContext));
                // Falls back to ThemeSettingsStore.defaults() when ThemeSettingsStore.read yields no stored settings.
                cached2 = loaded == null ? ThemeSettingsStore.defaults() : loaded;
                composer.g0(cached2);
            }
            ThemeSettings savedSettings = (ThemeSettings) cached2;
            boolean settingsContextChanged1 = composer.f(settingsContext);
            Object cached3 = composer.L();
            if (settingsContextChanged1 || cached3 == empty) {
                // Module status is read into a state through hs.N, again only when settingsContext
                // changes.
                cached3 = hs.N(ModuleStatusStore.read(settingsContext));
                composer.g0(cached3);
            }
            yg0 statusState = (yg0) cached3;
            boolean systemDark = app.ext.C(composer);
            Object cached4 = composer.L();
            if (cached4 == empty) {
                cached4 = KeyColors.ALL;
                composer.g0(cached4);
            }
            List allEntries = (List) cached4;
            boolean entriesChanged = composer.f(allEntries);
            Object cached5 = composer.L();
            if (entriesChanged || cached5 == empty) {
                ArrayList filtered = new ArrayList<>();
                cached5 = filtered;
                Iterator iterator = allEntries.iterator();
                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    String name = ((KeyColor) entry).name;
                    // visibleEntries drops exactly the two names findTransparentTag looks up, so
                    // that lookup must be given allEntries rather than this list.
                    if (!name.equals("transparent_h6") && !name.equals("transparent_l0")) {
                        filtered.add(entry);
                    }
                }
                composer.g0(cached5);
            }
            List visibleEntries = (List) cached5;
            Object[] noInputs0 = new Object[0];
            boolean settingsChanged0 = composer.h(savedSettings);
            Object cached6 = composer.L();
            // Each setting state is rebuilt from savedSettings when that object changes. The int
            // given to SettingStateInit selects which field it reads.
            if (settingsChanged0 || cached6 == empty) {
                // The tags map to fields as follows: 0 lightColor, 4 darkColor, 5 and 6, 7 a flag,
                // 8 to 11, 12 and 1 the two digit fields, 2, and 3 the last flag.
                cached6 = new SettingStateInit(savedSettings, 0);
                composer.g0(cached6);
            }
            pm0 lightColor = (pm0) lr.J(noInputs0, (nw) cached6, composer, 0);
            Object[] noInputs4 = new Object[0];
            boolean settingsChanged4 = composer.h(savedSettings);
            Object cached7 = composer.L();
            if (settingsChanged4 || cached7 == empty) {
                cached7 = new SettingStateInit(savedSettings, 4);
                composer.g0(cached7);
            }
            pm0 darkColor = (pm0) lr.J(noInputs4, (nw) cached7, composer, 0);
            Object[] noInputs5 = new Object[0];
            boolean settingsChanged5 = composer.h(savedSettings);
            Object cached8 = composer.L();
            if (settingsChanged5 || cached8 == empty) {
                cached8 = new SettingStateInit(savedSettings, 5);
                composer.g0(cached8);
            }
            pm0 setting5 = (pm0) lr.J(noInputs5, (nw) cached8, composer, 0);
            Object[] noInputs6 = new Object[0];
            boolean settingsChanged6 = composer.h(savedSettings);
            Object cached9 = composer.L();
            if (settingsChanged6 || cached9 == empty) {
                cached9 = new SettingStateInit(savedSettings, 6);
                composer.g0(cached9);
            }
            pm0 setting6 = (pm0) lr.J(noInputs6, (nw) cached9, composer, 0);
            Object[] noInputs7 = new Object[0];
            boolean settingsChanged7 = composer.h(savedSettings);
            Object cached10 = composer.L();
            if (settingsChanged7 || cached10 == empty) {
                cached10 = new SettingStateInit(savedSettings, 7);
                composer.g0(cached10);
            }
            yg0 flagSetting7 = (yg0) lr.J(noInputs7, (nw) cached10, composer, 0);
            Object[] noInputs8 = new Object[0];
            boolean settingsChanged8 = composer.h(savedSettings);
            Object cached11 = composer.L();
            if (settingsChanged8 || cached11 == empty) {
                cached11 = new SettingStateInit(savedSettings, 8);
                composer.g0(cached11);
            }
            pm0 setting8 = (pm0) lr.J(noInputs8, (nw) cached11, composer, 0);
            Object[] noInputs9 = new Object[0];
            boolean settingsChanged9 = composer.h(savedSettings);
            Object cached12 = composer.L();
            if (settingsChanged9 || cached12 == empty) {
                cached12 = new SettingStateInit(savedSettings, 9);
                composer.g0(cached12);
            }
            pm0 setting9 = (pm0) lr.J(noInputs9, (nw) cached12, composer, 0);
            Object[] noInputs10 = new Object[0];
            boolean settingsChanged10 = composer.h(savedSettings);
            Object cached13 = composer.L();
            if (settingsChanged10 || cached13 == empty) {
                cached13 = new SettingStateInit(savedSettings, 10);
                composer.g0(cached13);
            }
            pm0 setting10 = (pm0) lr.J(noInputs10, (nw) cached13, composer, 0);
            Object[] noInputs11 = new Object[0];
            boolean settingsChanged11 = composer.h(savedSettings);
            Object cached14 = composer.L();
            if (settingsChanged11 || cached14 == empty) {
                cached14 = new SettingStateInit(savedSettings, 11);
                composer.g0(cached14);
            }
            pm0 setting11 = (pm0) lr.J(noInputs11, (nw) cached14, composer, 0);
            Object[] noInputs12 = new Object[0];
            boolean settingsChanged12 = composer.h(savedSettings);
            Object cached15 = composer.L();
            if (settingsChanged12 || cached15 == empty) {
                cached15 = new SettingStateInit(savedSettings, 12);
                composer.g0(cached15);
            }
            yg0 digitsSetting12 = (yg0) lr.J(noInputs12, (nw) cached15, composer, 0);
            Object[] noInputs1 = new Object[0];
            boolean settingsChanged1 = composer.h(savedSettings);
            Object cached16 = composer.L();
            if (settingsChanged1 || cached16 == empty) {
                cached16 = new SettingStateInit(savedSettings, 1);
                composer.g0(cached16);
            }
            yg0 digitsSetting1 = (yg0) lr.J(noInputs1, (nw) cached16, composer, 0);
            Object[] noInputs2 = new Object[0];
            boolean settingsChanged2 = composer.h(savedSettings);
            Object cached17 = composer.L();
            if (settingsChanged2 || cached17 == empty) {
                cached17 = new SettingStateInit(savedSettings, 2);
                composer.g0(cached17);
            }
            pm0 setting2 = (pm0) lr.J(noInputs2, (nw) cached17, composer, 0);
            Object[] noInputs3 = new Object[0];
            boolean settingsChanged3 = composer.h(savedSettings);
            Object cached18 = composer.L();
            if (settingsChanged3 || cached18 == empty) {
                cached18 = new SettingStateInit(savedSettings, 3);
                composer.g0(cached18);
            }
            yg0 flagSetting3 = (yg0) lr.J(noInputs3, (nw) cached18, composer, 0);
            Object[] listInputs = new Object[0];
            Object cached19 = composer.L();
            if (cached19 == empty) {
                // The list saver is built by eu.C from vf(14) and n8(14), each created only while
                // its slot is empty.
                cached19 = new vf(14);
                composer.g0(cached19);
            }
            cx saveBlock = (cx) cached19;
            Object cached20 = composer.L();
            if (cached20 == empty) {
                cached20 = new n8(14);
                composer.g0(cached20);
            }
            c20 listSaver = eu.C(saveBlock, (yw) cached20);
            boolean listInitChanged = composer.h(allEntries) | composer.h(savedSettings);
            Object cached21 = composer.L();
            if (listInitChanged || cached21 == empty) {
                // The key colors start from KeyColorsStateInit over allEntries and savedSettings,
                // and lr.L receives the saver with them.
                cached21 = new KeyColorsStateInit(10, allEntries, savedSettings);
                composer.g0(cached21);
            }
            q11 entryColors = (q11) lr.L(listInputs, listSaver, (nw) cached21, composer, 0);
            Object[] darkInputs = new Object[0];
            boolean systemDarkChanged = composer.g(systemDark);
            Object cached22 = composer.L();
            if (systemDarkChanged || cached22 == empty) {
                // darkState starts from the system dark flag and gets a new initializer when that
                // flag changes.
                cached22 = new FlagStateInit(1, systemDark);
                composer.g0(cached22);
            }
            yg0 darkState = (yg0) lr.J(darkInputs, (nw) cached22, composer, 0);
            Object[] activeTextInputs = new Object[0];
            boolean activeTextChanged = composer.f(darkState) | composer.f(darkColor) | composer.f(lightColor);
            Object cached23 = composer.L();
            if (activeTextChanged || cached23 == empty) {
                // Tag 0 gives the text state and tag 1 the color state; both are rebuilt when
                // darkState, darkColor or lightColor changes.
                cached23 = new BackgroundStateInit(darkState, darkColor, lightColor, 0);
                composer.g0(cached23);
            }
            yg0 activeColorText = (yg0) lr.J(activeTextInputs, (nw) cached23, composer, 0);
            Object[] activeColorInputs = new Object[0];
            boolean activeColorChanged = composer.f(darkState) | composer.f(darkColor) | composer.f(lightColor);
            Object cached24 = composer.L();
            if (activeColorChanged || cached24 == empty) {
                cached24 = new BackgroundStateInit(darkState, darkColor, lightColor, 1);
                composer.g0(cached24);
            }
            pm0 activeColorState = (pm0) lr.J(activeColorInputs, (nw) cached24, composer, 0);
            // In another package MarkHookActiveEffect runs keyed on settingsContext; in the
            // module's own package ModuleStatusListenerEffect gets statusState instead. Each
            // branch has its own group key.
            if (hostedElsewhere) {
                composer.W(-679566299);
                boolean effectChanged = composer.h(settingsContext);
                Object cached25 = composer.L();
                if (effectChanged || cached25 == empty) {
                    cached25 = new MarkHookActiveEffect(settingsContext, null, 0);
                    composer.g0(cached25);
                }
                xl.e(settingsContext, (cx) cached25, composer);
                composer.p(false);
            } else {
                composer.W(-679409346);
                boolean effectChanged = composer.h(settingsContext) | composer.f(statusState);
                Object cached25 = composer.L();
                if (effectChanged || cached25 == empty) {
                    cached25 = new ModuleStatusListenerEffect(14, settingsContext, statusState);
                    composer.g0(cached25);
                }
                xl.c(settingsContext, (yw) cached25, composer);
                composer.p(false);
            }
            // activeColor comes from darkColor while darkState holds true, else from lightColor,
            // read at this composition.
            int activeColor = selectIntByFlag(darkState, darkColor, lightColor);
            Object[] scrollInputs = new Object[0];
            c20 scrollSaver = oa1.d;
            boolean boundsChanged = composer.c(-3.4028235E38F) | composer.c(0.0F) | composer.c(0.0F);
            Object cached26 = composer.L();
            if (boundsChanged || cached26 == empty) {
                cached26 = new fa1(0);
                composer.g0(cached26);
            }
            oa1 scrollState = (oa1) lr.L(scrollInputs, scrollSaver, (nw) cached26, composer, 0);
            Object cached27 = composer.L();
            if (cached27 == empty) {
                cached27 = new fa1(1);
                composer.g0(cached27);
            }
            nw canScroll = (nw) cached27;
            // Defaults 5 replaces damping and threshold, giving damping 1.0, stiffness 2500 and
            // threshold null.
            g21 spring = createSpec(0.0F, 2500.0F, null, 5);
            zl decay = c21.a(composer);
            boolean behaviorChanged = composer.f(scrollState) | composer.f(canScroll) | composer.f(spring)
                    | composer.f(decay);
            Object cached28 = composer.L();
            if (behaviorChanged || cached28 == empty) {
                // behavior combines scrollState, the spring, the decay and canScroll, is rebuilt
                // when any of them changes, and goes to both the top bar and the content.
                cached28 = new at(scrollState, spring, decay, canScroll);
                composer.g0(cached28);
            }
            at behavior = (at) cached28;
            // The background is qf.a's E value over e01.c. SettingsTopBar gets the states that
            // saveSettings needs plus localContext, activeColor and darkState, while
            // SettingsContent gets visibleEntries alongside allEntries.
            eu.b(j3.m(e01.c, ((gf) ((pf) composer.j(qf.a)).E.getValue()).a, j3.e),
                    bf.M(-1894274329,
                            new SettingsTopBar(behavior, statusState, settingsContext, lightColor, darkColor, setting5, setting6,
                                    flagSetting7, setting8, setting9, setting10, setting11, digitsSetting12,
                                    digitsSetting1, setting2, allEntries, entryColors, flagSetting3, localContext,
                                    activeColor, darkState),
                            composer),
                    null, null, 0, null, 0, null, null, 0L, null,
                    bf.M(-1895558541,
                            new SettingsContent(behavior, darkState, activeColorState, darkColor, lightColor, activeColorText,
                                    allEntries, setting9, entryColors, flagSetting7, setting8, setting5, setting6,
                                    setting2, visibleEntries, digitsSetting12, digitsSetting1, setting10, setting11,
                                    flagSetting3, localContext, settingsContext),
                            composer),
                    composer, 48);
        } else {
            composer.R();
        }
        xr0 scope = composer.r();
        if (scope != null) {
            scope.d = new ScreenRestart(context, changed, 1);
        }
    }

    public static final int selectIntByFlag(yg0 flag, pm0 whenSet, pm0 whenUnset) {
        // getBooleanValue unboxes the flag, so a null flag value throws NullPointerException.
        if (getBooleanValue(flag)) {
            return whenSet.h();
        }
        return whenUnset.h();
    }

    public static final int indexOfColor(String name, List entries) {
        int index = 0;
        for (KeyColor entry : (List<KeyColor>) entries) {
            // The first match by name wins, and -1 means no entry has the name, so callers must
            // check it before indexing entryColors.
            if (entry.name.equals(name)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static final KeyColor findTransparentTag(List entries, boolean light) {
        for (KeyColor entry : (List<KeyColor>) entries) {
            // light selects "transparent_l0", otherwise "transparent_h6", and the first entry with
            // that name is returned.
            if (entry.name.equals(light ? "transparent_l0" : "transparent_h6")) {
                return entry;
            }
        }
        // A missing entry throws NoSuchElementException rather than returning null.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public static final boolean getBooleanValue(yg0 state) {
        // Cast and unbox: a non-Boolean value throws ClassCastException, and null throws
        // NullPointerException.
        return (Boolean) state.getValue();
    }
}
