/*
 * Exercises the feedback form reached from the Mine tab. setUp logs in, confirms the notice and
 * opens the form. Each picked picture is uploaded right away, which shows as a new entry in
 * server.feedback.files. The submitted form arrives as the last JsonObject in
 * server.feedback.feedback. The tests check that the submit button stays disabled until both a
 * type and some text are given.
 */
package com.dordevik.mpaas.yuanzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dordevik.mpaas.yuanzhi.Login.ui.Main.MainActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.feedback.FeedBackActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.Drive;
import stub.StubServer;

/**
 * Feedback from the Mine tab, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** A picture the gallery gives. */
    private static final String PICTURE = "src/main/res/drawable-xhdpi/yz_bg_addpic.png";

    private final StubServer server = Drive.server();

    @Before
    public void setUp() throws Exception {
        Drive.start(LoginActivity.class);
        // Logs in with the stub's known account, confirms the privacy notice and opens feedback
        // from the Mine tab.
        act("type et_login_name 13800000000", "type et_login_pw 123456", "tap bt_login", "tap bt_notice_confirm",
                "tap rbtn_mine", "tap tv_reback");
        assertTrue(Drive.top() instanceof FeedBackActivity);
    }

    @Test
    public void feedbackWithItsTypeTextAndPicturesReachesTheServerAndTheScreenCloses() throws Exception {
        // The button is disabled while no type and no text have been given.
        assertFalse(Drive.find("btn_submit", 1).isEnabled());
        act("tap rl_feedback_select_text", "tap 体验问题");
        assertEquals("体验问题", Drive.text("tv_feedback_type"));
        act("type et_content 首页加载有点慢");
        // The counter shows the typed length over the 150-character limit; the seven characters
        // typed give "7/150".
        assertEquals("7/150", Drive.text("tv_feedback_input_count"));
        assertTrue(Drive.find("btn_submit", 1).isEnabled());

        // The stub's file store is shared, so counts are measured from this baseline.
        int stored = server.feedback.files.size();
        // Each pick uploads one file at once and shows it in the next slot, iv_pic1 to iv_pic3.
        for (int i = 1; i <= 3; i++) {
            act("tap iv_picadd", "pick " + PICTURE);
            assertEquals(stored + i, server.feedback.files.size());
            assertTrue(Drive.find("iv_pic" + i, 1).isShown());
        }
        // Once all three slots are full, the add tile is hidden.
        assertEquals(View.GONE, Drive.top().findViewById(R.id.ll_addpic_add).getVisibility());
        // Deleting the second picture also removes its file from the stub, which leaves two files,
        // and it frees only that slot.
        act("tap bt_delet2");
        assertEquals(stored + 2, server.feedback.files.size());
        assertEquals(View.GONE, Drive.top().findViewById(R.id.ll_addpic_02).getVisibility());
        assertTrue(Drive.find("iv_picadd", 1).isShown());

        act("tap btn_submit");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Drive.top() instanceof MainActivity);
        // The last entry is the feedback this submit sent.
        JsonObject sent = server.feedback.feedback.get(server.feedback.feedback.size() - 1);
        assertEquals("体验问题", sent.get("feedbackType").getAsString());
        assertEquals("首页加载有点慢", sent.get("feedbackContent").getAsString());
        assertEquals(String.valueOf(server.accounts.userId("13800000000")), sent.get("feddbackUser").getAsString());
        // The stub keys its files by path, so path() cuts the URL down to the part from
        // "/youeapp/" on.
        assertTrue(server.feedback.files.containsKey(path(sent.get("imgUrl1").getAsString())));
        // The deleted middle slot is sent as an empty string, while the third picture keeps its
        // own field.
        assertEquals("", sent.get("imgUrl2").getAsString());
        assertTrue(server.feedback.files.containsKey(path(sent.get("imgUrl3").getAsString())));
    }

    @Test
    public void submitStaysGreyWithoutTypeOrTextAndAnEmojiIsRefused() throws Exception {
        act("type et_content 很好用");
        assertFalse(Drive.find("btn_submit", 1).isEnabled());
        act("tap rl_feedback_select_text", "tap 其他");
        assertTrue(Drive.find("btn_submit", 1).isEnabled());

        // The string ends in a surrogate pair for an emoji. The app refuses it with a toast, and
        // the button goes disabled again.
        act("type et_content 很好用\uD83D\uDE00");
        assertEquals("不允许输入表情", ShadowToast.getTextOfLatestToast());
        assertFalse(Drive.find("btn_submit", 1).isEnabled());

        // 200 copies of one character are typed; the counter stops at 150/150.
        act("type et_content " + new String(new char[200]).replace('\0', '字'));
        assertEquals("150/150", Drive.text("tv_feedback_input_count"));
    }

    @Test
    public void aFailedUploadLeavesItsSlotFreeAndTheAddTileShown() throws Exception {
        // createTempFile makes a zero-byte file, and the stub answers its upload with its
        // empty-file message.
        File empty = File.createTempFile("empty", ".png");
        act("tap iv_picadd", "pick " + empty);
        assertEquals("上传文件为空", ShadowToast.getTextOfLatestToast());
        // The failed upload leaves slot one hidden, so it stays free for the next pick.
        assertEquals(View.GONE, Drive.top().findViewById(R.id.ll_addpic_01).getVisibility());
        assertTrue(Drive.find("iv_picadd", 1).isShown());
    }

    @Test
    public void aServerThatAnswersWithDataIsHeardOnceForADeleteAndTheFeedback() throws Exception {
        // The flag changes the stub's answers and is reset in finally, so later tests see the
        // default answers.
        server.feedback.answerWithData = true;
        try {
            // One upload and a delete, then three uploads, so that every answer to a delete and to
            // an upload carries data.
            act("tap iv_picadd", "pick " + PICTURE, "tap bt_delet1");
            for (int i = 0; i < 3; i++) {
                act("tap iv_picadd", "pick " + PICTURE);
            }
            assertEquals(View.GONE, Drive.top().findViewById(R.id.ll_addpic_add).getVisibility());
            act("tap rl_feedback_select_text", "tap 其他", "type et_content 很好用");
            int toasts = ShadowToast.shownToastCount();
            act("tap btn_submit");
            // Exactly one toast means that the answer to the submit was handled once.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        } finally {
            server.feedback.answerWithData = false;
        }
    }

    @Test
    public void theBackIconClosesThePage() throws Exception {
        act("tap title_iv_back");
        assertTrue(Drive.top() instanceof MainActivity);
    }

    private static String path(String url) {
        // For example, a URL ending in "/youeapp/a.png" gives "/youeapp/a.png".
        return url.substring(url.indexOf("/youeapp/"));
    }

    private static void act(String... lines) throws Exception {
        for (String line : lines) {
            Drive.act(line);
        }
    }
}
