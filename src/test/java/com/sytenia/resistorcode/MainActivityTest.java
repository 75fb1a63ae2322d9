/*
 * Checks that the pager holds five pages with the expected titles and fragment classes, that each
 * becomes visible when selected, and that the SMD menu item starts SMDResistorActivity.
 */
package com.sytenia.resistorcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithFivePagesAndOpensTheSmdScreenFromItsMenu() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        String[] titles = {"4 Bands", "5 Bands", "6 Bands", "Search", "Table"};
        Class<?>[] pages = {FourBandFragment.class, FiveBandFragment.class, SixBandFragment.class,
                SearchResistorFragment.class, TableFragment.class};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
            // Reuses BandPagesTest.page, which idles the looper after switching so the fragment
            // and its view exist before isShown is asked.
            Fragment page = BandPagesTest.page(activity, i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.getView().isShown());
        }

        // Calls the handler directly with a RoboMenuItem carrying the id, so no menu has to be
        // inflated or shown.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_smd));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SMDResistorActivity.class.getName(), started.getComponent().getClassName());
    }
}
