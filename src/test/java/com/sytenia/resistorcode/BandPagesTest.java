/*
 * Drives the three band pages through their real pickers, the way a person would. A page is
 * brought up in the pager, a band is clicked, and the start request is checked against the
 * expected picker class. The picker is then built from that intent, one of its colour rows is
 * clicked, and its result code and intent are handed back to MainActivity. The assertions read the
 * page's public text views, including a second MainActivity built in the same test to show that
 * picks outlive the first one.
 */
package com.sytenia.resistorcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BandPagesTest {

    private static final String OHM = "\u03A9", PPM = "ppm/\u02DAC";

    /**
     * Switches without animation and then idles the main looper so the fragment transaction
     * commits. The lookup uses the tag FragmentPagerAdapter gives its pages,
     * "android:switcher:<pager id>:<position>". It is package-visible so that the other tests can
     * reuse it.
     */
    static Fragment page(MainActivity main, int position) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position, false);
        shadowOf(main.getMainLooper()).idle();
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** Taps a band, picks a row on the picker it opens and hands the picker's result back. */
    private static void pick(MainActivity main, View band, Class<? extends Activity> picker, int row) {
        band.performClick();
        // Takes the next start-for-result request; if the click started nothing this is null and
        // the test fails on the next line.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        screen.findViewById(row).performClick();
        // Delivers the picker's own result code and intent to the activity that started it, as the
        // system would after the picker finishes.
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    @Test
    public void fourBandsPickedInTheirPickersGiveTheTotalAndSurviveARestart() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        FourBandFragment four = (FourBandFragment) page(main, 0);
        // Yellow 4, violet 7, red multiplier 100 and gold ±5% make 47 × 100 = 4700, shown as 4.7kΩ
        // ±5%.
        pick(main, four.bandLayouts[0], BandSelect.class, R.id.bandYellow);
        pick(main, four.bandLayouts[1], BandSelect.class, R.id.bandViolet);
        pick(main, four.bandLayouts[2], BandSelect2.class, R.id.bandRed);
        pick(main, four.bandLayouts[3], BandSelect3.class, R.id.bandGold);

        assertEquals("4.7k" + OHM + " \u00B15%", four.resistanceText.getText().toString());
        assertEquals("First Digit = 4", four.bandDetailTexts[0].getText().toString());
        assertEquals("Multiplier = 100", four.bandDetailTexts[2].getText().toString());
        assertEquals("Gold", four.bandColorTexts[3].getText().toString());

        // A new MainActivity must show the same value and colours, so the picks have to be saved
        // somewhere that outlives the first activity.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        FourBandFragment restored = (FourBandFragment) page(again, 0);
        assertEquals("4.7k" + OHM + " \u00B15%", restored.resistanceText.getText().toString());
        assertEquals("Yellow", restored.bandColorTexts[0].getText().toString());
    }

    @Test
    public void fiveBandsGiveWholeAndGoldScaledTotals() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        FiveBandFragment five = (FiveBandFragment) page(main, 1);
        // Brown 1, black 0, black 0 and a red multiplier make 100 × 100 = 10kΩ, and a brown
        // tolerance gives ±1%.
        pick(main, five.bandLayouts[0], BandSelect.class, R.id.bandBrown);
        pick(main, five.bandLayouts[1], BandSelect.class, R.id.bandBlack);
        pick(main, five.bandLayouts[2], BandSelect.class, R.id.bandBlack);
        pick(main, five.bandLayouts[3], BandSelect2.class, R.id.bandRed);
        pick(main, five.bandLayouts[4], BandSelect3.class, R.id.bandBrown);
        assertEquals("10k" + OHM + " \u00B11%", five.valueText.getText().toString());

        // Only bands 0, 1 and 3 change, so the third digit stays black: 470 with a gold multiplier
        // of 0.1 gives 47Ω.
        pick(main, five.bandLayouts[0], BandSelect.class, R.id.bandYellow);
        pick(main, five.bandLayouts[1], BandSelect.class, R.id.bandViolet);
        pick(main, five.bandLayouts[3], BandSelect2.class, R.id.bandGold);
        assertEquals("47" + OHM + " \u00B11%", five.valueText.getText().toString());
        assertEquals("Third Digit = 0", five.bandDetailTexts[2].getText().toString());
    }

    @Test
    public void sixBandsReadTheTemperatureCoefficientFromItsOwnPicker() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SixBandFragment six = (SixBandFragment) page(main, 2);
        pick(main, six.bandLayouts[0], BandSelect.class, R.id.bandBrown);
        pick(main, six.bandLayouts[1], BandSelect.class, R.id.bandBlack);
        pick(main, six.bandLayouts[2], BandSelect.class, R.id.bandBlack);
        pick(main, six.bandLayouts[3], BandSelect2.class, R.id.bandRed);
        pick(main, six.bandLayouts[4], BandSelect3.class, R.id.bandBrown);
        // The sixth band uses BandSelect4, where the red row carries 50ppm/˚C, and that value is
        // appended after "@" in the total.
        pick(main, six.bandLayouts[5], BandSelect4.class, R.id.bandRed);

        assertEquals("10k" + OHM + " \u00B11% @50" + PPM, six.resistorText.getText().toString());
        assertEquals("Temp. coefficient = 50" + PPM, six.bandDetailTexts[5].getText().toString());
    }

    @Test
    public void aPickLeftWithBackChangesNothing() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        FourBandFragment four = (FourBandFragment) page(main, 0);
        String before = four.resistanceText.getText().toString();

        four.bandLayouts[0].performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(BandSelect.class, request.intent).setup().get();
        // Back sets no result, so the picker ends with RESULT_CANCELED; the page must keep its
        // earlier value, and band 0 must still read Brown.
        picker.onBackPressed();
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());

        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(before, four.resistanceText.getText().toString());
        assertEquals("Brown", four.bandColorTexts[0].getText().toString());
    }
}
