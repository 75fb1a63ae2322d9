/*
 * Shows nine colour rows and, when one is tapped, finishes with RESULT_OK and an intent whose
 * "bandColor" extra is that row's colour name and whose "bandText" extra is the
 * temperature-coefficient label joined to that row's coefficient. Each row's background is chosen
 * by platform level while its click listener is set up. Choosing any options item finishes without
 * setting a result, so the caller gets the platform's default RESULT_CANCELED.
 */
package com.sytenia.resistorcode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Lets the user pick a temperature-coefficient band, the sixth band of a six-band resistor. Only
 * the nine colours that SixBandFragment decodes are offered; back closes with no result.
 */
public class BandSelect4 extends AppCompatActivity {

    /**
     * Filled in onCreate so that entry i is the row found from bandIds[i]; it is public, so other
     * code can click the rows directly.
     */
    public RelativeLayout[]     bandLayouts  = new RelativeLayout[9];
    /**
     * bandIds, colorIds and coefficients run in step: entry i of each belongs to the same row.
     */
    private static int[]        bandIds = {R.id.bandBlack, R.id.bandBrown, R.id.bandRed, R.id.bandOrange,
                                            R.id.bandYellow, R.id.bandGreen, R.id.bandBlue, R.id.bandViolet,
                                            R.id.bandGrey};
    private static int[]        colorIds = {R.string.black, R.string.brown, R.string.red, R.string.orange,
                                            R.string.yellow, R.string.green, R.string.blue, R.string.violet,
                                            R.string.gray};
    private static String[]     coefficients = {"250ppm/\u02DAC", "100ppm/\u02DAC", "50ppm/\u02DAC",
                                            "15ppm/\u02DAC", "25ppm/\u02DAC", "20ppm/\u02DAC",
                                            "10ppm/\u02DAC", "5ppm/\u02DAC", "1ppm/\u02DAC"};
    /**
     * Bounds the setup loop and must not exceed the length of bandIds, colorIds or coefficients,
     * or the loop would throw ArrayIndexOutOfBoundsException.
     */
    private static int          bandCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_select4);

        for(int i = 0; i < bandCount; i++) {
            bandLayouts[i] = this.findViewById(bandIds[i]);
            // Lollipop and later get the ripple drawable, Jelly Bean through KitKat get the card
            // drawable, and older levels get a flat colour, because View.setBackground only exists
            // from Jelly Bean.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.rect_ripple_1));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.bg_card));
            } else {
                bandLayouts[i].setBackgroundColor(getResources().getColor(R.color.lightGrey));
            }

            // The anonymous listener can only capture an effectively final local, so each row's
            // listener keeps its own copy of the loop index.
            final int row = i;
            bandLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prepare data intent
                    Intent data = new Intent();
                    // For example, row 2 returns the red colour string and "Temp. coefficient =
                    // 50ppm/˚C", which the six-band page shows for its sixth band.
                    data.putExtra("bandColor", getResources().getString(colorIds[row]));
                    data.putExtra("bandText", getResources().getString(R.string.temp_coefficient) + " = " + coefficients[row]);
                    // Activity finished Ok, return the data
                    setResult(RESULT_OK, data);
                    // setResult has to come before finish, or the caller would not see RESULT_OK
                    // and the data.
                    finish();
                }
            });
        }
    }

    /**
     * Any item, including the up arrow, closes the picker without calling setResult, so nothing on
     * the calling page changes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
