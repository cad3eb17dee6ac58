package com.lanveno.lssw.child;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * The start example (README): starts the manifest's launcher activity, or the activity or service
 * that -Dcomponent names, with the real Application, plays the host's part while the steps of
 * -Dsteps run, and after each step prints the foreground screen and writes a screenshot to
 * target/screens/. It asserts nothing; surefire leaves it out unless -Dtest names it.
 *
 * Steps, separated by ';': type ID TEXT | click ID-or-TEXT | longclick ID-or-TEXT |
 * drag ID-or-TEXT DX DY [MS] (a finger held MS ms on the view's centre, then moved by DX, DY) | back | wait MS |
 * broadcast ACTION [key=value ...] (key:int=, key:long=, key:bool= for other types) | admin |
 * pick FILE | photo FILE | crop [FILE] | image FILE (into the gallery) |
 * launch [key=value ...] (the launcher activity again, as a second start or a partner app's) |
 * install PACKAGE [LABEL] | uninstall PACKAGE (a third-party app, with the system's package broadcast) |
 * start CLASS [key=value ...] (that activity or service, as a screen of the app would start it) |
 * notification TEXT (taps the status bar's notification showing TEXT) |
 * sms NUMBER TEXT (an SMS received) | unadmin (the device admin removed in the settings) |
 * put FILE [FOLDER] (a file copied onto the shared storage). -Dimsi=... puts in a SIM with that id,
 * -Dline1=... gives it its own number. The SMS that the backend stand-in sends reach the app as
 * received SMS, and those the app sends are answered as sent (and, with -Dline1, handed to the
 * stand-in from that number, as the operator's gateway does).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = StartProgram.HostRecorder.class)
public class StartProgram {

    /** An entry of the task: one of the app's activities, or a screen outside the app. */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Intent request;
        int requestCode = -1;
        Screen caller;
        boolean paused;
        boolean stopped;

        Activity activity() {
            return controller == null ? null : controller.get();
        }

        String name() {
            return controller != null ? activity().getClass().getName() : "outside the app: " + describe(request);
        }
    }

    private final List<Screen> task = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;
    private StubServer server;
    private int toastsSeen;
    private final java.util.Set<Notification> notificationsSeen = new java.util.HashSet<>();
    private int serviceStarts;
    private int step;
    private boolean crashed;
    private boolean covered;

    @Test
    public void run() throws Exception {
        // the backend stand-in, on the ports the string resources name (README "Stand-ins")
        try {
            server = StubServer.start();
            System.out.println("stub server on 127.0.0.1:" + server.port() + ", push on " + server.pushPort());
        } catch (java.io.IOException e) {
            System.out.println("stub server not started (" + e + "); an already running one is used");
        }
        try {
            start();
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private void start() throws Exception {
        String display = System.getProperty("build.display", "").trim();
        if (!display.isEmpty()) {
            // the device's firmware build, e.g. an LW machine's (its display name holds "lw_machine")
            ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
        }
        app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), "UTF-8"));
        if (named.find() && !named.group(1).equals(app.getClass().getName())) {
            System.out.println("(the manifest's " + named.group(1) + " is not in the build yet)");
        }
        grantRequestedPermissions();
        signApp();
        // the device's id: the IMEI, as an emulator reports it, and the id the app reads when it
        // has no SIM (-Ddevice.id=... for another device)
        String deviceId = System.getProperty("device.id", "000000000000000");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, deviceId);
        String imsi = System.getProperty("imsi", "").trim();
        if (!imsi.isEmpty()) {
            // the SIM's subscriber id (-Dimsi=...)
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
        }
        String line1 = System.getProperty("line1", "").trim();
        if (!line1.isEmpty()) {
            // the SIM's own number (-Dline1=...), the sender of the SMS it sends
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(line1);
        }
        // a phone has the system's home screen, and its SMS app is the default one
        installHome();
        installSmsApp();
        // a phone reports its memory (2 GB, half of it free)
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 2048L << 20;
        memory.availMem = 1024L << 20;
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // a phone's shared storage is mounted (downloads go there)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // and a media store (the gallery's images)
        Robolectric.buildContentProvider(HostMediaStore.class).create(MediaStore.AUTHORITY);
        // one shared storage: the public folders and the app's own (Android/data/...) lie on it
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        System.out.println();
        System.out.println("== start");
        String component = System.getProperty("component", "").trim();
        try {
            if (component.isEmpty()) {
                if (!launch("")) {
                    return;
                }
            } else {
                startComponent(component);
            }
            settle();
        } catch (Throwable t) {
            crash(t);
        }
        report();
        for (String s : System.getProperty("steps", "").split(";")) {
            if (crashed || s.trim().isEmpty()) {
                continue;
            }
            step++;
            System.out.println();
            System.out.println("== step " + step + ": " + s.trim());
            try {
                runStep(s.trim());
                settle();
            } catch (Throwable t) {
                crash(t);
            }
            report();
        }
    }

    /** The installed app's signing certificate, as the system keeps it. */
    private void signApp() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] { new android.content.pm.Signature("4c737377") };
    }

    /** The SMS radio: sends the app's SMS and hands it those of the stand-in; true when there were any. */
    private boolean sms() {
        List<String[]> sent = SmsHost.answerSent(app);
        for (String[] sms : sent) {
            System.out.println("host: SMS sent to " + sms[0] + ": " + sms[1]);
            String line1 = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            if (line1 != null && !line1.isEmpty()) {
                // the operator's gateway hands it to the server, from the phone's own number
                com.google.gson.JsonObject body = new com.google.gson.JsonObject();
                body.addProperty("from", line1);
                body.addProperty("to", sms[0]);
                body.addProperty("text", sms[1]);
                try {
                    System.out.println("host: the gateway hands it to the stand-in from " + line1 + ": "
                            + postToStandIn("/sms/gateway", body));
                } catch (java.io.IOException e) {
                    System.out.println("host: the gateway cannot reach the stand-in: " + e);
                }
            }
        }
        List<String[]> received = server == null ? new ArrayList<>() : SmsHost.deliver(app, server);
        for (String[] sms : received) {
            System.out.println("host: SMS received from " + sms[0] + ": " + sms[1]);
        }
        return !sent.isEmpty() || !received.isEmpty();
    }

    // ---- the host: activities, services, results -------------------------------------------------

    /** Starts the manifest's launcher activity, as a tap on the app's icon (or another app, with extras) does. */
    private boolean launch(String extras) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        if (launcher == null) {
            System.out.println("the manifest has no launcher activity");
            return false;
        }
        main.setClassName(app.getPackageName(), launcher.activityInfo.name);
        putExtras(main, extras.split("\\s+"), 0);
        startActivity(main, -1, null);
        return true;
    }

    private void startComponent(String arg) {
        String[] w = arg.split("\\s+");
        String name = w[0];
        Class<?> cls = load(name);
        if (cls == null) {
            return;
        }
        Intent intent = putExtras(new Intent().setClassName(app.getPackageName(), name), w, 1);
        if (Activity.class.isAssignableFrom(cls)) {
            startActivity(intent, -1, null);
        } else if (Service.class.isAssignableFrom(cls)) {
            startService(intent);
        } else {
            System.out.println(name + " is neither an activity nor a service");
        }
    }

    private Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            System.out.println("not in the build: " + name);
            return null;
        }
    }

    private void startActivity(Intent intent, int requestCode, Screen caller) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
        }
        Screen screen = new Screen();
        screen.request = intent;
        screen.requestCode = requestCode;
        screen.caller = caller;
        if (cn != null && app.getPackageName().equals(cn.getPackageName())) {
            Class<?> cls = load(cn.getClassName());
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                return;
            }
            if (!declared(cn)) {
                System.out.println("note: " + cn.getClassName() + " is not declared in the manifest");
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!task.isEmpty()) {
                    remove(task.get(task.size() - 1), false);
                }
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // the running instance and the screens above it close; a new instance starts
                int i = task.size() - 1;
                while (i >= 0 && (task.get(i).controller == null || task.get(i).activity().getClass() != cls)) {
                    i--;
                }
                while (i >= 0 && task.size() > i) {
                    remove(task.get(task.size() - 1), false);
                }
            }
            Screen running = running(cn, cls, intent);
            if (running != null) {
                // the launch mode keeps one instance: the screens above it close and it gets the intent
                while (top() != running) {
                    remove(top(), false);
                }
                System.out.println("host: new intent to " + cn.getClassName());
                pause(running);
                if (running.stopped) {
                    running.controller.restart();
                    running.stopped = false;
                }
                running.controller.newIntent(intent);
                resume(running);
                return;
            }
            System.out.println("host: start " + cn.getClassName() + (requestCode >= 0 ? " for result " + requestCode : ""));
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
            screen.controller = c;
            Screen below = top();
            pause(below);
            task.add(screen);
            c.create();
            if (c.get().isFinishing()) {
                screen.paused = screen.stopped = true;
                return; // finished in onCreate: settle() takes it off and brings the one below back
            }
            c.start().postCreate(null);
            if (covered) {
                c.visible();
                screen.paused = true;
            } else {
                c.resume().visible().windowFocusChanged(true);
            }
            stop(below);
        } else {
            System.out.println("host: " + describe(intent) + " opens outside the app"
                    + (isAdminRequest(intent) ? " (the step `admin` grants it, `back` refuses)" : "")
                    + (isPick(intent) ? " (the step `pick FILE` answers it)" : "")
                    + (isPhoto(intent) ? " (the step `photo FILE` answers it)" : "")
                    + (isCrop(intent) ? " (the step `crop [FILE]` answers it)" : ""));
            Screen below = top();
            pause(below);
            stop(below);
            task.add(screen);
        }
    }

    /** The instance that the activity's launch mode (or a single-top start) hands the intent to, or null. */
    private Screen running(ComponentName cn, Class<?> cls, Intent intent) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(cn, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Screen top = top();
        if (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            for (int i = task.size() - 1; i >= 0; i--) {
                if (task.get(i).controller != null && task.get(i).activity().getClass() == cls) {
                    return task.get(i);
                }
            }
        } else if ((mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)
                && top != null && top.controller != null && top.activity().getClass() == cls) {
            return top;
        }
        return null;
    }

    private static void pause(Screen s) {
        if (s != null && s.controller != null && !s.paused) {
            s.controller.pause();
            s.paused = true;
        }
    }

    private static void stop(Screen s) {
        if (s != null && s.controller != null && !s.stopped) {
            pause(s);
            s.controller.stop();
            s.stopped = true;
        }
    }

    /** Brings a screen back to the foreground. */
    private static void resume(Screen s) {
        if (s != null && s.controller != null && s.paused) {
            if (s.stopped) {
                s.controller.restart();
            }
            s.controller.resume().windowFocusChanged(true);
            s.paused = false;
            s.stopped = false;
        }
    }

    private boolean declared(ComponentName cn) {
        try {
            app.getPackageManager().getActivityInfo(cn, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Takes a screen off the task, hands its result to the screen that asked for it. */
    private void remove(Screen screen, boolean deliver) {
        boolean wasTop = screen == top();
        task.remove(screen);
        int resultCode = Activity.RESULT_CANCELED;
        Intent data = null;
        if (screen.controller != null) {
            resultCode = shadowOf(screen.activity()).getResultCode();
            data = shadowOf(screen.activity()).getResultIntent();
            System.out.println("host: " + screen.name() + " finished");
            stop(screen);
            screen.controller.destroy();
        }
        if (deliver) {
            deliver(screen, resultCode, data, wasTop);
        }
    }

    private void deliver(Screen screen, int resultCode, Intent data, boolean resumeBelow) {
        if (screen.requestCode >= 0 && screen.caller != null && task.contains(screen.caller)
                && screen.caller.controller != null) {
            System.out.println("host: result " + resultCode + " for request " + screen.requestCode);
            shadowOf(screen.caller.activity()).callOnActivityResult(screen.requestCode, resultCode, data);
        }
        if (resumeBelow) {
            reportTasks();
            resume(top());
        }
    }

    /** Answers the foreground screen outside the app, as the system would. */
    private void answer(int resultCode, Intent data) {
        Screen top = top();
        task.remove(top);
        deliver(top, resultCode, data, true);
    }

    private void startService(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
            cn = ri == null ? null : new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        }
        if (cn == null || !app.getPackageName().equals(cn.getPackageName())) {
            System.out.println("host: service " + describe(intent) + " is outside the app");
            return;
        }
        ServiceController<? extends Service> c = services.get(cn.getClassName());
        if (c == null) {
            Class<?> cls = load(cn.getClassName());
            if (cls == null) {
                return;
            }
            System.out.println("host: start service " + cn.getClassName());
            @SuppressWarnings("unchecked")
            ServiceController<? extends Service> created = Robolectric.buildService((Class<? extends Service>) cls, intent).create();
            c = created;
            services.put(cn.getClassName(), c);
            reportServices();
        }
        c.withIntent(intent).startCommand(0, ++serviceStarts);
    }

    private void stopService(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        ServiceController<? extends Service> c = name == null ? null : services.remove(name);
        if (c != null) {
            System.out.println("host: stop service " + name);
            c.destroy();
            reportServices();
        }
    }

    /** The app's started services, as the system lists the running ones (ActivityManager.getRunningServices). */
    private void reportServices() {
        List<android.app.ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app.getPackageName(), name);
            info.process = app.getPackageName();
            info.pid = android.os.Process.myPid();
            info.uid = android.os.Process.myUid();
            info.started = true;
            running.add(info);
        }
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** Lets the main looper run and follows what the app started, stopped or finished until it rests. */
    private void settle() throws InterruptedException {
        for (int quiet = 0, round = 0; quiet < 3 && round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = sms();
            org.robolectric.shadows.ShadowActivity.IntentForResult started;
            List<org.robolectric.shadows.ShadowActivity.IntentForResult> starts = new ArrayList<>();
            while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
                shadowOf(app).getNextStartedActivity();
                starts.add(0, started); // Robolectric hands the starts back newest first
            }
            Screen caller = top();
            for (int i = 0; i < starts.size(); i++) {
                // in the order the app started them: the last is on top, those below are not resumed
                covered = i < starts.size() - 1;
                startActivity(starts.get(i).intent, starts.get(i).requestCode, caller);
                covered = false;
                changed = true;
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
                changed = true;
            }
            while ((service = shadowOf(app).getNextStoppedService()) != null) {
                stopService(service);
                changed = true;
            }
            for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
                if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                    stopService(new Intent().setClassName(app.getPackageName(), e.getKey()));
                    changed = true;
                }
            }
            for (Screen s : new ArrayList<>(task)) {
                if (s.controller != null && s.activity().isFinishing()) {
                    remove(s, true);
                    changed = true;
                }
            }
            reportTasks();
            if (changed) {
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(30); // lets the app's own threads post their results
            }
        }
    }

    /** The running task as the system lists it to the app (its foreground checks): the top screen. */
    private void reportTasks() {
        Screen top = top();
        ComponentName cn = top == null ? null : top.controller != null ? top.activity().getComponentName() : top.request.getComponent();
        List<android.app.ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (cn != null) {
            android.app.ActivityManager.RunningTaskInfo info = new android.app.ActivityManager.RunningTaskInfo();
            info.topActivity = cn;
            info.numActivities = task.size();
            tasks.add(info);
        }
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private Screen top() {
        return task.isEmpty() ? null : task.get(task.size() - 1);
    }

    private void grantRequestedPermissions() throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    private void crash(Throwable t) {
        crashed = true;
        System.out.println("the app crashed: " + t + missingResource(t));
        int shown = 0;
        for (StackTraceElement e : t.getStackTrace()) {
            String c = e.getClassName();
            if (shown < 15 && !c.startsWith("jdk.internal.") && !c.startsWith("java.lang.reflect.")
                    && !c.startsWith("org.robolectric.") && !c.contains("$$Reflector")) {
                System.out.println("    at " + e);
                shown++;
            }
        }
        for (Throwable cause = t.getCause(); cause != null; cause = cause.getCause()) {
            System.out.println("  caused by: " + cause + missingResource(cause));
        }
    }

    /** The R fields that hold the id a Resources.NotFoundException names. */
    private static String missingResource(Throwable t) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("#0x([0-9a-fA-F]{8})").matcher(String.valueOf(t.getMessage()));
        if (!(t instanceof android.content.res.Resources.NotFoundException) || !m.find()) {
            return "";
        }
        int id = (int) Long.parseLong(m.group(1), 16);
        java.util.Set<String> names = new java.util.TreeSet<>();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(new File("src/main/java").toPath())) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) files.filter(f -> f.endsWith("R.java"))::iterator) {
                String r = new File("src/main/java").toPath().relativize(p).toString().replace('/', '.').replace(".java", "");
                for (Class<?> type : Class.forName(r).getClasses()) {
                    for (java.lang.reflect.Field f : type.getFields()) {
                        if (f.getType() == int.class && f.getInt(null) == id) {
                            names.add(type.getSimpleName() + "/" + f.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return names.isEmpty() ? "" : " (R: " + String.join(", ", names) + ", not in res/ yet)";
    }

    // ---- steps ----------------------------------------------------------------------------------

    private void runStep(String s) throws Exception {
        String[] w = s.split("\\s+", 3);
        String verb = w[0];
        String arg = s.length() > verb.length() ? s.substring(verb.length()).trim() : "";
        switch (verb) {
            case "type": {
                View v = findById(w.length > 1 ? w[1] : "");
                if (v instanceof TextView) {
                    ((TextView) v).setText(w.length > 2 ? w[2] : "");
                    // typing goes into the focused field, as on a device
                    v.requestFocus();
                    Screen top = top();
                    if (top != null && top.controller != null) {
                        shadowOf(top.activity()).setCurrentFocus(v);
                    }
                } else {
                    System.out.println("no text field " + (w.length > 1 ? w[1] : ""));
                }
                break;
            }
            case "click":
                click(arg);
                break;
            case "longclick":
                longClick(arg);
                break;
            case "drag":
                drag(s.split("\\s+"));
                break;
            case "back":
                back();
                break;
            case "wait":
                pass(Long.parseLong(arg));
                break;
            case "broadcast":
                app.sendBroadcast(broadcast(arg));
                break;
            case "admin":
                grantAdmin();
                break;
            case "pick":
                pick(arg);
                break;
            case "photo":
                photo(arg);
                break;
            case "crop":
                crop(arg);
                break;
            case "image":
                image(arg);
                break;
            case "install":
                install(w.length > 1 ? w[1] : "", w.length > 2 ? w[2] : (w.length > 1 ? w[1] : ""));
                break;
            case "uninstall":
                shadowOf(app.getPackageManager()).deletePackage(arg);
                packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, arg);
                break;
            case "launch":
                launch(arg);
                break;
            case "start":
                startComponent(arg);
                break;
            case "push":
                push(arg);
                break;
            case "notification":
                tapNotification(arg);
                break;
            case "sms":
                System.out.println("host: SMS received from " + (w.length > 1 ? w[1] : "") + ": " + (w.length > 2 ? w[2] : ""));
                SmsHost.receive(app, w.length > 1 ? w[1] : "", w.length > 2 ? w[2] : "");
                break;
            case "unadmin":
                removeAdmin();
                break;
            case "put":
                put(w.length > 1 ? w[1] : "", w.length > 2 ? w[2] : "");
                break;
            default:
                System.out.println("unknown step: " + s);
        }
    }

    /** Lets MS milliseconds pass, on the app's clock and for its threads. */
    private void pass(long ms) throws InterruptedException {
        for (long done = 0; done < ms; done += 100) {
            long slice = Math.min(100, ms - done);
            Thread.sleep(slice);
            shadowOf(Looper.getMainLooper()).idleFor(slice, TimeUnit.MILLISECONDS);
            settle(); // what the app starts meanwhile opens at once, as on a device
        }
    }

    /** Installs a third-party app with one launcher activity, and tells the app as the system does. */
    private void install(String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        System.out.println("host: installed " + packageName);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, packageName);
    }

    /** A package of the system image, installed as the phone comes with it. */
    private PackageInfo installSystemPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    /** The phone's own home screen (the system launcher), which the HOME intent resolves to. */
    private void installHome() {
        PackageInfo info = installSystemPackage("com.android.launcher3");
        ComponentName home = new ComponentName(info.packageName, "com.android.launcher3.Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
    }

    /**
     * A package broadcast of the system: Robolectric registers the manifest's receivers without
     * their data schemes, so they are found as the system finds them, through the package manager.
     */
    private void packageBroadcast(String action, String packageName) throws Exception {
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        System.out.println("host: broadcast " + action + " " + packageName);
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((android.content.BroadcastReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(app, intent);
        }
        app.sendBroadcast(intent); // the receivers the app registered at run time
    }

    /** The system's SMS app, the phone's default one. */
    private void installSmsApp() {
        PackageInfo info = installSystemPackage("com.android.mms");
        org.robolectric.shadows.ShadowTelephony.ShadowSms.setDefaultSmsPackage(info.packageName);
    }

    /** Removes the device admin as the system's settings do: the admin's warning, then its removal. */
    private void removeAdmin() throws InterruptedException {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = dpm.getActiveAdmins();
        if (admins == null || admins.isEmpty()) {
            System.out.println("host: no device admin is active");
            return;
        }
        for (ComponentName admin : new ArrayList<>(admins)) {
            final CharSequence[] warning = new CharSequence[1];
            app.sendOrderedBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED).setComponent(admin), null,
                    new android.content.BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            warning[0] = getResultExtras(true).getCharSequence(DeviceAdminReceiver.EXTRA_DISABLE_WARNING);
                        }
                    }, null, Activity.RESULT_OK, null, null);
            settle();
            System.out.println("host: the settings show the admin's warning (" + warning[0] + ") and remove the device admin " + admin.getClassName());
            dpm.removeActiveAdmin(admin);
            app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
        }
    }

    /** Copies a file onto the phone's shared storage (into FOLDER), as a user copies one there. */
    private void put(String path, String folder) throws java.io.IOException {
        File to = new File(new File(android.os.Environment.getExternalStorageDirectory(), folder), new File(path).getName());
        to.getParentFile().mkdirs();
        Files.copy(new File(path).toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        System.out.println("host: copied " + path + " to " + to);
        PackageInfo info = to.getName().endsWith(".apk") ? app.getPackageManager().getPackageArchiveInfo(to.getPath(), 0) : null;
        if (info != null && info.applicationInfo.labelRes != 0) {
            // the package manager reads a package file's label from the file's own resources
            android.content.res.AssetManager assets = ReflectionHelpers.callConstructor(android.content.res.AssetManager.class);
            ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ReflectionHelpers.ClassParameter.from(String.class, to.getPath()));
            shadowOf(app.getPackageManager()).addStringResource(info.packageName, info.applicationInfo.labelRes,
                    new android.content.res.Resources(assets, null, null).getString(info.applicationInfo.labelRes));
        }
    }

    /** Sends a push message to the device's bind id through the stand-in (POST /stub/push). */
    private void push(String message) throws Exception {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("bind_id", com.melsarel.library.util.LibConstantSharedPreference.getBindId(app));
        body.addProperty("message", message);
        System.out.println("push " + message + ": " + postToStandIn("/stub/push", body));
    }

    /** Posts JSON to the stand-in on its default port; returns its answer. */
    private static String postToStandIn(String path, com.google.gson.JsonObject body) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    private Intent broadcast(String arg) {
        String[] w = arg.split("\\s+");
        Intent intent = putExtras(new Intent(w[0]), w, 1);
        System.out.println("host: broadcast " + describe(intent));
        return intent;
    }

    /** The extras key=value (strings, or key:int=, key:long=, key:bool=) of w[from..]. */
    private static Intent putExtras(Intent intent, String[] w, int from) {
        for (int i = from; i < w.length; i++) {
            int eq = w[i].indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = w[i].substring(0, eq);
            String value = w[i].substring(eq + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    private void grantAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        Screen top = top();
        List<ComponentName> admins = new ArrayList<>();
        if (top != null && top.controller == null && isAdminRequest(top.request)) {
            admins.add((ComponentName) top.request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        } else {
            Intent enabled = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.getPackageName());
            for (ResolveInfo ri : app.getPackageManager().queryBroadcastReceivers(enabled, 0)) {
                admins.add(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            }
        }
        if (admins.isEmpty()) {
            System.out.println("host: the app asks for no device admin");
            return;
        }
        for (ComponentName admin : admins) {
            if (admin == null) {
                continue;
            }
            System.out.println("host: device admin granted to " + admin.getClassName());
            shadowOf(dpm).setActiveAdmin(admin);
            app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        }
        if (top != null && top.controller == null && isAdminRequest(top.request)) {
            answer(Activity.RESULT_OK, null);
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the status bar's notification whose title or text holds TEXT, as the system does. */
    private void tapNotification(String text) throws Exception {
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            Notification shown = n.getNotification();
            if (String.valueOf(shadowOf(shown).getContentTitle()).contains(text)
                    || String.valueOf(shadowOf(shown).getContentText()).contains(text)) {
                if ((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    notifications().cancel(n.getTag(), n.getId());
                }
                if (shadowOf(shown.contentIntent).isActivityIntent()) {
                    // the system starts it with no caller to hand a result to
                    startActivity(shadowOf(shown.contentIntent).getSavedIntent(), -1, null);
                } else {
                    shown.contentIntent.send();
                }
                return;
            }
        }
        System.out.println("host: no notification shows " + text);
    }

    private void pick(String path) {
        Screen top = top();
        if (top == null || top.controller != null || !isPick(top.request)) {
            System.out.println("host: no file picker is open");
            return;
        }
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path).getAbsoluteFile())));
    }

    private void photo(String path) throws Exception {
        Screen top = top();
        if (top == null || top.controller != null || !isPhoto(top.request)) {
            System.out.println("host: no camera is open");
            return;
        }
        Uri output = top.request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (InputStream in = Files.newInputStream(new File(path).toPath());
                 OutputStream out = "file".equals(output.getScheme())
                         ? new FileOutputStream(output.getPath())
                         : app.getContentResolver().openOutputStream(output)) {
                in.transferTo(out);
            }
            answer(Activity.RESULT_OK, null);
        } else {
            answer(Activity.RESULT_OK, new Intent().putExtra("data", BitmapFactory.decodeFile(path)));
        }
    }

    /** Answers an open crop screen with FILE (or the image it was given) cut to the asked aspect, saved where the app asked. */
    private void crop(String path) throws Exception {
        Screen top = top();
        if (top == null || top.controller != null || !isCrop(top.request)) {
            System.out.println("host: no crop screen is open");
            return;
        }
        Intent request = top.request;
        Bitmap image;
        try (InputStream in = !path.isEmpty() ? Files.newInputStream(new File(path).toPath())
                : app.getContentResolver().openInputStream(request.getData())) {
            image = BitmapFactory.decodeStream(in);
        }
        int ax = request.getIntExtra("aspectX", 0);
        int ay = request.getIntExtra("aspectY", 0);
        int w = image.getWidth();
        int h = image.getHeight();
        if (ax > 0 && ay > 0) {
            w = Math.min(w, image.getHeight() * ax / ay);
            h = w * ay / ax;
        }
        image = Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h);
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                : app.getContentResolver().openOutputStream(output)) {
            image.compress("PNG".equals(request.getStringExtra("outputFormat"))
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.out.println("host: cropped to " + w + "x" + h + ", saved to " + output);
        answer(Activity.RESULT_OK, new Intent().setData(output));
    }

    /** Puts a picture into the phone's gallery: saved under Pictures and entered in the media store, as the media scanner does. */
    private void image(String path) throws Exception {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File saved = new File(dir, new File(path).getName());
        Files.copy(new File(path).toPath(), saved.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(MediaStore.Images.Media.DATA, saved.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, saved.getName());
        row.put(MediaStore.Images.Media.TITLE, saved.getName().replaceFirst("\\.[^.]*$", ""));
        row.put(MediaStore.Images.Media.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(saved.getName()));
        row.put(MediaStore.Images.Media.SIZE, saved.length());
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put(MediaStore.Images.Media.DATE_MODIFIED, saved.lastModified() / 1000);
        System.out.println("host: gallery image " + app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row)
                + " " + saved);
    }

    private static boolean isCrop(Intent i) {
        return "com.android.camera.action.CROP".equals(i.getAction());
    }

    private static boolean isAdminRequest(Intent i) {
        return DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(i.getAction());
    }

    private static boolean isPick(Intent i) {
        return Intent.ACTION_GET_CONTENT.equals(i.getAction()) || Intent.ACTION_PICK.equals(i.getAction())
                || Intent.ACTION_OPEN_DOCUMENT.equals(i.getAction());
    }

    private static boolean isPhoto(Intent i) {
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction());
    }

    private void back() {
        Dialog dialog = topDialog();
        Screen top = top();
        if (popup() != null && popup().isFocusable()) {
            popup().dismiss();
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else if (top != null && top.controller == null) {
            answer(Activity.RESULT_CANCELED, null);
        } else if (top != null) {
            top.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    private void click(String target) {
        View v = findById(target);
        if (v == null) {
            for (View root : roots()) {
                if (clickSpan(root, target)) {
                    return;
                }
                v = findByText(root, target);
                if (v != null) {
                    break;
                }
            }
        }
        if (v == null) {
            System.out.println("nothing to click: " + target);
            return;
        }
        // as on a device, the tapped view (or the row holding it) takes the tap when it is
        // clickable, the list's item click only when the row is not
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners() || c.isClickable()) {
                c.performClick();
                return;
            }
            ViewParent parent = c.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        v.performClick();
    }

    /** A long press: the pressed view (or its row) when it is long-clickable, else the list's item long click. */
    /** The view with that id, else the one showing that text in a popup window, a dialog or the screen. */
    private View findTarget(String target) {
        View v = findById(target);
        for (View root : roots()) {
            v = v != null ? v : findByText(root, target);
        }
        return v;
    }

    private void longClick(String target) {
        View v = findTarget(target);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isLongClickable()) {
                c.performLongClick();
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                if (list.getOnItemLongClickListener() == null
                        || !list.getOnItemLongClickListener().onItemLongClick(list, c, position, list.getItemIdAtPosition(position))) {
                    list.showContextMenuForChild(c);
                }
                return;
            }
        }
        System.out.println("nothing to long-click: " + target);
    }

    /**
     * A finger's drag (w: drag ID-or-TEXT DX DY [MS]): down on the view's centre, held MS ms, moved by
     * DX, DY in five moves, rested, then lifted; the touch events go through the view's window.
     */
    private void drag(String[] w) throws InterruptedException {
        int n = w.length - 1;
        boolean held = n >= 4 && w[n].matches("\\d+") && w[n - 1].matches("-?\\d+") && w[n - 2].matches("-?\\d+");
        int last = held ? n - 1 : n;
        if (last < 3 || !w[last].matches("-?\\d+") || !w[last - 1].matches("-?\\d+")) {
            System.out.println("drag needs ID-or-TEXT DX DY [MS]");
            return;
        }
        String target = String.join(" ", java.util.Arrays.copyOfRange(w, 1, last - 1));
        int dx = Integer.parseInt(w[last - 1]);
        int dy = Integer.parseInt(w[last]);
        long ms = held ? Long.parseLong(w[n]) : 0;
        View v = findTarget(target);
        if (v == null) {
            System.out.println("nothing to drag: " + target);
            return;
        }
        View window = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        System.out.println("host: finger down at (" + (int) x + "," + (int) y + "), held " + ms + " ms (long press after "
                + android.view.ViewConfiguration.getLongPressTimeout() + " ms), moved by " + dx + "," + dy + ", lifted");
        long down = android.os.SystemClock.uptimeMillis();
        touch(window, down, android.view.MotionEvent.ACTION_DOWN, x, y);
        pass(ms);
        for (int i = 1; i <= 5; i++) {
            pass(50);
            touch(window, down, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 5f, y + dy * i / 5f);
        }
        pass(300); // the finger rests before it lifts: no fling
        touch(window, down, android.view.MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void touch(View window, long down, int action, float x, float y) {
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A link inside a text (a ClickableSpan) whose words are the target. */
    private static boolean clickSpan(View v, String target) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim().equals(target)) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickSpan(((ViewGroup) v).getChildAt(i), target)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View findById(String name) {
        name = name.replace("@+id/", "").replace("@id/", "");
        String pkg = app.getPackageName();
        if (name.startsWith("android:id/")) {
            name = name.substring("android:id/".length());
            pkg = "android";
        }
        int id = app.getResources().getIdentifier(name, "id", pkg);
        if (id == 0) {
            return null;
        }
        for (View root : roots()) {
            View v = shownById(root, id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The first shown view with that id (rows and cells repeat ids, some of them hidden). */
    private static View shownById(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownById(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findByText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows a step acts on, the topmost first: a showing popup window, a showing dialog, then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        android.widget.PopupWindow popup = popup();
        if (popup != null) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        Screen top = top();
        if (top != null && top.controller != null) {
            roots.add(top.activity().getWindow().getDecorView());
        }
        return roots;
    }

    /** The popup window the app shows, or null. */
    private android.widget.PopupWindow popup() {
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && onTop(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A dialog shows over its own activity: one of a screen below the top one is hidden under it. */
    private boolean onTop(Dialog dialog) {
        Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || (top() != null && top().activity() == c);
    }

    // ---- what the screen shows --------------------------------------------------------------------

    private void report() throws Exception {
        Screen top = top();
        if (top == null) {
            System.out.println("no activity of the app is open");
        } else {
            System.out.println("foreground: " + top.name());
        }
        if (top != null && top.controller != null) {
            printTexts(top.activity().getWindow().getDecorView(), "  ");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            String text = ReflectionHelpers.getField(shadowOf(t), "text");
            System.out.println("toast: " + (text != null && !text.isEmpty() ? text : texts(t.getView())));
        }
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            CharSequence title = shadowOf(n.getNotification()).getContentTitle();
            if (notificationsSeen.add(n.getNotification()) && title != null) {
                System.out.println("notification: " + title + " | " + shadowOf(n.getNotification()).getContentText());
            }
        }
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        if (popup() != null) {
            System.out.println("popup:");
            printTexts(popup().getContentView(), "  ");
        }
        if (top != null && top.controller != null) {
            File png = screenshot(top.activity(), dialog, String.format("%02d-%s", step, top.activity().getClass().getSimpleName()));
            System.out.println("screen: " + png.getPath());
        }
    }

    private String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, "", out);
        return String.join(" | ", out);
    }

    private void printTexts(View v, String indent) {
        List<String> out = new ArrayList<>();
        collect(v, indent, out);
        for (String line : out) {
            System.out.println(line);
        }
    }

    private void collect(View v, String indent, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) != 0 ? idName(v.getId()) : null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = tv.getText().toString().trim();
            if (v instanceof EditText && text.isEmpty() && tv.getHint() != null) {
                text = "(" + tv.getHint() + ")";
            }
            if (!text.isEmpty() || v instanceof EditText) {
                out.add(indent + (id != null ? "[" + id + "] " : "") + (v instanceof EditText ? "edit: " : "") + text);
            }
        } else if (v instanceof ImageView && id != null && (v.isClickable() || v.hasOnClickListeners())) {
            out.add(indent + "[" + id + "] (image button)");
        } else if (v instanceof WebView) {
            org.robolectric.shadows.ShadowWebView web = shadowOf((WebView) v);
            String label = indent + (id != null ? "[" + id + "] " : "");
            if (web.getLastLoadedUrl() != null) {
                out.add(label + "web page: " + web.getLastLoadedUrl());
            }
            if (web.getLastLoadDataWithBaseURL() != null) {
                out.add(label + "web text: "
                        + shownText(web.getLastLoadDataWithBaseURL().data, web.getLastLoadDataWithBaseURL().mimeType));
            }
            if (web.getLastLoadData() != null) {
                String data = web.getLastLoadData().data;
                // loadData's HTML is base64 or %-escaped, as in a data: address
                data = "base64".equals(web.getLastLoadData().encoding)
                        ? new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8)
                        : Uri.decode(data);
                out.add(label + "web text: " + shownText(data, web.getLastLoadData().mimeType));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), indent, out);
            }
        }
    }

    /** The text a web view shows of the data it was given: HTML without its tags, head and scripts. */
    private static String shownText(String data, String mimeType) {
        if (data == null) {
            return "";
        }
        if (mimeType == null || mimeType.contains("html")) {
            data = android.text.Html.fromHtml(data.replaceAll("(?is)<(head|script|style)\\b.*?</\\1\\s*>", " "),
                    android.text.Html.FROM_HTML_MODE_LEGACY).toString().replace('\uFFFC', ' ');
        }
        return data.replaceAll("\\s+", " ").trim();
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.format("0x%08x", id);
        }
    }

    private static File screenshot(Activity activity, Dialog dialog, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null && dialog.getWindow() != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate(Math.max(0, (w - d.getWidth()) / 2f), Math.max(0, (h - d.getHeight()) / 2f));
            d.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder();
        if (intent.getAction() != null) {
            sb.append(intent.getAction());
        }
        if (intent.getComponent() != null) {
            sb.append(sb.length() > 0 ? " " : "").append(intent.getComponent().getClassName());
        }
        if (intent.getData() != null) {
            sb.append(" ").append(intent.getData());
        }
        if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            sb.append(" ").append(new TreeSet<>(intent.getExtras().keySet()));
        }
        return sb.toString();
    }

    /** The phone's recorder: records into the file the app names (AMR-NB, frames of silence as long as it runs). */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder.class)
    public static class HostRecorder extends org.robolectric.shadows.ShadowMediaRecorder {
        private long started;

        @org.robolectric.annotation.Implementation
        protected void prepare() {
            super.prepare();
            write("#!AMR\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII), false); // the output file opens here
        }

        @org.robolectric.annotation.Implementation
        protected void start() {
            super.start();
            started = android.os.SystemClock.uptimeMillis();
        }

        @org.robolectric.annotation.Implementation
        protected void stop() {
            super.stop();
            byte[] frames = new byte[(int) ((android.os.SystemClock.uptimeMillis() - started) / 20)];
            java.util.Arrays.fill(frames, (byte) 0x7c); // one "no data" frame per 20 ms
            write(frames, true);
        }

        private void write(byte[] bytes, boolean append) {
            if (getOutputPath() != null) {
                try (OutputStream out = new FileOutputStream(getOutputPath(), append)) {
                    out.write(bytes);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The phone's media store: its images table in SQLite, queried with the app's SQL as the system's provider does. */
    public static class HostMediaStore extends android.content.ContentProvider {
        private android.database.sqlite.SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = android.database.sqlite.SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                    + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER)");
            return true;
        }

        /** The selection, narrowed to the row that a uri ending in an id names (its id the last argument). */
        private static String where(Uri uri, String selection) {
            return uri.getLastPathSegment().matches("\\d+") ? android.database.DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
        }

        private static String[] args(Uri uri, String[] args) {
            return uri.getLastPathSegment().matches("\\d+")
                    ? android.database.DatabaseUtils.appendSelectionArgs(args, new String[] { uri.getLastPathSegment() }) : args;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.sqlite.SQLiteQueryBuilder query = new android.database.sqlite.SQLiteQueryBuilder();
            query.setTables("images");
            return query.query(db, projection, where(uri, selection), args(uri, args), null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return android.content.ContentUris.withAppendedId(uri, db.insertOrThrow("images", null, values));
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return db.update("images", values, where(uri, selection), args(uri, args));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", where(uri, selection), args(uri, args));
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }
    }
}
