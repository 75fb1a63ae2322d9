/*
 * Shows ten selectable rows, one per color from black to white, and returns the color a user taps
 * to the activity that started it. onCreate binds the rows and their labels by index from the two
 * id tables, labels each row with the incoming "Band" extra and its digit, then attaches a
 * listener to each row. That listener packs the color name and the row's label into a result
 * intent and finishes. The back key, onBackPressed and any options menu item all close the
 * activity without setting a result. The caller has to pass extras, because the listeners read
 * rows that are bound only when extras exist.
 */
package com.sytenia.resistorcode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BandSelect extends AppCompatActivity {

    /**
     * Row views and their labels, filled in onCreate; slot i of each pairs with bandIds[i] and
     * textIds[i], and i is also the digit that row shows.
     */
    public RelativeLayout[]     bandLayouts  = new RelativeLayout[10];
    public TextView[]           bandTexts  = new TextView[10];
    /**
     * Both id tables run black, brown, red, orange, yellow, green, blue, violet, grey, white, so a
     * row's position equals the digit written on it; the two tables and the arrays above must keep
     * the same order and length.
     */
    private static int[]        textIds = {R.id.blackTxt2,R.id.brownTxt2,R.id.redTxt2,R.id.orangeTxt2,R.id.yellowTxt2,
            R.id.greenTxt2,R.id.blueTxt2,R.id.violetTxt2,R.id.greyTxt2,R.id.whiteTxt2};
    private static int[]        bandIds = {R.id.bandBlack, R.id.bandBrown, R.id.bandRed, R.id.bandOrange, R.id.bandYellow,
                                          R.id.bandGreen,R.id.bandBlue,R.id.bandViolet,R.id.bandGrey,R.id.bandWhite};
    /**
     * Loop bound for all four arrays; it has to equal their length of 10, or the loop reads past
     * an id table or leaves a row unbound.
     */
    private static int          bandCount = 10;


    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no data.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_select);

        // Rows are bound only inside this block, and the listener setup below reads bandLayouts
        // unconditionally, so a caller has to start this screen with extras.
        if(getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // If the Bundle lacks "Band", bandStr is null and string concatenation puts the text
            // null at the start of every label.
            String bandStr = extras.getString("Band");
            for(int i = 0; i < bandCount; i++) {
                bandLayouts[i] = this.findViewById(bandIds[i]);
                bandTexts[i]   = this.findViewById(textIds[i]);
                String number = this.getString(R.string.significant_value) + " = ";
                // Label example: with "Band" set to X and i = 3, the row reads "X
                // <significant_value text> = 3".
                bandTexts[i].setText(bandStr + " " + number + String.valueOf(i));
                // setBackground exists only from API 16 (Jelly Bean), so older devices fall back
                // to setBackgroundColor; API 21 and up get the ripple drawable, 16 to 20 the card
                // drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.rect_ripple_1));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.bg_card));
                } else {
                    bandLayouts[i].setBackgroundColor(getResources().getColor(R.color.lightGrey));
                }

            }
        }

        // Each listener hard-codes the color for its index, which must agree with bandIds at that
        // index; the result carries that color name as "bandColor" and the row's current label as
        // "bandText".
        bandLayouts[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.black));
                data.putExtra("bandText", bandTexts[0].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                // finish comes after setResult so the caller's onActivityResult receives RESULT_OK
                // together with this intent.
                finish();
            }
        });
        bandLayouts[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.brown));
                data.putExtra("bandText", bandTexts[1].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.red));
                data.putExtra("bandText", bandTexts[2].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.orange));
                data.putExtra("bandText", bandTexts[3].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.yellow));
                data.putExtra("bandText", bandTexts[4].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.green));
                data.putExtra("bandText", bandTexts[5].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.blue));
                data.putExtra("bandText", bandTexts[6].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.violet));
                data.putExtra("bandText", bandTexts[7].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.gray));
                data.putExtra("bandText", bandTexts[8].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.white));
                data.putExtra("bandText", bandTexts[9].getText().toString());
// Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });



    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Build.VERSION.SDK is the API level as a string; only a first, non-repeated back press is
        // routed to onBackPressed and consumed, while held-down repeats and other keys go to the
        // default handling.
        if ((Integer.parseInt(Build.VERSION.SDK) > 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item selection closes the screen without a result and reports the event as
        // handled.
        finish();
        return true;
    }


}
