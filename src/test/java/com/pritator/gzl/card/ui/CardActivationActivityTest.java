/*
 * Checks the activation screen for the ZHANG and WANG logins. The screen shows the logged-in
 * card's details, and tapping the activate button raises an alert whose message depends on the
 * card's state, which persists between screens. The first activation succeeds and OK closes the
 * screen; a second screen for the same card gets the already-activated message and stays open; a
 * lost card is refused.
 */
package com.pritator.gzl.card.ui;

import static com.pritator.gzl.card.CardLogin.alertAfter;
import static com.pritator.gzl.card.CardLogin.message;
import static com.pritator.gzl.card.CardLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;

import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Activation (/card/CardActivationActivity, the floor's position 1 after the password gate). */
@RunWith(RobolectricTestRunner.class)
public class CardActivationActivityTest {

    private static AlertDialog activate(CardActivationActivity a) {
        // alertAfter runs the tap and returns the alert it raises, so callers read the message
        // from the returned dialog.
        return alertAfter(() -> CardLogin.click(a, "立即激活"));
    }

    @Test
    public void activatesTheLoggedInCardOnceAndClosesOnOk() {
        CardLogin.loginAs(CardLogin.ZHANG);
        CardActivationActivity a = Robolectric.buildActivity(CardActivationActivity.class).setup().get();
        assertEquals("张伟", text(a, R.id.tv_card_activation_name));
        assertEquals(CardLogin.ZHANG, text(a, R.id.tv_card_activation_id_num));
        assertEquals("A22038100001", text(a, R.id.tv_card_activation_card_num));
        AlertDialog d = activate(a);
        assertEquals("社保卡激活成功", message(d));
        CardLogin.ok(d);
        assertTrue(a.isFinishing());

        // A fresh screen in the same test sees the card already activated, because the card's
        // state outlives the first activity.
        CardActivationActivity again = Robolectric.buildActivity(CardActivationActivity.class).setup().get();
        d = activate(again);
        assertEquals("社保卡已激活，无需重复激活", message(d));
        CardLogin.ok(d);
        assertFalse(d.isShowing());
        // On the refusal, OK only dismisses the dialog and the screen is not finished.
        assertFalse(again.isFinishing());
    }

    @Test
    public void aLostCardIsNotActivated() {
        CardLogin.loginAs(CardLogin.WANG);
        CardActivationActivity a = Robolectric.buildActivity(CardActivationActivity.class).setup().get();
        assertEquals("社保卡已挂失，请先解挂", message(activate(a)));
    }
}
