/*
 * Tests the training-request form for a logged-in user. The form fills the ID number, name, sex
 * and birthday from the account; the test adds a phone number, picks a person type and whether
 * training was had, types a work type and saves. The saved request is read back from the backend
 * state. A second request for the same work type is refused with a dialog, the screen stays open,
 * and the store still holds one request.
 */
package com.pritator.gzl.register.ui.train;

import static com.pritator.gzl.register.JobsTesting.WANG_JIANGUO;
import static com.pritator.gzl.register.JobsTesting.confirm;
import static com.pritator.gzl.register.JobsTesting.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.register.JobsTesting;
import com.pritator.gzl.register.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The training request (培训报名), as its route /register/TrainRequestCollectActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class TrainRequestCollectActivityTest {

    private static TrainRequestCollectActivity open() {
        TrainRequestCollectActivity a = Robolectric.buildActivity(TrainRequestCollectActivity.class).setup().get();
        // The form is used only once both dictionaries have loaded, with 4 person types and 2
        // sexes, so the pickers in fill have entries to choose from.
        TestSupport.waitFor("the sex and person-type dictionaries", () -> a.getPeopleTypeList().size() == 4 && a.getSexList().size() == 2);
        return a;
    }

    private static void fill(TrainRequestCollectActivity a, String workType) {
        ((EditText) a.findViewById(R.id.tv_phone_number)).setText("15004430003");
        // pick returns the chosen text: index 0 of person types and index 1 of the training
        // choice. The stored request shows these as codes "1" and "0".
        assertEquals("城镇登记失业人员", pick(a, R.id.tv_person_type, 0));
        assertEquals("否", pick(a, R.id.tv_have_training, 1));
        ((EditText) a.findViewById(R.id.tv_willing_work_type)).setText(workType);
    }

    @Test
    public void aTrainingRequestIsRegisteredOncePerWorkType() {
        JobsTesting.logIn(WANG_JIANGUO, "Zxc13579");
        TrainRequestCollectActivity a = open();
        assertEquals(WANG_JIANGUO, ((TextView) a.findViewById(R.id.tv_idcard_number)).getText().toString());
        assertEquals("王建国", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("男", ((TextView) a.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("1978-01-05", ((TextView) a.findViewById(R.id.tv_birthday)).getText().toString());
        fill(a, "电工");
        a.findViewById(R.id.btn_confirm_save).performClick();
        confirm("培训报名成功");
        assertTrue(a.isFinishing());
        JsonArray requests = Backend.state().getAsJsonObject("trainRequests").getAsJsonArray(WANG_JIANGUO);
        JsonObject sent = requests.get(0).getAsJsonObject();
        // The gender code is not picked; it comes from the sex the form filled from the account.
        assertEquals("sex code from the name the ID gave", "1", sent.get("gender").getAsString());
        assertEquals("1", sent.get("personType").getAsString());
        assertEquals("0", sent.get("train").getAsString());
        // Age is bounded rather than exact because it depends on today's date measured against the
        // shown birthday.
        assertTrue("age from the birthday", sent.get("age").getAsInt() >= 48);

        TrainRequestCollectActivity again = open();
        fill(again, "电工");
        ((EditText) again.findViewById(R.id.tv_phone_number)).setText("1500443");
        // A seven-digit phone is refused with the phone-number toast, checked with no wait;
        // restoring the full number lets the duplicate check run.
        again.findViewById(R.id.btn_confirm_save).performClick();
        assertEquals(again.getString(R.string.pls_input_correct_phone_number), ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.tv_phone_number)).setText("15004430003");
        again.findViewById(R.id.btn_confirm_save).performClick();
        confirm("您已登记过电工的培训需求");
        assertFalse(again.isFinishing());
        // Exactly one request stays stored for this account after the refused duplicate.
        assertEquals(1, requests.size());
    }
}
