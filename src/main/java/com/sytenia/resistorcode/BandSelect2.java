/*
 * Shows twelve color rows, black through white plus gold and silver, and returns the multiplier
 * the user taps to the activity that started it. onCreate binds every row by index from bandIds
 * and styles it. It then gives each row a listener that puts the color name and a fixed multiplier
 * label into a result intent, sets RESULT_OK and finishes. Unlike the digit picker, it reads
 * nothing from the starting intent, so it works with or without extras. Back and options menu
 * actions close it with no result.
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

public class BandSelect2 extends AppCompatActivity {

    /**
     * Row views filled in onCreate; slot i holds the view for bandIds[i], and its listener below
     * decides which multiplier that slot returns.
     */
    public RelativeLayout[]     bandLayouts  = new RelativeLayout[12];
    /**
     * Order is black to white, then gold and silver, so for slots 0 to 9 the multiplier is ten to
     * the power of the slot, and slots 10 and 11 are the fractional ones.
     */
    private static int[]        bandIds = {R.id.bandBlack, R.id.bandBrown, R.id.bandRed, R.id.bandOrange, R.id.bandYellow,
                                            R.id.bandGreen,R.id.bandBlue,R.id.bandViolet,R.id.bandGrey,R.id.bandWhite,
                                            R.id.bandGold,R.id.bandSilver};
    /**
     * Must match the lengths of bandLayouts and bandIds, both 12; a larger value would index past
     * them, and a smaller one would leave gold or silver unbound so their listener setup would
     * meet a null view.
     */
    private static int          bandCount = 12;


    /**
     * Closes without setResult, which leaves the caller with RESULT_CANCELED and no intent.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_select2);

            // Runs unconditionally, so every slot is bound before the listener setup below reads
            // bandLayouts.
            for(int i = 0; i < bandCount; i++) {
                bandLayouts[i] = this.findViewById(bandIds[i]);
                // API 21 and up get the ripple drawable and API 16 to 20 the card drawable; below
                // 16 setBackground is not available, so a plain color is set instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.rect_ripple_1));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.bg_card));
                } else {
                    bandLayouts[i].setBackgroundColor(getResources().getColor(R.color.lightGrey));
                }

            }


        // The label is the multiplier string resource plus a literal value; that literal, not the
        // color, is what the caller gets as "bandText", while "bandColor" carries the color string
        // resource.
        bandLayouts[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.black));
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 1");
                // Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.brown));
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 10");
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
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 100");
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
                // Worked example: orange is slot 3, so the factor is 10^3 = 1000, written with the
                // k suffix as 1k.
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 1k");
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
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 10k");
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
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 100k");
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
                // Blue is slot 6, so 10^6 becomes 1M; the same suffix scheme gives 10M, 100M and
                // 1G for the next three slots.
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 1M");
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
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 10M");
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
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 100M");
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
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 1G");
                // Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.gold));
                // Gold and silver sit after white in the table and return factors below one, 0.1
                // and 0.01, rather than a power taken from the slot index.
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 0.1");
                // Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bandLayouts[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.silver));
                data.putExtra("bandText", getResources().getString(R.string.multiplier) + " = 0.01");
                // Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Build.VERSION.SDK holds the API level as a string and is parsed on each call; a first,
        // non-repeated back press goes to onBackPressed and is consumed, while repeats and other
        // keys reach the default handler.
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
        // Every menu item selection closes the screen with no result set and reports the event as
        // handled.
        finish();
        return true;
    }


}
