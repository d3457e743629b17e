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
                case "crash": result = crash(arg); break;
                case "trim": result = trim(Integer.parseInt(arg)); break;
                case "log": result = appLog(arg); break;
                case "allow": result = allow(arg); break;
                case "service": result = runService(arg); break;
                case "push": result = pushClick(arg); break;
                case "feature": result = feature(arg); break;
                case "upgrade": result = upgradedFrom(Integer.parseInt(arg)); break;
                case "ipc": result = ipc(); break;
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

    /**
     * [allow:ime]: the user enables this keyboard in the system's settings and picks it;
     * [allow:PERMISSION]: the user allows the app that permission (e.g. POST_NOTIFICATIONS).
     */
    private String allow(String what) {
        android.app.Application app = activity.getApplication();
        if (!what.equals("ime")) {
            org.robolectric.Shadows.shadowOf(app).grantPermissions("android.permission." + what);
            return "allowed " + what;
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
        String opened = open(next.getComponent().getClassName());
        return "DeeplinkActivity " + opened;
    }

    /**
     * [feature:name=json]: the feature fetch stores a feature's config (as the gateway answered)
     * and the app reloads its features; what its listeners then logged.
     */
    private String feature(String nameValue) {
        int eq = nameValue.indexOf('=');
        org.json.JSONObject features = new org.json.JSONObject();
        try {
            features.put(nameValue.substring(0, eq), nameValue.substring(eq + 1));
        } catch (org.json.JSONException e) {
            return "feature " + nameValue + ": " + e;
        }
        ime.storage.ImeKvStore.INSTANCE.getWxkbStore().putString("ime_feature_keyboard", features.toString());
        com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr.INSTANCE.notifyOtherProcess();
        settle();
        return "stored feature " + nameValue.substring(0, eq) + "\n" + appLog(nameValue.substring(eq + 1));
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
}
