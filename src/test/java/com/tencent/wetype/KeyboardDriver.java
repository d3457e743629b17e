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
import android.webkit.WebView;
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
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler;
import com.tencent.wetype.pb.WtRemoteCommend;
import com.tencent.wetype.plugin.hld.cmd.RemoteCommandManager;
import com.tencent.wetap.business.WetapBusinessApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import app.log.Logger2;
import ime.storage.ImeKvStore;
import xlog.XlogSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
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
        // The user has accepted the privacy notice (unless -Dconsent=no) and picked the 26-key pinyin
        // keyboard, as the activation steps and the keyboard choice have them do before the keyboard is first used.
        if (!System.getProperty("start.consent", "").equals("no")) {
            ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        }
        ImeSettingUtil.INSTANCE.saveCurrentKeyboard(KeyboardType.ChineseQwerty.getValue());
        // The system gives the installed app its signing certificate: the key the build made for it.
        android.content.pm.PackageInfo installed = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.signingInfo = new android.content.pm.SigningInfo();
        try (java.io.InputStream in = new java.io.FileInputStream(nativeFile("signing.p12"))) {
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            keys.load(in, "android".toCharArray());
            Shadows.shadowOf(installed.signingInfo).setSignatures(new android.content.pm.Signature[]{
                    new android.content.pm.Signature(keys.getCertificate("app").getEncoded())});
        } catch (Exception e) {
            throw new IllegalStateException("the build's signing key", e);
        }
        settle();
        activity = Robolectric.buildActivity(ImeTryEditUI.class).setup().get();
        screen = activity;
        ShadowLooper.idleMainLooper();
        editText = activity.findViewById(HldResourceIds.simple_edittext);
        editText.requestFocus();
        // The microphone gives its samples as time passes (Robolectric's recorder hands them at once).
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider(recorder -> new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return hear(recorder, audioData, offsetInBytes, sizeInBytes);
            }
        });
        service = Robolectric.buildService(WxHldService.class).create().get();
        InputMethodService.InputMethodImpl impl =
                (InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface();
        // The system's window token for the keyboard window (attachToken's display-area step has no
        // Robolectric counterpart).
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        EditorInfo info = new EditorInfo();
        info.packageName = activity.getPackageName();
        InputConnection ic = connect(info);
        impl.bindInput(new InputBinding(ic, null, Process.myUid(), Process.myPid()));
        impl.startInput(ic, info);
        service.showWindow(true);
        // The screen asks for the keyboard again as it resumes; the user types once it is up.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        settle();
        inputView = service.getWindow().getWindow().getDecorView();
        // The screen under the keyboard keeps its window focus, as an input method's window takes none.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "windowFocusChanged",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        return this;
    }

    /** The actions of a -Dkeys string, in order: [..] groups and single characters. */
    public static List<String> actions(String keys) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < keys.length(); i++) {
            int end = keys.indexOf(']', i);
            // An action's JSON may hold brackets of its own: its end is the bracket that closes it.
            for (int j = i, depth = 0; keys.charAt(i) == '[' && j < keys.length(); j++) {
                depth += keys.charAt(j) == '[' ? 1 : keys.charAt(j) == ']' ? -1 : 0;
                if (depth == 0) {
                    end = j;
                    break;
                }
            }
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
                case "drag":
                    // id,dx,dy on the keyboard or the screen first, else a floating window's view ([drag:dx,dy]: the floating keyboard)
                    result = arg.split(",").length == 3 ? drag(arg.split(",")) : null;
                    result = result == null || result.endsWith("skipped") ? popup(arg) : result;
                    break;
                case "slide": result = slide(arg.split(",")); break;
                case "page": result = pressPageKey(keyboard(), arg); break;
                case "restart": result = restart(); break;
                case "popup": result = popup(arg); break;
                case "hwkey": result = hardwareKey(arg); break;
                case "cut": result = cut(arg); break;
                case "paste": result = paste(); break;
                case "grant": result = grant(arg); break;
                case "theme": result = theme(Integer.parseInt(arg)); break;
                case "vibrate": result = vibrate(arg); break;
                case "intent": result = intent(arg); break;
                case "js": result = js(arg); break;
                case "cmd": result = cmd(arg); break;
                case "hide": result = hide(); break;
                case "send": result = send(arg); break;
                case "res": result = res(arg); break;
                case "crash": result = crash(arg); break;
                case "trim": result = trim(Integer.parseInt(arg)); break;
                case "log": result = appLog(arg); break;
                case "allow": result = allow(arg); break;
                case "service": result = runService(arg); break;
                case "push": result = pushClick(arg); break;
                case "feature": result = feature(arg); break;
                case "upgrade": result = upgradedFrom(Integer.parseInt(arg)); break;
                case "ipc": result = ipc(); break;
                case "rn": result = rn(arg); break;
                case "qr": result = qr(arg); break;
                case "wait": result = waitFor(Integer.parseInt(arg)); break;
                case "shown": result = shown(arg); break;
                case "host": result = hostEditor(Integer.parseInt(arg)); break;
                case "say": result = say(arg); break;
                case "pc": result = pc(arg); break;
                case "network": result = networkOff(); break;
                case "longdrag": result = longDrag(arg.split(",")); break;
                case "item": result = tapItem(arg.split(",")); break;
                case "link": result = tapLink(arg); break;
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
                v = bringOnScreen(v, root, name);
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

    /** A view on another page of a paged list (off the screen) is swiped to, as a user would. */
    private static View bringOnScreen(View v, View root, String name) {
        if (v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return v;
        }
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) c.getParent();
                list.scrollToPosition(list.getChildAdapterPosition(c));
                settle();
                View found = findById(root, name);
                return found == null ? v : found;
            }
        }
        return v;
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
        root.dispatchTouchEvent(onScreen(root, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, wx, wy, 0)));
        if (longPress) {
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        } else {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        long up = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(onScreen(root, MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, wx, wy, 0)));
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
        if (!hostReceived.isEmpty()) {
            s.append("\n  host received: ").append(hostReceived);
        }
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
        // A list with no id (the sticker page's) goes by its class's name.
        if (v.isShown() && v.getClass().getSimpleName().equals(name)) {
            return v;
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

    public static <T> T find(View v, Class<T> type) {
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
                .startInput(connect(info), info);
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
        // a view's text, or the hint an empty field shows
        android.widget.TextView t = v instanceof android.widget.TextView ? (android.widget.TextView) v : null;
        if (t != null && v.isShown() && (label.contentEquals(t.getText()) || t.length() == 0 && t.getHint() != null && label.contentEquals(t.getHint()))) {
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
        // Else a view in another window over the app (the full-screen handwriting pad): the stroke goes to that window.
        List<View> windows = ReflectionHelpers.callInstanceMethod(
                ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance"), "getWindowViews");
        for (int i = 0; v == null && i < windows.size(); i++) {
            v = findById(windows.get(i), a[0]);
        }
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
            root.dispatchTouchEvent(onScreen(root, e));
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        for (int i = 0; i < 12; i++) {
            // The display's frames, in which a list the finger let go of settles into place (a page snap).
            draw(root, root.getHeight());
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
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
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(onScreen(root, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0)));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(onScreen(root, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 5f, y + dy * i / 5f, 0)));
            ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        root.dispatchTouchEvent(onScreen(root, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0)));
        ShadowLooper.idleMainLooper();
        return "held " + a[0] + " and slid by " + dx + "," + dy;
    }

    /** [link:id]: a tap on the first link (tappable words) in the shown text of that id. */
    private String tapLink(String id) {
        View v = findById(inputView, id);
        android.widget.TextView t = v instanceof android.widget.TextView ? (android.widget.TextView) v : null;
        CharSequence text = t == null ? null : t.getText();
        Object[] links = text instanceof android.text.Spanned
                ? ((android.text.Spanned) text).getSpans(0, text.length(), android.text.style.ClickableSpan.class) : new Object[0];
        if (links.length == 0 || t.getLayout() == null) {
            return "link in " + id + " is not shown: skipped";
        }
        android.text.Layout l = t.getLayout();
        int start = ((android.text.Spanned) text).getSpanStart(links[0]), end = ((android.text.Spanned) text).getSpanEnd(links[0]);
        int line = l.getLineForOffset(start);
        float x = (l.getPrimaryHorizontal(start) + l.getLineRight(line)) / 2;
        x = end < l.getLineEnd(line) ? (l.getPrimaryHorizontal(start) + l.getPrimaryHorizontal(end)) / 2 : x;
        int y = (l.getLineTop(line) + l.getLineBottom(line)) / 2;
        touch(t, (int) x + t.getTotalPaddingLeft() - t.getScrollX(), y + t.getTotalPaddingTop() - t.getScrollY(), false);
        return "tapped link " + text.subSequence(start, end) + " in " + id;
    }

    /** [item:id,N]: a tap on the Nth item of the list (or view) of that id. */
    private String tapItem(String[] a) {
        View list = findById(inputView, a[0]);
        int n = Integer.parseInt(a[1].trim());
        View v = list instanceof ViewGroup && n < ((ViewGroup) list).getChildCount() ? ((ViewGroup) list).getChildAt(n) : null;
        if (v == null || !v.isShown()) {
            return a[0] + " item " + n + " is not shown: skipped";
        }
        touch(v, v.getWidth() / 2, v.getHeight() / 2, false);
        return "tapped " + a[0] + " item " + n;
    }

    /**
     * [longdrag:id,N,dx,dy]: a finger held on the Nth item of the list (or view) of that id past
     * the long-press time, moved by dx, dy px in steps and lifted, as an item is dragged to a new place.
     */
    private String longDrag(String[] a) {
        View list = findById(inputView, a[0]);
        int n = Integer.parseInt(a[1].trim());
        View v = list instanceof ViewGroup && n < ((ViewGroup) list).getChildCount() ? ((ViewGroup) list).getChildAt(n) : null;
        if (v == null || !v.isShown()) {
            return a[0] + " item " + n + " is not shown: skipped";
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        float dx = Float.parseFloat(a[2]), dy = Float.parseFloat(a[3]);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(onScreen(root, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0)));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(onScreen(root, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0)));
            ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        root.dispatchTouchEvent(onScreen(root, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0)));
        ShadowLooper.idleMainLooper();
        return "held " + a[0] + " item " + n + " and dragged it by " + a[2] + "," + a[3];
    }

    /** The private commands the editor's app received from the keyboard (action and data). */
    public final List<String> hostReceived = new ArrayList<>();

    /**
     * The editor's InputConnection as the system hands it to the service: after each change it makes
     * (outside a batch edit), the service hears of the editor's selection and composing span
     * (onUpdateSelection with the last reported ones), posted to its main thread as the system's call comes.
     */
    private InputConnection connect(EditorInfo info) {
        InputConnection ic = editText.onCreateInputConnection(info);
        WxHldService to = service;
        int[] last = {info.initialSelStart, info.initialSelEnd, -1, -1, 0};
        return (InputConnection) java.lang.reflect.Proxy.newProxyInstance(InputConnection.class.getClassLoader(),
                new Class<?>[]{InputConnection.class}, (proxy, m, args) -> {
                    last[4] += m.getName().equals("beginBatchEdit") ? 1 : m.getName().equals("endBatchEdit") && last[4] > 0 ? -1 : 0;
                    if (m.getName().equals("performPrivateCommand")) {
                        hostReceived.add(args[0] + " " + args[1]);
                    }
                    Object r;
                    try {
                        r = m.invoke(ic, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                    android.text.Editable t = editText.getText();
                    int[] now = {android.text.Selection.getSelectionStart(t), android.text.Selection.getSelectionEnd(t),
                            android.view.inputmethod.BaseInputConnection.getComposingSpanStart(t),
                            android.view.inputmethod.BaseInputConnection.getComposingSpanEnd(t), last[4]};
                    if (last[4] == 0 && !java.util.Arrays.equals(now, last)) {
                        int[] old = last.clone();
                        System.arraycopy(now, 0, last, 0, 4);
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                                () -> to.onUpdateSelection(old[0], old[1], now[0], now[1], now[2], now[3]));
                    }
                    return r;
                });
    }

    /** The system ends the keyboard service and starts it again for the editor ([restart:service]). */
    private String restart() {
        service.onDestroy();
        settle();
        // A new service for the same editor, with the user's settings as they stand.
        service = Robolectric.buildService(WxHldService.class).create().get();
        InputMethodService.InputMethodImpl impl =
                (InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface();
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        EditorInfo info = new EditorInfo();
        info.packageName = activity.getPackageName();
        InputConnection ic = connect(info);
        impl.bindInput(new InputBinding(ic, null, Process.myUid(), Process.myPid()));
        impl.startInput(ic, info);
        service.showWindow(true);
        settle();
        inputView = service.getWindow().getWindow().getDecorView();
        return "keyboard service restarted, keyboard " + (keyboard() == null ? "not in its window" : keyboard().getHeight() + " px high");
    }

    /**
     * Drags in steps by dx,dy: [popup:dx,dy] the floating keyboard's bar, [popup:id,dx,dy] the view
     * of that id in any window, popups too (0,0 presses and releases it); the floating keyboard's
     * place after it.
     */
    private String popup(String arg) {
        String[] d = arg.split(",");
        String id = d.length > 2 ? d[0].trim() : null;
        int dx = Integer.parseInt(d[d.length - 2].trim());
        int dy = Integer.parseInt(d[d.length - 1].trim());
        List<View> roots = ReflectionHelpers.callInstanceMethod(
                ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance"), "getWindowViews");
        View v = null;
        for (View root : roots) {
            com.tencent.wetype.plugin.hld.floating.FloatingKeyboardContentView fk =
                    id == null ? find(root, com.tencent.wetype.plugin.hld.floating.FloatingKeyboardContentView.class) : null;
            v = id != null ? findById(root, id) : fk == null ? null : fk.getContent().getChildAt(0);
            if (v != null) {
                break;
            }
        }
        if (v == null) {
            return (id == null ? "no floating keyboard" : id) + " is not shown: skipped";
        }
        // Sent to the view itself (the adjust window's handles lie outside its popup's bounds), at
        // its centre on the screen.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(local(at, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0)));
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            v.dispatchTouchEvent(local(at, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0)));
        }
        ShadowLooper.idleMainLooper(dx != 0 || dy != 0 ? 600 : 50, java.util.concurrent.TimeUnit.MILLISECONDS);
        v.dispatchTouchEvent(local(at, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0)));
        settle();
        com.tencent.wetype.plugin.hld.floating.FloatingKeyboardSpecs specs =
                com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore.INSTANCE.getSpecsFlow().getValue();
        return "moved " + (id == null ? "the floating keyboard" : id) + " by " + dx + "," + dy
                + (id != null ? "" : ": start " + specs.getPaddingStart() + ", bottom " + specs.getPaddingBottom()
                + ", width " + specs.getWidth() + ", floating " + com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore.INSTANCE.getEnabledFlow().getValue());
    }

    private static MotionEvent local(int[] at, MotionEvent e) {
        e.offsetLocation(-at[0], -at[1]);
        return e;
    }

    /** An event at a place in root's window, with its raw place on the screen, as the system hands it. */
    private static MotionEvent onScreen(View root, MotionEvent e) {
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        MotionEvent out = MotionEvent.obtain(e.getDownTime(), e.getEventTime(), e.getAction(), e.getX() + at[0], e.getY() + at[1], 0);
        e.recycle();
        return local(at, out);
    }

    /** A key of a hardware keyboard ([hwkey:A], [hwkey:SPACE]: a KEYCODE_ name), down and up, as the system hands it to the service. */
    private String hardwareKey(String name) {
        int code = android.view.KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
        long now = SystemClock.uptimeMillis();
        android.view.KeyEvent down = new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN, code, 0, 0,
                android.view.KeyCharacterMap.VIRTUAL_KEYBOARD - 1, 0);
        boolean taken = service.onKeyDown(code, down);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        taken |= service.onKeyUp(code, android.view.KeyEvent.changeAction(down, android.view.KeyEvent.ACTION_UP));
        return "hardware key " + name + (taken ? " taken by the keyboard" : " left to the app");
    }

    /** The user writes text in the screen's editor, selects it all and cuts it: the clipboard holds it. */
    private String cut(String text) {
        editText.setText(text);
        editText.selectAll();
        editText.onTextContextMenuItem(android.R.id.cut);
        // The keyboard process hears of the clip and stores it in the background while the user waits.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        return "cut \"" + text + "\" from the screen's editor";
    }

    /** [paste:editor]: the user pastes the phone's clipboard into the screen's editor. */
    private String paste() {
        editText.onTextContextMenuItem(android.R.id.paste);
        return "pasted into the screen's editor";
    }

    /** The user allows the app a permission (or the system grants a normal one at install). */
    private String grant(String name) {
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions("android.permission." + name);
        return "granted android.permission." + name;
    }

    /** The settings page's colour theme (0 follow the system, 1 light, 2 dark), saved as its page sends it. */
    private String theme(int mode) {
        new com.tencent.wetype.plugin.hld.reactnative.model.ColorThemeInfo(mode)
                .setItemInfo(com.facebook.react.bridge.JavaOnlyMap.of("colorThemeMode", mode));
        for (int i = 0; i < 4; i++) {
            settle();
        }
        return "colour theme " + mode + " saved; keyboard skin " + com.tencent.wetype.plugin.hld.skin.ImeSkinManager.INSTANCE.getCurrentSkin();
    }

    /**
     * [vibrate:N] is the settings page's key vibration at strength N (0-4, not following the
     * system), saved as its page sends it; [vibrate:?] tells what the vibrator was last asked for.
     */
    private String vibrate(String arg) {
        if (arg.equals("?")) {
            android.os.Vibrator v = (android.os.Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE);
            return "vibrator last asked for " + org.robolectric.Shadows.shadowOf(v).getMilliseconds() + " ms";
        }
        int level = Integer.parseInt(arg);
        new com.tencent.wetype.plugin.hld.reactnative.model.KeystrokeEffectInfo(false, 0, true, level, false)
                .setItemInfo(com.facebook.react.bridge.JavaOnlyMap.of("isEnableKeyVibrate", true,
                        "keyVibrateLevel", level, "isEnableVibrateFollowSystem", false));
        return "key vibration on at strength " + level;
    }

    /**
     * A link handed to the app ([intent:wetype://about]): its scheme handler routes it from the
     * screen, and each screen the app then asks to start opens; [intent:] opens those a tap asked for.
     */
    private String intent(String uri) {
        String result = uri.isEmpty() ? "started:" : "scheme " + uri
                + (SchemeHandler.INSTANCE.handleScheme(screen, uri, null) ? " handled;" : " not handled;");
        settle();
        Intent next;
        while ((next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                result += " asks the system for " + next.getAction();
                continue;
            }
            String name = next.getComponent().getClassName();
            ActivityInfo info = activity.getPackageManager().resolveActivity(next, 0) == null ? null
                    : activity.getPackageManager().resolveActivity(next, 0).activityInfo;
            if (info != null && info.launchMode != ActivityInfo.LAUNCH_MULTIPLE && screen.getClass().getName().equals(name)) {
                // A single-top screen on top gets the intent as a new one.
                new android.app.Instrumentation().callActivityOnNewIntent(screen, next);
                result += " " + screen.getClass().getSimpleName() + " given it as a new intent";
                settle();
                continue;
            }
            try {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).create();
                if (c.get().isFinishing()) {
                    result += " " + c.get().getClass().getSimpleName() + " (finished at once)";
                } else {
                    screen = c.start().postCreate(null).resume().visible().get();
                    opened.add(screen);
                    result += " opened " + screen.getClass().getSimpleName();
                }
            } catch (Throwable e) {
                result += " " + name + " not opened (" + e + ")";
            }
            settle();
        }
        return result;
    }

    /**
     * The screen's web page calls the app ([js:getItem,{"key":"k"}]): the page's bridge hands its call
     * queue to the page's WebViewClient, as its script does; returns the script the app ran back in
     * the page with its answer.
     */
    private String js(String call) {
        // The page's web view, also while the screen covers it with its loading state: the
        // screen's, else the keyboard panel's.
        WebView web = null;
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        for (View root : new View[]{screen.getWindow().getDecorView(), inputView}) {
            views.add(root);
            while (web == null && !views.isEmpty()) {
                View v = views.poll();
                web = v instanceof WebView ? (WebView) v : null;
                for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        if (web == null) {
            return "neither the screen nor the keyboard holds a web page: skipped";
        }
        int comma = call.indexOf(',');
        JsonElement params = JsonParser.parseString(comma < 0 ? "{}" : call.substring(comma + 1));
        if (params.isJsonObject()) {
            params.getAsJsonObject().addProperty("callbackId", "cb1");
        }
        JsonObject item = new JsonObject();
        item.addProperty("func", comma < 0 ? call : call.substring(0, comma));
        item.add("params", params);
        item.addProperty("callbackId", "cb1");
        JsonArray queue = new JsonArray();
        queue.add(item.toString());
        try {
            String url = "wereadapijs://private/setresult/fetchqueue&" + URLEncoder.encode(queue.toString(), "UTF-8");
            Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return "the page called " + item.get("func").getAsString() + "; the app answered: " + Shadows.shadowOf(web).getLastEvaluatedJavascript();
    }

    /**
     * The server holds a command for this device ([cmd:OpenDebug,{"enableDebug":"1"}]: its type and
     * arguments); the app fetches its commands as the debug page's trigger has it do, parses the
     * answer and runs each command. Returns the app's own log lines of that.
     */
    private String cmd(String command) {
        int comma = command.indexOf(',');
        String type = comma < 0 ? command : command.substring(0, comma);
        try {
            WtRemoteCommend.CommandType.valueOf(type);
        } catch (IllegalArgumentException e) {
            return "no command type " + type + ": skipped";
        }
        WtRemoteCommend.Command c = WtRemoteCommend.Command.newBuilder().setType(WtRemoteCommend.CommandType.valueOf(type))
                .setArgs(ByteString.copyFromUtf8(comma < 0 ? "" : command.substring(comma + 1))).build();
        WetapBusinessApi.serve(4814, 15, WtRemoteCommend.GetKBCommandsRsp.newBuilder().addCommands(c).build().toByteArray());
        java.util.function.Supplier<List<String>> appLog = () -> {
            List<String> lines = new ArrayList<>();
            Logger2.flush();
            File[] files = XlogSetup.logDir == null ? null : new File(XlogSetup.logDir).listFiles();
            for (File f : files == null ? new File[0] : files) {
                try {
                    lines.addAll(Files.readAllLines(f.toPath()));
                } catch (java.io.IOException e) {
                    lines.add("log unreadable: " + e);
                }
            }
            return lines;
        };
        int before = appLog.get().size();
        ImeKvStore.INSTANCE.getWxkbStore().putLong("ime_remote_command_last_get_time", 0L);
        RemoteCommandManager.INSTANCE.checkCmdUpdate(false);
        settle();
        settle();
        StringBuilder out = new StringBuilder("the server holds " + type + "; the app:");
        List<String> log = appLog.get();
        for (String line : log.subList(Math.min(before, log.size()), log.size())) {
            if (line.contains("Cmd") || line.contains("cmd")) {
                out.append("\n    ").append(line);
            }
        }
        return out.toString();
    }

    /** The user closes the keyboard ([hide:keyboard]): its window hides and the typing session ends. */
    private String hide() {
        service.hideWindow();
        settle();
        return "keyboard hidden, typing session ended";
    }

    /**
     * The user shares a file into the app ([send:README.md]): the system finds the app's share
     * entry for the SEND intent and starts it; the screens it then asks for open as with [intent:].
     */
    private String send(String path) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("*/*").setPackage(activity.getPackageName())
                .putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(path).getAbsoluteFile()));
        android.content.pm.ResolveInfo entry = activity.getPackageManager().resolveActivity(share, 0);
        if (entry == null) {
            return "no screen of the app takes a shared file: skipped";
        }
        try {
            Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), share).create();
        } catch (ClassNotFoundException e) {
            return "share entry " + entry.activityInfo.name + " not found";
        }
        for (int i = 0; i < 20 && Shadows.shadowOf(activity.getApplication()).peekNextStartedActivity() == null; i++) {
            settle();
        }
        return "shared " + path + " into " + entry.activityInfo.name.substring(entry.activityInfo.name.lastIndexOf('.') + 1) + "; " + intent("");
    }

    /** Whose key signs the libraries that [res:] serves: the app's ("app"), or "other". */
    public String librarySigner = "app";

    /** A file the build put beside the native stand-ins (on java.library.path). */
    static File nativeFile(String name) {
        for (String dir : System.getProperty("java.library.path").split(File.pathSeparator)) {
            if (new File(dir, name).isFile()) {
                return new File(dir, name);
            }
        }
        return new File(name);
    }

    /**
     * The resource center ([res:README.md]): a local web server stands for the CDN with that file,
     * and the gateway stand-in's server lists it as a dictionary and an offline voice package (cmd
     * 4814/5) and as hot words (4814/6); the app checks for updates as when its keyboard shows,
     * downloads each and installs it. Returns the app's own log lines of the lists and downloads.
     */
    private String res(String path) {
        File file = new File(path).getAbsoluteFile();
        com.sun.net.httpserver.HttpServer cdn;
        // What the CDN holds: the file, and the offline voice package made of it (the models zipped
        // under the names the recogniser reads, the libraries the build's native stand-ins).
        java.util.Map<String, byte[]> files = new java.util.HashMap<>();
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            files.put(file.getName(), bytes);
            files.put("ime_asr_decoder_model.zip", zipOf("sr.conf.1", bytes));
            files.put("ime_asr_text_process_model.zip", zipOf("config_text_pro", bytes));
            // each library with a jar signed by librarySigner's key appended, as the app's own libraries come
            byte[] signature = Files.readAllBytes(nativeFile("signed-" + librarySigner + ".jar").toPath());
            for (String lib : new String[]{"libimeasrdecoder.so", "libimeasrtextprocess.so"}) {
                java.io.ByteArrayOutputStream signed = new java.io.ByteArrayOutputStream();
                signed.write(Files.readAllBytes(nativeFile(lib).toPath()));
                signed.write(signature);
                files.put(lib, signed.toByteArray());
            }
            cdn = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
            cdn.createContext("/", exchange -> {
                byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            cdn.start();
        } catch (Exception e) {
            return "resource " + path + " not served: " + e;
        }
        String base = "http://localhost:" + cdn.getAddress().getPort() + "/";
        String zipInfo = java.util.Base64.getEncoder().encodeToString("{\"isZip\":true}".getBytes());
        java.util.function.BiFunction<String, com.tencent.wetype.pb.DictTypeOuterClass.DictType, com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem> item =
                (name, type) -> {
                    String served = files.containsKey(name) ? name : file.getName();
                    String md5 = md5(files.get(served));
                    return com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem.newBuilder()
                            .setName(name).setUniqueID(name).setDictType(type).setVersion(1).setMd5(md5)
                            .setExtraInfo(name.endsWith(".zip") ? zipInfo : "")
                            .setFull(com.tencent.wetype.pb.ImeDictDownloadItemOuterClass.ImeDictDownloadItem.newBuilder()
                                    .setCdnUrl(base + served).setMd5(md5).setDictSizeInByte(files.get(served).length)
                                    // libraries come as archives signed with the app's key
                                    .setEncryptAlgorithm(name.endsWith(".so") ? com.tencent.wetype.pb.EncryptAlgorithmOuterClass.EncryptAlgorithm.ENCRYPT_ALGORITHM_APK_SIGN
                                            : com.tencent.wetype.pb.EncryptAlgorithmOuterClass.EncryptAlgorithm.ENCRYPT_ALGORITHM_UNDEFINE)
                                    .setEncryptMd5(md5))
                            .build();
                };
        WetapBusinessApi.serve(4814, 5, com.tencent.wetype.pb.WtGetImeDictListConfig.GetImeDictListConfigResp.newBuilder()
                .addDictItemList(item.apply("cell_dict", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeCellDict))
                .addDictItemList(item.apply("offline_voice_model", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceModel))
                .addDictItemList(item.apply("libimeasrdecoder.so", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderSo))
                .addDictItemList(item.apply("ime_asr_decoder_model.zip", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderModel))
                .addDictItemList(item.apply("libimeasrtextprocess.so", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessSo))
                .addDictItemList(item.apply("ime_asr_text_process_model.zip", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessModel))
                .setInterval(3600).build().toByteArray());
        WetapBusinessApi.serve(4814, 6, com.tencent.wetype.pb.WtGetImeNewHotDictConfig.GetImeNewHotDictConfigResp.newBuilder()
                .addDictItem(item.apply("hot_words", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeGeneral))
                .setInterval(3600).build().toByteArray());
        Logger2.flush();
        java.util.Map<File, Long> before = new java.util.HashMap<>();
        for (File f : new File(XlogSetup.logDir).listFiles()) {
            before.put(f, f.length());
        }
        com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher.INSTANCE.runNewHotDictUpdate(true, 0L, false, null, "", false, null, null);
        com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher.INSTANCE.triggerResUpdate(0L, false, null, null, false, false, "", false, null, "start", null);
        for (int i = 0; i < 10; i++) {
            settle();
        }
        cdn.stop(0);
        Logger2.flush();
        StringBuilder out = new StringBuilder("served " + path + " as cell_dict, offline_voice_model, the offline voice package and hot_words; the app:");
        for (File f : new File(XlogSetup.logDir).listFiles()) {
            try {
                byte[] text = Files.readAllBytes(f.toPath());
                int from = (int) Math.min(before.getOrDefault(f, 0L), text.length);
                for (String line : new String(text, from, text.length - from, "UTF-8").split("\n")) {
                    if (line.contains("ConfigResp") || line.contains("ResourceDownloader")) {
                        out.append("\n    ").append(line.length() > 400 ? line.substring(0, 400) + "..." : line);
                    }
                }
            } catch (java.io.IOException e) {
                out.append("\n    log unreadable: ").append(e);
            }
        }
        return out.toString();
    }

    /** [crash:message]: a fault on a thread of the app, uncaught; what the crash handler wrote. */
    private String crash(String message) {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(message);
        }, "ime-worker");
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("CrashReport")) {
            if (item.throwable != null && message.equals(item.throwable.getMessage())) {
                return "thrown on ime-worker, the crash handler wrote: " + item.msg.split("\n")[0];
            }
        }
        return "thrown on ime-worker, no crash handler wrote it";
    }

    /**
     * [trim:level]: the system runs low on memory: its reading says so, it asks the app and the
     * keyboard service (when up) to trim at level and tells them of low memory.
     */
    private String trim(int level) {
        android.app.Application app = activity.getApplication();
        android.app.ActivityManager.MemoryInfo low = new android.app.ActivityManager.MemoryInfo();
        low.availMem = 32L << 20;
        low.lowMemory = true;
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(low);
        app.onTrimMemory(level);
        app.onLowMemory();
        if (service != null) {
            service.onTrimMemory(level);
            service.onLowMemory();
        }
        return "trim " + level + " and low memory sent\n" + appLog("TrimMemory") + "\n" + appLog("onLowMemory");
    }

    /** [log:text]: the app's own log lines (its log writer's files) that hold text, the last 12. */
    public static String appLog(String text) {
        app.log.Logger2.flush();
        List<String> lines = new ArrayList<>();
        File[] files = xlog.XlogSetup.logDir == null ? null : new File(xlog.XlogSetup.logDir).listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                try {
                    for (String line : java.nio.file.Files.readAllLines(f.toPath())) {
                        if (line.contains(text) && line.matches("^\\d{4}-.*")) {
                            lines.add(line);
                        }
                    }
                } catch (java.io.IOException e) {
                    lines.add(f.getName() + ": " + e);
                }
            }
        }
        List<String> last = lines.subList(Math.max(0, lines.size() - 12), lines.size());
        return "app log with \"" + text + "\": " + (last.isEmpty() ? "none" : "\n    " + String.join("\n    ", last));
    }

    /** [allow:ime]: the user enables this keyboard in the system's settings and picks it. */
    private String allow(String what) {
        android.app.Application app = activity.getApplication();
        if (!what.equals("ime")) {
            return "allow " + what + ": only ime (a permission is [grant:NAME]): skipped";
        }
        android.view.inputmethod.InputMethodManager imm = app.getSystemService(android.view.inputmethod.InputMethodManager.class);
        List<android.view.inputmethod.InputMethodInfo> enabled = new ArrayList<>(imm.getEnabledInputMethodList());
        android.view.inputmethod.InputMethodInfo mine = new android.view.inputmethod.InputMethodInfo(
                app.getPackageName(), WxHldService.class.getName(), "Keyboard", null);
        enabled.add(mine);
        org.robolectric.Shadows.shadowOf(imm).setEnabledInputMethodInfoList(enabled);
        String others = android.provider.Settings.Secure.getString(app.getContentResolver(), android.provider.Settings.Secure.ENABLED_INPUT_METHODS);
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ENABLED_INPUT_METHODS,
                others == null || others.isEmpty() ? mine.getId() : others + ":" + mine.getId());
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD, mine.getId());
        return "keyboard " + mine.getId() + " enabled and chosen";
    }

    /**
     * [service:Name]: the system starts the app's service of that class name that the app asked
     * for; the notifications then shown.
     */
    private String runService(String name) {
        android.app.Application app = activity.getApplication();
        for (Intent asked; (asked = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            String cls = asked.getComponent() == null ? "" : asked.getComponent().getClassName();
            if (cls.equals(name) || cls.endsWith("." + name)) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(cls);
                    Robolectric.buildService(type, asked).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    return "service " + cls + " failed: " + e;
                }
                StringBuilder shown = new StringBuilder("started " + cls);
                android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
                for (android.app.Notification n : org.robolectric.Shadows.shadowOf(nm).getAllNotifications()) {
                    shown.append("; notification \"").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                            .append("\": ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
                }
                return shown.toString();
            }
        }
        return "the app asked for no service " + name + ": skipped";
    }

    /**
     * [push:scheme]: the user taps a notification of the maker's push channel that carries
     * scheme; the channel opens DeeplinkActivity with it, and the screen that this starts opens.
     */
    private String pushClick(String scheme) {
        android.app.Application app = activity.getApplication();
        Intent click = new Intent(app, com.tencent.wetype.plugin.hld.push.DeeplinkActivity.class)
                .putExtra("rPush_type", "1").putExtra("rPush_scheme", scheme).putExtra("rPush_requestId", "start-1")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
        // It finishes in onCreate, so the system goes on to no onStart.
        Robolectric.buildActivity(com.tencent.wetype.plugin.hld.push.DeeplinkActivity.class, click).create().destroy();
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return "DeeplinkActivity opened no screen";
        }
        return "DeeplinkActivity " + open(next.getComponent().getClassName());
    }

    /**
     * [feature:name=json]: the gateway's server holds that feature (cmd 4814/13) and the app fetches
     * its features as when it starts; its own handler stores them and reloads; what its listeners
     * then logged.
     */
    private String feature(String nameValue) {
        int eq = nameValue.indexOf('=');
        org.json.JSONObject features = new org.json.JSONObject();
        try {
            features.put(nameValue.substring(0, eq), nameValue.substring(eq + 1));
        } catch (org.json.JSONException e) {
            return "feature " + nameValue + ": " + e;
        }
        WetapBusinessApi.serve(4814, 13, com.tencent.wetype.pb.WtGetFeatures.GetKBFeaturesRsp.newBuilder()
                .setFeatures(features.toString()).setSynckey(System.currentTimeMillis()).build().toByteArray());
        com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr.INSTANCE.applyFeatures(true);
        for (int i = 0; i < 4; i++) {
            settle();
        }
        return "the server holds feature " + nameValue.substring(0, eq) + "\n" + appLog("checkFeatureUpdate onTaskEnd")
                + "\n" + appLog(nameValue.substring(eq + 1));
    }

    /**
     * [upgrade:versionCode]: the app was last run as that version (its store says so) and is
     * started again after the update: the boot's launch task runs; its log.
     */
    private String upgradedFrom(int versionCode) {
        ImeSettingUtil.INSTANCE.setIntSetting("ime_last_version_code", versionCode, -1);
        app.launch.LaunchTask.INSTANCE.setup(System.currentTimeMillis());
        return "launch task ran after an update from " + versionCode + "\n" + appLog("LaunchTask");
    }

    /** [ipc]: the main process asks the keyboard process (:hld) for its offline voice dictionaries. */
    private String ipc() {
        try {
            com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts dicts = java.util.concurrent.Executors
                    .newSingleThreadExecutor().submit(() -> com.tencent.wetype.plugin.hld.rescenter.offlineVoice
                            .WxImeOfflineVoiceUtil.INSTANCE.getCurrentUsingOffVoiceInfo(false, false))
                    .get(10, java.util.concurrent.TimeUnit.SECONDS);
            return "answer: " + dicts.getCloudDictsCount() + " offline voice dictionaries\n" + appLog("OffVoiceInfo");
        } catch (Exception e) {
            return "ipc failed: " + e;
        }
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

    /** [wait:N]: the user waits N seconds while the app's background work goes on. */
    private String waitFor(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            settle();
        }
        return "waited " + seconds + " s";
    }

    /**
     * [rn:METHOD,JSON]: a page's script calls a method of the app's native modules through the
     * app's React instance, with JSON's values as its arguments (a map made by Arguments.createMap())
     * and a promise: a WBRCTNavigator method of that name, else WBRCTManager's call with a callback
     * (a promise) or, for a method without one, without. Returns what the promise settled to and
     * the app's log lines of the method.
     */
    private String rn(String call) {
        int comma = call.indexOf(',');
        String method = comma < 0 ? call : call.substring(0, comma);
        JsonObject json = JsonParser.parseString(comma < 0 ? "{}" : call.substring(comma + 1)).getAsJsonObject();
        com.facebook.react.ReactInstanceManager rim = com.tencent.wetype.plugin.hld.reactnative.manager.ReactNativeHostManager
                .INSTANCE.getDefaultHost().getReactInstanceManager();
        com.facebook.react.bridge.ReactContext context = null;
        for (int i = 0; i < 40 && (context = rim.getCurrentReactContext()) == null; i++) {
            settle();
        }
        if (context == null) {
            return "React Native has no context (no consent or no page): skipped";
        }
        int logged = appLines().size();
        String[] settled = new String[1];
        com.facebook.react.bridge.Promise promise = new com.facebook.react.bridge.PromiseImpl(
                args -> settled[0] = "resolved " + rnValue(args.length == 0 ? null : args[0]),
                args -> settled[0] = "rejected " + (args.length > 0 && args[0] instanceof com.facebook.react.bridge.ReadableMap
                        ? ((com.facebook.react.bridge.ReadableMap) args[0]).getString("message") : rnValue(args.length == 0 ? null : args[0])));
        com.facebook.react.bridge.WritableMap params = rnMap(json);
        String done;
        try {
            java.lang.reflect.Method nav = null;
            for (java.lang.reflect.Method m : com.tencent.wetype.plugin.hld.reactnative.module.WBRCTNavigator.class.getMethods()) {
                nav = m.getName().equals(method) && m.isAnnotationPresent(com.facebook.react.bridge.ReactMethod.class) ? m : nav;
            }
            boolean withCallback = false;
            for (java.lang.reflect.Method m : com.tencent.wetype.plugin.hld.reactnative.module.CallNativeMethodWithCallBack.class.getMethods()) {
                withCallback |= m.getName().equals(method);
            }
            if (nav != null) {
                // Its string arguments are JSON's values in order.
                java.util.Iterator<java.util.Map.Entry<String, JsonElement>> values = json.entrySet().iterator();
                Object[] args = new Object[nav.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = nav.getParameterTypes()[i];
                    args[i] = t == com.facebook.react.bridge.Promise.class ? promise
                            : t == String.class ? (values.hasNext() ? values.next().getValue().getAsString() : null) : params;
                }
                nav.invoke(context.getNativeModule(com.tencent.wetype.plugin.hld.reactnative.module.WBRCTNavigator.class), args);
                done = "WBRCTNavigator." + method;
            } else if (withCallback) {
                context.getNativeModule(com.tencent.wetype.plugin.hld.reactnative.module.WBRCTManager.class)
                        .callNativeMethodWithCallback(method, params, promise);
                done = "WBRCTManager.callNativeMethodWithCallback " + method;
            } else {
                context.getNativeModule(com.tencent.wetype.plugin.hld.reactnative.module.WBRCTManager.class)
                        .callNativeMethodNoCallback(method, params);
                done = "WBRCTManager.callNativeMethodNoCallback " + method;
                settled[0] = "(no promise)";
            }
        } catch (ReflectiveOperationException e) {
            return "rn " + method + " failed: " + e.getCause();
        }
        for (int i = 0; i < 30 && settled[0] == null; i++) {
            settle();
        }
        settle();
        StringBuilder out = new StringBuilder(done + ": " + (settled[0] == null ? "not settled" : settled[0]) + "; the app:");
        List<String> lines = appLines();
        for (String line : lines.subList(Math.min(logged, lines.size()), lines.size())) {
            if (line.contains(method) || line.contains("WBRCT")) {
                out.append("\n    ").append(line.length() > 400 ? line.substring(0, 400) + "..." : line);
            }
        }
        return out.toString();
    }

    /** The app's own log lines so far (its log writer's files). */
    private static List<String> appLines() {
        Logger2.flush();
        List<String> lines = new ArrayList<>();
        File[] files = XlogSetup.logDir == null ? null : new File(XlogSetup.logDir).listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
        }
        for (File f : files == null ? new File[0] : files) {
            try {
                lines.addAll(Files.readAllLines(f.toPath()));
            } catch (java.io.IOException e) {
                lines.add("log unreadable: " + e);
            }
        }
        return lines;
    }

    private static com.facebook.react.bridge.WritableMap rnMap(JsonObject json) {
        com.facebook.react.bridge.WritableMap map = com.facebook.react.bridge.Arguments.createMap();
        for (java.util.Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                map.putMap(e.getKey(), rnMap(v.getAsJsonObject()));
            } else if (v.isJsonArray()) {
                com.facebook.react.bridge.WritableArray array = com.facebook.react.bridge.Arguments.createArray();
                for (JsonElement item : v.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        array.pushMap(rnMap(item.getAsJsonObject()));
                    } else if (item.getAsJsonPrimitive().isNumber()) {
                        array.pushDouble(item.getAsDouble());
                    } else {
                        array.pushString(item.getAsString());
                    }
                }
                map.putArray(e.getKey(), array);
            } else if (v.isJsonNull()) {
                map.putNull(e.getKey());
            } else if (v.getAsJsonPrimitive().isBoolean()) {
                map.putBoolean(e.getKey(), v.getAsBoolean());
            } else if (v.getAsJsonPrimitive().isNumber() && v.getAsDouble() == Math.rint(v.getAsDouble())) {
                map.putInt(e.getKey(), v.getAsInt());
            } else if (v.getAsJsonPrimitive().isNumber()) {
                map.putDouble(e.getKey(), v.getAsDouble());
            } else {
                map.putString(e.getKey(), v.getAsString());
            }
        }
        return map;
    }

    private static String rnValue(Object value) {
        return value instanceof com.facebook.react.bridge.ReadableMap ? ((com.facebook.react.bridge.ReadableMap) value).toHashMap().toString()
                : value instanceof com.facebook.react.bridge.ReadableArray ? ((com.facebook.react.bridge.ReadableArray) value).toArrayList().toString()
                : String.valueOf(value);
    }

    /**
     * [qr:TEXT]: the camera sees a QR code of TEXT: zxing's QRCodeWriter draws it into a frame of
     * luminance values that goes to the shown scanner's frame callback, as its camera's analyzer
     * hands each frame once the camera runs. A scanner that finishes with a result hands it back
     * to the screen that opened it.
     */
    private String qr(String text) {
        analyzer.FrameAnalyzer.Preprocessor callback = null;
        for (java.lang.reflect.Field f : screen.getClass().getDeclaredFields()) {
            if (analyzer.FrameAnalyzer.Preprocessor.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                try {
                    callback = (analyzer.FrameAnalyzer.Preprocessor) f.get(screen);
                } catch (IllegalAccessException e) {
                    return "scanner unreadable: " + e;
                }
            }
        }
        if (callback == null) {
            return "the screen " + screen.getClass().getSimpleName() + " scans no codes: skipped";
        }
        if (screen.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return "the camera is not allowed: no frame; skipped";
        }
        int size = 360;
        byte[] frame = new byte[size * size];
        try {
            com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
                }
            }
        } catch (com.google.zxing.WriterException e) {
            return "no QR code for " + text + ": " + e;
        }
        Activity scanner = screen;
        int logged = appLines().size();
        callback.onFrame(new analyzer.FrameAnalyzer.Frame(size, size, frame));
        for (int i = 0; i < 10 && !scanner.isFinishing(); i++) {
            settle();
        }
        String result = "frame of a QR code of " + text + " handed to " + scanner.getClass().getSimpleName();
        int at = opened.indexOf(scanner);
        while (--at >= 0 && opened.get(at).isFinishing()) {
            // the screen that opened the scanner is the last one still open before it
        }
        if (scanner.isFinishing() && at >= 0) {
            screen = opened.get(at);
            org.robolectric.shadows.ShadowActivity s = Shadows.shadowOf(scanner);
            Shadows.shadowOf(screen).receiveResult(scanner.getIntent(), s.getResultCode(), s.getResultIntent());
            result += "; it returned " + (s.getResultIntent() == null ? "nothing" : s.getResultIntent().getExtras())
                    + " to " + screen.getClass().getSimpleName();
            for (int i = 0; i < 10; i++) {
                settle();
            }
        }
        List<String> lines = appLines();
        for (String line : lines.subList(Math.min(logged, lines.size()), lines.size())) {
            if (line.contains("QR") || line.contains("sendEventToJS") || line.contains("joinP2PTransfer")) {
                result += "\n    " + line;
            }
        }
        return result;
    }

    /** [shown:id]: the texts that the shown view of that id (on the screen) shows, in order. */
    private String shown(String id) {
        View v = findById(screen.getWindow().getDecorView(), id);
        if (v == null) {
            return id + " is not shown: skipped";
        }
        List<String> texts = new ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singletonList(v));
        while (!views.isEmpty()) {
            View next = views.poll();
            if (next instanceof android.widget.TextView && next.isShown() && ((android.widget.TextView) next).length() > 0) {
                texts.add(((android.widget.TextView) next).getText().toString());
            }
            for (int i = 0; next instanceof ViewGroup && i < ((ViewGroup) next).getChildCount(); i++) {
                views.add(((ViewGroup) next).getChildAt(i));
            }
        }
        return id + " shows " + texts;
    }

    /**
     * [host:N]: the user moves to a chat of the host chat app: the screen's editor stands for its
     * editor, started as the host app's (its package, its scene N in "wechat_scene", 1 a chat, the
     * abilities it offers in "wechat_support_ability" and its new-keyboard support).
     */
    private String hostEditor(int scene) {
        service.hideWindow();
        EditorInfo info = new EditorInfo();
        InputConnection ic = connect(info);
        info.packageName = "com.tencent.mm";
        info.extras = new android.os.Bundle();
        info.extras.putInt("wechat_scene", scene);
        info.extras.putLong("wechat_support_ability", 1L);
        info.extras.putBoolean("if_support_new_wxkb", true);
        ((InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface()).startInput(ic, info);
        service.showWindow(true);
        return "editor of com.tencent.mm, scene " + scene;
    }

    /**
     * The sticker server: the engine stand-in's stickers (named by their term) are images at
     * engine.cdn, served here on this machine: a plain PNG coloured by the sticker's name.
     */
    static {
        try {
            com.sun.net.httpserver.HttpServer cdn = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
            cdn.createContext("/sticker/", exchange -> {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
                int colour = exchange.getRequestURI().getPath().hashCode() | 0x404040;
                for (int y = 0; y < 96; y++) {
                    for (int x = 0; x < 96; x++) {
                        image.setRGB(x, y, (x - 48) * (x - 48) + (y - 48) * (y - 48) < 40 * 40 ? colour : 0xFFFFFF);
                    }
                }
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
                exchange.close();
            });
            cdn.start();
            System.setProperty("engine.cdn", "http://localhost:" + cdn.getAddress().getPort() + "/");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final java.util.Map<android.media.AudioRecord, long[]> recordings =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /**
     * A read from the microphone: 16-bit samples at the recorder's rate and channels, given when
     * their time has come (a quiet room); [0] the start, [1] the bytes given.
     */
    private static int hear(android.media.AudioRecord recorder, byte[] data, int offset, int size) {
        long[] state = recordings.computeIfAbsent(recorder, r -> new long[]{System.nanoTime(), 0});
        long bytesPerSecond = 2L * recorder.getChannelCount() * recorder.getSampleRate();
        long wait = state[0] + (state[1] + size) * 1_000_000_000L / bytesPerSecond - System.nanoTime();
        try {
            Thread.sleep(Math.max(0, wait) / 1_000_000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
        java.util.Arrays.fill(data, offset, offset + size, (byte) 0);
        state[1] += size;
        return size;
    }

    /** [say:TEXT]: what the user says into the microphone next, for the speech recognisers' stand-ins. */
    private String say(String text) {
        com.tencent.wetap.business.ServerAnswers.say(text);
        com.qq.wx.voice.embed.lvcsr.recognizer.GrammarNative.say(text);
        return "the user says \"" + text + "\"";
    }
    private static String md5(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    private static byte[] zipOf(String entry, byte[] bytes) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(entry));
            zip.write(bytes);
        }
        return out.toByteArray();
    }

    /**
     * [pc:WHAT,VALUE]: the PC of this device's group does WHAT (copy: copies VALUE; words: edits
     * the common words to VALUE; ask, cancel, bind, unbind: asks to bind to it, withdraws, is bound,
     * unbound; rename,NAME; switch,N: sets the group's function switch; invite,CODE: invites to a
     * file transfer), through the
     * gateway's server, which pushes to this device what it pushes for that; the app's lines of it.
     */
    private String pc(String arg) {
        int comma = arg.indexOf(',');
        String what = comma < 0 ? arg : arg.substring(0, comma);
        String value = comma < 0 ? "" : arg.substring(comma + 1);
        switch (what) {
            case "copy": com.tencent.wetap.business.ServerAnswers.pcCopies(value); break;
            case "words": com.tencent.wetap.business.ServerAnswers.pcEditsCommonWords(value); break;
            case "invite": com.tencent.wetap.business.ServerAnswers.pcInvites(value); break;
            case "ask": case "cancel": case "bind": case "unbind": case "rename": case "switch":
                com.tencent.wetap.business.ServerAnswers.pcBinding(what, value);
                break;
            default: return "no PC action " + what + ": skipped";
        }
        for (int i = 0; i < 4; i++) {
            settle();
        }
        return "the PC did " + what + " " + value + "\n" + appLog("ReceiveNotify") + "\n" + appLog("Invite") + "\n" + appLog("onServerNotify")
                + "\n" + appLog("ImeGroupMgr");
    }

    /** [network:off]: the phone loses its network (no active network). */
    private String networkOff() {
        android.net.ConnectivityManager cm = activity.getSystemService(android.net.ConnectivityManager.class);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Shadows.shadowOf(cm).setDefaultNetworkActive(false);
        return "the phone has no network; the app sees one: " + app.network.NetworkUtil.INSTANCE.isNetworkAvailable();
    }
}
