/*
 * Tests job-seeker registration against the fake backend in the order the app requires: the resume
 * entry, basic information, then education and work experience. Each screen is built with
 * Robolectric, filled through the JobsTesting pickers and local typing helpers, and saved. The
 * test then checks both the confirmation dialog and the records in Backend.state(). A second test
 * covers the form's own checks, the date picker's order rule and the backend's refusal to take an
 * education entry before basic information exists. A last test lists government news and opens one
 * item. Const.INSTANCE carries the occupation list and the experience flags between screens.
 */
package com.pritator.gzl.register.ui.jobfair;

import static com.pritator.gzl.register.JobsTesting.LI_NA;
import static com.pritator.gzl.register.JobsTesting.ZHANG_WEI;
import static com.pritator.gzl.register.JobsTesting.confirm;
import static com.pritator.gzl.register.JobsTesting.pick;
import static com.pritator.gzl.register.JobsTesting.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.register.JobsTesting;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.util.constant.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Job-seeker registration: the resume screen, basic information, education and work experience. */
@RunWith(RobolectricTestRunner.class)
public class JobSeekerRegistrationTest {

    /**
     * Reads a TextView's current text; an EditText also works, since it is a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText is enough here, because the screens read the fields only when save is tapped.
     */
    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** JobBasicInfoActivity as its route (/register/JobBasicInfoActivity) starts it, with its dictionaries loaded. */
    private static JobBasicInfoActivity openBasicInfo() {
        // The screen loads its dictionaries asynchronously; getInitList returns -1 once the chain
        // of requests has finished, and the pickers are only usable after that.
        JobBasicInfoActivity a = Robolectric.buildActivity(JobBasicInfoActivity.class).setup().get();
        TestSupport.waitFor("the dictionaries", () -> Integer.valueOf(-1).equals(a.getInitList()));
        return a;
    }

    @Test
    public void basicInformationThenEducationAndWorkAreRegistered() {
        // Logging in first lets the route's login check pass, and it supplies the name, sex and
        // birthday that prefill the basic form.
        JobsTesting.logIn(LI_NA, "Qwe67890");
        // the jobs floor's item 求职登记 navigates to this route
        ARouter.getInstance().build("/register/JobInfoRegisterActivity").navigation();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The route starts its activity asynchronously, so the test waits until one is queued
        // before taking it.
        TestSupport.waitFor("the route past the login check", () -> app.peekNextStartedActivity() != null);
        Intent toResume = app.getNextStartedActivity();
        assertEquals(PersonResumeActivity.class.getName(), toResume.getComponent().getClassName());
        PersonResumeActivity resume = Robolectric.buildActivity(PersonResumeActivity.class, toResume).setup().get();
        assertEquals("基本信息（必填）", text(resume, R.id.tv_basic_info));
        assertEquals("教育经历（必填）", text(resume, R.id.tv_education_experience));

        JobBasicInfoActivity basic = openBasicInfo();
        // The occupations are stored in Const.INSTANCE while the dictionaries load; the
        // intent-work picker reads them from there.
        assertEquals("the occupations kept for the picker", 6, Const.INSTANCE.getMIntentWorkList().size());
        assertEquals(LI_NA, text(basic, R.id.tv_idcard_number));
        assertEquals("李娜", text(basic, R.id.tv_name));
        assertEquals("女", text(basic, R.id.tv_sex));
        assertEquals("1992-07-18", text(basic, R.id.tv_birthday));
        // pick opens the picker for the view, selects the given index and returns the text it
        // chose.
        assertEquals("居民身份证", pick(basic, R.id.tv_cert_type, 0));
        assertEquals("汉族", pick(basic, R.id.tv_nation, 0));
        assertEquals("大学本科", pick(basic, R.id.tv_education, 1));
        pick(basic, R.id.tv_account_nature, 0);
        assertEquals("失业", pick(basic, R.id.tv_employed, 1));
        pick(basic, R.id.tv_marital_status, 1);
        pick(basic, R.id.tv_health_status, 0);
        pick(basic, R.id.tv_employment_way, 0);
        pick(basic, R.id.tv_work_way, 2);
        // Index 4 in the six kept occupations; the second assert shows the choice is written back
        // to the field.
        assertEquals("育婴员", pick(basic, R.id.tv_intent_work, 4));
        assertEquals("育婴员", text(basic, R.id.tv_intent_work));
        type(basic, R.id.tv_phone_number, "13904420002");
        type(basic, R.id.tv_domicile, "吉林省公主岭市");
        type(basic, R.id.tv_month_salary, "4000");
        type(basic, R.id.tv_year_salary, "48000");
        type(basic, R.id.tv_work_place, "公主岭市");
        // pickDate confirms the picker's preset, and for the end date that preset is today, as the
        // next check shows.
        pickDate(basic, R.id.tv_start_date);
        pickDate(basic, R.id.tv_end_date);
        // Formatted with the same pattern the screen shows, so the comparison does not depend on
        // the run date.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, text(basic, R.id.tv_end_date));
        // The save succeeds only if every required picker above has been set; the next test shows
        // the first gap being reported.
        basic.findViewById(R.id.btn_confirm_save).performClick();
        confirm("登记成功，请填写工作经历和教育经历。");
        // The screen finishes itself after the success dialog is confirmed.
        assertTrue(basic.isFinishing());
        JsonObject seeker = Backend.state().getAsJsonObject("jobSeekers").getAsJsonObject(LI_NA);
        // The stored codes are dictionary codes the backend keeps, not the picked labels.
        assertEquals("sex code from the name the ID gave", "2", seeker.get("gend").getAsString());
        assertEquals("21", seeker.get("highestEducation").getAsString());
        assertEquals("05", seeker.get("firEmployment").getAsString());
        assertEquals("13904420002", seeker.get("mobile").getAsString());

        // The education entry as the resume screen routes it (option, title and tips extras)
        Intent route = new Intent(RuntimeEnvironment.getApplication(), EducationExperienceActivity.class)
                .putExtra("option", "education_experience").putExtra("title", "教育经历").putExtra("tips", "点击添加教育经历");
        EducationExperienceActivity edu = Robolectric.buildActivity(EducationExperienceActivity.class, route).setup().get();
        type(edu, R.id.et_school, "长春师范大学");
        type(edu, R.id.et_major, "汉语言文学");
        pickDate(edu, R.id.tv_education_start_time);
        pickDate(edu, R.id.tv_education_end_time);
        edu.findViewById(R.id.btn_save).performClick();
        confirm("教育经历登记成功");
        assertTrue(edu.isFinishing());
        // The flag in Const.INSTANCE tells the resume screen that education has been entered.
        assertTrue(Const.INSTANCE.getIS_EDU_EXP_INPUT());

        WorkExperienceActivity work = Robolectric.buildActivity(WorkExperienceActivity.class).setup().get();
        type(work, R.id.et_company, "公主岭市华润商贸有限公司");
        type(work, R.id.et_position, "收银员");
        type(work, R.id.et_prosummary, "负责收银与对账");
        // The counter shows the length of the summary typed into the field, seven characters here,
        // out of 2000.
        assertEquals("7/2000字符", text(work, R.id.tv_words));
        pickDate(work, R.id.tv_in_time);
        pickDate(work, R.id.tv_leave_time);
        work.findViewById(R.id.btn_save).performClick();
        confirm("工作经历登记成功");
        assertTrue(Const.INSTANCE.getIS_WORK_EXP_INPUT());
        // Entries are kept as an array per ID number, so a second entry would append rather than
        // replace.
        JsonArray schools = Backend.state().getAsJsonObject("jobEducations").getAsJsonArray(LI_NA);
        assertEquals("长春师范大学", schools.get(0).getAsJsonObject().get("school").getAsString());
        assertEquals("收银员", Backend.state().getAsJsonObject("jobWorks").getAsJsonArray(LI_NA)
                .get(0).getAsJsonObject().get("position").getAsString());

        // Opened again: prefilled from the login, and the dictionary chain ends without the occupations it keeps
        JobBasicInfoActivity again = openBasicInfo();
        assertEquals("李娜", text(again, R.id.tv_name));
        assertEquals("育婴员", pick(again, R.id.tv_intent_work, 4));
    }

    @Test
    public void formChecksAndTheBackendsRefusalsShowTheirMessages() {
        JobsTesting.logIn(ZHANG_WEI, "Abc12345");
        JobBasicInfoActivity basic = openBasicInfo();
        basic.findViewById(R.id.btn_confirm_save).performClick();
        // With nothing picked, the first missing field, the certificate type, is the one reported.
        assertEquals(basic.getString(R.string.lbl_cert_type_hint), ShadowToast.getTextOfLatestToast());
        pick(basic, R.id.tv_cert_type, 0);
        pick(basic, R.id.tv_nation, 0);
        // Picking the birthday overrides the one from the ID, and the date no longer matches the
        // number, so save is refused.
        pickDate(basic, R.id.tv_birthday);
        basic.findViewById(R.id.btn_confirm_save).performClick();
        assertEquals("出生日期与身份证号码信息不一致", ShadowToast.getTextOfLatestToast());

        // Experience before the basic information: the backend's message, the form stays
        EducationExperienceActivity edu = Robolectric.buildActivity(EducationExperienceActivity.class).setup().get();
        type(edu, R.id.et_school, "吉林大学");
        type(edu, R.id.et_major, "计算机科学与技术");
        pickDate(edu, R.id.tv_education_start_time);
        // an end month before the start is refused by the picker
        edu.findViewById(R.id.tv_education_end_time).performClick();
        // The date picker is the latest dialog shown, an AlertDialog holding NumberPickers.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = findPicker(picker.getWindow().getDecorView());
        // findPicker returns the first NumberPicker in tree order; moving it back one puts the end
        // before the start picked above.
        year.setValue(year.getValue() - 1);
        // setValue does not notify the listener, so the change is delivered by hand with the old
        // and new values.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 1, year.getValue());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper tasks so the toast and the field update take place before
        // they are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(edu.getString(R.string.endtime_less_than_starttime), ShadowToast.getTextOfLatestToast());
        // A refused end date leaves the field empty rather than keeping the wrong value.
        assertEquals("", text(edu, R.id.tv_education_end_time));
        pickDate(edu, R.id.tv_education_end_time);
        edu.findViewById(R.id.btn_save).performClick();
        confirm("请先登记求职基本信息");
        // After a backend refusal, the dialog is confirmed but the form stays open with its
        // entries.
        assertFalse(edu.isFinishing());
        assertFalse(Backend.state().getAsJsonObject("jobEducations").has(ZHANG_WEI));
    }

    @Test
    public void governmentNewsListsTheEmploymentPoliciesAndOpensOne() {
        TestSupport.startBackend();
        // as its route (/register/GovernmentNewsAcitvity) starts it
        GovernmentNewsActivity news = Robolectric.buildActivity(GovernmentNewsActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = news.findViewById(R.id.rv_common_list_view);
        // Items arrive asynchronously, so the test waits for at least three before checking the
        // exact count.
        TestSupport.waitFor("the policies", () -> list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        // Measured and laid out by hand so the RecyclerView creates view holders; without layout,
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 480, 1600);
        assertEquals("newest first, the shell's notices left out", 3,
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        android.view.View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestSupport.find(first, "失业人员再就业培训报名通知") != null);
        first.performClick();
        // A tap on an item starts the detail screen with the item's id as an extra.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.pritator.gzl.government.GovernmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("z3", detail.getStringExtra("id"));
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker found, or null if
     * there is none.
     */
    private static NumberPicker findPicker(android.view.View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
