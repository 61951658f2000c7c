/*
 * Checks that the insured-certificate screen, opened for a logged-in test person, shows a masked
 * name and ID, the employer, the medical payment end month, and a dash for an insurance the person
 * has not joined.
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

import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class InsuredCertificateActivityTest {

    private static String text(InsuredCertificateActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCertificateMaskedWithDashesForInsurancesNotJoined() {
        InsuranceTestSupport.login(InsuranceTestSupport.LI_NA);
        InsuredCertificateActivity a = Robolectric.buildActivity(InsuredCertificateActivity.class).setup().get();
        // The fields fill only after an asynchronous load, so the name turning non-empty is the
        // signal to read all the others.
        TestSupport.waitFor("the certificate", () -> text(a, R.id.tv_certificate_name).length() > 0);
        assertEquals("李*", text(a, R.id.tv_certificate_name));
        // The expected ID keeps four characters at each end and stars the ten in between, while
        // the name keeps only its first character.
        assertEquals("2203**********2048", text(a, R.id.tv_certificate_idNumber));
        assertEquals("公主岭市华润商贸有限公司", text(a, R.id.tv_certificate_companyName));
        // The expected month is the current year followed by "-11", so the assertion follows the
        // clock rather than a fixed year.
        assertEquals(Year.now().getValue() + "-11", text(a, R.id.tv_certificate_paymentEndTimeOfLMI));
        // Li Na has no work-injury insurance
        assertEquals("-", text(a, R.id.tv_certificate_insuredTimeOfEII));
    }
}
