/*
 * Runs a five-band resistor colour-code tab. onCreateView binds five band rows through parallel id
 * arrays, styles them by API level, and restores saved colours from ResistorPrefs. Tapping a row
 * starts a picker activity with request code 100 plus the row index, and onActivityResult maps
 * that code back to the row. applyBandColor is the one path for a new colour: it saves it under
 * "BandFive", writes the colour name into the row's TextView, refreshes the detail line,
 * recalculates and paints the swatch. calculateResistance reads colour names back from those
 * TextViews, so the text must be set before it runs.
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
 * Hosts the five-band layout. Its view arrays are all indexed 0 to 4 in band order, the same order
 * as the id arrays below.
 */
public class FiveBandFragment  extends Fragment {

//   FiveBand Views
    public View[] bandViews = new View[5];

   /**
    * Swatch image for each band; applyBandColor swaps its drawable for the matching colour
    * rectangle.
    */
   public ImageView[] bandImages = new ImageView[5];

   /**
    * Looked up in onCreateView, where position i fills bandImages[i], so this order decides which
    * band each image belongs to.
    */
   private static int[] bandImageIds = { R.id.bandOneImg_2,
           R.id.bandTwoImg_2,
           R.id.bandThreeImg_2,
           R.id.bandFourImg_2,
           R.id.bandFiveImg_2
   };

   /**
    * Clickable card for each band; onCreateView gives each card a click listener and a background
    * chosen by API level.
    */
   public RelativeLayout[] bandLayouts = new RelativeLayout[5];
   /**
    * Ids of the colour strips, in band order.
    */
   private static int[] bandViewIds = { R.id.band1_2, R.id.band2_2,
           R.id.band3_2, R.id.band4_2,
           R.id.band5_2
   };
   /**
    * Ids of the clickable cards, in band order.
    */
   private static int[] bandLayoutIds = { R.id.bandOneRel_2, R.id.bandTwoRel_2,
           R.id.bandThreeRel_2,
           R.id.bandFourRel_2, R.id.bandFiveRel_2
   };

   /**
    * Holds each band's colour name. calculateResistance compares these texts with the colour
    * string resources, so they are the working state of the calculation.
    */
   public TextView[] bandColorTexts = new TextView[5];
   /**
    * Ids of the colour-name texts, in band order.
    */
   private static int[] bandTextOneIds = { R.id.bandOneTxt1_2,
           R.id.bandTwoTxt1_2,
           R.id.bandThreeTxt1_2,
           R.id.bandFourTxt1_2,
           R.id.bandFiveTxt1_2
   };

   /**
    * Second text line for each band, filled by updateBandDetail with a digit, multiplier or
    * tolerance, or by a picker's bandText extra.
    */
   public TextView[] bandDetailTexts = new TextView[5];
   /**
    * Ids of the detail texts, in band order.
    */
   private static int[] bandTextTwoIds = { R.id.bandOneTxt2_2,
           R.id.bandTwoTxt2_2,
           R.id.bandThreeTxt2_2,
           R.id.bandFourTxt2_2,
           R.id.bandFiveTxt2_2
   };

   /**
    * Shows the formatted resistance and tolerance that calculateResistance writes.
    */
   public TextView valueText;
   /**
    * Loop bound in onCreateView; each view array and id array must hold at least this many
    * entries.
    */
   private static int bandCount = 5;


   /**
    * Empty public constructor, which the framework uses when it recreates the fragment.
    */
   public FiveBandFragment() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      int i;
      // Inflate the layout for this fragment
      View view = inflater.inflate(R.layout.tab_five_bands, container, false);

      // Looked up before the restore calls below, because each applyBandColor ends in
      // calculateResistance, which writes to this view.
      valueText = view.findViewById(R.id.textResistor2);

      for(i = 0; i < bandCount; i++) {

         // Index i ties each band's strip, card, image and both texts to the same position in the
         // id arrays.
         bandViews[i] = view.findViewById(bandViewIds[i]);
         bandLayouts[i] = view.findViewById(bandLayoutIds[i]);
         bandImages[i] = view.findViewById(bandImageIds[i]);
         bandColorTexts[i] = view.findViewById(bandTextOneIds[i]);
         bandDetailTexts[i] = view.findViewById(bandTextTwoIds[i]);


         // Elevation and ripple need Lollipop, and setBackground needs Jelly Bean, so older
         // devices fall back to a flat grey colour.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // raised card with ripple background
            bandLayouts[i].setElevation(4);
            bandLayouts[i].setBackground(view.getResources().getDrawable(R.drawable.rect_ripple_1));
         } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bandLayouts[i].setBackground(getResources().getDrawable(R.drawable.bg_card));
         }else{
            bandLayouts[i].setBackgroundColor(getResources().getColor(R.color.lightGrey));
         }

      }

      // Binds the shared ResistorPrefs instance to the private "AppData" store before loading, the
      // same store applyBandColor later writes to.
      SharedPreferences settings = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
      ResistorPrefs resInst = ResistorPrefs.getInstance();
      resInst.setPreferences(settings);
      resInst.loadBands();

      // Restores each saved colour. Each call recalculates, so all five texts hold their saved
      // values only after the last call. Because applyBandColor also saves, restoring writes the
      // same colours back.
      applyBandColor(0, resInst.getBandFive(0));
      applyBandColor(1, resInst.getBandFive(1));
      applyBandColor(2, resInst.getBandFive(2));
      applyBandColor(3, resInst.getBandFive(3));
      applyBandColor(4, resInst.getBandFive(4));

      calculateResistance();
      //Set listeners
      bandLayouts[0].setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), BandSelect.class);
            // The first three bands share one picker, which is told which band it serves through
            // the "Band" extra.
            intent.putExtra("Band", getResources().getString(R.string.first));
            // Starting the picker from the fragment sends the result back to this fragment's
            // onActivityResult, where code 100 maps to band index 0.
            startActivityForResult(intent, 100);
         }
      });

      bandLayouts[1].setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), BandSelect.class);
            intent.putExtra("Band", getResources().getString(R.string.second));
            startActivityForResult(intent, 101);
         }
      });

      bandLayouts[2].setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), BandSelect.class);
            intent.putExtra("Band", getResources().getString(R.string.third));
            startActivityForResult(intent, 102);
         }
      });

      bandLayouts[3].setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The multiplier band uses its own picker and sends no "Band" extra; code 103 maps to
            // index 3.
            Intent intent = new Intent(view.getContext(), BandSelect2.class);
            startActivityForResult(intent, 103);
         }
      });

      bandLayouts[4].setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The tolerance band uses a third picker; code 104 maps to index 4.
            Intent intent = new Intent(view.getContext(), BandSelect3.class);
            startActivityForResult(intent, 104);
         }
      });


      return(view);
   }

   /**
    * Handles only successful results with codes from 100 upward. Subtracting 100 recovers the band
    * index; for example, 102 becomes 2, the third digit band.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent intent){

      //requestCode
      // 100 - BandA
      // 101 - BandB
      // 102 - BandC
      // 103 - BandD
      // 104 - BandE
      if(resultCode == Activity.RESULT_OK && requestCode >= 100){
         // A returned colour goes through applyBandColor, which saves it, recalculates and
         // repaints the row.
         if(intent.hasExtra("bandColor")){
            Bundle bundle = intent.getExtras();
            String data = bundle.getString("bandColor");
            int requestCodeAdj = requestCode - 100;
            bandColorTexts[requestCodeAdj].setText(data);
            applyBandColor(requestCodeAdj, data);
         }

         // Runs after applyBandColor, so a bandText extra replaces the detail line that
         // updateBandDetail has just computed.
         if(intent.hasExtra("bandText")){
            bandDetailTexts[requestCode - 100].setText(intent.getExtras().getString("bandText"));
         }
      }
   }


      /**
       * Sets band bandHit (0 to 4) to the named colour. The text must be set before
       * calculateResistance runs, because it reads colours from bandColorTexts rather than from
       * this parameter. A name that matches no colour resource is still saved and shown as text,
       * but the swatch and strip keep their previous look.
       */
      void applyBandColor(int bandHit, String color){

         //              write to shared preferences
         SharedPreferences settings = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
         ResistorPrefs resInst = ResistorPrefs.getInstance();
         resInst.setPreferences(settings);
         // Saves under key "BandFive" and this index, through the instance that onCreateView loads
         // from.
         resInst.setBand("BandFive", bandHit, color);
         bandColorTexts[bandHit].setText(color);

         // update significant band info
         updateBandDetail("BandFive", color, bandHit);


         calculateResistance();


         // Matches the name against the localised colour string resources, so the same strings
         // must be used wherever colour names are produced.
         if(color.equals(getResources().getString(R.string.black))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.black_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_black));
         }else if(color.equals(getResources().getString(R.string.brown))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.brown_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_brown));
         }else if(color.equals(getResources().getString(R.string.red))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.red_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_red));
         }else if(color.equals(getResources().getString(R.string.orange))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.orange_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_orange));
         }else if(color.equals(getResources().getString(R.string.yellow))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.yellow_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_yellow));
         }else if(color.equals(getResources().getString(R.string.green))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.green_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_green));
         }else if(color.equals(getResources().getString(R.string.blue))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.blue_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_blue));
         }else if(color.equals(getResources().getString(R.string.violet))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.violet_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_violet));
         }else if(color.equals(getResources().getString(R.string.gray))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.grey_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_grey));
         }else if(color.equals(getResources().getString(R.string.white))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.white_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_white));
         }else if(color.equals(getResources().getString(R.string.silver))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.silver_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_silver));
         }else if(color.equals(getResources().getString(R.string.gold))){
            bandImages[bandHit].setImageDrawable(getResources().getDrawable(R.drawable.gold_rect));
            bandViews[bandHit].setBackgroundColor(getResources().getColor(R.color.G_gold));
         }
      }

      /**
       * Builds a band's second text line. bandName selects how indexes map to roles for the
       * "BandFour", "BandFive" and "BandSix" layouts. For "BandFive", indexes 0 to 2 are digits, 3
       * is the multiplier and 4 is the tolerance. If no branch matches, result stays empty.
       */
      void updateBandDetail(String bandName, String color, int bandHit){

         String result = "";

         // Digit bands: indexes 0 and 1 under any band name, and index 2 only under the five- and
         // six-band names.
         if(bandHit < 2 || (bandName.equals("BandFive") && bandHit == 2) || (bandName.equals("BandSix") && bandHit == 2)){

            String s = "";

            // Maps the colour to its digit; gold, silver or an unknown name leave s empty, so only
            // the band label is shown.
            if(color.equals(getResources().getString(R.string.black))){
               s = "0";
            }else if(color.equals(getString(R.string.brown))){
               s = "1";
            }else if(color.equals(getString(R.string.red))){
               s = "2";
            }else if(color.equals(getString(R.string.orange))){
               s = "3";
            }else if(color.equals(getString(R.string.yellow))){
               s = "4";
            }else if(color.equals(getString(R.string.green))){
               s = "5";
            }else if(color.equals(getString(R.string.blue))){
               s = "6";
            }else if(color.equals(getString(R.string.violet))){
               s = "7";
            }else if(color.equals(getString(R.string.gray))){
               s = "8";
            }else if(color.equals(getString(R.string.white))){
               s = "9";
            }

            // only a recognised colour gets the significant value suffix
            if(!s.isEmpty())
               s = " " + getResources().getString(R.string.significant_value) + " = " + s;

            // For example, a red second band gives the second-band label, a space, the
            // significant-value label and " = 2".
            if(bandHit == 0)
               result = getResources().getString(R.string.first) + s;
            else if(bandHit == 1)
               result = getResources().getString(R.string.second) + s;
            else if(bandHit == 2)
               result = getResources().getString(R.string.third) + s;
         }
         else if((bandName.equals("BandFour") && bandHit == 2) || (bandName.equals("BandFive") && bandHit == 3) || (bandName.equals("BandSix") && bandHit == 3)){

            // Multiplier band: index 2 for four bands, index 3 for five and six. An unknown colour
            // still gives the label followed by " = " with nothing after it.
            String s = "";

            if(color.equals(getResources().getString(R.string.black))){
               s = "1";
            }else if(color.equals(getResources().getString(R.string.brown))){
               s = "10";
            }else if(color.equals(getResources().getString(R.string.red))){
               s = "100";
            }else if(color.equals(getResources().getString(R.string.orange))){
               s = "1k";
            }else if(color.equals(getResources().getString(R.string.yellow))){
               s = "10k";
            }else if(color.equals(getResources().getString(R.string.green))){
               s = "100k";
            }else if(color.equals(getResources().getString(R.string.blue))){
               s = "1M";
            }else if(color.equals(getResources().getString(R.string.violet))){
               s = "10M";
            }else if(color.equals(getResources().getString(R.string.gray))){
               s = "100M";
            }else if(color.equals(getResources().getString(R.string.white))){
               s = "1G";
            }else if(color.equals(getResources().getString(R.string.gold))){
               s = "0.1";
            }else if(color.equals(getResources().getString(R.string.silver))){
               s = "0.01";
            }

            result = getResources().getString(R.string.multiplier) + " = " + s;
         }
         else if((bandName.equals("BandFour") && bandHit == 3) || (bandName.equals("BandFive") && bandHit == 4) ||
                 (bandName.equals("BandSix") && bandHit == 4)){

            // Tolerance band. Black, orange, yellow and white have no tolerance here, so they show
            // the label with an empty value.
            String s = "";

            if(color.equals(getResources().getString(R.string.brown))){
               s = "±1%";
            }else if(color.equals(getResources().getString(R.string.red))){
               s = "±2%";
            }else if(color.equals(getResources().getString(R.string.green))){
               s = "±0.5%";
            }else if(color.equals(getResources().getString(R.string.blue))){
               s = "±0.25%";
            }else if(color.equals(getResources().getString(R.string.violet))){
               s = "±0.1%";
            }else if(color.equals(getResources().getString(R.string.gray))){
               s = "±0.05%";
            }else if(color.equals(getResources().getString(R.string.gold))){
               s = "±5%";
            }else if(color.equals(getResources().getString(R.string.silver))){
               s = "±10%";
            }

            result = getResources().getString(R.string.tolerance) + " = " + s;
         }

         // Writes even an empty result, so a band with no matching role has its detail line
         // cleared.
         bandDetailTexts[bandHit].setText(result);
      }


   /**
    * Recomputes the displayed value from the colour names currently in bandColorTexts. The first
    * three bands add their digit times 100, 10 and 1. The fourth sets a power-of-ten multiplier,
    * while gold or silver scale the digit sum directly and leave mult at 1. Example: brown, black,
    * black, red, brown gives 100, times 100 is 10000, shown as "10kΩ ±1%".
    */
   void calculateResistance(){

      // mult starts at 1, so an unrecognised fourth band leaves the digit sum unchanged.
      float value = 0, mult = 1;
      String end, end2 = "";

      //First band
      if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.black)))
         value += 0;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.brown)))
         value += 100;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.red)))
         value += 200;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.orange)))
         value += 300;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.yellow)))
         value += 400;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.green)))
         value += 500;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.blue)))
         value += 600;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.violet)))
         value += 700;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.gray)))
         value += 800;
      else if(bandColorTexts[0].getText().toString().equals(getResources().getString(R.string.white)))
         value += 900;

      //Second band
      if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.black)))
         value += 0;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.brown)))
         value += 10;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.red)))
         value += 20;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.orange)))
         value += 30;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.yellow)))
         value += 40;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.green)))
         value += 50;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.blue)))
         value += 60;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.violet)))
         value += 70;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.gray)))
         value += 80;
      else if(bandColorTexts[1].getText().toString().equals(getResources().getString(R.string.white)))
         value += 90;

      //Third band
      if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.black)))
         value += 0;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.brown)))
         value += 1;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.red)))
         value += 2;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.orange)))
         value += 3;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.yellow)))
         value += 4;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.green)))
         value += 5;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.blue)))
         value += 6;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.violet)))
         value += 7;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.gray)))
         value += 8;
      else if(bandColorTexts[2].getText().toString().equals(getResources().getString(R.string.white)))
         value += 9;

      //Fourth band
      if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.black)))
         mult = 1;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.brown)))
         mult = 10;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.red)))
         mult = 100;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.orange)))
         mult = 1000;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.yellow)))
         mult = 10000;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.green)))
         mult = 100000;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.blue)))
         mult = 1000000;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.violet)))
         mult = 10000000;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.gray)))
         mult = 100000000;
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.white)))
         mult = 1000000000;
      // fractional multipliers are applied in double precision
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.gold)))
         value = (float)(value * 0.1);
      else if(bandColorTexts[3].getText().toString().equals(getResources().getString(R.string.silver)))
         value = (float)(value * 0.01);


      // Gold and silver have already scaled value, so mult is still 1 for them here.
      value *= mult;

      // Picks the largest unit the value reaches; for example, 4700 becomes 4.7 with kΩ, while 999
      // stays in Ω.
      if(value >= 1000000000){
         value /= 1000000000;
         end = "GΩ";
      }else if(value >= 1000000){
         value = value / 1000000;
         end = "MΩ";
      }else if(value >= 1000){
         value = value / 1000;
         end = "kΩ";
      }else{
         end = "Ω";
      }

      // Truncation test: whole numbers print without a decimal part, so 10 shows as "10" rather
      // than "10.0". Other values print through the float's string form, so 4.7 shows as "4.7".
      int val = (int)value;
      String val2 = "";

      if((double)val == (double)value)
         val2 = String.format("%d", val);
      else
         val2 = String.format("%s", value);

      //Fifth band
      if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.gray)))
         end2 = "±0.05%";
      else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.violet)))
         end2 = "±0.1%";
      else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.blue)))
         end2 = "±0.25%";
      else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.green)))
         end2 = "±0.5%";
      else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.brown)))
         end2 = "±1%";
      else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.red)))
         end2 = "±2%";
      else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.gold)))
         end2 = "±5%";
      else if(bandColorTexts[4].getText().toString().equals(getResources().getString(R.string.silver)))
         end2 = "±10%";

      // An unrecognised tolerance colour leaves end2 empty, so the text ends with the unit and a
      // trailing space.
      valueText.setText(val2 + end + " " + end2);
   }
}
