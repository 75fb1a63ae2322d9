/*
 * Tests the SMD code screen after reaching it the way a user does, through MainActivity's menu.
 * Keys are clicked by looking up their view ids from the key face, and each check reads the result
 * text, the code display or the latest toast. The billing purchase set is static, so it is cleared
 * after every test.
 */
package com.sytenia.resistorcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import billing.BillingService;

@RunWith(RobolectricTestRunner.class)
public class SMDResistorTest {

    private static final String OHM = "\u2126";

    /**
     * Without this reset, paidNoAdIsLoaded would leave the premium purchase owned for every test
     * that runs after it.
     */
    @After
    public void unpaid() {
        BillingService.setPurchased(StartupTasks.PREMIUM_PRODUCT, false);
    }

    private static SMDResistorActivity open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_smd));
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SMDResistorActivity.class, started).setup().get();
    }

    /** Presses keys by their face: digits and letters, "_", "DEL", "CLR" and "=". */
    private static String press(SMDResistorActivity smd, String... keys) {
        for (String key : keys) {
            // Maps a key face to its view id name, for example "=" to buttonCalc, "_" to
            // buttonUnderscore and "4" to button4; any face not listed is prefixed with "button".
            String name = key.equals("=") ? "buttonCalc" : key.equals("_") ? "buttonUnderscore"
                    : key.equals("DEL") ? "buttonDel" : key.equals("CLR") ? "buttonClear" : "button" + key;
            smd.findViewById(smd.getResources().getIdentifier(name, "id", smd.getPackageName())).performClick();
        }
        return smd.resultView.getText().toString();
    }

    private static String shown(SMDResistorActivity smd) {
        return ((TextView) smd.findViewById(R.id.dispTextView)).getText().toString();
    }

    @Test
    public void aCodeKeyedOnTheScreenOpenedFromTheMainMenuIsDecoded() {
        SMDResistorActivity smd = open();
        // Two digits and a power of ten: 47 × 10² = 4700, shown as 4.7 KΩ, while the display keeps
        // the code as typed.
        assertEquals("4.7 K" + OHM, press(smd, "4", "7", "2", "="));
        assertEquals("472", shown(smd));
    }

    @Test
    public void fourDigitCodesAndALoneZero() {
        SMDResistorActivity smd = open();
        // Four digits use three significant digits: 470 × 10¹ = 4700. CLR comes first in the next
        // line so that the earlier code does not prefix the new one.
        assertEquals("4.7 K" + OHM, press(smd, "4", "7", "0", "1", "="));
        assertEquals("0.0 " + OHM, press(smd, "CLR", "0", "="));
    }

    @Test
    public void eia96AndMilliohmCodes() {
        SMDResistorActivity smd = open();
        // In the EIA-96 scheme, code 01 stands for 100 and letter C for ×100, giving 10.0 KΩ with
        // the E-96 note.
        assertEquals("10.0 K" + OHM + " (E-96 series,1%)", press(smd, "0", "1", "C", "="));
        assertEquals("4.7 m" + OHM, press(smd, "CLR", "4", "M", "7", "="));
        assertEquals("470 m" + OHM, press(smd, "CLR", "4", "7", "0", "_", "="));
    }

    @Test
    public void refusedCodesClearTheResultAndSayWhy() {
        SMDResistorActivity smd = open();
        // Each refusal empties the result, and the toast names the reason: too few characters, a
        // letter that is not last, or a code the screen does not accept.
        assertEquals("", press(smd, "4", "7", "="));
        assertEquals(smd.getString(R.string.code_must_3_4), ShadowToast.getTextOfLatestToast());
        assertEquals("", press(smd, "CLR", "A", "4", "7", "="));
        assertEquals(smd.getString(R.string.letter_must_in_last_refer_datasheet), ShadowToast.getTextOfLatestToast());
        assertEquals("", press(smd, "CLR", "9", "9", "A", "="));
        assertEquals(smd.getString(R.string.invalid_smd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFifthKeyIsIgnoredDeleteTakesOffOneAndClearEmptiesAll() {
        SMDResistorActivity smd = open();
        // The display stops at four characters, so the fifth key is dropped; DEL then removes the
        // last one.
        press(smd, "4", "7", "0", "1", "2");
        assertEquals("4701", shown(smd));
        press(smd, "DEL");
        assertEquals("470", shown(smd));
        press(smd, "=");
        assertEquals("", press(smd, "CLR"));
        assertEquals("", shown(smd));
    }

    @Test
    public void theHelpItemOpensADialogThatItsButtonCloses() {
        SMDResistorActivity smd = open();
        smd.onOptionsItemSelected(new RoboMenuItem(R.id.action_note));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(smd.getString(R.string.popup_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismiss is handled on the main looper, so the looper must idle before isShowing
        // turns false.
        shadowOf(smd.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unpaidTheAdPathRunsThroughTheStandInsAndBackCloses() {
        // With no purchase owned, the stored premium flag is false and the activity creates its
        // interstitial ad object; back must still finish the screen.
        SMDResistorActivity smd = open();
        assertFalse(smd.getSharedPreferences("Premium", 0).getBoolean("IsPremium", true));
        assertNotNull(ReflectionHelpers.getField(smd, "interstitialAd"));
        smd.onBackPressed();
        assertTrue(smd.isFinishing());
    }

    @Test
    public void paidNoAdIsLoaded() {
        // The purchase is set before the screen opens, so the flag reads true and the facebookAd
        // field stays null.
        BillingService.setPurchased(StartupTasks.PREMIUM_PRODUCT, true);
        SMDResistorActivity smd = open();
        assertTrue(smd.getSharedPreferences("Premium", 0).getBoolean("IsPremium", false));
        assertNull(ReflectionHelpers.getField(smd, "facebookAd"));
    }
}
