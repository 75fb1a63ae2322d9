/*
 * Shows a four-band resistor as four tappable cards plus a computed resistance line. onCreateView
 * binds each card's views by index into the public arrays, restores the saved colours through
 * ResistorPrefs, and gives each card a click listener that opens a picker activity. The picked
 * colour comes back through onActivityResult, where the request code minus 100 is the band index.
 * It then goes to setBandColor, which saves it, fills the card, and calls updateBandDetail and
 * updateResistance. updateResistance reads the colour names back from the card text views, so
 * those views are the state the methods share.
 */
package com.sytenia.resistorcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FourBandFragment extends android.support.v4.app.Fragment {

    /**
     * The five static id tables are parallel: entry i of each belongs to band i, counted from
     * zero, and onCreateView walks them together up to bandCount.
     */
    static private int[] bandImageIds = {R.id.bandOneImg, R.id.bandTwoImg, R.id.bandThreeImg, R.id.bandFourImg};
    static private int[] bandIds = {R.id.band1, R.id.band2, R.id.band3, R.id.band4};
    static private int[] bandLayoutIds = {R.id.bandOneRel, R.id.bandTwoRel, R.id.bandThreeRel, R.id.bandFourRel};
    static private int[] bandColorTextIds = {R.id.bandOneTxt1, R.id.bandTwoTxt1, R.id.bandThreeTxt1, R.id.bandFourTxt1};
    static private int[] bandDetailTextIds = {R.id.bandOneTxt2, R.id.bandTwoTxt2, R.id.bandThreeTxt2, R.id.bandFourTxt2};
    static private int bandCount = 4;
    /**
     * Each view array has five slots, but onCreateView fills only indices 0 to 3, one per band;
     * the other methods index these arrays by band number.
     */
    public ImageView[] bandImages = new ImageView[5];
    public View[] bandViews = new View[5];
    public RelativeLayout[] bandLayouts = new RelativeLayout[5];
    public TextView[] bandColorTexts = new TextView[5];
    public TextView[] bandDetailTexts = new TextView[5];
    /**
     * Shows the value, unit and tolerance that updateResistance composes, for example "1kΩ ±5%".
     */
    public TextView resistanceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tab_four_bands, container, false);
        resistanceText = view.findViewById(R.id.textResistor);

        // Binds band i's views from the same index of every id table, so the tables must stay in
        // band order.
        for (int i = 0; i < bandCount; i++) {
            bandViews[i] = view.findViewById(bandIds[i]);
            bandLayouts[i] = view.findViewById(bandLayoutIds[i]);
            bandImages[i] = view.findViewById(bandImageIds[i]);
            bandColorTexts[i] = view.findViewById(bandColorTextIds[i]);
            bandDetailTexts[i] = view.findViewById(bandDetailTextIds[i]);

            // The version checks choose a background call the device has: setElevation needs
            // Lollipop and setBackground needs Jelly Bean, so older devices get a plain light grey
            // colour instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bandLayouts[i].setElevation(4);
                bandLayouts[i].setBackground(view.getResources().getDrawable(R.drawable.rect_ripple_1));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.bg_card));
            } else {
                bandLayouts[i].setBackgroundColor(getResources().getColor(R.color.lightGrey));
            }

        }

        // Preferences
        SharedPreferences prefs = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
        // The shared ResistorPrefs instance is given the "AppData" preferences and then loads the
        // bands, in that order, before the four saved colours are read back by band index.
        ResistorPrefs rPrefs = ResistorPrefs.getInstance();
        rPrefs.setPreferences(prefs);
        rPrefs.loadBands();

        // Each call stores the loaded colour again, fills that card and recomputes the total, so
        // after the fourth call all four text views hold the loaded values that the final
        // updateResistance reads.
        setBandColor(0, rPrefs.getBandFour(0));
        setBandColor(1, rPrefs.getBandFour(1));
        setBandColor(2, rPrefs.getBandFour(2));
        setBandColor(3, rPrefs.getBandFour(3));
        updateResistance();

        // Bands 0 and 1 open BandSelect with a "Band" label naming the digit being picked, while
        // bands 2 and 3 open BandSelect2 and BandSelect3 with no extra. The request codes 100 to
        // 103 equal 100 plus the band index, which onActivityResult relies on to find the card.
        bandLayouts[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openBandSelect = new Intent(v.getContext(), BandSelect.class);
                openBandSelect.putExtra("Band", getResources().getString(R.string.first));
                startActivityForResult(openBandSelect, 100);
            }
        });

        bandLayouts[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openBandSelect2 = new Intent(v.getContext(), BandSelect.class);
                openBandSelect2.putExtra("Band", getResources().getString(R.string.second));
                startActivityForResult(openBandSelect2, 101);
            }
        });

        bandLayouts[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "Band" label is sent here; the result returns with code 102, band index 2.
                Intent openBandSelect3 = new Intent(v.getContext(), BandSelect2.class);
                startActivityForResult(openBandSelect3, 102);
            }
        });

        bandLayouts[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tolerance picker likewise gets no extra; its result returns with code 103,
                // band index 3.
                Intent openBandSelect4 = new Intent(v.getContext(), BandSelect3.class);
                startActivityForResult(openBandSelect4, 103);
            }
        });

        return view;
    }

    /**
     * Maps the request code back to a band index, so 102 becomes index 2, the multiplier band. A
     * "bandColor" extra is stored and drawn through setBandColor. A "bandText" extra is applied
     * afterwards, so it replaces the caption setBandColor has just computed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Cancelled or failed picks leave the bands unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode >= 100) {
                if (result.hasExtra("bandColor")) {
                    String bandColor = result.getExtras().getString("bandColor");
                    bandColorTexts[requestCode - 100].setText(bandColor);
                    setBandColor((requestCode - 100), bandColor);
                }

                if (result.hasExtra("bandText"))
                    bandDetailTexts[requestCode - 100].setText(result.getExtras().getString("bandText"));
            }
        }
    }

    /**
     * Persists the colour under the "BandFour" key, then updates the card. The text view must be
     * set before updateResistance runs, because that method reads the colour names from
     * bandColorTexts rather than taking arguments.
     */
    void setBandColor(int bNum, String bandColor) {
        SharedPreferences prefs = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
        ResistorPrefs rPrefs = ResistorPrefs.getInstance();
        rPrefs.setPreferences(prefs);
        rPrefs.setBand("BandFour", bNum, bandColor);

        bandColorTexts[bNum].setText(bandColor);
        updateBandDetail("BandFour", bandColor, bNum);
        updateResistance();

        // Colours are matched against string resources of the current locale, so a name matching
        // none of them leaves the image and the band view as they were. Each matched colour maps
        // to a drawable for the card image and a colour for the band view.
        if (bandColor.equals(getResources().getString(R.string.black))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.black_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_black));
        } else if (bandColor.equals(getResources().getString(R.string.brown))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.brown_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_brown));
        } else if (bandColor.equals(getResources().getString(R.string.red))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.red_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_red));
        } else if (bandColor.equals(getResources().getString(R.string.orange))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.orange_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_orange));
        } else if (bandColor.equals(getResources().getString(R.string.yellow))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.yellow_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_yellow));
        } else if (bandColor.equals(getResources().getString(R.string.green))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.green_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_green));
        } else if (bandColor.equals(getResources().getString(R.string.blue))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.blue_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_blue));
        } else if (bandColor.equals(getResources().getString(R.string.violet))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.violet_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_violet));
        } else if (bandColor.equals(getResources().getString(R.string.gray))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.grey_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_grey));
        } else if (bandColor.equals(getResources().getString(R.string.white))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.white_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_white));
        } else if (bandColor.equals(getResources().getString(R.string.silver))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.silver_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_silver));
        } else if (bandColor.equals(getResources().getString(R.string.gold))) {
            bandImages[bNum].setImageDrawable(getResources().getDrawable(R.drawable.gold_rect));
            bandViews[bNum].setBackgroundColor(getResources().getColor(R.color.G_gold));
        }
    }

    /**
     * Builds the caption under a band. Bands 0 and 1 show their digit, from black 0 to white 9.
     * Which index is the multiplier or the tolerance depends on the preference key: indices 2 and
     * 3 for "BandFour", and 3 and 4 for "BandFive" and "BandSix". Any index that matches no branch
     * gets an empty caption.
     */
    void updateBandDetail(String preference, String color, int bandNumber) {
        String detail = "";

        if (bandNumber < 2) {
            String sig_dig = "";
            // Colours with no digit, such as gold or silver on a digit band, leave sig_dig empty,
            // so only the band label is shown.
            if (color.equals(getResources().getString(R.string.black))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 0";
            } else if (color.equals(getResources().getString(R.string.brown))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 1";
            } else if (color.equals(getResources().getString(R.string.red))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 2";
            } else if (color.equals(getResources().getString(R.string.orange))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 3";
            } else if (color.equals(getResources().getString(R.string.yellow))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 4";
            } else if (color.equals(getResources().getString(R.string.green))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 5";
            } else if (color.equals(getResources().getString(R.string.blue))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 6";
            } else if (color.equals(getResources().getString(R.string.violet))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 7";
            } else if (color.equals(getResources().getString(R.string.gray))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 8";
            } else if (color.equals(getResources().getString(R.string.white))) {
                sig_dig = " " + getResources().getString(R.string.significant_value) + " = 9";
            }

            // sig_dig already starts with a space, so the label and the value end up separated by
            // two spaces.
            if (bandNumber == 0) {
                detail = getResources().getString(R.string.first) + " " + sig_dig;
            } else {
                detail = getResources().getString(R.string.second) + " " + sig_dig;
            }

        } else if ((preference.equals("BandFour") && bandNumber == 2)
                || (preference.equals("BandFive") && bandNumber == 3)
                || (preference.equals("BandSix") && bandNumber == 3)
                ) {

            // Multiplier labels run from silver (0.01) to white (1G), the factors updateResistance
            // uses.
            String mult = "";
            // A colour outside this list leaves mult empty, giving a caption that ends right after
            // "= ".
            if (color.equals(getResources().getString(R.string.silver))) {
                mult = "0.01";
            } else if (color.equals(getResources().getString(R.string.gold))) {
                mult = "0.1";
            } else if (color.equals(getResources().getString(R.string.black))) {
                mult = "1";
            } else if (color.equals(getResources().getString(R.string.brown))) {
                mult = "10";
            } else if (color.equals(getResources().getString(R.string.red))) {
                mult = "100";
            } else if (color.equals(getResources().getString(R.string.orange))) {
                mult = "1k";
            } else if (color.equals(getResources().getString(R.string.yellow))) {
                mult = "10k";
            } else if (color.equals(getResources().getString(R.string.green))) {
                mult = "100k";
            } else if (color.equals(getResources().getString(R.string.blue))) {
                mult = "1M";
            } else if (color.equals(getResources().getString(R.string.violet))) {
                mult = "10M";
            } else if (color.equals(getResources().getString(R.string.gray))) {
                mult = "100M";
            } else if (color.equals(getResources().getString(R.string.white))) {
                mult = "1G";
            }

            detail = getResources().getString(R.string.multiplier) + " = " + mult;

        } else if ((preference.equals("BandFour") && bandNumber == 3)
                || (preference.equals("BandFive") && bandNumber == 4)
                || (preference.equals("BandSix") && bandNumber == 4)
                ) {

            String tolerance = "";
            // The list runs from the tightest tolerance to the loosest. Colours with no tolerance,
            // such as black, leave the value after "= " empty.
            if (color.equals(getResources().getString(R.string.gray))) {
                tolerance = "\u00B10.05%";
            } else if (color.equals(getResources().getString(R.string.violet))) {
                tolerance = "\u00B10.1%";
            } else if (color.equals(getResources().getString(R.string.blue))) {
                tolerance = "\u00B10.25%";
            } else if (color.equals(getResources().getString(R.string.green))) {
                tolerance = "\u00B10.5%";
            } else if (color.equals(getResources().getString(R.string.brown))) {
                tolerance = "\u00B11%";
            } else if (color.equals(getResources().getString(R.string.red))) {
                tolerance = "\u00B12%";
            } else if (color.equals(getResources().getString(R.string.gold))) {
                tolerance = "\u00B15%";
            } else if (color.equals(getResources().getString(R.string.silver))) {
                tolerance = "\u00B110%";
            }

            detail = getResources().getString(R.string.tolerance) + " = " + tolerance;

        }

        bandDetailTexts[bandNumber].setText(detail);
    }

    /**
     * Recomputes the shown resistance from the colour names in the four text views, not from the
     * preferences. The first band adds ten times its digit, the second adds its digit, and the
     * third scales the sum. Example: brown, black, red, gold gives 10 × 100 = 1000, which the unit
     * step turns into 1 with "kΩ", shown as "1kΩ ±5%".
     */
    void updateResistance() {
        float value = 0;
        float multiplier = 1;
        String unit = "\u03A9",
                tolerance = "",
                resistance = "";

        // Text that matches no digit colour adds nothing, just as black does.
        if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.black))) {
            value += 0;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.brown))) {
            value += 10;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.red))) {
            value += 20;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.orange))) {
            value += 30;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.yellow))) {
            value += 40;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.green))) {
            value += 50;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.blue))) {
            value += 60;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.violet))) {
            value += 70;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.gray))) {
            value += 80;
        } else if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.white))) {
            value += 90;
        }

        if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.black))) {
            value += 0;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.brown))) {
            value += 1;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.red))) {
            value += 2;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.orange))) {
            value += 3;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.yellow))) {
            value += 4;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.green))) {
            value += 5;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.blue))) {
            value += 6;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.violet))) {
            value += 7;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.gray))) {
            value += 8;
        } else if (bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.white))) {
            value += 9;
        }

        // multiplier stays at its starting value of 1 when the text matches none of these colours.
        if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.black))) {
            multiplier = 1;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.brown))) {
            multiplier = 10;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.red))) {
            multiplier = 100;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.orange))) {
            multiplier =
                    1000;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.yellow))) {
            multiplier =
                    10000;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.green))) {
            multiplier =
                    100000;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.blue))) {
            multiplier =
                    1000000;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.violet))) {
            multiplier =
                    10000000;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.gray))) {
            multiplier =
                    100000000;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.white))) {
            multiplier =
                    1000000000;
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.gold))) {
            // Gold and silver scale value directly and leave multiplier at 1. For example, yellow,
            // violet, gold gives 47 × 0.1 = 4.7, shown as "4.7Ω".
            value = (float) (value * 0.1);
        } else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.silver))) {
            value = (float) (value * .01);
        }

        value *= multiplier;

        // Divides by the largest prefix the value reaches, and values below 1000 keep the bare
        // "Ω". For example, 4,700,000 becomes 4.7 with "MΩ".
        if (value >= Math.pow(10, 9)) {
            value /= Math.pow(10, 9);
            unit = "G\u03A9";
        } else if (value >= Math.pow(10, 6)) {
            value /= Math.pow(10, 6);
            unit = "M\u03A9";
        } else if (value >= Math.pow(10, 3)) {
            value /= Math.pow(10, 3);
            unit = "k\u03A9";
        }

        // Whole numbers print without a decimal point, so 1000 Ω reads "1kΩ" rather than "1.0kΩ".
        // Other values use the float's own string form.
        if (value == (int) value) {
            resistance = String.format("%d", (int) value);
        } else {
            resistance = String.format("%s", value);
        }

        // These tolerances match the table in updateBandDetail. A colour outside it leaves only a
        // trailing space after the unit.
        if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.gray))) {
            tolerance = "\u00B10.05%";
        } else if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.violet))) {
            tolerance = "\u00B10.1%";
        } else if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.blue))) {
            tolerance = "\u00B10.25%";
        } else if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.green))) {
            tolerance = "\u00B10.5%";
        } else if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.brown))) {
            tolerance = "\u00B11%";
        } else if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.red))) {
            tolerance = "\u00B12%";
        } else if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.gold))) {
            tolerance = "\u00B15%";
        } else if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.silver))) {
            tolerance = "\u00B110%";
        }

        resistanceText.setText(resistance + unit + " " + tolerance);
    }
}
