/*
 * Drives the mine tab's list screens under Robolectric against the test backend, logged in as the
 * ZHANG_WEI account before each test. The first test starts the message service so the badge on
 * the main screen lights up. It then opens my messages and waits until the backend marks every
 * message read, the badge hides and the locally stored list shows status 1 for each. Next it
 * swipes the first row left and taps its delete button, and both the adapter and the stored ids
 * shrink. The second test pages and refreshes the operation guide, opens one item's web text, then
 * opens the common problems, which reuse the same list activity with their own data.
 */
package com.pritator.gzl.mine.activity;

import static com.pritator.gzl.mine.Mine.ZHANG_WEI;
import static com.pritator.gzl.mine.Mine.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.bean.MyNewsEnitity;
import com.pritator.gzl.base.utils.ListDataSave;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.mine.Mine;
import com.pritator.gzl.mine.R;
import com.pritator.gzl.mine.bean.WebviewEntity;
import com.pritator.gzl.people.activity.MessageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My messages, and the operation guide and common problems, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    @Before
    public void logIn() {
        // Each test starts from a fresh login, so the locally stored messages and the backend's
        // message array under ZHANG_WEI belong to the same account.
        Mine.logIn(ZHANG_WEI, "Abc12345");
    }

    /**
     * Reads back the messages the app saved locally for the account, in stored order. It returns
     * the ids when what is "id" and the statuses for any other value, so a result compares
     * directly with a literal such as "[m2, m3]".
     */
    private static List<String> stored(String what) {
        List<String> out = new ArrayList<>();
        for (MyNewsEnitity.Bean b : new ListDataSave(Mine.app, ZHANG_WEI).getDataList(ZHANG_WEI)) {
            out.add("id".equals(what) ? b.getMessageId() : b.getMessageStatus());
        }
        return out;
    }

    @Test
    public void openingMyMessagesMarksThemReadClearsTheBadgeAndASwipeDeletesOne() {
        // Starting the message service directly runs its fetch, and that fetch is what makes the
        // unread badge visible.
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        View badge = Mine.main.findViewById(R.id.dragBallView);
        TestSupport.waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);

        MyNewsActivity news = Mine.open(R.id.tv_mine_my_news, MyNewsActivity.class);
        RecyclerView list = news.findViewById(R.id.rv_common_list_view);
        // Passes only once every message in the backend's array for this account has messageStatus
        // "1", so opening the screen must have reported each one as read.
        TestSupport.waitFor("read at the backend", () -> {
            for (JsonElement m : Backend.state().getAsJsonObject("messages").getAsJsonArray(ZHANG_WEI)) {
                if (!"1".equals(m.getAsJsonObject().get("messageStatus").getAsString())) return false;
            }
            return true;
        });
        TestSupport.waitFor("the badge cleared", () -> badge.getVisibility() != View.VISIBLE);
        // The local copy is checked only after the badge clears: three messages, each with status
        // 1.
        assertEquals("[1, 1, 1]", stored("status").toString());
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // Swiping the first row left scrolls its hidden delete button into view, and a positive
        // scrollX shows that the row moved.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        swipeLeft(row);
        assertTrue("the delete button slid in", row.getScrollX() > 0);
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Deleting position 0 removes m1 from both the adapter and the local store, leaving m2 and
        // m3 in their order.
        assertEquals("[m2, m3]", stored("id").toString());
    }

    /**
     * Sends one gesture of five touch events that share the down time t and are 20 ms apart: DOWN
     * at x 280, MOVEs at 250, 180 and 100, and UP at 20, all at y 30. The row therefore sees a
     * 260-pixel drag to the left.
     */
    private static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {280, 250, 180, 100, 20};
        for (int i = 0; i < xs.length; i++) {
            // Index 0 becomes ACTION_DOWN, the last index ACTION_UP, and each index between them
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 20L * i, action, xs[i], 30, 0);
            row.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling the main looper lets anything the row posted during the gesture run before the
        // caller checks scrollX.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGuideIsPagedRefreshedAndOpensItsTextAndTheCommonProblemsHaveTheirOwn() {
        OperationGuideListActivity guide = Mine.open(R.id.tv_mine_operation_guide, OperationGuideListActivity.class);
        RecyclerView list = guide.findViewById(R.id.rv_common_list_view);
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The first page holds 10 items; scrolling to position 10 loads the next page and brings
        // the total to 12.
        TestSupport.waitFor("the first page", () -> items.size() == 10);
        assertEquals("养老保险查询", ((WebviewEntity.Bean.ListBean) items.get(0)).getTitle());
        list.scrollToPosition(10);
        TestSupport.waitFor("the second page", () -> items.size() == 12);
        list.scrollToPosition(0);
        // Refreshing replaces the data with the first page only, so the size falls back to 10
        // instead of growing.
        guide.onRefresh();
        TestSupport.waitFor("the first page again", () -> items.size() == 10);

        // Position 1 is tapped. Its detail screen holds a WebView as the first child of flContent
        // and loads the item's HTML as data.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        OperationGuideActivity detail = follow(OperationGuideActivity.class);
        WebView web = (WebView) ((FrameLayout) detail.findViewById(R.id.flContent)).getChildAt(0);
        TestSupport.waitFor("the text", () -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<h3>电子社保卡</h3>"));

        // The common problems entry opens the same list activity class; a list of 3 with a
        // different first title shows it loads its own content.
        OperationGuideListActivity problems = Mine.open(R.id.tv_mine_common_problem, OperationGuideListActivity.class);
        List<?> questions = ((BaseQuickAdapter<?, ?>) ((RecyclerView) problems.findViewById(R.id.rv_common_list_view)).getAdapter()).getData();
        TestSupport.waitFor("the common problems", () -> questions.size() == 3);
        assertEquals("为什么提示“请先登录”？", ((WebviewEntity.Bean.ListBean) questions.get(0)).getTitle());
    }
}
