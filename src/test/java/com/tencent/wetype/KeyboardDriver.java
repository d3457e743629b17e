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
                case "intent": result = intent(arg); break;
                case "js": result = js(arg); break;
                case "cmd": result = cmd(arg); break;
                case "hide": result = hide(); break;
                case "send": result = send(arg); break;
                case "res": result = res(arg); break;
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
        // The page's web view, also while the screen covers it with its loading state.
        WebView web = null;
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (web == null && !views.isEmpty()) {
            View v = views.poll();
            web = v instanceof WebView ? (WebView) v : null;
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        if (web == null) {
            return "the screen holds no web page: skipped";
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

    /**
     * The resource center ([res:README.md]): a local web server stands for the CDN with that file,
     * and the gateway stand-in's server lists it as a dictionary and an offline voice package (cmd
     * 4814/5) and as hot words (4814/6); the app checks for updates as when its keyboard shows,
     * downloads each and installs it. Returns the app's own log lines of the lists and downloads.
     */
    private String res(String path) {
        File file = new File(path).getAbsoluteFile();
        com.sun.net.httpserver.HttpServer cdn;
        String md5;
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            md5 = hex.toString();
            cdn = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
            cdn.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            cdn.start();
        } catch (Exception e) {
            return "resource " + path + " not served: " + e;
        }
        String base = "http://localhost:" + cdn.getAddress().getPort() + "/";
        java.util.function.BiFunction<String, com.tencent.wetype.pb.DictTypeOuterClass.DictType, com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem> item =
                (name, type) -> com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem.newBuilder()
                        .setName(name).setUniqueID(name).setDictType(type).setVersion(1).setMd5(md5)
                        .setFull(com.tencent.wetype.pb.ImeDictDownloadItemOuterClass.ImeDictDownloadItem.newBuilder()
                                .setCdnUrl(base + file.getName()).setMd5(md5).setDictSizeInByte(file.length()))
                        .build();
        WetapBusinessApi.serve(4814, 5, com.tencent.wetype.pb.WtGetImeDictListConfig.GetImeDictListConfigResp.newBuilder()
                .addDictItemList(item.apply("cell_dict", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeCellDict))
                .addDictItemList(item.apply("offline_voice_model", com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceModel))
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
        StringBuilder out = new StringBuilder("served " + path + " as cell_dict, offline_voice_model and hot_words; the app:");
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
}
