// The start driver: Robolectric is the host here and has no user, so this plays the person and the
// device. It starts the stub server and the activity named by -Dstart.activity (the manifest's
// launcher activity when none is named), then reads actions from the file named by -Dstart.input
// (stubs/start.sh feeds it the terminal's lines), one a line:
//   tap X [N]    taps the N-th view (the first by default) whose id name or text is X, in the topmost
//                window (dialog, popup or activity), or the link whose text is X inside a text
//   type X TEXT  puts TEXT into the field X
//   back         presses Back
//   screen       prints the texts the screen shows
//   shot FILE    saves a PNG of the screen
//   pick FILE    answers the screen's request for a gallery image with FILE
//   scroll X     scrolls the list X (or the list in X) to its last row
//   pull X       pulls X down from the top of its list, as to refresh it
//   drag X N M   holds the N-th view X and drops it onto the M-th, as to sort a list
//   page HANDLER [DATA]  the web page on the screen calls the bridge's HANDLER with DATA, as its
//                injected script does; the screen shows the page's address and what it gets back
//   page go URL  the web page moves on to URL, so that Back first walks back through it
//   location on|off  turns the device's location switch on or off
//   allow, deny  answers the permission request on the screen
//   fix LAT LNG ADDRESS  the device reports that fix, and its geocoder answers ADDRESS
//   installed    the system reports this app's package replaced, as after the installer ran
// After each it lets the app's work finish (background requests, the update client's requests and
// download, the main looper), runs the services it starts, follows the activities it starts and
// finishes, and prints the screen. Its name keeps it out of the normal test run (bash stubs/start.sh
// runs it, in Robolectric's native graphics where it has them, which a shot needs); the tests use its
// helpers.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.torrozo.core.runtime.app.update.service.DownloadService;
import com.torrozo.server.client.WormholeClientAPI;
import com.torrozo.server.urlconnection.UrlConnectionUrlLoader;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class Drive {

    private static StubServer server;
    /** Rx work scheduled and not yet run: requests on the io threads, their answers on the main thread. */
    private static final AtomicInteger work = new AtomicInteger();
    private static final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private static Intent outside;
    private static int toasts;
    /** The web page's bridge calls so far, which number its callbacks. */
    private static int calls;
    private static ShadowActivity.PermissionsRequest answered;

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
        calls = 0;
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
        String[] four = line.split(" ", 4);
        switch (words[0]) {
            case "tap":
                if (!link(words[1])) {
                    tap(find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1));
                }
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
            case "scroll":
                RecyclerView list = list(find(words[1], 1));
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                break;
            case "pull":
                pull(words[1]);
                break;
            case "drag":
                drag(find(words[1], Integer.parseInt(four[2])), find(words[1], Integer.parseInt(four[3])));
                break;
            case "page":
                if (words[1].equals("go")) {
                    go(words[2]);
                } else {
                    call(words[1], words.length > 2 ? words[2] : "");
                }
                break;
            case "location":
                shadowOf(locationManager()).setLocationEnabled(words[1].equals("on"));
                break;
            case "allow":
            case "deny":
                answer(words[0].equals("allow"));
                break;
            case "fix":
                fix(Double.parseDouble(four[1]), Double.parseDouble(four[2]), four[3]);
                break;
            case "installed":
                installed();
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
            boolean busy = work.get() > 0 || loading();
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

    /**
     * The update client's requests, on UrlConnectionUrlLoader's threads, and its APK download, on
     * DownloadService's thread, which Rx does not see.
     */
    private static boolean loading() {
        ThreadPoolExecutor loader = ReflectionHelpers.getStaticField(UrlConnectionUrlLoader.class, "EXECUTOR");
        return loader.getActiveCount() > 0 || ReflectionHelpers.<Boolean>getStaticField(DownloadService.class, "running");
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

    /** A finger brings the list in the view X back to its top and pulls on down, as to refresh it. */
    public static void pull(String name) {
        list(find(name, 1)).scrollToPosition(0);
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

    /** The list that is the view or lies in it. */
    private static RecyclerView list(View view) {
        for (View in : views(view, false)) {
            if (in instanceof RecyclerView) {
                return (RecyclerView) in;
            }
        }
        throw new NoSuchElementException("no list in " + idName(view));
    }

    /** A finger holds the item, then drags it past the target, where the list swaps them, and lets go. */
    public static void drag(View item, View target) {
        View row = row(item);
        View over = row(target);
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        float dx = over.getLeft() > row.getLeft() ? over.getRight() - row.getLeft()
                : over.getLeft() < row.getLeft() ? over.getLeft() - row.getRight() : 0;
        float dy = over.getTop() > row.getTop() ? over.getBottom() - row.getTop()
                : over.getTop() < row.getTop() ? over.getTop() - row.getBottom() : 0;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        settle();
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
            settle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The list's row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the link whose text is X inside a text on the screen; false when there is none. */
    private static boolean link(String name) {
        for (View view : views(window(), true)) {
            if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
                Spanned text = (Spanned) ((TextView) view).getText();
                for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                    if (name.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                        span.onClick(view);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The web page on the screen, else the one behind another tab, whose script still runs
     * (Robolectric has no web engine, so a page has no size for find).
     */
    public static WebView page() {
        WebView page = null;
        for (View view : views(top().getWindow().getDecorView(), false)) {
            if (view instanceof WebView && (page == null || view.isShown())) {
                page = (WebView) view;
            }
        }
        if (page == null) {
            throw new NoSuchElementException("no web page on the screen");
        }
        return page;
    }

    /**
     * A call from the page, as the bridge's injected script makes it: the yzbridge:// URL, with the
     * page's next callback id, through the web view's client. What the page gets back is its last
     * evaluated script.
     */
    private static void call(String handler, String data) {
        WebView page = page();
        ReflectionHelpers.setField(shadowOf(page), "lastEvaluatedJavascript", null);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "yzbridge://" + handler + "?id=cb" + (++calls) + "&data=" + Uri.encode(data));
    }

    /** The page moves on to the URL (the page it shows stays in its history). */
    private static void go(String url) {
        WebView page = page();
        if (page.copyBackForwardList().getSize() == 0) {
            shadowOf(page).pushEntryToHistory(page.getUrl());
        }
        shadowOf(page).pushEntryToHistory(url);
    }

    /** The person answers the permission request on the screen; the system keeps the answer. */
    private static void answer(boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked == null || asked == answered) {
            throw new IllegalStateException("no permission request on the screen");
        }
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked.requestedPermissions);
        }
        // As the system's answer comes: the activity takes new requests again.
        ReflectionHelpers.callInstanceMethod(top(), "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)));
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device gets a fix from its enabled provider; its geocoder, in China, answers the address. */
    private static void fix(double latitude, double longitude, String place) {
        Object client = ReflectionHelpers.getField(LocationUtil.getInstance(), "locationClient");
        if (client != null) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName(Locale.CHINA.getDisplayCountry(Locale.CHINA));
            address.setAddressLine(0, place);
            shadowOf((Geocoder) ReflectionHelpers.getField(client, "geocoder")).setFromLocation(Collections.singletonList(address));
        }
        LocationManager manager = locationManager();
        Location fix = new Location(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * The system tells the manifest's receivers that this app's package was replaced (Robolectric's
     * own delivery drops their filter's data scheme).
     */
    private static void installed() throws ReflectiveOperationException {
        Context app = RuntimeEnvironment.getApplication();
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName()));
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(replaced, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, replaced);
        }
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
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            out.append("  asks for: ").append(String.join(", ", asked.requestedPermissions)).append(" (allow / deny)\n");
        }
        for (View view : views(top().getWindow().getDecorView(), false)) {
            if (view instanceof WebView && shadowOf((WebView) view).getLastEvaluatedJavascript() != null) {
                out.append("  page gets: ").append(shadowOf((WebView) view).getLastEvaluatedJavascript()).append('\n');
                ReflectionHelpers.setField(shadowOf((WebView) view), "lastEvaluatedJavascript", null);
            }
            if (view instanceof WebView && view.isShown()) {
                out.append("  page: ").append(((WebView) view).getUrl()).append('\n');
            }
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

    /**
     * Draws the windows as the display does, a dialog or popup where its gravity puts it (centred
     * when it has none) over the dim it asks for; that also moves on what scrolls while it is drawn.
     */
    private static Bitmap frame() {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            // The frame's time, which view animations run by.
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            int[] at = new int[2];
            if (window == screen) {
                window.getLocationOnScreen(at);
            } else {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
                Rect place = new Rect();
                Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, window.getWidth(), window.getHeight(),
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, place);
                at[0] = place.left;
                at[1] = place.top;
            }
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
