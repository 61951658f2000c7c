/*
 * Exercises the electronic social security card screens: issuing a card, refusing one without a
 * social security card, the three code screens opened from the main screen, replacing a sign, and
 * unbinding. Each test logs a person in through ElectronicLogin.login, which also clears
 * TAG_SIGN_NO. It then compares what the screen's getBean holds with the backend's eleCards
 * record, read through sign and signNo. Action type codes tell the answers apart: 001 after
 * issuing, 006 on the code screens, 003 to unbind and 111 to close; the last test feeds them in
 * through onESSCResult.
 */
package com.pritator.gzl.electronic.card.activity;

import static com.pritator.gzl.electronic.card.ElectronicLogin.LI_NA;
import static com.pritator.gzl.electronic.card.ElectronicLogin.WANG_JIANGUO;
import static com.pritator.gzl.electronic.card.ElectronicLogin.ZHANG_WEI;
import static com.pritator.gzl.electronic.card.ElectronicLogin.login;
import static com.pritator.gzl.electronic.card.ElectronicLogin.sign;
import static com.pritator.gzl.electronic.card.ElectronicLogin.signNo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.PreferenceUtil;
import com.pritator.gzl.people.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElectronicCardActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void issueSignsTheCardSavesTheSignAndKeepsItsNumber() {
        login(ZHANG_WEI);
        ElectronicCardIssueActivity a = Robolectric.buildActivity(ElectronicCardIssueActivity.class).setup().get();
        // The backend record appears only once the screen has signed, so its presence ends the
        // wait. After that, the bean's sign number, the record and the TAG_SIGN_NO preference must
        // all agree.
        TestSupport.waitFor("the saved sign", () -> sign(ZHANG_WEI) != null);
        assertEquals("001", a.getBean().getActionType());
        assertEquals(a.getBean().getSignNo(), signNo(ZHANG_WEI));
        assertEquals("1", sign(ZHANG_WEI).get("bindStatus").getAsString());
        assertEquals(signNo(ZHANG_WEI), PreferenceUtil.get(JinLinApp.getContext(), "TAG_SIGN_NO"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void issueIsRefusedWithoutASocialSecurityCard() {
        login(LI_NA);
        ElectronicCardIssueActivity a = Robolectric.buildActivity(ElectronicCardIssueActivity.class).setup().get();
        // The refusal closes the screen, so finishing ends the wait. It leaves neither a bean nor
        // a backend record.
        TestSupport.waitFor("the screen to close", a::isFinishing);
        assertEquals("您尚未办理社会保障卡，暂不能申领电子社保卡", ShadowToast.getTextOfLatestToast());
        assertNull(a.getBean());
        assertNull(sign(LI_NA));
    }

    @Test
    public void theCodeScreensOpenFromTheFloorAndTheSdkWithTheCardsSign() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app starts logged out
        // Login happens after MainActivity is built. login clears TAG_SIGN_NO, so the next lines
        // set it by hand to the backend's sign number.
        login(WANG_JIANGUO);
        String signNo = signNo(WANG_JIANGUO);
        PreferenceUtil.set(JinLinApp.getContext(), "TAG_SIGN_NO", signNo);
        // Each item name on the main screen is paired with the screen it must open. All three
        // screens extend BaseElectronicCardActivity, which provides getBean.
        Object[][] items = {{"授权二维码", ElectronicCardCodeQRActivity.class}, {"身份码", IdentityQRCodeActivity.class}, {"支付码", PaymentCodeActivity.class}};
        for (Object[] item : items) {
            @SuppressWarnings("unchecked")
            Class<? extends BaseElectronicCardActivity> screen = (Class<? extends BaseElectronicCardActivity>) item[1];
            BaseElectronicCardActivity a = TestSupport.openServiceItem(main, (String) item[0], screen).get();
            TestSupport.waitFor("the SDK's answer on " + screen.getSimpleName(), () -> a.getBean() != null);
            assertEquals("006", a.getBean().getActionType());
            assertEquals(signNo, a.getBean().getSignNo());
            assertFalse(a.isFinishing());
        }
        // Opening all three code screens leaves the backend's sign number unchanged.
        assertEquals(signNo, signNo(WANG_JIANGUO));
    }

    @Test
    public void anotherSignAtThePlatformReplacesTheBackendsRecord() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app starts logged out
        login(WANG_JIANGUO);
        // This sign number differs from the backend's record. Opening a code screen with it makes
        // the backend switch to this number, still with bindStatus 1.
        PreferenceUtil.set(JinLinApp.getContext(), "TAG_SIGN_NO", "2203810001202401010900003514");
        TestSupport.openServiceItem(main, "授权二维码", ElectronicCardCodeQRActivity.class);
        TestSupport.waitFor("the new sign recorded", () -> "2203810001202401010900003514".equals(signNo(WANG_JIANGUO)));
        assertEquals("1", sign(WANG_JIANGUO).get("bindStatus").getAsString());
    }

    @Test
    public void unbindReleasesTheSignAndCloseEndsTheScreen() {
        login(WANG_JIANGUO);
        String signNo = signNo(WANG_JIANGUO);
        ElectronicCardIssueActivity a = Robolectric.buildActivity(ElectronicCardIssueActivity.class).setup().get();
        TestSupport.waitFor("the SDK's answer", () -> a.getBean() != null);
        // A hand-built unbind answer (003) carrying the current sign number sets the backend's
        // bindStatus to 2 without closing the screen. The 111 answer below then finishes it.
        a.onESSCResult("{\"actionType\":\"003\",\"signNo\":\"" + signNo + "\"}");
        TestSupport.waitFor("the sign released", () -> "2".equals(sign(WANG_JIANGUO).get("bindStatus").getAsString()));
        assertFalse(a.isFinishing());
        a.onESSCResult("{\"actionType\":\"111\"}");
        assertTrue(a.isFinishing());
    }
}
