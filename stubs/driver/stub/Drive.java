// The start driver: Robolectric is the host here and has no user, so this plays the person and the
// device. It starts the stub server and the activity named by -Dstart.activity (the manifest's
// launcher activity when none is named), then reads actions from the file named by -Dstart.input
// (stubs/start.sh feeds it the terminal's lines), one a line:
//   tap X [N]    taps the N-th view (the first by default) whose id name or text is X, in the topmost
//                window (dialog, popup or activity)
//   type X TEXT  puts TEXT into the field X
//   back         presses Back
//   screen       prints the texts the screen shows
//   shot FILE    saves a PNG of the screen
//   pick FILE    answers the screen's request for a gallery image with FILE
// After each it lets the app's work finish (background requests, the main looper), runs the services
// it starts, follows the activities it starts and finishes, and prints the screen. Its name keeps it
// out of the normal test run (bash stubs/start.sh runs it, in Robolectric's native graphics where it
// has them, which a shot needs); the tests use its helpers.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dordevik.basecommonlib.network.NetWorkManager;
import com.dordevik.basecommonlib.utils.DialogUtils;
import com.dordevik.mobile.centaur.utils.LocationUtil;
import com.torrozo.core.WormholeInternals;
import com.torrozo.core.runtime.app.update.manager.DownloadManager;
import com.torrozo.server.client.WormholeClientAPI;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class Drive {

    private static StubServer server;
    /** Rx work scheduled and not yet run: requests on the io threads, their answers on the main thread. */
    private static final AtomicInteger work = new AtomicInteger();
    private static final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private static Intent outside;
    private static int toasts;

    @Test
    public void drive() throws Exception {
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            // The manifest's launcher activity.
            Context app = RuntimeEnvironment.getApplication();
            name = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
        }
        start(Class.forName(name).asSubclass(Activity.class));
        System.out.println(screen());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new FileInputStream(System.getProperty("start.input")), StandardCharsets.UTF_8))) {
            for (String line; !activities.isEmpty() && (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                System.out.println("> " + line.trim());
                try {
                    act(line.trim());
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                System.out.println(activities.isEmpty() ? "(the app has closed)" : screen());
            }
        }
    }

    /** The stub server, one for the whole run: the app keeps its network clients and their address. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            RxJavaPlugins.setScheduleHandler(new Function<Runnable, Runnable>() {
                @Override
                public Runnable apply(final Runnable task) {
                    work.incrementAndGet();
                    return new Runnable() {
                        /** A periodic task, such as a countdown's ticks, counts until its first run. */
                        private boolean counted = true;

                        @Override
                        public void run() {
                            try {
                                task.run();
                            } finally {
                                if (counted) {
                                    counted = false;
                                    work.decrementAndGet();
                                }
                            }
                        }
                    };
                }
            });
        }
        System.setProperty(NetWorkManager.SERVER_PROPERTY, server.url());
        return server;
    }

    /**
     * Starts the activity as the launcher does, with the stub server, and lets it settle.
     */
    public static <T extends Activity> T start(Class<T> type) {
        server();
        newProcess();
        // The device starts the app's process with an id, and the Application in it (Robolectric
        // made the Application before there was an id; with none the app takes itself for another
        // process and its update check at start stays off).
        ShadowProcess.setPid(4321);
        RuntimeEnvironment.getApplication().onCreate();
        // The process name the app cached goes with this id, which the next test's process has not.
        ReflectionHelpers.setStaticField(WormholeInternals.class, "processName", null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        toasts = ShadowToast.shownToastCount();
        // View animations run as the frames are drawn (see frame).
        ShadowView.setUseRealViewAnimations(true);
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        activities.push(controller);
        settle();
        return controller.get();
    }

    /**
     * A start is a new process: what earlier runs in this JVM left in the app's statics (event
     * subscribers, cached dialogs, the singletons of the location and update clients) is gone.
     */
    public static void newProcess() {
        activities.clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        for (String dialog : new String[]{"onButtondiaglog", "twoButtondiaglog", "noticeDiaglog", "progressDiaglog"}) {
            ReflectionHelpers.setStaticField(DialogUtils.class, dialog, null);
        }
        ReflectionHelpers.setStaticField(LocationUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(WormholeInternals.class, "processName", null);
        ReflectionHelpers.setStaticField(WormholeClientAPI.class, "clientAPI", null);
        ReflectionHelpers.setStaticField(DownloadManager.class, "manager", null);
    }

    public static Activity top() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    public static void act(String line) throws Exception {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "tap":
                tap(find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1));
                break;
            case "type":
                ((EditText) find(words[1], 1)).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                back();
                break;
            case "screen":
                break;
            case "shot":
                shot(new File(words[1]));
                break;
            case "pick":
                shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words[1]))));
                break;
            default:
                throw new IllegalArgumentException("no such action: " + words[0]);
        }
        settle();
    }

    /** Lets the app's work finish and follows the activities it starts and finishes. */
    public static void settle() {
        long deadline = System.currentTimeMillis() + 20000;
        // Quiet for two seconds of the main looper's time: delayed posts (a toast's 1.5 s before closing) have run too.
        for (int quiet = 0; quiet < 20 && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!activities.isEmpty()) {
                frame();
            }
            boolean busy = work.get() > 0;
            quiet = follow() || busy ? 0 : quiet + 1;
            if (busy) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private static boolean follow() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            try {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            // Another app's screen, such as the gallery: pick answers it.
            outside = next;
        } else if (next != null) {
            ActivityController<? extends Activity> below = activities.peek();
            below.pause();
            try {
                activities.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            below.stop();
            // Robolectric has no web engine: the pages that web views were given have loaded.
            for (View view : views(top().getWindow().getDecorView(), false)) {
                if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null
                        && shadowOf((WebView) view).getWebChromeClient() != null) {
                    shadowOf((WebView) view).getWebChromeClient().onProgressChanged((WebView) view, 100);
                }
            }
            return true;
        }
        // A finished activity leaves the stack, wherever it stands; the one below the top comes back.
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get().isFinishing()) {
                boolean wasTop = controller == activities.peek();
                activities.remove(controller);
                if (wasTop) {
                    controller.pause();
                    if (!activities.isEmpty()) {
                        activities.peek().resume();
                    }
                }
                controller.stop().destroy();
                return true;
            }
        }
        return false;
    }

    /**
     * The top activity's windows, bottom first: the activity's own, then its dialogs and popups in
     * the order they came (a dialog shown in onCreate is still above its activity).
     */
    private static List<View> windows() {
        View decor = top().getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(decor);
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = window.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (window != decor && context == top() && window.getVisibility() == View.VISIBLE) {
                windows.add(window);
            }
        }
        return windows;
    }

    /** The topmost window's view. */
    private static View window() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    /** The views in the tree, only those on screen when visible is true. */
    private static List<View> views(View root, boolean visible) {
        List<View> views = new ArrayList<>();
        if (visible && !(root.isShown() && root.getGlobalVisibleRect(new Rect()))) {
            return views;
        }
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i), visible));
            }
        }
        return views;
    }

    public static View find(String name, int n) {
        for (View view : views(window(), true)) {
            if (name.equals(idName(view)) || view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
                if (--n == 0) {
                    return view;
                }
            }
        }
        throw new NoSuchElementException("no " + name + " on the screen");
    }

    /** The text of the view X on the screen. */
    public static String text(String name) {
        return ((TextView) find(name, 1)).getText().toString();
    }

    /** A finger pulls down on the view X, as to refresh a list. */
    public static void pull(String name) {
        settle();
        View view = find(name, 1);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 600, 0));
        settle();
    }

    private static String idName(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    private static void tap(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            if (at.hasOnClickListeners()) {
                if (!at.isEnabled()) {
                    throw new IllegalStateException(idName(at) + " is disabled");
                }
                at.performClick();
                return;
            }
        }
        throw new IllegalStateException("nothing there takes a tap");
    }

    private static void back() {
        View window = window();
        if (window == top().getWindow().getDecorView()) {
            top().onBackPressed();
        } else {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** What the screen shows: the activity, a new toast and the texts of the topmost window. */
    public static String screen() {
        StringBuilder out = new StringBuilder("[" + top().getClass().getSimpleName() + "]\n");
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (View view : views(window(), true)) {
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                String shown = text.getText().length() > 0 ? text.getText().toString()
                        : text.getHint() != null ? "(" + text.getHint() + ")" : "";
                if (!shown.isEmpty()) {
                    out.append("  ").append(shown.replace('\n', ' ')).append('\n');
                }
            }
        }
        return out.toString();
    }

    /** Draws the windows as the display does; that also moves on what scrolls while it is drawn. */
    private static Bitmap frame() {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            // The frame's time, which view animations run by.
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    private static void shot(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
