/*
 * Robolectric tests of DialogUtils and of RxSubscriber's progress dialog, shown over a minimal
 * BaseActivity. Each test starts from Drive.newProcess and a freshly set-up ProbeActivity, then
 * shows a dialog through the DialogUtils singleton and finds it with ShadowDialog.getLatestDialog.
 * Button and link presses are recorded in the clicks list, so their order can be compared as one
 * string. The progress test drives RxSubscriber with PublishProcessor and idles the main looper so
 * that queued show and dismiss work runs.
 */
package com.dordevik.basecommonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.utils.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.Drive;

import io.reactivex.processors.PublishProcessor;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /** The smallest BaseActivity: a plain layout, no presenter. */
    public static class ProbeActivity extends BaseActivity<BasePresenter> {
        @Override
        protected int getLayoutId() {
            return R.layout.layout_progress_dialog;
        }

        @Override
        protected BasePresenter initPresenter() {
            return null;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * Records callbacks in the order they fire. JUnit makes a new test instance for each test
     * method, so entries never carry over between tests.
     */
    private final List<String> clicks = new ArrayList<>();
    private ActivityController<ProbeActivity> controller;
    private ProbeActivity activity;

    @Before
    public void setUp() {
        Drive.newProcess();
        // setup takes the activity through create, start, resume and visible, so it is on screen
        // before any dialog is shown.
        controller = Robolectric.buildActivity(ProbeActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void twoButtonDialogShowsItsTextsAndAnswersBothButtons() {
        // Checks the title and message, and that both buttons reach the listener.
        DialogUtils.getInstance().showTwoButtonDialog(activity, "清除缓存", "是否确认清除缓存？", listener());
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertEquals("清除缓存", text(dialog, R.id.tv_dialog_twobt_tile));
        assertEquals("是否确认清除缓存？", text(dialog, R.id.tv_dialog_twobt_content));
        dialog.findViewById(R.id.bt_twobt_cancle).performClick();
        dialog.findViewById(R.id.bt_twobt_confirm).performClick();
        // The expected string [cancel, confirm] checks both that each button called the listener
        // and the order of the calls.
        assertEquals("[cancel, confirm]", clicks.toString());
    }

    @Test
    public void aOneButtonDialogCancelledByBackIsBuiltAgainWithTheNewText() {
        DialogUtils.getInstance().showOneButtonDialog(activity, "提示", "旧的消息", listener());
        // Back cancels the first dialog before the second call, which is the case where the dialog
        // must be shown again.
        ShadowDialog.getLatestDialog().onBackPressed();
        DialogUtils.getInstance().showOneButtonDialog(activity, "提示", "新的消息", listener());

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The latest dialog is looked up again rather than reused, because the second call may
        // have built a new one. Its message must be the new text.
        assertEquals("新的消息", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_onebt_content));
    }

    @Test
    public void noticeDialogLinksAndButtonsReachTheirListeners() {
        DialogUtils.getInstance().showNonticeDialog(activity, "个人信息保护指引", "请阅读", span("user"), span("privacy"), listener());
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals("个人信息保护指引", text(dialog, R.id.tv_dialog_notice_tile));
        assertEquals("请阅读", text(dialog, R.id.tv_dialog_notice_content01));
        TextView links = dialog.findViewById(R.id.tv_dialog_notice_content02);
        Spanned spanned = (Spanned) links.getText();
        // The first span found must cover 《用户协议》 and the second 《隐私政策》. This shows the user span
        // sits on the first link text and the privacy span on the second.
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(spans[1]), spanned.getSpanEnd(spans[1])).toString());
        // Links are clicked before the buttons, which gives the expected order user, privacy,
        // cancel, confirm.
        spans[0].onClick(links);
        spans[1].onClick(links);
        dialog.findViewById(R.id.bt_notice_cancle).performClick();
        dialog.findViewById(R.id.bt_notice_confirm).performClick();
        assertEquals("[user, privacy, cancel, confirm]", clicks.toString());

        // Back can't close it: only the buttons answer.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void requestsShowTheProgressDialogOverABaseActivityUntilTheyEnd() {
        // A PublishProcessor emits nothing until told to, so the request stays open and the
        // progress dialog can be checked while it runs.
        PublishProcessor<String> request = PublishProcessor.create();
        request.subscribeWith(new RxSubscriber<String>());
        // Idling the main looper runs the queued work that shows the dialog. Without it the dialog
        // would not yet be found showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(progress.findViewById(R.id.tv_dialog_progress).getVisibility() == View.VISIBLE);

        // A value followed by completion ends the request. Once the looper runs, the same dialog
        // must no longer be showing.
        request.onNext("page");
        request.onComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        PublishProcessor<String> failing = PublishProcessor.create();
        failing.subscribeWith(new RxSubscriber<String>());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An error ends the request just as completion does, and the dialog shown for it closes.
        failing.onError(new Exception("网络错误"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // That screen closes; a request on the next screen shows a dialog built on that screen.
        controller.pause().stop().destroy();
        // setupActivity brings up a second ProbeActivity that becomes the current screen.
        Robolectric.setupActivity(ProbeActivity.class);
        PublishProcessor.<String>create().subscribeWith(new RxSubscriber<String>());
        shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame shows that the dialog on the new screen is a different object from the one
        // built on the destroyed activity.
        assertNotSame(progress, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private DialogUtils.OnDialogOnclick listener() {
        // Each press is recorded under a fixed name, so every listener writes into the shared
        // clicks list.
        return new DialogUtils.OnDialogOnclick() {
            @Override
            public void onCancle() {
                clicks.add("cancel");
            }

            @Override
            public void onConfirm() {
                clicks.add("confirm");
            }
        };
    }

    private ClickableSpan span(final String name) {
        // A clickable span that records its name when clicked, which lets the notice test see
        // which link fired.
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicks.add(name);
            }
        };
    }

    private static String text(Dialog dialog, int id) {
        // Reads a TextView's text by id. A missing view or one that is not a TextView fails the
        // test with an exception.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
