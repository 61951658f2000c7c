/*
 * Tests CheckIdNameActivity, which accepts a name and number only if they belong to the logged-in
 * user and then starts the screen its nextPath names. check builds the activity with the route's
 * extras. submit fills the form, taps Next and takes the next started intent, or null if nothing
 * started. The intent is then fed to the exam-score or archive screen, and those screens'
 * asynchronous loads are awaited. Each screen shows masked data for the login, or its own no-data
 * message.
 */
package com.pritator.gzl.register.ui.query;

import static com.pritator.gzl.register.JobsTesting.LI_NA;
import static com.pritator.gzl.register.JobsTesting.WANG_JIANGUO;
import static com.pritator.gzl.register.JobsTesting.ZHANG_WEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.convenience_service.ui.ExamResultQueryActivity;
import com.pritator.gzl.convenience_service.ui.FilePositionQueryActivity;
import com.pritator.gzl.register.JobsTesting;
import com.pritator.gzl.register.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The ID-checked queries of the services tab: CheckIdNameActivity as the route
 * /register/CheckIdNameActivity starts it (titleName, nextPath), then the exam scores or the
 * personnel archive.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckIdNameActivityTest {
    /**
     * Route paths passed as nextPath; the check screen opens whichever one it is given once the
     * check passes.
     */
    private static final String EXAM = "/ConvenienceService/ExamResultQueryActivity";
    private static final String FILE = "/ConvenienceService/FilePositionQueryActivity";

    private static CheckIdNameActivity check(String title, String nextPath) {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), CheckIdNameActivity.class)
                .putExtra("titleName", title).putExtra("nextPath", nextPath);
        // setup takes the activity through create, start and resume, so the title and form are in
        // place before the test reads them.
        return Robolectric.buildActivity(CheckIdNameActivity.class, route).setup().get();
    }

    /** Types name and number, taps next; the screen it opened, or null. */
    private static Intent submit(CheckIdNameActivity a, String name, String number) {
        ((EditText) a.findViewById(R.id.etRegisterName)).setText(name);
        ((EditText) a.findViewById(R.id.etRegisterNumber)).setText(number);
        a.findViewById(R.id.btNextStep).performClick();
        // getNextStartedActivity removes the intent from the queue, so each submit sees only the
        // screen started by its own tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void examScoresOfTheCheckedLoginArePaged() {
        JobsTesting.logIn(LI_NA, "Qwe67890");
        CheckIdNameActivity check = check("考试成绩", EXAM);
        // The title comes from the titleName extra, not from the layout.
        assertEquals("考试成绩", ((TitleBar) check.findViewById(com.pritator.gzl.base.R.id.title_bar)).getTitle().toString());
        Intent next = submit(check, "李娜", LI_NA);
        assertEquals(ExamResultQueryActivity.class.getName(), next.getComponent().getClassName());
        ExamResultQueryActivity scores = Robolectric.buildActivity(ExamResultQueryActivity.class, next).setup().get();
        RecyclerView list = scores.findViewById(R.id.rv_common_list_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds ten records, so the wait ends on exactly that count.
        TestSupport.waitFor("the first page", () -> adapter.getData().size() == 10);
        list.measure(0, 0);
        // A tall layout binds every row and the load-more footer, which triggers the request for
        // the next page.
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026年育婴员（五级）鉴定考试", ((TextView) row.findViewById(R.id.tv_exam_name)).getText().toString());
        assertEquals("李*", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // The name and ID number come back masked in the rows.
        assertEquals("2203**********2048", ((TextView) row.findViewById(R.id.tvIdcard)).getText().toString());
        assertEquals("70", ((TextView) row.findViewById(R.id.tvTheoryScore)).getText().toString());
        assertEquals("95", ((TextView) row.findViewById(R.id.tvSkillScore)).getText().toString());
        // laid out whole, the list's footer asked for the next page
        TestSupport.waitFor("the second page", () -> adapter.getData().size() == 12);
        // refreshData starts again from page one, which drops the second page's rows.
        scores.refreshData();
        TestSupport.waitFor("page 1 again", () -> adapter.getData().size() == 10);
    }

    @Test
    public void aNameOrNumberNotTheLoginsIsRefusedAndAPersonWithoutScoresIsTold() {
        JobsTesting.logIn(WANG_JIANGUO, "Zxc13579");
        CheckIdNameActivity check = check("考试成绩", EXAM);
        // The number is one digit short of the 18-digit form, so it fails the local format check
        // and nothing is started.
        assertNull(submit(check, "王建国", "22038119780105351"));
        assertEquals(check.getString(R.string.register_please_correct_id_num), ShadowToast.getTextOfLatestToast());
        // The number is right but the name is not the login's, so the check refuses it on the
        // name.
        assertNull(submit(check, "王建", WANG_JIANGUO));
        assertEquals("输入的姓名和登录者的姓名不一致", ShadowToast.getTextOfLatestToast());
        // A valid number that belongs to someone else is refused by comparison with the login.
        assertNull(submit(check, "王建国", ZHANG_WEI));
        assertEquals("输入的社会保障号和登录者的社会保障号不一致", ShadowToast.getTextOfLatestToast());
        check.findViewById(R.id.btCancel).performClick();
        // Cancel finishes the screen, so the next submit uses a fresh check screen.
        assertTrue(check.isFinishing());

        Intent next = submit(check("考试成绩", EXAM), "王建国", WANG_JIANGUO);
        ExamResultQueryActivity scores = Robolectric.buildActivity(ExamResultQueryActivity.class, next).setup().get();
        // The no-data panel appears only after the backend answers with no records.
        TestSupport.waitFor("the answer", () -> scores.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals("未查询到您的考试成绩", text(scores, R.id.tv_no_data));

        next = submit(check("档案查询", FILE), "王建国", WANG_JIANGUO);
        FilePositionQueryActivity file = Robolectric.buildActivity(FilePositionQueryActivity.class, next).setup().get();
        TestSupport.waitFor("the answer", () -> file.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals("没有在系统中查询到您的档案", text(file, R.id.tv_no_data));
    }

    @Test
    public void theArchiveOfTheCheckedLoginIsShown() {
        JobsTesting.logIn(ZHANG_WEI, "Abc12345");
        Intent next = submit(check("档案查询", FILE), "张伟", ZHANG_WEI);
        assertEquals(FilePositionQueryActivity.class.getName(), next.getComponent().getClassName());
        FilePositionQueryActivity file = Robolectric.buildActivity(FilePositionQueryActivity.class, next).setup().get();
        // The archive loads asynchronously, so the test waits for the name field to fill before
        // reading the other fields.
        TestSupport.waitFor("the archive", () -> !text(file, R.id.tvName).isEmpty());
        assertEquals("张*", text(file, R.id.tvName));
        assertEquals("男", text(file, R.id.tvSex));
        assertEquals("2203**********1237", text(file, R.id.tvIdcard));
        assertEquals("吉林大学", text(file, R.id.tvSchool));
        assertEquals("计算机科学与技术", text(file, R.id.tvMajor));
    }
}
