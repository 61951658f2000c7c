/*
 * Checks that the medical balance screen shows the logged-in person's balance as a two-decimal
 * string, with the name and ID masked.
 */
package com.pritator.gzl.insurance.ui.medical;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.insurance.InsuranceTestSupport;
import com.pritator.gzl.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedicalBalanceActivityTest {

    @Test
    public void showsTheLoggedInPersonsBalanceWithMaskedNameAndId() {
        InsuranceTestSupport.login(InsuranceTestSupport.ZHANG_WEI);
        MedicalBalanceActivity activity = Robolectric.buildActivity(MedicalBalanceActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_medical_balance);
        // The balance arrives asynchronously, so the test waits for its first non-empty text
        // before it reads the balance, name and ID.
        TestSupport.waitFor("the balance", () -> balance.getText().length() > 0);
        assertEquals("3268.45", balance.getText().toString());
        TextView name = activity.findViewById(R.id.tv_medical_name);
        TextView id = activity.findViewById(R.id.tv_medical_id_num);
        assertEquals("张*", name.getText().toString());
        // The expected ID keeps four digits at each end and stars the ten between them, for 18
        // characters in all.
        assertEquals("2203**********1237", id.getText().toString());
    }
}
