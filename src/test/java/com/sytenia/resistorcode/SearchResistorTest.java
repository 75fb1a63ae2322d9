/*
 * Tests the value-search page end to end: the unit, tolerance and temperature spinners are set, a
 * value is typed, and the button is pressed. The result text, which of the four-, five- or
 * six-band drawings is visible, and each band's ColorDrawable colour compared with the colour
 * resources are then checked. Reopening MainActivity checks that the last drawing is restored, and
 * refused inputs must fall back to the blank resistor.
 */
package com.sytenia.resistorcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchResistorTest {

    private static final String OHM = "\u03A9";

    /**
     * Set by open and used by enter and assertBands, so open must run before either is called.
     */
    private MainActivity main;

    private SearchResistorFragment open() {
        main = Robolectric.setupActivity(MainActivity.class);
        return (SearchResistorFragment) BandPagesTest.page(main, 3);
    }

    /** Sets the spinners, types the value and presses the button, as a person would. */
    private void enter(SearchResistorFragment page, String value, int unit, int tolerance, int temperature) {
        page.spMultiplier.setSelection(unit);
        page.spTolerance.setSelection(tolerance);
        page.spTemperature.setSelection(temperature);
        // Idling lets the spinners' selection callbacks run before the value is typed and the
        // button pressed. A callback that ran later would blank the new drawing, as the last test
        // shows.
        shadowOf(main.getMainLooper()).idle();
        page.etResValue.setText(value);
        page.view_root.findViewById(R.id.buttonGetColorCode).performClick();
    }

    private void assertBands(View[] bands, int... colors) {
        for (int i = 0; i < colors.length; i++) {
            assertEquals("band " + i, main.getResources().getColor(colors[i]),
                    ((ColorDrawable) bands[i].getBackground()).getColor());
        }
    }

    /**
     * The blank state shows only the generic body, hides all three band sets and shows "? Ω".
     */
    private static void assertBlank(SearchResistorFragment page) {
        assertEquals(View.VISIBLE, page.bandLayout.getVisibility());
        assertEquals(View.GONE, page.bandFourLayout.getVisibility());
        assertEquals(View.GONE, page.bandFiveLayout.getVisibility());
        assertEquals(View.GONE, page.bandSixLayout.getVisibility());
        assertEquals("? " + OHM, page.tvResult.getText().toString());
    }

    @Test
    public void aValueWithACoefficientIsDrawnOnSixBandsAndRestoredOnTheNextStart() {
        SearchResistorFragment page = open();
        // 4.75 k is 4750 = 475 × 10, so the bands read yellow, violet, green, brown ×10, brown ±1%
        // and red 50ppm, which needs six bands.
        enter(page, "4.75", 1, 0, 3);

        String text = "4.750k" + OHM + " \u00B11% 50ppm/\u02DAC";
        assertEquals(text, page.tvResult.getText().toString());
        assertEquals(View.VISIBLE, page.bandSixLayout.getVisibility());
        assertBands(page.bandSixViews, R.color.G_yellow, R.color.G_violet, R.color.G_green,
                R.color.G_brown, R.color.G_brown, R.color.G_red);

        SearchResistorFragment restored = open();
        assertEquals(text, restored.tvResult.getText().toString());
        assertEquals(View.VISIBLE, restored.bandSixLayout.getVisibility());
        assertBands(restored.bandSixViews, R.color.G_yellow, R.color.G_violet, R.color.G_green,
                R.color.G_brown, R.color.G_brown, R.color.G_red);
    }

    @Test
    public void twoSignificantDigitsTakeFourBandsAndThreeTakeFive() {
        SearchResistorFragment page = open();
        // 4.7 k is 4700 = 47 × 100, with two significant digits, so four bands are drawn: yellow,
        // violet, red and gold ±5%; temperature index 0 adds no coefficient, which leaves a
        // trailing space.
        enter(page, "4.7", 1, 6, 0);
        assertEquals("4.70k" + OHM + " \u00B15% ", page.tvResult.getText().toString());
        assertEquals(View.VISIBLE, page.bandFourLayout.getVisibility());
        assertBands(page.bandFourViews, R.color.G_yellow, R.color.G_violet, R.color.G_red, R.color.G_gold);

        SearchResistorFragment restored = open();
        assertEquals("4.70k" + OHM + " \u00B15% ", restored.tvResult.getText().toString());
        assertBands(restored.bandFourViews, R.color.G_yellow, R.color.G_violet, R.color.G_red, R.color.G_gold);

        enter(page, "5", 1, 6, 0);
        assertEquals("5.00k" + OHM + " \u00B15% ", page.tvResult.getText().toString());
        assertBands(page.bandFourViews, R.color.G_green, R.color.G_black, R.color.G_red, R.color.G_gold);

        // 475 Ω needs three significant digits with a ×1 multiplier, so five bands are drawn:
        // yellow, violet, green, black and brown.
        enter(page, "475", 0, 0, 0);
        assertEquals("475.000" + OHM + " \u00B11% ", page.tvResult.getText().toString());
        assertEquals(View.VISIBLE, page.bandFiveLayout.getVisibility());
        assertBands(page.bandFiveViews, R.color.G_yellow, R.color.G_violet, R.color.G_green,
                R.color.G_black, R.color.G_brown);
    }

    @Test
    public void refusedInputsDrawAndSaveNothing() {
        SearchResistorFragment page = open();
        enter(page, "4.7", 1, 6, 0);
        // An empty value, a leading point, two points and zero are each refused and leave the
        // blank resistor.
        for (String refused : new String[] {"", ".5", "1.2.3", "0"}) {
            page.etResValue.setText(refused);
            page.view_root.findViewById(R.id.buttonGetColorCode).performClick();
            assertBlank(page);
        }
        // Value0 still holds 4.7 from the accepted entry, so none of the refused inputs were
        // saved.
        assertEquals(4.7f, page.resistorPrefs.getFloat("Value0"), 0f);
    }

    @Test
    public void aValueTooSmallForTheBandsIsDrawnAsZeroWithoutHanging() {
        SearchResistorFragment page = open();
        // A value far below one ohm is drawn as 0.00 Ω, with black bands and a ±1% tolerance band.
        enter(page, "0.000000001", 0, 0, 0);
        assertEquals("0.00" + OHM + " \u00B11% ", page.tvResult.getText().toString());
        assertBands(page.bandFourViews, R.color.G_black, R.color.G_black, R.color.G_black, R.color.G_brown);
    }

    @Test
    public void aValueAboveTwoGigaohmsIsRefusedWithAMessage() {
        SearchResistorFragment page = open();
        enter(page, "3", 3, 0, 0);
        assertBlank(page);
        assertEquals(main.getString(R.string.exceeds_maximum_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingASpinnerAfterADrawingGoesBackToTheBlankResistor() {
        SearchResistorFragment page = open();
        enter(page, "4.7", 1, 6, 0);
        // Changing any spinner after a drawing must return the page to the blank state.
        page.spTolerance.setSelection(0);
        shadowOf(main.getMainLooper()).idle();
        assertBlank(page);
    }
}
