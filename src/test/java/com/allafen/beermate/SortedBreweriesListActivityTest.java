/*
 * Launches the A-Z list after the map screen has run, then reads the names from the adapter's
 * cursor rows. It then taps the second row and checks that the detail screen starts with that
 * brewery.
 */
package com.allafen.beermate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.allafen.beerlibrary.Brewery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortedBreweriesListActivityTest {

    @Test
    public void listsEnabledBreweriesFromAToZAndOpensTheTappedOne() {
        // the map screen loads the database, as the app does before the list can be reached
        Robolectric.buildActivity(MainActivity.class).setup();
        // The list reads the database held by the shared application object, and getBeerMateDB()
        // gives null until loadDatabase has run, so the map screen above has to start first.
        SortedBreweriesListActivity activity = Robolectric.buildActivity(SortedBreweriesListActivity.class).setup().get();

        ListView list = activity.getListView();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Cursor row = (Cursor) list.getAdapter().getItem(i);
            names.append(row.getString(row.getColumnIndex("name"))).append(';');
        }
        assertEquals("Ashwood Brewing;Mill Lane Brewery;Yarra Bend Ales;", names.toString());

        // Position 1 is the second row, Mill Lane Brewery. Its row id is what the list passes to
        // getBrewery.
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BreweryInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Mill Lane Brewery", ((Brewery) started.getSerializableExtra("selectedBrewery")).getName());
    }
}
