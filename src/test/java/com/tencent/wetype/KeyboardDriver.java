package com.tencent.wetype;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra;
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView;
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.SelfDrawScrollView;
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton;
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import com.tencent.wetype.plugin.hld.ui.ImeTryEditUI;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.resources.WxHldService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the keyboard service as Android drives an input method, and does what a user does on it.
 * The try-typing screen's editor takes focus, the service is created, bound to the editor through
 * the editor's InputConnection (onStartInput) and its window shown (onCreateInputView,
 * onStartInputView). Actions: letters and other characters press the key of that label,
 * [cand:N] taps the Nth candidate, [id] taps the view (or keyboard key) of that id and [long:id]
 * long-presses it, [key:label] presses the key of that label or name, [open:Name] starts the app's
 * Activity of that class name, [shot:name] saves a screenshot PNG. Every touch is a MotionEvent
 * sent to the window, at the place the key or view is shown.
 */
public class KeyboardDriver {
    public Activity activity;
    public Activity screen;
    public EditText editText;
    public WxHldService service;
    public View inputView;
    private final List<Activity> opened = new ArrayList<>();

    public KeyboardDriver start() {
        // The user has accepted the privacy notice and picked the 26-key pinyin keyboard, as the
        // activation steps and the keyboard choice have them do before the keyboard is first used.
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        ImeSettingUtil.INSTANCE.saveCurrentKeyboard(KeyboardType.ChineseQwerty.getValue());
        settle();
        activity = Robolectric.buildActivity(ImeTryEditUI.class).setup().get();
        screen = activity;
        ShadowLooper.idleMainLooper();
        editText = activity.findViewById(HldResourceIds.simple_edittext);
        editText.requestFocus();
        service = Robolectric.buildService(WxHldService.class).create().get();
        InputMethodService.InputMethodImpl impl =
                (InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface();
        // The system's window token for the keyboard window (attachToken's display-area step has no
        // Robolectric counterpart).
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        EditorInfo info = new EditorInfo();
        info.packageName = activity.getPackageName();
        InputConnection ic = editText.onCreateInputConnection(info);
        impl.bindInput(new InputBinding(ic, null, Process.myUid(), Process.myPid()));
        impl.startInput(ic, info);
        service.showWindow(true);
        // The screen asks for the keyboard again as it resumes; the user types once it is up.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        settle();
        inputView = service.getWindow().getWindow().getDecorView();
        return this;
    }

    /** The actions of a -Dkeys string, in order: [..] groups and single characters. */
    public static List<String> actions(String keys) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < keys.length(); i++) {
            int end = keys.indexOf(']', i);
            if (keys.charAt(i) == '[' && end > i) {
                out.add(keys.substring(i, end + 1));
                i = end;
            } else {
                out.add(keys.substring(i, i + 1));
            }
        }
        return out;
    }

    /** Does one action; returns what was done, or what was not shown and skipped. */
    public String act(String action) {
        String result;
        if (!action.startsWith("[")) {
            result = pressKey(action, false);
        } else {
            String body = action.substring(1, action.length() - 1);
            int colon = body.indexOf(':');
            String kind = colon < 0 ? "" : body.substring(0, colon);
            String arg = body.substring(colon + 1);
            switch (kind) {
                case "cand": result = tapCandidate(Integer.parseInt(arg)); break;
                case "long": result = tapId(arg, true); break;
                case "key": result = pressKey(arg, true); break;
                case "open": result = open(arg); break;
                case "shot": result = shot(arg); break;
                case "back": result = back(); break;
                case "text": result = tapText(arg); break;
                case "drag": result = drag(arg.split(",")); break;
                case "slide": result = slide(arg.split(",")); break;
                case "page": result = pressPageKey(keyboard(), arg); break;
                default: result = tapId(body, false);
            }
        }
        settle();
        return result;
    }

    /**
     * A user's pause: lets the engine's and the app's background work reach the main thread and run
     * there, with the main thread's clock going on as they wait.
     */
    public static void settle() {
        for (int i = 0; i < 8; i++) {
            ShadowLooper.idleMainLooper(40, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The keyboard now shown in the keyboard window. */
    public SelfDrawKeyboardView keyboard() {
        return find(inputView, SelfDrawKeyboardView.class);
    }

    private String pressKey(String label, boolean byName) {
        SelfDrawKeyboardView kb = keyboard();
        if (kb != null) {
            for (ImeButton b : kb.getButtons()) {
                boolean hit = b.getText().equalsIgnoreCase(label) || (byName && b.getName().equalsIgnoreCase(label));
                if (hit && b.getHitRect().width() > 0) {
                    touch(kb, b.getHitRect().centerX(), b.getHitRect().centerY(), false);
                    return "key " + b.getName();
                }
            }
        }
        return "key " + label + " is not shown: skipped";
    }

    private String tapCandidate(int n) {
        ImeCandidateView bar = ImeKeyboardSwitch.INSTANCE.getCandidateView();
        SelfDrawScrollView row = bar == null ? null : bar.getAssociationContainer();
        if (row != null && row.isShown()) {
            // The row places its cells as it draws: the display's frame.
            draw(inputView, inputView.getHeight());
            for (int i = 0; i < row.getChildNum(); i++) {
                SelfDrawScrollView.ItemView item = row.getChildViewAt(i);
                if (item != null && item.getHolderPosition() == n) {
                    String word = bar.getCandidateItems().get(n).text;
                    touch(row, item.getBounds().centerX(), item.getBounds().centerY(), false);
                    return "candidate " + n + " " + word;
                }
            }
        }
        return "candidate " + n + " is not shown: skipped";
    }

    private String tapId(String name, boolean longPress) {
        for (View root : new View[]{inputView, screen.getWindow().getDecorView()}) {
            View v = findById(root, name);
            if (v != null) {
                touch(v, v.getWidth() / 2, v.getHeight() / 2, longPress);
                return (longPress ? "long-pressed " : "tapped ") + name;
            }
        }
        SelfDrawKeyboardView kb = keyboard();
        ImeButton b = kb == null ? null : kb.getButton(name, kb.getButtons());
        if (b != null && b.getHitRect().width() > 0) {
            touch(kb, b.getHitRect().centerX(), b.getHitRect().centerY(), longPress);
            return (longPress ? "long-pressed key " : "key ") + name;
        }
        return name + " is not shown: skipped";
    }

    private String open(String name) {
        try {
            PackageManager pm = activity.getPackageManager();
            ActivityInfo[] infos = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo a : infos == null ? new ActivityInfo[0] : infos) {
                if (a.name.equals(name) || a.name.endsWith("." + name)) {
                    Intent intent = new Intent().setClassName(activity, a.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(a.name);
                    screen = Robolectric.buildActivity(cls, intent).setup().get();
                    opened.add(screen);
                    return "opened " + a.name;
                }
            }
        } catch (Exception e) {
            return "open " + name + " failed: " + e;
        }
        return name + " is no activity of the app: skipped";
    }

    /** The screen with the keyboard window over its bottom, as a PNG under the start's output dir. */
    private String shot(String name) {
        View screenView = screen.getWindow().getDecorView();
        int w = Math.max(screenView.getWidth(), inputView.getWidth());
        int h = Math.max(screenView.getHeight(), inputView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The screen moves up over the keyboard, as its window does while the keyboard shows.
        canvas.save();
        canvas.translate(0, -inputView.getHeight());
        screenView.draw(canvas);
        canvas.restore();
        canvas.translate(0, h - inputView.getHeight());
        inputView.draw(canvas);
        File file = new File(System.getProperty("start.out", "target"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return "screenshot failed: " + e;
        }
        return "screenshot " + file.getPath() + " (" + w + "x" + h + ")";
    }

    /** One frame of view, drawn as the display would. */
    private static void draw(View view, int height) {
        Bitmap frame = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
    }

    /** A finger down and up (held for a long press) at x, y of view, sent to its window. */
    private void touch(View view, int x, int y, boolean longPress) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        float wx = at[0] + x;
        float wy = at[1] + y;
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, wx, wy, 0));
        if (longPress) {
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        } else {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        long up = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, wx, wy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Pending input, candidates, what shows and the editor's text. */
    public String state() {
        StringBuilder s = new StringBuilder();
        s.append("  pending input: \"").append(WxEngineMgr.INSTANCE.getComposingText(false)).append("\"\n");
        ImeCandidateView bar = ImeKeyboardSwitch.INSTANCE.getCandidateView();
        List<String> words = new ArrayList<>();
        if (bar != null && bar.isCandidateShown()) {
            for (CandidateWithExtra c : bar.getCandidateItems()) {
                words.add(c.text);
            }
        }
        s.append("  candidates: ").append(words).append('\n');
        SelfDrawKeyboardView kb = keyboard();
        KeyboardType type = KeyboardType.Companion.fromValue(ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
        s.append("  shows: keyboard ").append(type).append(" (")
                .append(kb == null ? "none" : kb.getClass().getSimpleName()).append(")");
        for (String panel : new String[]{"input_upper_view", "input_lower_view", "input_left_view", "input_left_view2", "input_below_view", "input_center_container"}) {
            View v = findById(inputView, panel);
            if (v instanceof ViewGroup && v.isShown()) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (g.getChildAt(i).isShown() && !(g.getChildAt(i) instanceof SelfDrawKeyboardView)) {
                        s.append(", panel ").append(g.getChildAt(i).getClass().getSimpleName());
                    }
                }
            }
        }
        s.append(", screen ").append(screen.getClass().getSimpleName()).append('\n');
        s.append("  editor: \"").append(editText.getText().toString().replace("\n", "\\n")).append("\"");
        return s.toString();
    }

    static View findById(View v, String name) {
        if (v.getId() != View.NO_ID && v.getId() >>> 24 != 0 && v.isShown()) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(name)) {
                    return v;
                }
            } catch (Exception ignored) {
                // a generated id has no name
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findById(g.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * [back:editor]: the shown screen closes and the editor's screen is back in front; the system starts
     * input in its editor again and shows the keyboard, as after the user leaves a screen.
     */
    private String back() {
        if (screen != activity) {
            screen.finish();
            screen = activity;
        }
        service.hideWindow();
        EditorInfo info = new EditorInfo();
        info.packageName = activity.getPackageName();
        ((InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface())
                .startInput(editText.onCreateInputConnection(info), info);
        service.showWindow(true);
        return "back to the editor of " + activity.getClass().getSimpleName();
    }

    /** [text:label]: taps the shown text of that label (a list row, a syllable), keyboard window first. */
    private String tapText(String label) {
        for (View root : new View[]{inputView, screen.getWindow().getDecorView()}) {
            View v = findText(root, label);
            if (v != null) {
                touch(v, v.getWidth() / 2, v.getHeight() / 2, false);
                return "tapped text " + label;
            }
        }
        return "text " + label + " is not shown: skipped";
    }

    private static View findText(View v, String label) {
        if (v instanceof android.widget.TextView && v.isShown() && label.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * [drag:id,dx,dy]: a finger down at the middle of the view (or key) of that id, moved by dx, dy
     * pixels in ten steps and lifted: a scroll, or a stroke on a handwriting pad.
     */
    private String drag(String[] a) {
        View v = findById(inputView, a[0]);
        v = v != null ? v : findById(screen.getWindow().getDecorView(), a[0]);
        int[] at = new int[2];
        if (v == null) {
            SelfDrawKeyboardView kb = keyboard();
            ImeButton b = kb == null ? null : kb.getButton(a[0], kb.getButtons());
            if (b == null || b.getHitRect().width() == 0) {
                return a[0] + " is not shown: skipped";
            }
            v = kb;
            kb.getLocationInWindow(at);
            at[0] += b.getHitRect().centerX();
            at[1] += b.getHitRect().centerY();
        } else {
            v.getLocationInWindow(at);
            at[0] += v.getWidth() / 2;
            at[1] += v.getHeight() / 2;
        }
        View root = v.getRootView();
        float dx = Float.parseFloat(a[1]), dy = Float.parseFloat(a[2]);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + dx * f, at[1] + dy * f, 0);
            root.dispatchTouchEvent(e);
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return "dragged " + a[0] + " by " + a[1] + "," + a[2];
    }

    /** [slide:id,dx,dy]: a finger held on the key or view id past the long-press time, slid by dx, dy px and lifted. */
    private String slide(String[] a) {
        SelfDrawKeyboardView kb = keyboard();
        ImeButton b = kb == null ? null : kb.getButton(a[0], kb.getButtons());
        View v = b != null && b.getHitRect().width() > 0 ? kb : findById(inputView, a[0]);
        if (v == null) {
            return a[0] + " is not shown: skipped";
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + (v == kb ? b.getHitRect().centerX() : v.getWidth() / 2f);
        float y = at[1] + (v == kb ? b.getHitRect().centerY() : v.getHeight() / 2f);
        int dx = Integer.parseInt(a[1].trim());
        int dy = Integer.parseInt(a[2].trim());
        // The system reports the editor's selection to the keyboard as the editor changes.
        int sel = editText.getSelectionEnd();
        service.onUpdateSelection(sel, sel, sel, sel, -1, -1);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 5f, y + dy * i / 5f, 0));
            ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        service.onUpdateSelection(sel, sel, editText.getSelectionStart(), editText.getSelectionEnd(), -1, -1);
        ShadowLooper.idleMainLooper();
        return "held " + a[0] + " and slid by " + dx + "," + dy;
    }

    /** [page:label]: presses the key of that label on a keyboard page shown inside the keyboard (the symbol panel's pages). */
    private String pressPageKey(View v, String label) {
        for (int i = 0; v == keyboard() && i < 12; i++) {
            // The display's frames, in which a page the user swiped settles into place.
            draw(inputView, inputView.getHeight());
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        if (v instanceof SelfDrawKeyboardView && v != keyboard() && v.isShown()) {
            for (ImeButton b : ((SelfDrawKeyboardView) v).getButtons()) {
                if (b.getText().equals(label) && b.getHitRect().width() > 0) {
                    touch(v, b.getHitRect().centerX(), b.getHitRect().centerY(), false);
                    return "page key " + b.getName() + " " + label;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String r = pressPageKey(((ViewGroup) v).getChildAt(i), label);
            if (!r.endsWith("skipped")) {
                return r;
            }
        }
        return "page key " + label + " is not shown: skipped";
    }
}
