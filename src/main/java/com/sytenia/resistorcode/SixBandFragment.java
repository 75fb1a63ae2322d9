/*
 * Shows a six-band resistor as six tappable cards, plus a summary line giving resistance,
 * tolerance and temperature coefficient. onCreateView binds the views, loads saved colours through
 * the shared ResistorPrefs instance and applies each one with setBandColor. Tapping a card starts
 * a selector screen for a result whose request code is 100 plus the band index. onActivityResult
 * passes the returned colour to setBandColor, which stores it, writes the colour name, rebuilds
 * that card's description with buildBandDescription, recomputes the summary with
 * updateResistanceText and repaints the swatch. The colour-name TextViews are the shared state:
 * updateResistanceText reads its inputs from their text, not from preferences, so a name must be
 * written before the summary is recomputed.
 */
package com.sytenia.resistorcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Resources.getDrawable(int) and getColor(int) are deprecated in later Android versions and are
 * used throughout, so the warning is silenced for the whole class.
 */
@SuppressWarnings("deprecation")
public class SixBandFragment extends Fragment {
	
	/**
	 * Summary line that updateResistanceText rewrites each time any band changes.
	 */
	public TextView resistorText;
	/**
	 * All five view arrays are indexed by band position, 0 for the first band through 5 for the
	 * temperature band, and are filled in onCreateView from the id arrays at the same index.
	 */
	public View[] bandViews = new View[6];
	public ImageView[] bandImages = new ImageView[6];
	public RelativeLayout[] bandLayouts = new RelativeLayout[6];
	public TextView[] bandColorTexts = new TextView[6];
	public TextView[] bandDetailTexts = new TextView[6];
	
	/**
	 * This array is never read: setBandColor picks each drawable directly.
	 */
	private static int[] bandColorDrawables = {R.drawable.brown_rect, R.drawable.red_rect, R.drawable.orange_rect, R.drawable.yellow_rect,
		R.drawable.green_rect, R.drawable.blue_rect, R.drawable.violet_rect, R.drawable.grey_rect, R.drawable.white_rect};

	/**
	 * Each id array below must list its six views in band order and must have the same length as
	 * the others, because one loop index reads all of them together.
	 */
	private static int[] bandImageIds = {R.id.bandOneImg_2, R.id.bandTwoImg_2, R.id.bandThreeImg_2, R.id.bandFourImg_2, R.id.bandFiveImg_2,
		R.id.bandSixImg_2};

	private static int[] bandIds = {R.id.band1, R.id.band2, R.id.band3, R.id.band4, R.id.band5, R.id.band6};
	
	private static int[] bandLayoutIds = {R.id.bandOneRel_2, R.id.bandTwoRel_2, R.id.bandThreeRel_2, R.id.bandFourRel_2, R.id.bandFiveRel_2,
		R.id.bandSixRel_2};
	
	private static int[] bandColorTextIds = {R.id.bandOneTxt1_2, R.id.bandTwoTxt1_2, R.id.bandThreeTxt1_2, R.id.bandFourTxt1_2, R.id.bandFiveTxt1_2,
		R.id.bandSixTxt1_2};

	private static int[] bandDetailTextIds = {R.id.bandOneTxt2_2, R.id.bandTwoTxt2_2, R.id.bandThreeTxt2_2, R.id.bandFourTxt2_2, R.id.bandFiveTxt2_2,
		R.id.bandSixTxt2_2};
	
	/**
	 * Derived from one id array, so it is 6. The loop in onCreateView trusts the other id arrays
	 * and the view arrays to be at least this long.
	 */
	private static int bandCount = bandImageIds.length;

	/**
	 * Inflates the layout, binds the views for each band, styles the cards for the running API
	 * level, restores the saved colours and wires the click handlers. It returns the root view
	 * without attaching it, as the false flag to inflate requires.
	 */
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

		View v = inflator.inflate(R.layout.tab_six_bands, container, false);

		resistorText = v.findViewById(R.id.textResistor2);
		
        // Index i ties together the card layout, colour strip, swatch image and both texts of the
        // same band.
        for(int i=0; i<bandCount; i++) {
        	bandViews[i] = v.findViewById(bandIds[i]);
        	bandLayouts[i] = v.findViewById(bandLayoutIds[i]);
        	bandImages[i] = v.findViewById(bandImageIds[i]);
        	bandColorTexts[i] = v.findViewById(bandColorTextIds[i]);
        	bandDetailTexts[i] = v.findViewById(bandDetailTextIds[i]);
        	
        	// Elevation and ripple drawables need API 21, and View.setBackground needs API 16.
        	// Older devices fall back to a plain light grey background colour.
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        		bandLayouts[i].setElevation(4f);
        		bandLayouts[i].setBackground(v.getResources().getDrawable(R.drawable.rect_ripple_1));
        	} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { 
        		bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.bg_card));
        	} else bandLayouts[i].setBackgroundColor(getResources().getColor(R.color.lightGrey));
        }
		
		// The same private "AppData" preferences are handed to the singleton again in
		// setBandColor, so both paths read and write one store.
		SharedPreferences prefs = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
		ResistorPrefs rs = ResistorPrefs.getInstance();
		rs.setPreferences(prefs);
		rs.loadBands();

		// Each call stores the colour back, sets the texts and recomputes the summary. While
		// earlier bands are applied, the later bands' texts still hold whatever the layout gave
		// them, so only the summary after the sixth call reflects every saved band.
		setBandColor(0, rs.getBandSix(0));
		setBandColor(1, rs.getBandSix(1));
		setBandColor(2, rs.getBandSix(2));
		setBandColor(3, rs.getBandSix(3));
		setBandColor(4, rs.getBandSix(4));
		setBandColor(5, rs.getBandSix(5));
		// Recomputes once more after all six bands are set; setBandColor already does this on each
		// call, so this call repeats the last one.
		updateResistanceText();

		// Request codes 100 to 105 match the band index plus 100, which onActivityResult subtracts
		// to find the card to update. The first three cards share one selector class and tell it
		// which band through the "Band" extra.
		bandLayouts[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), BandSelect.class);
				intent.putExtra("Band", getResources().getString(R.string.first));
				startActivityForResult(intent, 100);
			}
		});
	
		bandLayouts[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				Intent intent = new Intent(v.getContext(), BandSelect.class);
				intent.putExtra("Band", getResources().getString(R.string.second));
				startActivityForResult(intent, 101);
			}
		});
	
		bandLayouts[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), BandSelect.class);
				intent.putExtra("Band", getResources().getString(R.string.third));
				startActivityForResult(intent, 102);
			}
		});
	
		// The multiplier, tolerance and temperature cards each open their own selector class and
		// pass no "Band" extra.
		bandLayouts[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), BandSelect2.class);
				startActivityForResult(intent, 103);
			}
		});
	
		bandLayouts[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), BandSelect3.class);
				startActivityForResult(intent, 104);
			}
		});
	
		bandLayouts[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), BandSelect4.class);
				startActivityForResult(intent, 105);
			}
		});

		return v;
	}
	
	/**
	 * Handles results only for RESULT_OK, so a cancelled selector leaves the band unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			// Maps the request code back to a band. For example, code 103 gives index 3, the
			// multiplier card.
			if(requestCode >= 100) {
				// setBandColor writes the same name into the colour text again. It also saves the
				// colour, rebuilds the description and recomputes the summary.
				if(data.hasExtra("bandColor")) {
					String bandColor = data.getExtras().getString("bandColor");
					bandColorTexts[requestCode - 100].setText(bandColor);
					setBandColor(requestCode - 100, bandColor);
				}
				
				// Runs after setBandColor, so a "bandText" extra from the selector replaces the
				// description buildBandDescription just wrote for that card.
				if(data.hasExtra("bandText")) {
					bandDetailTexts[requestCode - 100].setText(data.getExtras().getString("bandText"));
				}	
			}
		}
	}

	/**
	 * Applies one colour name to a band: it saves the name, updates the texts and summary, then
	 * sets the swatch image and strip colour. Names are matched against localised string
	 * resources, so a name that matches none of the twelve colours still gets saved and written,
	 * but leaves the swatch and strip as they were.
	 */
	void setBandColor(int band, String color) {
		SharedPreferences prefs = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
		ResistorPrefs rs = ResistorPrefs.getInstance();
		rs.setPreferences(prefs);

		// Saves under the "BandSix" key with the band index. The same key is passed to
		// buildBandDescription to pick the six-band meaning of each position.
		rs.setBand("BandSix", band, color);
		bandColorTexts[band].setText(color);

		// Needs the colour and index only. It overwrites the detail text of this band.
		buildBandDescription("BandSix", color, band);

		// Must follow the setText above, because the summary is computed from the colour-name
		// texts.
		updateResistanceText();

		// Each branch pairs a swatch drawable with a strip colour. Silver, gold and black have
		// drawables here even though the unused array above stops at white.
		if(color.equals(getResources().getString(R.string.brown))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.brown_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_brown));
		} else if(color.equals(getResources().getString(R.string.red))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.red_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_red));
		} else if(color.equals(getResources().getString(R.string.orange))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.orange_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_orange));
		} else if(color.equals(getResources().getString(R.string.yellow))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.yellow_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_yellow));
		} else if(color.equals(getResources().getString(R.string.green))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.green_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_green));
		} else if(color.equals(getResources().getString(R.string.blue))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.blue_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_blue));
		} else if(color.equals(getResources().getString(R.string.violet))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.violet_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_violet));
		} else if(color.equals(getResources().getString(R.string.gray))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.grey_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_grey));
		} else if(color.equals(getResources().getString(R.string.white))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.white_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_white));
		} else if(color.equals(getResources().getString(R.string.silver))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.silver_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_silver));
		} else if(color.equals(getResources().getString(R.string.gold))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.gold_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_gold));
		} else if(color.equals(getResources().getString(R.string.black))) {
			bandImages[band].setImageDrawable(getResources().getDrawable(R.drawable.black_rect));
			bandViews[band].setBackgroundColor(getResources().getColor(R.color.G_black));
		}
	}

	/**
	 * Builds the detail line for one band from the band layout key ("BandFour", "BandFive" or
	 * "BandSix") and the band index. The key decides whether an index is a digit, multiplier,
	 * tolerance or temperature band. This class only passes "BandSix".
	 */
	void buildBandDescription(String prefsString, String color, int band) {
		String temp = "";
		String bandDesc = "";

		// With "BandSix", index 2 joins this branch, so yellow on band 2 yields the third-band
		// label followed by the significant value label and " = 4". A colour outside black to
		// white leaves temp empty, and the line ends in " = ".
		if((band<2) || ((prefsString.equals("BandFive")) && (band == 2)) || ((prefsString.equals("BandSix")) && (band == 2))) { //significant digits: first 2 bands, and the 3rd band on five and six band resistors
			if(color.equals(getResources().getString(R.string.black))) {
				temp = getResources().getString(R.string.significant_value) + " = 0";
			} else if(color.equals(getResources().getString(R.string.brown))) {
				temp = getResources().getString(R.string.significant_value) + " = 1";
			} else if(color.equals(getResources().getString(R.string.red))) {
				temp = getResources().getString(R.string.significant_value) + " = 2";
			} else if(color.equals(getResources().getString(R.string.orange))) {
				temp = getResources().getString(R.string.significant_value) + " = 3";
			} else if(color.equals(getResources().getString(R.string.yellow))) {
				temp = getResources().getString(R.string.significant_value) + " = 4";
			} else if(color.equals(getResources().getString(R.string.green))) {
				temp = getResources().getString(R.string.significant_value) + " = 5";
			} else if(color.equals(getResources().getString(R.string.blue))) {
				temp = getResources().getString(R.string.significant_value) + " = 6";
			} else if(color.equals(getResources().getString(R.string.violet))) {
				temp = getResources().getString(R.string.significant_value) + " = 7";
			} else if(color.equals(getResources().getString(R.string.gray))) {
				temp = getResources().getString(R.string.significant_value) + " = 8";
			} else if(color.equals(getResources().getString(R.string.white))) {
				temp = getResources().getString(R.string.significant_value) + " = 9";
			}

			// Prefixes the ordinal name of the digit band. band is at most 2 here, so one of these
			// three branches always applies.
			if(band==0) {
				bandDesc = getResources().getString(R.string.first) + " " + temp;
			} else if(band==1) {
				bandDesc = getResources().getString(R.string.second) + " " + temp;
			} else if(band==2) {
				bandDesc = getResources().getString(R.string.third) + " " + temp;
			}
		} else if( (prefsString.equals("BandFour") && (band == 2))  || ((prefsString.equals("BandFive")) && (band == 3)) || ((prefsString.equals("BandSix")) && (band == 3)) ) { //multiplier
			// Multiplier labels use SI prefixes. For example, orange shows "1k", matching the
			// ×1000 that updateResistanceText applies for the same colour.
			if(color.equals(getResources().getString(R.string.silver))) {
				temp = "0.01";
			} else if(color.equals(getResources().getString(R.string.gold))) {
				temp = "0.1";
			} else if(color.equals(getResources().getString(R.string.black))) {
				temp = "1";
			} else if(color.equals(getResources().getString(R.string.brown))) {
				temp = "10";
			} else if(color.equals(getResources().getString(R.string.red))) {
				temp = "100";
			} else if(color.equals(getResources().getString(R.string.orange))) {
				temp = "1k";
			} else if(color.equals(getResources().getString(R.string.yellow))) {
				temp = "10k";
			} else if(color.equals(getResources().getString(R.string.green))) {
				temp = "100k";
			} else if(color.equals(getResources().getString(R.string.blue))) {
				temp = "1M";
			} else if(color.equals(getResources().getString(R.string.violet))) {
				temp = "10M";
			} else if(color.equals(getResources().getString(R.string.gray))) {
				temp = "100M";
			} else if(color.equals(getResources().getString(R.string.white))) {
				temp = "1G";
			}
			// Built even when no branch matched, in which case the value after " = " is blank.
			bandDesc = getResources().getString(R.string.multiplier) + " = " + temp;
		} else if( (prefsString.equals("BandFour") && (band == 3)) || ((prefsString.equals("BandFive")) && (band == 4)) || ((prefsString.equals("BandSix")) && (band == 4)) ) { //tolerance (%)
			if(color.equals(getResources().getString(R.string.brown))) {
				temp = "\u00B11%";
			} else if(color.equals(getResources().getString(R.string.red))) {
				temp = "\u00B12%";
			} else if(color.equals(getResources().getString(R.string.green))) {
				temp = "\u00B10.5%";
			} else if(color.equals(getResources().getString(R.string.blue))) {
				temp = "\u00B10.25%";
			} else if(color.equals(getResources().getString(R.string.violet))) {
				temp = "\u00B10.1%";
			} else if(color.equals(getResources().getString(R.string.gray))) {
				temp = "\u00B10.05%";
			} else if(color.equals(getResources().getString(R.string.gold))) {
				temp = "\u00B15%";
			} else if(color.equals(getResources().getString(R.string.silver))) {
				temp = "\u00B110%";
			}
			bandDesc = getResources().getString(R.string.tolerance) + " = " + temp;
		} else if( ((prefsString.equals("BandSix")) && (band == 5))) { //temperature coefficient
			if(color.equals(getResources().getString(R.string.black))) {
				temp = "250ppm/\u02DAC";
			} else if(color.equals(getResources().getString(R.string.brown))) {
				temp = "100ppm/\u02DAC";
			} else if(color.equals(getResources().getString(R.string.red))) {
				temp = "50ppm/\u02DAC";
			} else if(color.equals(getResources().getString(R.string.orange))) {
				temp = "15ppm/\u02DAC";
			} else if(color.equals(getResources().getString(R.string.yellow))) {
				temp = "25ppm/\u02DAC";
			} else if(color.equals(getResources().getString(R.string.green))) {
				temp = "20ppm/\u02DAC";
			} else if(color.equals(getResources().getString(R.string.blue))) {
				temp = "10ppm/\u02DAC";
			} else if(color.equals(getResources().getString(R.string.violet))) {
				temp = "5ppm/\u02DAC";
			} else if(color.equals(getResources().getString(R.string.gray))) {
				temp = "1ppm/\u02DAC";
			}
			bandDesc = getResources().getString(R.string.temp_coefficient) + " = " + temp;
		}

		// Any index or key combination that matches no branch leaves bandDesc empty, which clears
		// this band's detail text.
		bandDetailTexts[band].setText(bandDesc);
	}
	
	/**
	 * Computes the displayed value from the colour names currently shown, not from preferences. It
	 * builds a three-digit number from bands 0 to 2, scales it by band 3, shrinks it to G, M or k,
	 * and appends tolerance from band 4 and temperature coefficient from band 5.
	 */
	void updateResistanceText() {
		String units = "\u03A9";
		float resistance = 0.0f;
		String toleranceSign = "";
		String tempSign = "";
		
		// Black on the first band adds nothing, the same as any name not listed. Brown adds 100,
		// so brown, black, black gives 100 before the multiplier.
		if(!bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.black))) {
			if (bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.brown))) {
				resistance = resistance + 100;
			} else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.red))) {
				resistance = resistance + 200;
			} else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.orange))) {
				resistance = resistance + 300;
			} else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.yellow))) {
				resistance = resistance + 400;
			} else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.green))) {
				resistance = resistance + 500;
			} else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.blue))) {
				resistance = resistance + 600;
			} else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.violet))) {
				resistance = resistance + 700;
			} else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.gray))) {
				resistance = resistance + 800;
			} else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.white))) {
				resistance = resistance + 900;
			}
		}
		
		// Second digit, weighted by 10. For example, violet adds 70, so yellow, violet, black
		// makes 470.
		if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.black))) {
			resistance = resistance + 0;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.brown))) {
			resistance = resistance + 10;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.red))) {
			resistance = resistance + 20;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.orange))) {
			resistance = resistance + 30;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.yellow))) {
			resistance = resistance + 40;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.green))) {
			resistance = resistance + 50;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.blue))) {
			resistance = resistance + 60;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.violet))) {
			resistance = resistance + 70;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.gray))) {
			resistance = resistance + 80;
		} else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.white))) {
			resistance = resistance + 90;
		}

		// Third digit, weighted by 1. It completes the three-digit base that the multiplier band
		// scales next.
		if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.black))) {
			resistance = resistance + 0;
		} else if (bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.brown))) {
			resistance = resistance + 1;
		} else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.red))) {
			resistance = resistance + 2;
		} else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.orange))) {
			resistance = resistance + 3;
		} else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.yellow))) {
			resistance = resistance + 4;
		} else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.green))) {
			resistance = resistance + 5;
		} else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.blue))) {
			resistance = resistance + 6;
		} else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.violet))) {
			resistance = resistance + 7;
		} else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.gray))) {
			resistance = resistance + 8;
		} else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.white))) {
			resistance = resistance + 9;
		}

		// Multiplies the base by a power of ten. For example, 470 with brown becomes 4700 and with
		// red becomes 47000; an unmatched name leaves the base unscaled.
		if (bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.black))) {
			resistance = resistance * 1;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.brown))) {
			resistance = resistance * 10;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.red))) {
			resistance = resistance * 100;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.orange))) {
			resistance = resistance * 1000;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.yellow))) {
			resistance = resistance * 10000;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.green))) {
			resistance = resistance * 100000;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.blue))) {
			resistance = resistance * 1000000;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.violet))) {
			resistance = resistance * 10000000;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.gray))) {
			resistance = resistance * 100000000;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.white))) {
			resistance = resistance * 1000000000;
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.gold))) {
			// Gold and silver divide instead. The product is computed in double and cast back to
			// float, so 470 with gold gives 47.
			resistance = (float) (resistance * 0.1);
		} else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.silver))) {
			resistance = (float) (resistance * 0.01);
		}

		String resistanceText;

		// Thresholds are checked from largest to smallest so only one unit applies. For example,
		// 4700 becomes 4.7 with "kΩ", and 999 stays in plain ohms.
		if(resistance >= 1000000000) {
			resistance = resistance / 1000000000;
			units = "G\u03A9";
		}  else if(resistance >= 1000000) {
			resistance = resistance / 1000000;
			units = "M\u03A9";
		} else if(resistance >= 1000) {
			resistance = resistance / 1000;
			units = "k\u03A9";
		}

		// Tolerance stays empty for colours with no tolerance entry, such as black, and then only
		// a space separates the value from "@".
		if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.brown))) {
			toleranceSign = "\u00B11%";
		} else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.red))) {
			toleranceSign = "\u00B12%";
		} else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.green))) {
			toleranceSign = "\u00B10.5%";
		} else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.blue))) {
			toleranceSign = "\u00B10.25%";
		} else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.violet))) {
			toleranceSign = "\u00B10.1%";
		} else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.gray))) {
			toleranceSign = "\u00B10.05%";
		} else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.gold))) {
			toleranceSign = "\u00B15%";
		} else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.silver))) {
			toleranceSign = "\u00B110%";
		}

		// Temperature coefficient from the sixth band. Colours outside black to gray leave it
		// empty, so the line ends with a bare "@".
		if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.black))) {
			tempSign = "250ppm/\u02DAC";
		} else if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.brown))) {
			tempSign = "100ppm/\u02DAC";
		} else if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.red))) {
			tempSign = "50ppm/\u02DAC";
		} else if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.orange))) {
			tempSign = "15ppm/\u02DAC";
		} else if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.yellow))) {
			tempSign = "25ppm/\u02DAC";
		} else if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.green))) {
			tempSign = "20ppm/\u02DAC";
		} else if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.blue))) {
			tempSign = "10ppm/\u02DAC";
		} else if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.violet))) {
			tempSign = "5ppm/\u02DAC";
		} else if(bandColorTexts[5].getText().toString().equals(getResources().getString(R.string.gray))) {
			tempSign = "1ppm/\u02DAC";
		}

		int roundedResistance = (int) resistance;  //whole values are shown without a fractional part
		// Truncation to int equals the float only for whole values, so 10.0 prints as "10", while
		// 4.7 goes through %s and prints with float's own string form as "4.7".
		if(resistance == roundedResistance) {
			resistanceText = String.format("%d", (int) resistance);
		} else resistanceText = String.format("%s", resistance);

		// Brown, black, black, red, brown, brown gives 100 × 100 = 10000, scaled to 10, so the
		// line reads "10kΩ ±1% @100ppm/˚C".
		resistorText.setText(resistanceText + units + " " + toleranceSign + " @" + tempSign);
	}
}
