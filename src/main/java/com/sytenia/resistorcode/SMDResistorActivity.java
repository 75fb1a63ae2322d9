/*
 * Turns a typed SMD resistor marking into a resistance and shows it on screen. Taps on the
 * on-screen keys build the code string one character at a time, capped at four by digitCount, and
 * updateDisplay echoes it. The calc key runs calculate, which sorts the code by length and letter
 * content and sends it to the 3-digit or 4-digit arithmetic, to calculateEia96 and
 * formatResistance, or to formatMilliohm. Results pass through the shared fields ohms and scaled,
 * and input errors appear as toasts. On resume, when a network is connected and the stored premium
 * flag is false, an interstitial ad is loaded, and a back press shows whichever ad has finished
 * loading.
 */
package com.sytenia.resistorcode;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Acts as the click listener for every key, so all input handling runs through onClick and its
 * switch on the view id.
 */
public class SMDResistorActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView zeroKey;
    public TextView oneKey;
    public TextView twoKey;
    public TextView threeKey;
    public TextView fourKey;
    public TextView fiveKey;
    public TextView sixKey;
    public TextView sevenKey;
    public TextView eightKey;
    public TextView nineKey;
    public TextView letterAKey;
    public TextView letterBKey;
    public TextView letterCKey;
    public TextView letterDKey;
    public TextView letterEKey;
    public TextView letterFKey;
    public TextView letterHKey;
    public TextView letterMKey;
    public TextView letterRKey;
    public TextView letterSKey;
    public TextView letterXKey;
    public TextView letterYKey;
    public TextView letterZKey;
    public TextView underscoreKey;
    public TextView deleteKey;
    public TextView calcKey;
    public TextView clearKey;
    public TextView resultView;
    private TextView dispView;
    private static WeakReference<AlertDialog> dialogRef;
    public Toast toast;
    /**
     * Holds the last styled copy of code; both the underscore key and the delete key replace it
     * before setting it on dispView.
     */
    SpannableString spannable;
    /**
     * Marking typed so far; onClick appends one character per accepted key, while delete, a long
     * press on delete, clear and an empty calc shorten or empty it.
     */
    public String code = "";
    /**
     * Value of ohms in the unit picked by the last formatting branch, so it is shared state
     * between calculate and formatResistance.
     */
    double scaled;
    public double ohms;
    /**
     * Set by the underscore key on a code of up to three characters; calculate then reads an
     * all-digit 3-character code as milliohms. Every character key sets it back to false, even
     * when the key is ignored at the length limit.
     */
    boolean underlined = false;
    private com.facebook.ads.InterstitialAd facebookAd;
    private InterstitialAd interstitialAd;
    /**
     * Counts characters in code, letters included, not only digits; the key handlers stop
     * appending at 4, and delete, long press and clear keep it in step with code.
     */
    int digitCount = 0;

    // Loads the Facebook ad; on error an AdMob interstitial is set up instead
    private void loadAd() {
        // Builds a new ad object on every call, and onResume calls this on each resume for
        // non-premium users, so the field always refers to the latest request.
        facebookAd = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");
        facebookAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                // The second ad is only created inside this error callback, so interstitialAd
                // stays null until the first network reports an error, and onBackPressed checks
                // for that null.
                interstitialAd = new InterstitialAd(SMDResistorActivity.this);

                interstitialAd.setAdUnitId("DeletedByAllInOne");

                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded(){ }
                });

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) { }
        });

        facebookAd.loadAd();
    }

    /**
     * Cancels any toast still showing so that quick successive messages replace each other instead
     * of queueing, then always makes and shows a fresh one.
     */
    public void showToast(String toastString){
        if(toast != null) {
            toast.cancel();
            toast = null;
        }
        if(toast == null) {
            toast = Toast.makeText(this, toastString, Toast.LENGTH_SHORT);
            toast.show();
        }
        toast.setGravity(Gravity.CENTER, 0, -60);
    }

    /**
     * Called only from onBackPressed after it has confirmed the ad is loaded.
     */
    public void showAd() {
        facebookAd.show();
    }

    public void updateDisplay() {
        dispView.setText(code);
    }

    /**
     * Chooses a decoding path by code length, then by how many of the 13 accepted letters appear
     * and where they sit; each path either writes a result into resultView or clears it and shows
     * a toast. The method is only reached with a non-empty code, because the calc key resets
     * everything instead when code is empty.
     */
    public void calculate() {
        String msg;

        // A lone "0" is handled first and shown as 0.0 Ω, since the length check below would
        // otherwise reject it as too short.
        if ((code.length() == 1) && (code.charAt(0) == '0')) {
            ohms = 0.0;
            resultView.setText(String.valueOf(ohms) + " \u2126");
        } else if (code.length() < 3) {
            resultView.setText("");
            msg = getString(R.string.code_must_3_4);
            showToast(msg);
        }
        else if (code.length() == 3) {
            // Counts letters across all three positions, including M, which the EIA-96 test below
            // leaves out so that an M code falls through to formatMilliohm.
            int letterCount = 0;

            for (int i = 0; i < 3; i++) {
                if ((code.charAt(i) == 'A')
                        || (code.charAt(i) == 'B')
                        || (code.charAt(i) == 'C')
                        || (code.charAt(i) == 'D')
                        || (code.charAt(i) == 'E')
                        || (code.charAt(i) == 'F')
                        || (code.charAt(i) == 'H')
                        || (code.charAt(i) == 'M')
                        || (code.charAt(i) == 'R')
                        || (code.charAt(i) == 'S')
                        || (code.charAt(i) == 'X')
                        || (code.charAt(i) == 'Y')
                        || (code.charAt(i) == 'Z')) {
                    letterCount++;
                }
            }

            // An underlined all-digit code is shown as typed in milliohms, with no arithmetic,
            // e.g. "220" becomes "220 mΩ".
            if ((letterCount == 0) && (underlined == true)) {
                resultView.setText(code + " m\u2126");
            } else if ((letterCount > 0) && (underlined == true)) {
                resultView.setText("");
                msg = getString(R.string.underline_letter);
                showToast(msg);
            } else if ((letterCount == 1) && ((code.charAt(2) == 'A')
                    || (code.charAt(2) == 'B')
                    || (code.charAt(2) == 'C')
                    || (code.charAt(2) == 'D')
                    || (code.charAt(2) == 'E')
                    || (code.charAt(2) == 'F')
                    || (code.charAt(2) == 'H')
                    || (code.charAt(2) == 'R')
                    || (code.charAt(2) == 'S')
                    || (code.charAt(2) == 'X')
                    || (code.charAt(2) == 'Y')
                    || (code.charAt(2) == 'Z'))
            ) {
                // A single letter in the last position other than M, e.g. "01C", is read as an
                // EIA-96 value code plus multiplier.
                calculateEia96();

            } else if ((letterCount == 1)
                    &&
                    ((code.charAt(0) == 'M') || (code.charAt(1) == 'M') || (code.charAt(2) == 'M'))
                    ) {
                // One M in any of the three positions marks the decimal point of a milliohm value.
                formatMilliohm();
            } else if ((letterCount == 1)
                    &&
                    ((code.charAt(2) != 'A') || (code.charAt(2) != 'B')
                            || (code.charAt(2) != 'C') || (code.charAt(2) != 'D')
                            || (code.charAt(2) != 'E') || (code.charAt(2) != 'F')
                            || (code.charAt(2) != 'H') || (code.charAt(2) != 'M')
                            || (code.charAt(2) != 'R') || (code.charAt(2) != 'S')
                            || (code.charAt(2) != 'X') || (code.charAt(2) != 'Y')
                            || (code.charAt(2) != 'Z')
                    )
                    ) {
                // Reached by any remaining code with exactly one letter, that is, a letter other
                // than M that is not in the last position, e.g. "A12".
                resultView.setText("");
                msg = getString(R.string.letter_must_in_last_refer_datasheet);
                showToast(msg);
            } else if (letterCount > 1) {
                resultView.setText("");
                msg = getString(R.string.more_than_one_letter);
                showToast(msg);
            } else {

                // calculate 3-digit

                int firstDigit = Integer.parseInt(code.substring(0, 1));
                // The third digit is the power of ten and the first two form the significand. For
                // "472": significand 47, factor 100, ohms 4700, then the scaling below gives
                // scaled 4.7 and "4.7 KΩ".
                double exponent = Integer.parseInt(code.substring(2, 3));
                double factor = Math.pow(10.0, exponent);
                double significand = firstDigit * 10 + Integer.parseInt(code.substring(1, 2));
                ohms = (significand * factor);

                // Values from 1000 up to but not including 1,000,000 go to K, and larger ones go
                // to M, or to G when the M value exceeds 1000. The largest 3-digit code, "999",
                // gives 99 × 10^9, so scaled is 99000 and the display reads "99.0 GΩ".
                if ((ohms >= 1000) && (ohms < 1000000)) {
                    scaled = ohms / 1000;
                    resultView.setText(String.valueOf(scaled) + " K\u2126");
                } else if (ohms >= 1000000) {
                    scaled = ohms / 1000000;
                    if (scaled > 1000) {
                        resultView.setText(String.valueOf(scaled / 1000) + " G\u2126");
                    } else resultView.setText(String.valueOf(scaled) + " M\u2126");
                } else if (scaled >= 1000000000) {
                    scaled = ohms / 1000000000;
                    resultView.setText(String.valueOf(scaled) + " G\u2126");
                } else {
                    // Values under 1000 stay in ohms, e.g. "100" gives 10 × 10^0 and "10.0 Ω".
                    scaled = ohms;
                    resultView.setText(String.valueOf(scaled) + " \u2126");
                }

            }
            // End of calculate 3-digits
        } else if (code.length() == 4) {

            // calculate 4-digit
            int letterCount = 0;

            // Counts letters the same way for four positions.
            for (int i = 0; i < 4; i++) {
                if ((code.charAt(i) == 'A')
                        || (code.charAt(i) == 'B')
                        || (code.charAt(i) == 'C')
                        || (code.charAt(i) == 'C')
                        || (code.charAt(i) == 'D')
                        || (code.charAt(i) == 'E')
                        || (code.charAt(i) == 'F')
                        || (code.charAt(i) == 'H')
                        || (code.charAt(i) == 'M')
                        || (code.charAt(i) == 'R')
                        || (code.charAt(i) == 'S')
                        || (code.charAt(i) == 'X')
                        || (code.charAt(i) == 'Y')
                        || (code.charAt(i) == 'Z')
                        ) {
                    letterCount++;
                }
            }

            // Exactly one M anywhere makes a milliohm value, e.g. "10M0" becomes "10.0 mΩ" through
            // formatMilliohm.
            if ((letterCount == 1) && ((code.charAt(0) == 'M') || (code.charAt(1) == 'M')
                    || (code.charAt(2) == 'M') || (code.charAt(3) == 'M'))) {
                formatMilliohm();

            } else if (letterCount >= 1) {
                // In a 4-character code, every letter other than a single M is rejected.
                resultView.setText("");
                msg = getString(R.string.invalid_smd_code);
                showToast(msg);
            }
            else {

                // The first three digits form a three-digit significand and the fourth is the
                // exponent. For "1002": 100 × 10^2 = 10000 ohms, shown as "10.0 KΩ".
                int digits[] = {
                        Integer.parseInt(code.substring(0, 1)),
                        Integer.parseInt(code.substring(1, 2))
                };
                double exponent = Integer.parseInt(code.substring(3, 4));
                double factor = Math.pow(10.0, exponent);
                double significand = digits[0] * 100 + digits[1] * 10 + Integer.parseInt(code.substring(2, 3));
                ohms = (significand * factor);

                if ((ohms >= 1000) && (ohms < 1000000)) {
                    scaled = ohms / 1000;
                    resultView.setText(String.valueOf(scaled) + " K\u2126");
                } else if (ohms >= 1000000) {
                    scaled = ohms / 1000000;
                    if (scaled > 1000) {
                        resultView.setText(String.valueOf(scaled / 1000) + " G\u2126");
                    } else resultView.setText(String.valueOf(scaled) + " M\u2126");
                } else {
                    scaled = ohms;
                    resultView.setText(String.valueOf(scaled) + " \u2126");
                }

            }
            // end 4-digit
        }
        else if(code.length() < 3) {
            int length = code.length();
            int digits[] = {
                    Integer.parseInt(code.substring(0, 1))
            };
            if((length == 1) && (digits[0] == 0)) {
                resultView.setText(String.valueOf(digits[0]));
            }
        }
        else {
            resultView.setText("");
        }
    }

    /**
     * Rebuilds a table of the 96 two-digit codes and their three-figure values on every call, then
     * reads the code twice: first as two digits followed by a multiplier letter, then as a
     * multiplier letter followed by two digits. Both halves run in turn, and each half that
     * matches writes its own result.
     */
    public void calculateEia96() {
        String msg;

        // E-96 value codes
        HashMap<String, Integer> map = new HashMap<>();

        map.put("01", 100);
        map.put("02", 102);
        map.put("03", 105);
        map.put("04", 107);
        map.put("05", 110);
        map.put("06", 113);
        map.put("07", 115);
        map.put("08", 118);
        map.put("09", 121);
        map.put("10", 124);
        map.put("11", 127);
        map.put("12", 130);
        map.put("13", 133);
        map.put("14", 137);
        map.put("15", 140);
        map.put("16", 143);
        map.put("17", 147);
        map.put("18", 150);
        map.put("19", 154);
        map.put("20", 158);
        map.put("21", 162);
        map.put("22", 165);
        map.put("23", 169);
        map.put("24", 174);
        map.put("25", 178);
        map.put("26", 182);
        map.put("27", 187);
        map.put("28", 191);
        map.put("29", 196);
        map.put("30", 200);
        map.put("31", 205);
        map.put("32", 210);
        map.put("33", 215);
        map.put("34", 221);
        map.put("35", 226);
        map.put("36", 232);
        map.put("37", 237);
        map.put("38", 243);
        map.put("39", 249);
        map.put("40", 255);
        map.put("41", 261);
        map.put("42", 267);
        map.put("43", 274);
        map.put("44", 280);
        map.put("45", 287);
        map.put("46", 294);
        map.put("47", 301);
        map.put("48", 309);
        map.put("49", 316);
        map.put("50", 324);
        map.put("51", 332);
        map.put("52", 340);
        map.put("53", 348);
        map.put("54", 357);
        map.put("55", 365);
        map.put("56", 374);
        map.put("57", 383);
        map.put("58", 392);
        map.put("59", 402);
        map.put("60", 412);
        map.put("61", 422);
        map.put("62", 432);
        map.put("63", 442);
        map.put("64", 453);
        map.put("65", 464);
        map.put("66", 475);
        map.put("67", 487);
        map.put("68", 499);
        map.put("69", 511);
        map.put("70", 523);
        map.put("71", 536);
        map.put("72", 549);
        map.put("73", 562);
        map.put("74", 576);
        map.put("75", 590);
        map.put("76", 604);
        map.put("77", 619);
        map.put("78", 634);
        map.put("79", 649);
        map.put("80", 665);
        map.put("81", 681);
        map.put("82", 698);
        map.put("83", 715);
        map.put("84", 732);
        map.put("85", 750);
        map.put("86", 768);
        map.put("87", 787);
        map.put("88", 806);
        map.put("89", 825);
        map.put("90", 845);
        map.put("91", 866);
        map.put("92", 887);
        map.put("93", 909);
        map.put("94", 931);
        map.put("95", 953);
        map.put("96", 976);

        // Two digits followed by the multiplier letter
        String key = code.substring(0, 2);
        // The label lets an unmatched multiplier letter leave this block through break firstPair
        // without formatting, while still going on to the letter-first form below.
        firstPair:
        if (map.containsKey(key))
        {
            // Worked example: "01C" looks up "01" as 100, and C multiplies by 100, giving 10000
            // ohms; formatResistance then shows "10.0 KΩ (E-96 series,1%)".
            int e96Value = map.get(key);
            String multiplierLetter = code.substring(2, 3);
            if (multiplierLetter.equals("A")) {
                ohms = e96Value;
            } else if (multiplierLetter.equals("B") || multiplierLetter.equals("H")) {
                ohms = e96Value * 10;
                resultView.setText(String.valueOf(ohms));
            } else if (multiplierLetter.equals("C")) {
                ohms = e96Value * 100;
            } else if (multiplierLetter.equals("D")) {
                ohms = e96Value * 1000;
            } else if (multiplierLetter.equals("E")) {
                ohms = e96Value * 10000;
            } else if (multiplierLetter.equals("F")) {
                ohms = e96Value * 100000;
            } else if (multiplierLetter.equals("X") || multiplierLetter.equals("S")) {
                ohms = e96Value * 0.1;
            } else if (multiplierLetter.equals("Y") || multiplierLetter.equals("R")) {
                ohms = e96Value * 0.01;
            } else if (multiplierLetter.equals("Z")) {
                ohms = e96Value * 0.001;
            } else break firstPair;
            formatResistance();

        } else {
            // A first pair outside 01–96, such as "97B" or "00A", clears the result and shows the
            // invalid-code toast.
            resultView.setText("");
            msg = getString(R.string.invalid_smd);
            showToast(msg);
        }

        // Multiplier letter followed by two digits
        key = code.substring(1, 3);
        // When the code arrives from calculate, its letter is always in the last position, so this
        // key, e.g. "1C" from "01C", contains a letter and matches no table entry.
        if (map.containsKey(key))
        {
            int e96Value = map.get(key);
            String multiplierLetter = code.substring(0, 1);

            if (multiplierLetter.equals("A")) {
                ohms = e96Value;

            } else if (multiplierLetter.equals("B") || multiplierLetter.equals("H")) {
                ohms = e96Value * 10;
                resultView.setText(String.valueOf(ohms));
            } else if (multiplierLetter.equals("C")) {
                ohms = e96Value * 100;
            } else if (multiplierLetter.equals("D")) {
                ohms = e96Value * 1000;
            } else if (multiplierLetter.equals("E")) {
                ohms = e96Value * 10000;
            } else if (multiplierLetter.equals("F")) {
                ohms = e96Value * 100000;
            } else if (multiplierLetter.equals("X") || multiplierLetter.equals("S")) {
                ohms = e96Value * 0.1;
            } else if (multiplierLetter.equals("Y") || multiplierLetter.equals("R")) {
                ohms = e96Value * 0.01;
            } else if (multiplierLetter.equals("Z")) {
                ohms = e96Value * 0.001;
            } else return;

            formatResistance();
        }
    }

    /**
     * Uses the same K, M and G thresholds as calculate and appends the series and tolerance tag.
     * It reads ohms as set by calculateEia96 and leaves the shown value in scaled.
     */
    public void formatResistance() {
        if ((ohms >= 1000) && (ohms < 1000000)) {
            scaled = ohms / 1000;
            resultView.setText(String.valueOf(scaled) + " K\u2126" + " (E-96 series,1%)");
        } else if (ohms >= 1000000) {
            scaled = ohms / 1000000;
            if (scaled > 1000) {
                resultView.setText(String.valueOf(scaled / 1000 + " G\u2126" + " (E-96 series,1%)"));
            } else resultView.setText(String.valueOf(scaled) + " M\u2126" + " (E-96 series,1%)");
        } else if (scaled >= 1000000000) {
            scaled = ohms / 1000000000;
            resultView.setText(String.valueOf(scaled) + " G\u2126" + " (E-96 series,1%)");
        } else {
            scaled = ohms;
            resultView.setText(String.valueOf(scaled) + " \u2126" + " (E-96 series,1%)");
        }
    }

    /**
     * Shows the first network's ad if it has loaded, otherwise the fallback if that has loaded,
     * and then always lets the activity handle the back press as usual.
     */
    @Override
    public void onBackPressed() {
        if ((facebookAd != null) && (facebookAd.isAdLoaded())) {
            showAd();
        } else if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    /**
     * Routes every key on the pad by view id; character keys append to code, while the remaining
     * keys underline, delete, clear or calculate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // The same guard repeats for every character key below: after four characters
                // further taps are ignored, yet underlined is still reset, which also drops any
                // underline the user had set.
                if (digitCount < 4) {
                    code += "1";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button2:
                if (digitCount < 4) {
                    code += "2";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button3:
                if (digitCount < 4) {
                    code += "3";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button4:
                if (digitCount < 4) {
                    code += "4";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button5:
                if (digitCount < 4) {
                    code += "5";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button6:
                if (digitCount < 4) {
                    code += "6";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button7:
                if (digitCount < 4) {
                    code += "7";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button8:
                if (digitCount < 4) {
                    code += "8";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button9:
                if (digitCount < 4) {
                    code += "9";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.button0:
                if (digitCount < 4) {
                    code += "0";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonA:
                if (digitCount < 4) {
                    code += "A";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonB:
                if (digitCount < 4) {
                    code += "B";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonC:
                if (digitCount < 4) {
                    code += "C";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonD:
                if (digitCount < 4) {
                    code += "D";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonE:
                if (digitCount < 4) {
                    code += "E";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonF:
                if (digitCount < 4) {
                    code += "F";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonH:
                if (digitCount < 4) {
                    code += "H";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonM:
                if (digitCount < 4) {
                    code += "M";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonR:
                if (digitCount < 4) {
                    code += "R";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonS:
                if (digitCount < 4) {
                    code += "S";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonX:
                if (digitCount < 4) {
                    code += "X";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonY:
                if (digitCount < 4) {
                    code += "Y";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            case R.id.buttonZ:
                if (digitCount < 4) {
                    code += "Z";
                    updateDisplay();
                    digitCount++;
                }
                underlined = false;
                break;
            // Underlining is refused for a full 4-character code; otherwise the whole current code
            // is underlined on screen and flagged for calculate.
            case R.id.buttonUnderscore:
                String msg;
                if (code.length() == 4) {
                    msg = getString(R.string.underline_4);
                    showToast(msg);
                } else {
                    spannable = new SpannableString(code);
                    // The span covers the code as it stands now, so characters typed afterwards
                    // reset underlined and the next display update shows them unstyled.
                    spannable.setSpan(new UnderlineSpan(), 0, code.length(), 0);
                    dispView.setText(spannable);
                    underlined = true;
                }
                break;
            case R.id.buttonDel:
                // A long press on delete clears the whole code
                View.OnLongClickListener deleteListener = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press empties code and resets digitCount, but leaves underlined
                        // and the result text as they were.
                        code = "";
                        dispView.setText(code);
                        digitCount = 0;
                        return true;
                    }
                };

                // The long-press listener is registered here rather than in onCreate, so a long
                // press only clears the code after delete has been tapped at least once; each tap
                // replaces the previous listener.
                deleteKey.setOnLongClickListener(deleteListener);

                // With an empty code, delete does nothing.
                if (digitCount > 0) {
                    if (underlined == true) {
                        // Remove the underline first, keeping the code
                        spannable = new SpannableString(code);
                        // The object attached here is the code string itself, not a text style, so
                        // the display shows the code without an underline; this tap clears the
                        // underline without removing a character.
                        spannable.setSpan(code, 0, code.length(), 0);
                        dispView.setText(spannable);
                        underlined = false;
                    } else {
                        // Removes the last character and keeps digitCount equal to the code
                        // length.
                        code = code.substring(0, code.length() - 1);
                        dispView.setText(code);
                        digitCount--;
                    }
                } else break;
                break;
            // Resets every piece of input state and the result, so the next character starts a new
            // code.
            case R.id.buttonClear:
                code = "";
                resultView.setText("");
                dispView.setText(code);
                digitCount = 0;
                underlined = false;
                break;
            case R.id.buttonCalc:
                // An empty code is never passed to calculate; the else branch performs the same
                // reset as the clear key.
                if (!code.isEmpty()) {
                    calculate();
                } else {
                    code = "";
                    resultView.setText("");
                    dispView.setText(code);
                    digitCount = 0;
                    underlined = false;
                }

                break;
        }
    }

    /**
     * Binds all 27 keys plus the two text views from the layout and makes this activity the click
     * listener for each key. The views must be bound here before any click, because onClick and
     * calculate use the fields directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smdresistor);


        zeroKey = findViewById(R.id.button0);
        oneKey = findViewById(R.id.button1);
        twoKey = findViewById(R.id.button2);
        threeKey = findViewById(R.id.button3);
        fourKey = findViewById(R.id.button4);
        fiveKey = findViewById(R.id.button5);
        sixKey = findViewById(R.id.button6);
        sevenKey = findViewById(R.id.button7);
        eightKey = findViewById(R.id.button8);
        nineKey = findViewById(R.id.button9);
        letterAKey = findViewById(R.id.buttonA);
        letterBKey = findViewById(R.id.buttonB);
        letterCKey = findViewById(R.id.buttonC);
        letterDKey = findViewById(R.id.buttonD);
        letterEKey = findViewById(R.id.buttonE);
        letterFKey = findViewById(R.id.buttonF);
        letterHKey = findViewById(R.id.buttonH);
        letterMKey = findViewById(R.id.buttonM);
        letterRKey = findViewById(R.id.buttonR);
        letterSKey = findViewById(R.id.buttonS);
        letterXKey = findViewById(R.id.buttonX);
        letterYKey = findViewById(R.id.buttonY);
        letterZKey = findViewById(R.id.buttonZ);
        underscoreKey = findViewById(R.id.buttonUnderscore);
        deleteKey = findViewById(R.id.buttonDel);
        calcKey = findViewById(R.id.buttonCalc);
        clearKey = findViewById(R.id.buttonClear);
        resultView = findViewById(R.id.resultTextView);
        dispView = findViewById(R.id.dispTextView);
        zeroKey.setOnClickListener( this);
        oneKey.setOnClickListener( this);
        twoKey.setOnClickListener( this);
        threeKey.setOnClickListener( this);
        fourKey.setOnClickListener( this);
        fiveKey.setOnClickListener( this);
        sixKey.setOnClickListener( this);
        sevenKey.setOnClickListener( this);
        eightKey.setOnClickListener( this);
        nineKey.setOnClickListener( this);
        letterAKey.setOnClickListener( this);
        letterBKey.setOnClickListener( this);
        letterCKey.setOnClickListener( this);
        letterDKey.setOnClickListener( this);
        letterEKey.setOnClickListener( this);
        letterFKey.setOnClickListener( this);
        letterHKey.setOnClickListener( this);
        letterMKey.setOnClickListener( this);
        letterRKey.setOnClickListener( this);
        letterSKey.setOnClickListener( this);
        letterXKey.setOnClickListener( this);
        letterYKey.setOnClickListener( this);
        letterZKey.setOnClickListener( this);
        underscoreKey.setOnClickListener( this);
        deleteKey.setOnClickListener( this);
        calcKey.setOnClickListener( this);
        clearKey.setOnClickListener( this);



    }

    /**
     * Adds the items from menu_smd, including the note entry handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_smd, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The note item opens a dialog with explanatory text, and its button only closes the
        // dialog.
        if (id == R.id.action_note) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(R.string.popup_text);

            alertDialog.setPositiveButton(R.string.ok_gotit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            alertDialog.create().show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Startup tasks and ad loading only run when a network is connected, and both happen
        // before super.onResume is called.
        if (NetworkUtil.isNetworkConnected(this.getApplicationContext())) {
            StartupTasks.run(this.getApplicationContext());

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Premium", MODE_PRIVATE);
            // A missing IsPremium entry counts as premium, so no ad is loaded until the flag has
            // been stored as false.
            boolean isPremium = sharedPreferences.getBoolean("IsPremium", true);

            if (!isPremium) {
                loadAd();
            }
        }

        super.onResume();
    }

    /**
     * Reads M as the decimal point. A leading M gets a "0" in front, so "M47" becomes "0.47 mΩ". A
     * trailing M is dropped before ".0" is added, and a middle M gives, for example, "4M7"
     * → "4.7 mΩ".
     */
    public void formatMilliohm()
    {
        // Only reached when code holds exactly one letter and that letter is M, so each replace
        // changes just one character.
        if (code.charAt(0) == 'M') {
            resultView.setText("0" + code.replace('M', '.') + " m\u2126");
        } else if (code.charAt(code.length() - 1) == 'M') {
            resultView.setText(code.replace("M", "") + ".0 m\u2126");
        } else {
            resultView.setText(code.replace('M', '.') + " m\u2126");
        }
    }
}
