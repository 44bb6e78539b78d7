/*
 * Robolectric tests of the app-update and patch flow, run against a StubServer that each test
 * starts fresh and points NetWorkManager's server property at. setUp resets the app's statics
 * through Drive.newProcess, installs Wormhole and registers a patch callback that records upgrades
 * and sync failures into two lists. check() asks for an update the way the app does, on the main
 * looper. The requests and downloads run on other threads, so waitFor and waitForDialog poll,
 * idling the main looper between polls. tearDown restores the property and the cached process name
 * so the next test starts clean.
 */
package com.torrozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dordevik.basecommonlib.network.NetWorkManager;
import com.dordevik.mpaas.yuanzhi.baseConfig.BaseConstants;
import com.torrozo.core.Wormhole;
import com.torrozo.core.WormholeInternals;
import com.torrozo.core.WormholeManager;
import com.torrozo.core.runtime.app.update.service.DownloadService;
import com.torrozo.core.runtime.app.update.ui.DialogApkInstall;
import com.torrozo.core.runtime.app.update.ui.DialogVersionUpdate;
import com.torrozo.server.client.DefaultPatchRequestCallback;
import com.torrozo.server.client.WormholeClientAPI;
import com.torrozo.server.model.request.UpdateInfoBean;
import com.torrozo.util.ZipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.Drive;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WormholeUpdateTest {


    private StubServer server;
    private String serverSetting;
    private Activity activity;
    /**
     * The callback can run off the test thread, so these are copy-on-write lists the test thread
     * can read while entries are added.
     */
    private final List<Object[]> upgrades = new CopyOnWriteArrayList<>();
    private final List<Exception> syncFails = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0).start();
        // Kept so tearDown can put back whatever was set before this test.
        serverSetting = System.getProperty(NetWorkManager.SERVER_PROPERTY);
        System.setProperty(NetWorkManager.SERVER_PROPERTY, server.url());
        // Clears statics an earlier test left behind, such as EventBus's default instance, cached
        // dialogs and the update client singletons.
        Drive.newProcess();
        // Robolectric's process has pid 0, which the process lookup takes for unknown.
        ShadowProcess.setPid(4321);
        Application app = RuntimeEnvironment.getApplication();
        Wormhole wormhole = Wormhole.install(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each override records its arguments and then calls super, so the default handling still
        // runs.
        WormholeManager.installTinkerServer(app, wormhole, BaseConstants.appVersionUpdate, "YOUR_APP_KEY", new DefaultPatchRequestCallback() {
            @Override
            public boolean onPatchUpgrade(File file, Integer newVersion, Integer currentVersion) {
                // Stored in the order file, new version, current version; the patch test reads
                // them back by index 0, 1 and 2.
                upgrades.add(new Object[]{file, newVersion, currentVersion});
                return super.onPatchUpgrade(file, newVersion, currentVersion);
            }

            @Override
            public void onPatchSyncFail(Exception e) {
                syncFails.add(e);
                super.onPatchSyncFail(e);
            }
        }, "default");
    }

    @After
    public void tearDown() {
        server.stop();
        // System.setProperty rejects a null value, so an unset property is cleared instead.
        if (serverSetting == null) {
            System.clearProperty(NetWorkManager.SERVER_PROPERTY);
        } else {
            System.setProperty(NetWorkManager.SERVER_PROPERTY, serverSetting);
        }
        // Else the next test's Application takes itself for the main process and checks at start.
        ReflectionHelpers.setStaticField(WormholeInternals.class, "processName", null);
    }

    @Test
    public void theCurrentVersionGetsNoUpdate() throws Exception {
        check();
        // Waits for the single check to reach the server. The sleep lets any answer arrive, and
        // the idle runs its main-thread part, before the test asserts that no dialog appeared.
        waitFor(() -> server.update.checks.size() == 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1.0.0", server.update.checks.get(0).get("versionName"));
        assertEquals("YOUR_APP_KEY", server.update.checks.get(0).get("appKey"));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(upgrades.isEmpty() && syncFails.isEmpty());
    }

    @Test
    public void anOptionalUpdateDownloadsTheApkAndOffersToInstallIt() throws Exception {
        // The notes are sent with a literal backslash-n. The dialog is expected to show a real
        // line break there.
        server.update.release("1.1.0", "1. 新功能\\n2. 修复问题", false);
        check();
        DialogVersionUpdate update = (DialogVersionUpdate) waitForDialog(DialogVersionUpdate.class);
        assertEquals("1. 新功能\n2. 修复问题", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        // An optional update shows the two-button row.
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_btn).getVisibility());

        update.findViewById(R.id.tv_confirm).performClick();
        // Robolectric only records a started service, so the test builds the service and runs its
        // start command itself (flags 0, start id 1).
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        Dialog install = waitForDialog(DialogApkInstall.class);

        // The dialog's progress bar reaches 100 once the download completes. The file must be 40 *
        // 1024 = 40960 bytes.
        assertEquals(100, update.mProgressBar.getProgress());
        File apk = new File(Environment.getExternalStorageDirectory(), "Wormhole/yuanzhi-1.1.0.apk");
        assertEquals(40 * 1024, apk.length());
        install.findViewById(R.id.tv_confirm).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        // Installation goes through the file provider's content URI, not a file path.
        assertEquals("content://com.dordevik.mpaas.yuanzhi.fileprovider/wormhole/yuanzhi-1.1.0.apk", view.getData().toString());
        assertFalse(install.isShowing());
    }

    @Test
    public void aForcedUpdateShowsOneButtonAndBackFinishesTheActivity() throws Exception {
        server.update.release("2.0.0", "必须更新", true);
        check();
        Dialog update = waitForDialog(DialogVersionUpdate.class);
        // A forced update hides the two-button row and shows only the single confirm button.
        assertEquals(View.GONE, update.findViewById(R.id.ll_btn).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_confirm_c).getVisibility());

        // Dialog acts on Back at key up after a tracked key down, so both events are sent.
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(update.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPatchIsDownloadedRecordedAndSentWithTheNextCheck() throws Exception {
        server.update.patch(3);
        check();
        // Patch callbacks happen off the main thread, so the test polls until the client records
        // version 3.
        waitFor(() -> WormholeClientAPI.get().getCurrentPatchVersion() == 3);

        File patch = (File) upgrades.get(0)[0];
        assertArrayEquals(server.update.patchFile(3), Files.readAllBytes(patch.toPath()));
        assertEquals(3, upgrades.get(0)[1]);
        // No patch was applied before, so the current version passed to the callback is 0.
        assertEquals(0, upgrades.get(0)[2]);
        // 32 characters is the length of an MD5 digest written in hex.
        assertEquals(32, WormholeClientAPI.get().getCurrentPatchMd5().length());
        assertNull(ShadowDialog.getLatestDialog());

        check();
        waitFor(() -> server.update.checks.size() == 2);
        // The second check reports the applied patch number to the server.
        assertEquals("3", server.update.checks.get(1).get("patchNum"));
    }

    @Test
    public void aFailingCheckReachesOnPatchSyncFail() throws Exception {
        // With the server down the check's request fails, which must reach onPatchSyncFail and
        // show no dialog.
        server.stop();
        check();
        waitFor(() -> !syncFails.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPackageChangeClearsTheDownloads() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "Wormhole/yuanzhi-1.1.0.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        // Sends the package-replaced broadcast to the manifest's receivers. This deletes the
        // downloaded APK but keeps its directory.
        Drive.act("installed");
        assertFalse(apk.exists());
        assertTrue(apk.getParentFile().isDirectory());
    }

    @Test
    public void theUpdateInfoFormCarriesTheTimestampAndTheSign() {
        // The form is split on '&' and checked with containsAll, so field order does not matter.
        // The failure message prints the whole list.
        List<String> form = Arrays.asList(new UpdateInfoBean("a", "1", "1.0.0", 1, 1).toEncodeForm().split("&"));
        assertTrue(form.toString(), form.containsAll(Arrays.asList("timestamp=1535444114", "sign=YOUR_SIGN")));
    }

    @Test
    public void deletingZipEntriesFailsWhenTheArchiveCannotBeReplaced() throws Exception {
        File zip = new File(activity.getCacheDir(), "a.zip");
        // A real archive with two empty entries, "a" and "b".
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a"));
            out.putNextEntry(new ZipEntry("b"));
        }
        // As where the archive is held open elsewhere and can't be deleted.
        File held = new File(zip.getPath()) {
            @Override
            public boolean delete() {
                return false;
            }
        };
        // Removing "a" means replacing the archive, and the file refuses deletion, so deleteAll
        // must throw IOException.
        assertThrows(IOException.class, () -> ZipUtils.deleteAll(held, Collections.singleton("a")));
    }

    /** As the app does: on the main looper, which runs the check once it is idle. */
    private static void check() {
        WormholeManager.checkWormholeUpdate(false);
        // Robolectric runs idle handlers only once a message has run.
        new Handler(Looper.getMainLooper()).post(() -> { });
        // This idle runs the posted empty message and then the idle handlers, which start the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog waitForDialog(Class<? extends Dialog> type) throws Exception {
        // getLatestDialog can return an earlier dialog that has been dismissed, so both its type
        // and whether it is showing are checked.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 polls, 20 ms apart, so roughly ten seconds plus idling time. Each idle runs
        // work that other threads posted to the main looper.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last check after the loop turns a timeout into a failure with the message "timed out".
        assertTrue("timed out", condition.call());
    }
}
