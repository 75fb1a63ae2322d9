/*
 * Shows eight color rows and returns the tolerance label tied to the tapped color to the activity
 * that started it. onCreate binds each row by index from bandIds and styles it. It then gives
 * every row a listener that sends back the color name and a fixed tolerance label with RESULT_OK
 * and finishes. The starting intent is not read. Back and options menu actions close the screen
 * without a result.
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

public class BandSelect3 extends AppCompatActivity {

    /**
     * Slot i holds the view for bandIds[i]; the listener attached to that slot fixes which color
     * and tolerance it returns.
     */
    public RelativeLayout[]     bandLayouts  = new RelativeLayout[8];
    /**
     * Only eight colors are listed, and unlike the other pickers a slot number is not a digit:
     * slot 0 is brown, slot 6 gold, slot 7 silver, so the listeners below must follow this exact
     * order.
     */
    private static int[]        bandIds = {R.id.bandBrown, R.id.bandRed, R.id.bandGreen,
                                            R.id.bandBlue,R.id.bandViolet,R.id.bandGrey,
                                            R.id.bandGold,R.id.bandSilver};
    /**
     * Has to equal the length of both arrays, 8, or the loop indexes past them or leaves rows
     * unbound for the listeners.
     */
    private static int          bandCount = 8;


    /**
     * No setResult before finish here, so the caller gets RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_select3);

        for(int i = 0; i < bandCount; i++) {
            bandLayouts[i] = this.findViewById(bandIds[i]);
            // setBackground needs API 16, hence the color fallback below it; 21 and up use the
            // ripple drawable, 16 to 20 the card drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.rect_ripple_1));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.bg_card));
            } else {
                bandLayouts[i].setBackgroundColor(getResources().getColor(R.color.lightGrey));
            }

        }


        // Each label is the tolerance string resource, then " = ", the plus-minus sign and a
        // percentage; brown at slot 0 yields "<tolerance text> = plus-minus 1%", and the color
        // string goes in "bandColor".
        bandLayouts[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepare data intent 
                Intent data = new Intent();
                data.putExtra("bandColor", getResources().getString(R.string.brown));
                data.putExtra("bandText", getResources().getString(R.string.tolerance) + " = \u00B11%");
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
                data.putExtra("bandColor", getResources().getString(R.string.red));
                data.putExtra("bandText", getResources().getString(R.string.tolerance) + " = \u00B12%");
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
                data.putExtra("bandColor", getResources().getString(R.string.green));
                data.putExtra("bandText", getResources().getString(R.string.tolerance) + " = \u00B10.5%");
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
                data.putExtra("bandColor", getResources().getString(R.string.blue));
                data.putExtra("bandText", getResources().getString(R.string.tolerance) + " = \u00B10.25%");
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
                data.putExtra("bandColor", getResources().getString(R.string.violet));
                data.putExtra("bandText", getResources().getString(R.string.tolerance) + " = \u00B10.1%");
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
                data.putExtra("bandColor", getResources().getString(R.string.gray));
                data.putExtra("bandText", getResources().getString(R.string.tolerance) + " = \u00B10.05%");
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
                data.putExtra("bandColor", getResources().getString(R.string.gold));
                // Gold and silver come last in the table yet give the widest tolerances,
                // plus-minus 5% and 10%, while the colors before them range from 2% down to 0.05%.
                data.putExtra("bandText", getResources().getString(R.string.tolerance) + " = \u00B15%");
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
                data.putExtra("bandColor", getResources().getString(R.string.silver));
                data.putExtra("bandText", getResources().getString(R.string.tolerance) + " = \u00B110%");
                // Activity finished Ok, return the data
                setResult(RESULT_OK, data);
                finish();
            }
        });



    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // A first, non-repeated back press with an API level above 5 is consumed and routed to
        // onBackPressed; repeats and other keys go to the default handler.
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
        // Any menu item selection closes the screen with no result and reports it as handled.
        finish();
        return true;
    }


}
