/*
 * Turns a typed resistance, a unit multiplier, a tolerance and an optional temperature coefficient
 * into resistor colour bands and a formatted result line. onCreateView wires the views, restores
 * the last stored entry through ResistorPrefs and draws it. The button handler repeats the same
 * steps for fresh input and then stores it. countSignificantDigits feeds updateBandLayout, which
 * picks a four-, five- or six-band layout, colours its tolerance and temperature bands and returns
 * the band type; getSignificantDigit and getMultiplierIndex then supply the digit and multiplier
 * colours. Any text edit, and any spinner change after that spinner's first callback, resets the
 * display to the blank band layout and a "? Ω" result.
 */
package com.sytenia.resistorcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Fragment whose view fields are filled in onCreateView, so the band and colour methods below
 * assume that method has already run.
 */
public class SearchResistorFragment extends android.support.v4.app.Fragment {

    /**
     * Scale factors indexed in step with multiplierColors: index n up to 9 is 10^n, 10 is 0.1 and
     * 11 is 0.01. getMultiplierIndex walks through them from index 0 while scaling a fraction up
     * to a whole number.
     */
    public double[] mult = {1.0, 10.0, 100.0, 1000.0, 10000.0, 100000.0, 1000000.0, 10000000.0, 100000000.0, 1000000000.0, 0.1, 0.01};

    /**
     * Ohm factor for each multiplier spinner position; the typed or stored number is multiplied by
     * the entry at that position, so 4.7 at position 1 becomes 4700 Ω. The product is a double, so
     * the 10^9 entry cannot overflow int arithmetic there.
     */
    public int[] multiplierValues = {1, 1000, 1000000, 1000000000};

    public int[] digitValues = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    public int[] tensValues = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90};

    public int[] hundredsValues = {0, 100, 200, 300, 400, 500, 600, 700, 800, 900};

    /**
     * A spinner reports a selection for its initial item; these flags let that first callback pass
     * without clearing the result restored in onCreateView, while every later callback resets the
     * display.
     */
    public boolean multiplierSelectedOnce = false;
    public boolean toleranceSelectedOnce = false;
    public boolean temperatureSelectedOnce = false;

    /**
     * Temperature coefficient text by temperature spinner position; position 0 is the empty entry
     * meaning no temperature band, and position n above 0 pairs with temperatureColors[n - 1].
     */
    public String[] ctc = {"", "250ppm/˚C", "100ppm/˚C", "50ppm/˚C", "15ppm/˚C", "25ppm/˚C", "20ppm/˚C", "10ppm/˚C", "5ppm/˚C", "2ppm/˚C", "1ppm/˚C"};

    /**
     * Tolerance text by tolerance spinner position, parallel to toleranceColors, so ±1% is brown
     * and ±5% is gold.
     */
    public String[] resTol = {"±1%", "±2%", "±0.5%", "±0.25%", "±0.1%", "±0.05%", "±5%", "±10%"};

    /**
     * Multiplier band colours: index n up to 9 stands for 10^n, and indices 10 and 11 (gold,
     * silver) stand for the fractional factors, matching mult.
     */
    private static int[] multiplierColors = {R.color.G_black, R.color.G_brown, R.color.G_red, R.color.G_orange, R.color.G_yellow, R.color.G_green, R.color.G_blue, R.color.G_violet, R.color.G_grey, R.color.G_white, R.color.G_gold, R.color.G_silver};

    /**
     * Temperature band colours, read by setTemperatureBandColor with the spinner position minus
     * one.
     */
    private static int[] temperatureColors = {R.color.G_black, R.color.G_brown, R.color.G_red, R.color.G_orange, R.color.G_yellow, R.color.G_green, R.color.G_blue, R.color.G_violet, R.color.G_grey, R.color.G_white};

    /**
     * Tolerance band colours, read with the raw tolerance spinner position, which must therefore
     * stay below eight.
     */
    private static int[] toleranceColors = {R.color.G_brown, R.color.G_red, R.color.G_green, R.color.G_blue, R.color.G_violet, R.color.G_grey, R.color.G_gold, R.color.G_silver};

    /**
     * Digit band colours, indexed directly by a digit 0 to 9 from getSignificantDigit.
     */
    private static int[] digitColors = {R.color.G_black, R.color.G_brown, R.color.G_red, R.color.G_orange, R.color.G_yellow, R.color.G_green, R.color.G_blue, R.color.G_violet, R.color.G_grey, R.color.G_white};

    public Spinner spTolerance, spTemperature, spMultiplier;
    public EditText etResValue;
    public TextView tvResult;
    /**
     * bandLayout is the placeholder shown alongside "? Ω". The reset code and updateBandLayout
     * each make exactly one of these four layouts visible and hide the rest.
     */
    public RelativeLayout bandLayout, bandFourLayout, bandFiveLayout, bandSixLayout;
    /**
     * Band views for each layout, in order: significant digits, then the multiplier band, then
     * tolerance and, for six bands, temperature. Tolerance and temperature views are coloured
     * through findViewById in setToleranceBandColor and setTemperatureBandColor, not through these
     * arrays.
     */
    public View[] bandFourViews = new View[4];
    public View[] bandFiveViews = new View[5];
    public View[] bandSixViews = new View[6];
    public SharedPreferences appPreferences;
    /**
     * Shared instance bound to the "AppData" preferences in onCreateView; updateBandLayout reads
     * from it when restoring, so setPreferences must run before that call.
     */
    public ResistorPrefs resistorPrefs;
    public View view_root;
    public ScrollView scrollLayout;

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        view_root = layoutinflater.inflate(R.layout.tab_search_resistor, viewgroup, false);

        bandLayout = view_root.findViewById(R.id.bandResistor);
        bandFourLayout = view_root.findViewById(R.id.bandFourResistor);
        bandFiveLayout = view_root.findViewById(R.id.bandFiveResistor);
        bandSixLayout = view_root.findViewById(R.id.bandSixResistor);

        etResValue = view_root.findViewById(R.id.resistorValue);
        scrollLayout = view_root.findViewById(R.id.scroll);

        spMultiplier = view_root.findViewById(R.id.resistorMultiplier);
        spTolerance = view_root.findViewById(R.id.resistorTolerance);
        spTemperature = view_root.findViewById(R.id.resistorTemperature);

        tvResult = view_root.findViewById(R.id.textResistor);

        bandFourViews[0] = view_root.findViewById(R.id.band1_1);
        bandFourViews[1] = view_root.findViewById(R.id.band2_1);
        bandFourViews[2] = view_root.findViewById(R.id.band3_1);
        bandFourViews[3] = view_root.findViewById(R.id.band4_1);

        bandFiveViews[0] = view_root.findViewById(R.id.band1_2);
        bandFiveViews[1] = view_root.findViewById(R.id.band2_2);
        bandFiveViews[2] = view_root.findViewById(R.id.band3_2);
        bandFiveViews[3] = view_root.findViewById(R.id.band4_2);
        bandFiveViews[4] = view_root.findViewById(R.id.band5_2);

        bandSixViews[0] = view_root.findViewById(R.id.band1_3);
        bandSixViews[1] = view_root.findViewById(R.id.band2_3);
        bandSixViews[2] = view_root.findViewById(R.id.band3_3);
        bandSixViews[3] = view_root.findViewById(R.id.band4_3);
        bandSixViews[4] = view_root.findViewById(R.id.band5_3);
        bandSixViews[5] = view_root.findViewById(R.id.band6_3);

        // All three spinner listeners perform the same reset: the drawn bands stop matching the
        // chosen unit, tolerance or temperature, so they stay hidden until the button is pressed
        // again.
        spMultiplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (multiplierSelectedOnce == true) {
                    bandLayout.setVisibility(View.VISIBLE);
                    bandFourLayout.setVisibility(View.GONE);
                    bandFiveLayout.setVisibility(View.GONE);
                    bandSixLayout.setVisibility(View.GONE);
                    tvResult.setText("? Ω");
                }
                multiplierSelectedOnce = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        spTolerance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (toleranceSelectedOnce == true) {
                    bandLayout.setVisibility(View.VISIBLE);
                    bandFourLayout.setVisibility(View.GONE);
                    bandFiveLayout.setVisibility(View.GONE);
                    bandSixLayout.setVisibility(View.GONE);
                    tvResult.setText("? Ω");
                }
                toleranceSelectedOnce = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        spTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (temperatureSelectedOnce == true) {
                    bandLayout.setVisibility(View.VISIBLE);
                    bandFourLayout.setVisibility(View.GONE);
                    bandFiveLayout.setVisibility(View.GONE);
                    bandSixLayout.setVisibility(View.GONE);
                    tvResult.setText("? Ω");
                }
                temperatureSelectedOnce = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        // Spinner positions index the arrays above directly: resistor_multiplier into
        // multiplierValues, resistor_tolerance into resTol and toleranceColors,
        // resistor_temperature into ctc. The resource arrays must keep the same order and length
        // as those arrays.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(), R.array.resistor_multiplier, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMultiplier.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this.getContext(), R.array.resistor_tolerance, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTolerance.setAdapter(adapter2);

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this.getContext(), R.array.resistor_temperature, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTemperature.setAdapter(adapter3);

        Button button = view_root.findViewById(R.id.buttonGetColorCode);

        // View.setBackground exists only from API 16, so older devices get a plain colour instead;
        // API 21 and up also get elevation and the ripple drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setElevation(4.0f);
            button.setBackground(view_root.getResources().getDrawable(R.drawable.rect_ripple_1));
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackgroundColor(this.getResources().getColor(R.color.lightGrey));
        }
        else {
            button.setBackground(this.getResources().getDrawable(R.drawable.bg_card));
        }

        // Preferences are bound to the shared ResistorPrefs before anything is read from it,
        // including the reads inside updateBandLayout further down.
        appPreferences = this.getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
        resistorPrefs = ResistorPrefs.getInstance();
        resistorPrefs.setPreferences(appPreferences);

        // The stored number is multiplied by multiplierValues below, so it is treated as the typed
        // number before the unit factor, with the three stored spinner positions alongside it.
        float savedValue = resistorPrefs.getFloat("Value0");
        int savedMult = resistorPrefs.getInt("Multiplier0");
        int savedTol = resistorPrefs.getInt("Tolerance0");
        int savedTemp = resistorPrefs.getInt("Temperature0");

        // -999 is only a sentinel that sends the code into the resValue < 0 branch below; 9999 is
        // the largest stored number that is accepted.
        final int resistorDefaultValue = -999;
        final int resMaxVal = 9999;

        // A stored value not above 0, or above 9999, counts as no entry. All three positions reset
        // to 0 as well, so a rejected value is never paired with its old positions.
        if (savedValue <= 0 || savedValue > resMaxVal) {
            savedValue = resistorDefaultValue;
            savedMult = 0;
            savedTol = 0;
            savedTemp = 0;
        }

        // Going through Float.toString yields the shortest decimal for the float, so a stored 4.7f
        // becomes the double 4.7 rather than the widened 4.699999809…. The widened value would add
        // extra digits to the digit and band counts.
        double resValue = Double.parseDouble(Float.toString(savedValue));
        int multIndex = savedMult;
        int tolIndex = savedTol;
        int tempIndex = savedTemp;

        if(resValue < 0) {
            bandLayout.setVisibility(View.VISIBLE);
            bandFourLayout.setVisibility(View.GONE);
            bandFiveLayout.setVisibility(View.GONE);
            bandSixLayout.setVisibility(View.GONE);

            tvResult.setText("? Ω");
        }
        else {
            double finalResValue = 0;
            int nBandType = 0;
            try {
                // With true, the band type and the tolerance and temperature colours come from the
                // stored positions rather than the spinners, matching the text built below from
                // the same stored positions. If the call throws, nBandType stays 0 and the
                // four-band path runs.
                nBandType = updateBandLayout(countSignificantDigits(resValue), true);
            } catch (Exception e) {
                e.printStackTrace();
                com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error get digitcount  Line 194");
            }
            String postFix = "Ω";
            // Example: a stored 4.7 at multiplier position 1 gives 4700 Ω. Four-band results keep
            // two decimals and five- or six-band results keep three, matching the two text formats
            // below.
            finalResValue = (resValue * multiplierValues[multIndex]);
            if (nBandType == 0) {
                finalResValue = roundTo(finalResValue, 2);
            } else {
                finalResValue = roundTo(finalResValue, 3);
            }

            // the rounded value in ohms is still needed for the multiplier band
            double displayValue = finalResValue;
            // Thresholds are tested from largest down, so each value takes the biggest unit it
            // reaches: 4700 shows as 4.70kΩ and 999 stays 999.00Ω.
            if (finalResValue >= 1000000000) {
                displayValue = finalResValue / 1000000000;
                postFix = "GΩ";
            } else if (finalResValue >= 1000000) {
                displayValue = finalResValue / 1000000;
                postFix = "MΩ";
            } else if (finalResValue >= 1000) {
                displayValue = finalResValue / 1000;
                postFix = "kΩ";
            }
            String formattedResValue = null;
            if (nBandType == 0) {
                formattedResValue = String.format(Locale.ENGLISH,"%.2f", displayValue);
            } else {
                formattedResValue = String.format(Locale.ENGLISH,"%.3f", displayValue);
            }
            // Value, unit, tolerance and coefficient are joined with spaces; with no temperature,
            // the empty ctc entry leaves a trailing space.
            String outputString = formattedResValue + postFix + " " + resTol[tolIndex] + " " + ctc[tempIndex];
            tvResult.setText(outputString);

            if (nBandType == 0) {
                try {
                    // Digits and the multiplier band both come from the value in ohms, so 5 in kΩ
                    // gives green, black and red.
                    bandFourViews[0].setBackgroundColor(view_root.getResources().getColor(digitColors[getSignificantDigit(finalResValue, 0)]));
                    bandFourViews[1].setBackgroundColor(view_root.getResources().getColor(digitColors[getSignificantDigit(finalResValue, 1)]));
                    bandFourViews[2].setBackgroundColor(view_root.getResources().getColor(multiplierColors[getMultiplierIndex(finalResValue, nBandType)]));

                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error if nBandtype==2  Line 231");
                }
            } else if (nBandType == 1) {
                // Five- and six-band digits come from the typed number, not the ohm value. For
                // 4.75 at position 1, the digits are yellow, violet and green. 4750 Ω then gets
                // multiplier index 1 (brown), since 475 × 10 = 4750.
                try {
                    bandFiveViews[0].setBackgroundColor(view_root.getResources().getColor(digitColors[getSignificantDigit(resValue, 0)]));
                    bandFiveViews[1].setBackgroundColor(view_root.getResources().getColor(digitColors[getSignificantDigit(resValue, 1)]));
                    bandFiveViews[2].setBackgroundColor(view_root.getResources().getColor(digitColors[getSignificantDigit(resValue, 2)]));
                    bandFiveViews[3].setBackgroundColor(view_root.getResources().getColor(multiplierColors[getMultiplierIndex(finalResValue, nBandType)]));
                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error if nBandtype==2  Line 243");
                }
            } else if (nBandType == 2) {
                try {
                    // Same digit and multiplier scheme as five bands; the fifth and sixth views
                    // were already coloured for tolerance and temperature inside updateBandLayout.
                    bandSixViews[0].setBackgroundColor(view_root.getResources().getColor(digitColors[getSignificantDigit(resValue, 0)]));
                    bandSixViews[1].setBackgroundColor(view_root.getResources().getColor(digitColors[getSignificantDigit(resValue, 1)]));
                    bandSixViews[2].setBackgroundColor(view_root.getResources().getColor(digitColors[getSignificantDigit(resValue, 2)]));
                    bandSixViews[3].setBackgroundColor(view_root.getResources().getColor(multiplierColors[getMultiplierIndex(finalResValue, nBandType)]));
                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error if nBandtype==2  Line 257");
                }
            }

        }

        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls while the
        // keyboard is being hidden.
        scrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etResValue.getWindowToken(), 0);
                return false;
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty input does nothing; the text watcher has already reset the display for the
                // edit that emptied the field.
                if (etResValue.getText().toString().length() < 1) {

                } else {
                    boolean invalidInput = true;
                    String resTextStr = etResValue.getText().toString();
                    String resTextChar;
                    int resTextstrSize = resTextStr.length();
                    int periodCount = 0;

                    // Input that starts with a period, or holds more than one, is ignored: "4.7"
                    // goes on, while ".47" and "4.7.1" do nothing.
                    if (resTextStr.substring(0, 1).equals(".")) {
                        invalidInput = true;
                    } else {
                        for (int i = 0; i < resTextstrSize; i++) {
                            resTextChar = resTextStr.substring(i, i + 1);
                            if (resTextChar.length() > 0) {
                                if (resTextChar.equals(".")) {
                                    periodCount++;
                                }
                            }
                        }
                        if (!(periodCount > 1)) {
                            invalidInput = false;
                        }
                    }

                    if (invalidInput == true) {

                    } else {
                        // This check must stay before countSignificantDigits, whose trailing-zero
                        // loop never ends for 0; input such as "0.00" stops here.
                        if (Double.valueOf(etResValue.getText().toString()) == 0) {
                            // zero is not a valid resistance
                        } else {
                            // Positions are read once at click time, so the text, the colours and
                            // the stored entry all use the same three values.
                            int multIndex = spMultiplier.getSelectedItemPosition();
                            int tolIndex = spTolerance.getSelectedItemPosition();
                            int tempIndex = spTemperature.getSelectedItemPosition();
                            int nBandType = 0;
                            double resValue = Double.valueOf(etResValue.getText().toString());
                            try {
                                // false makes updateBandLayout read tolerance and temperature from
                                // the spinners, matching the positions read just above.
                                nBandType = updateBandLayout(countSignificantDigits(resValue), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error if nBandtype==  Line 294");
                            }
                            String postFix = "Ω";
                            double finalResValue = 0;
                            finalResValue = (resValue * multiplierValues[multIndex]);
                            // The limit applies to the unrounded ohm value. For example, 2.5 at
                            // position 3 gives 2.5e9, which shows the placeholder and a toast and
                            // stores nothing. updateBandLayout has already shown a layout by then,
                            // and this reset hides it again.
                            if (finalResValue > 2000000000) {
                                bandLayout.setVisibility(View.VISIBLE);
                                bandFourLayout.setVisibility(View.GONE);
                                bandFiveLayout.setVisibility(View.GONE);
                                bandSixLayout.setVisibility(View.GONE);
                                tvResult.setText("? Ω");
                                Toast.makeText(getActivity(), R.string.exceeds_maximum_supported, Toast.LENGTH_SHORT).show();
                            }
                            else {
                                if (nBandType == 0) {
                                    finalResValue = roundTo(finalResValue, 2);
                                } else {
                                    finalResValue = roundTo(finalResValue, 3);
                                }

                                // the rounded value in ohms is still needed for the multiplier band
                                double displayValue = finalResValue;
                                if (finalResValue >= 1000000000) {
                                    displayValue = finalResValue / 1000000000;
                                    postFix = "GΩ";
                                } else if (finalResValue >= 1000000) {
                                    displayValue = finalResValue / 1000000;
                                    postFix = "MΩ";
                                } else if (finalResValue >= 1000) {
                                    displayValue = finalResValue / 1000;
                                    postFix = "kΩ";
                                }
                                String formattedResValue = null;
                                if (nBandType == 0) {
                                    formattedResValue = String.format(Locale.ENGLISH,"%.2f", displayValue);
                                } else {
                                    formattedResValue = String.format(Locale.ENGLISH,"%.3f", displayValue);
                                }
                                String outputString = formattedResValue + postFix + " " + resTol[tolIndex] + " " + ctc[tempIndex];
                                tvResult.setText(outputString);
                                // Colouring mirrors the restore path in onCreateView; v here is
                                // the button, used only for its resources.
                                if (nBandType == 0) {
                                    try {
                                        bandFourViews[0].setBackgroundColor(v.getResources().getColor(digitColors[getSignificantDigit(finalResValue, 0)]));
                                        bandFourViews[1].setBackgroundColor(v.getResources().getColor(digitColors[getSignificantDigit(finalResValue, 1)]));
                                        bandFourViews[2].setBackgroundColor(v.getResources().getColor(multiplierColors[getMultiplierIndex(finalResValue, nBandType)]));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error if nBandtype==0  Line 341");
                                    }
                                } else if (nBandType == 1) {
                                    try {
                                        bandFiveViews[0].setBackgroundColor(v.getResources().getColor(digitColors[getSignificantDigit(resValue, 0)]));
                                        bandFiveViews[1].setBackgroundColor(v.getResources().getColor(digitColors[getSignificantDigit(resValue, 1)]));
                                        bandFiveViews[2].setBackgroundColor(v.getResources().getColor(digitColors[getSignificantDigit(resValue, 2)]));
                                        bandFiveViews[3].setBackgroundColor(v.getResources().getColor(multiplierColors[getMultiplierIndex(finalResValue, nBandType)]));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error if nBandtype==1  Line 352");
                                    }
                                } else if (nBandType == 2) {
                                    try {
                                        bandSixViews[0].setBackgroundColor(v.getResources().getColor(digitColors[getSignificantDigit(resValue, 0)]));
                                        bandSixViews[1].setBackgroundColor(v.getResources().getColor(digitColors[getSignificantDigit(resValue, 1)]));
                                        bandSixViews[2].setBackgroundColor(v.getResources().getColor(digitColors[getSignificantDigit(resValue, 2)]));
                                        bandSixViews[3].setBackgroundColor(v.getResources().getColor(multiplierColors[getMultiplierIndex(finalResValue, nBandType)]));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error if nBandtype==2  Line 364");
                                    }
                                }
                                // Stored only after a result is drawn, as the typed number cast to
                                // float together with the three positions. onCreateView rejects a
                                // stored number above 9999 on the next start, so 12000 typed at
                                // position 0 is not restored.
                                resistorPrefs.saveValues((float) resValue, multIndex, tolIndex, tempIndex);
                            }
                        }
                    }
                }
            }
        });

        etResValue.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Any edit, including a partly typed number, hides the bands and shows "? Ω", so
                // no colours remain beside text they were not computed from.
                bandLayout.setVisibility(View.VISIBLE);
                bandFourLayout.setVisibility(View.GONE);
                bandFiveLayout.setVisibility(View.GONE);
                bandSixLayout.setVisibility(View.GONE);
                tvResult.setText("? Ω");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        return view_root;
    }


    /**
     * Returns the digit at index (0 first) of the number's digit string, or 0 when the lookup
     * fails. Whole numbers keep every digit, trailing zeros included, so 4700 gives 4, 7, 0, 0.
     * Fractions are rounded to three places, scaled to a whole number and stripped of trailing
     * zeros, so 4.7 gives "47". A one-digit string reads as if led by 0: 5 gives 0 at index 0 and
     * 5 at index 1, drawing 5 Ω as black, green.
     */
    public int getSignificantDigit(double val,int index) {
        String strVal = null;
        int outVal = 0, valInt = (int) val;
        if (valInt == val) {
            strVal = String.valueOf(valInt);
        } else {
            double roundedResNum = roundTo(val, 3);
            int tempMult = 1;
            // Finds the smallest power of ten from 10 to 10^8 that makes the rounded value whole;
            // if none does, tempMult ends at 10^8.
            for (int i = 1; i < 9; i++) {
                tempMult = (int) Math.pow(10, i);
                if ((int) (roundedResNum * tempMult) == (roundedResNum * tempMult)) {
                    break;
                }
            }
            valInt = (int) (roundedResNum * tempMult);
            // Integer values are not stripped here, so 470 keeps its trailing zero as a third
            // digit. A value that rounds to 0 stays 0.
            while (valInt != 0 && (valInt % 10) == 0) {
                valInt /= 10;
            }
            strVal = String.valueOf(valInt);
        }
        if (strVal.length() == 1 && (index == 0)) {
            outVal = 0;
        }
        else if (strVal.length() == 1 && (index == 1)) {
            try {
                outVal = Integer.parseInt(strVal.substring((index - 1), index));
            } catch (Exception e) {
                outVal = 0;
                e.printStackTrace();
                com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error in GetSignificantValue Method in Else if 1 Line 512");
            }
        }
        else if (strVal.length() > 1 || (index == 0)) {
            try {
                outVal = Integer.parseInt(strVal.substring(index, (index + 1)));
            } catch (Exception e) {
                outVal = 0;
                e.printStackTrace();
                com.crashlytics.android.Crashlytics.log(Log.DEBUG, "tag", "Resistor Calculator non-fatal error in GetSignificantValue Method in Else Line 539");
            }
        }
        return outVal;
    }

    /**
     * Rounds half up with Math.round after scaling by 10^precision: roundTo(4.7456, 3) is 4746 /
     * 1000 = 4.746. The scaled value passes through a long, so it must stay within long range.
     */
    public static double roundTo(double value, int precision) {
        if (precision < 0)
            throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, precision);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Returns the multiplierColors index for val in ohms. A whole value gives its digit count
     * minus the number of digit bands: 4700 with four bands gives 4 - 2 = 2 (red), and 4750 with
     * five bands gives 4 - 3 = 1 (brown). Whole values shorter than the digit-band count give 0.
     */
    public int getMultiplierIndex(double val,int nBandType) {
        int outVal = 0, valInt = (int) val;
        if (valInt == val) {
            String strVal = String.valueOf(valInt);
            int strValSize = strVal.length();

            if(nBandType == 0 && strValSize >= 2) {
                outVal = strValSize - 2;
            }
            else if(nBandType > 0 && strValSize >= 3) {
                outVal = strValSize - 3;
            }
        } else {
            String valStr=String.valueOf(val);
            if(nBandType == 0) {
                // Four-band values are cut to two places first, matching the rounding already
                // applied to finalResValue for that layout.
                val = roundTo(val, 2);
            }
            int tempMult=0;
            // valInt still holds the integer part of the unrounded value here
            while (valInt != val) {
                val=roundTo((val*mult[tempMult]),3);
                valInt = (int) val;
                tempMult++;
            }
            outVal = tempMult + 8;
        }
        return outVal;
    }

    /**
     * Chooses the layout from the significant-digit count and the temperature position, shows it,
     * colours its tolerance band (and, for six bands, its temperature band) and returns the type:
     * 0 for four bands, 1 for five, 2 for six. Fewer than three digits always gives four bands, so
     * no temperature band is drawn even when a coefficient is chosen, though the coefficient still
     * appears in the text.
     */
    public int updateBandLayout(int nDigits,boolean useSaved) {

        int bandType=0;
        int nTolIndex=0;
        int nTempIndex=0;

        // Stored positions keep a restored drawing consistent with the restored text; otherwise
        // the live spinner positions are used.
        if (useSaved) {
            nTolIndex = resistorPrefs.getInt("Tolerance0");
            nTempIndex = resistorPrefs.getInt("Temperature0");
        }
        else {
            nTolIndex = spTolerance.getSelectedItemPosition();
            nTempIndex = spTemperature.getSelectedItemPosition();
        }

        if(nDigits<3) {
            bandLayout.setVisibility(View.GONE);
            bandFourLayout.setVisibility(View.VISIBLE);
            bandFiveLayout.setVisibility(View.GONE);
            bandSixLayout.setVisibility(View.GONE);
            bandType = 0;
        }
        else {
            if(nTempIndex > 0) {
                bandLayout.setVisibility(View.GONE);
                bandFourLayout.setVisibility(View.GONE);
                bandFiveLayout.setVisibility(View.GONE);
                bandSixLayout.setVisibility(View.VISIBLE);
                bandType = 2;
                // Temperature position 0 means none, so position n maps to temperatureColors[n -
                // 1].
                setTemperatureBandColor(bandType,nTempIndex-1);
            }
            else {
                bandLayout.setVisibility(View.GONE);
                bandFourLayout.setVisibility(View.GONE);
                bandFiveLayout.setVisibility(View.VISIBLE);
                bandSixLayout.setVisibility(View.GONE);
                bandType = 1;
            }
        }
        // Runs for every layout after the choice is made, because each layout has its tolerance
        // band in a different view.
        setToleranceBandColor(bandType, nTolIndex);

        return bandType;
    }

    /**
     * Colours the tolerance view of the given layout type and does nothing for any other type;
     * index is a tolerance spinner position and must be 0 to 7.
     */
    public void setToleranceBandColor(int type,int index) {
        if(type == 0) {
            view_root.findViewById(R.id.band4_1).setBackgroundColor(view_root.getResources().getColor(toleranceColors[index]));
        }
        else if(type == 1) {
            view_root.findViewById(R.id.band5_2).setBackgroundColor(view_root.getResources().getColor(toleranceColors[index]));
        }
        else if(type == 2) {
            view_root.findViewById(R.id.band5_3).setBackgroundColor(view_root.getResources().getColor(toleranceColors[index]));
        }
    }

    /**
     * Only the six-band layout has a temperature band, so other types are ignored; index must be 0
     * to 9.
     */
    public void setTemperatureBandColor(int type,int index) {
        if (type == 2) {
            view_root.findViewById(R.id.band6_3).setBackgroundColor(view_root.getResources().getColor(temperatureColors[index]));
        }
    }

    /**
     * Counts significant digits with trailing zeros dropped: 4700 gives 2 and 4.75 gives 3. val
     * must not be 0, since an integer 0 would loop for ever in the trailing-zero loop. A fraction
     * below 10^-8 counts as the single digit 0.
     */
    public int countSignificantDigits( double val)
    {
        int valInt=(int)val;
        String strVal=null;
        if(valInt==val) {
            // Whole values drop trailing zeros before the length is taken, so 4700 counts as "47".
            // getSignificantDigit keeps those zeros, so a four-band 4700 still reads its digits 4
            // and 7 from "4700".
            while ((valInt % 10)==0) {
                valInt /= 10;
            }

            strVal=String.valueOf(valInt);
        }
        else {
            // Unlike getSignificantDigit, the fraction is not rounded to three places first, so
            // the power-of-ten search works on the value exactly as passed in.
            int tempMult=1;
            for (int i=1;i<9;i++) {
                tempMult =(int) Math.pow(10,i);
                if ((int)(val*tempMult)==(val*tempMult)) {
                    break;
                }
            }
            valInt = (int) (val * tempMult);
            while (valInt != 0 && (valInt % 10)==0) {
                valInt /= 10;
            }
            strVal=String.valueOf(valInt);
        }

        return strVal.length();
    }

}
