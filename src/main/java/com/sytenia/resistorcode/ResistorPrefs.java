/*
 * Keeps one shared store of resistor band names for four-, five- and six-band resistors, backed by
 * SharedPreferences. setPreferences must be called before any read or write, since every access
 * goes through that object. loadBands fills the in-memory arrays from stored strings or resource
 * defaults. setBand changes one slot in memory and on disk together. saveValues stores the last
 * value, multiplier, tolerance and temperature coefficient under fixed keys that getFloat and
 * getInt read back.
 */
package com.sytenia.resistorcode;

import android.content.SharedPreferences;

public class ResistorPrefs {

    /**
     * Built when the class loads, so the initializers below run then and need MainActivity's
     * context already set.
     */
    private static ResistorPrefs instance = new ResistorPrefs();
    private SharedPreferences preferences;
    private String[] bandFour = new String[4];
    private String[] bandFive = new String[5];
    private String[] bandSix = new String[6];
    private int bandIndex = 0;

    String[] defaultBandFour = MainActivity.getContext().getResources().
            getStringArray(R.array.strBandFourDef);
    String[] defaultBandFive = MainActivity.getContext().getResources().
            getStringArray(R.array.strBandFiveDef);
    String[] defaultBandSix = MainActivity.getContext().getResources().
            getStringArray(R.array.strBandSixDef);

    private String bandFiveKeys[] = {"BandFive0", "BandFive1", "BandFive2",
                                     "BandFive3", "BandFive4"};
    private String bandFourKeys[] = {"BandFour0", "BandFour1", "BandFour2",
                                     "BandFour3"};
    private String bandSixKeys[] = {"BandSix0", "BandSix1", "BandSix2",
                                    "BandSix3", "BandSix4", "BandSix5"};

    public static ResistorPrefs getInstance() {
        return instance;
    }

    /**
     * -999 marks a key that was never stored.
     */
    public int getInt(String key) {
        return preferences.getInt(key, -999);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, -999);
    }

    ResistorPrefs() {}

    /**
     * The slot is still null until loadBands or setBand fills it.
     */
    public String getBandFour(int index) {
        // Should be called after loadBands
        return bandFour[index];
    }

    public String getBandFive(int index) {
        // Should be called after loadBands
        return bandFive[index];
    }
    public String getBandSix(int index) {
        // Should be called after loadBands
        return bandSix[index];
    }

    public void setPreferences(SharedPreferences prefs) {
        preferences = prefs;
    }

    /**
     * Any other bandType changes nothing but still commits an empty edit. index must fit the
     * chosen band, for example 0 to 3 for "BandFour".
     */
    public void setBand(String bandType, int index, String band) {
        SharedPreferences.Editor ed = preferences.edit();
        if (bandType.equals("BandFour")) {
            bandFour[index] = band;
            ed.putString(bandFourKeys[index], band);
        } else if (bandType.equals("BandFive")) {
            bandFive[index] = band;
            ed.putString(bandFiveKeys[index], band);
        } else if (bandType.equals("BandSix")) {
            bandSix[index] = band;
            ed.putString(bandSixKeys[index], band);
        }
        // commit writes synchronously on the calling thread.
        ed.commit();
    }

    public void loadBands() {
        int i;
        for (i=0; i<4; i++) {
            // Each default array needs at least as many entries as its band, or this lookup
            // throws.
            bandFour[i] = preferences.getString(bandFourKeys[i], defaultBandFour[i]);
        }
        for (i=0; i<5; i++) {
            bandFive[i] = preferences.getString(bandFiveKeys[i], defaultBandFive[i]);
        }
        for (i=0; i<6; i++) {
            bandSix[i] = preferences.getString(bandSixKeys[i], defaultBandSix[i]);
        }
    }

    public void saveValues(float value, int multiplier, int tolerance, int temperatureCoeff) {
        SharedPreferences.Editor ed = preferences.edit();
        ed.putFloat("Value0", value);
        ed.putInt("Multiplier0", multiplier);
        ed.putInt("Tolerance0", tolerance);
        ed.putInt("Temperature0", temperatureCoeff);

        ed.commit();
    }

}
