package com.sytenia.resistorcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launcher: shows the five pages (four, five and six bands, value search and the colour
 * table) as titled tabs, and opens the SMD screen from its menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The application Context, set before any page is built, since ResistorPrefs reads it the
     * first time it is touched.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because on a restart the saved pages are recreated inside
        // that call and may already need the Context.
        context = getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The page count comes from this array, so it needs one title per page. Any position past
        // 3 gets a TableFragment.
        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only for a position it has no page for yet. It then keeps
                // the page under the tag "android:switcher:" plus pager id and position.
                switch (position) {
                    case 0:
                        return new FourBandFragment();
                    case 1:
                        return new FiveBandFragment();
                    case 2:
                        return new SixBandFragment();
                    case 3:
                        return new SearchResistorFragment();
                    default:
                        return new TableFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_smd) {
            startActivity(new Intent(this, SMDResistorActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
