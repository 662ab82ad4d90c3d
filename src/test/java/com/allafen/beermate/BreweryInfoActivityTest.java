/*
 * Drives the brewery detail screen the way a user reaches it: launch the map screen, tap a
 * marker's info window, then build the detail activity from the intent that tap started. The tests
 * then read the filled text views, the rows of the beers list, the default banner and home icon,
 * and the intents fired by the buttons. Directions, call and report start only when the package
 * manager can resolve them. So one test leaves it empty and another registers a handler for each
 * intent first.
 */
package com.allafen.beermate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allafen.beerlibrary.BeerMateApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BreweryInfoActivityTest {

    // Opens a brewery's screen the way the app does: from its marker on the map.
    private static BreweryInfoActivity open(String breweryName) {
        // setup() runs the full create-start-resume cycle, so the map screen has loaded the
        // database and drawn its markers before one is looked up by name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onInfoWindowClick(MainActivityTest.markerOf((BeerMateApplication) main.getApplication(), breweryName));
        // The tap only records the intent on the shadow. Handing that same intent to the builder
        // makes the brewery extra arrive exactly as it does in the app.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BreweryInfoActivity.class, intent).setup().get();
    }

    private static String text(BreweryInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBreweryAndItsBeersSortedByName() {
        BreweryInfoActivity activity = open("Yarra Bend Ales");

        assertEquals("Yarra Bend Ales", activity.getActionBar().getTitle());
        assertEquals("Wed-Sun 12pm-10pm", text(activity, R.id.openingHoursText));
        assertEquals("12 Smith St, Fitzroy VIC 3065", text(activity, R.id.addressText));
        assertEquals("Sam Hill", text(activity, R.id.brewerText));
        assertEquals("http://yarrabend.example", text(activity, R.id.websiteText));
        assertEquals("hello@yarrabend.example", text(activity, R.id.contactText));
        assertEquals("03 9000 0001", text(activity, R.id.phoneText));

        // The adapter's items are cursor rows. The expected string is alphabetical, so any change
        // to the sort of the beers query fails here.
        ListAdapter beers = ((ListView) activity.findViewById(R.id.beers_list_view)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < beers.getCount(); i++) {
            Cursor row = (Cursor) beers.getItem(i);
            names.append(row.getString(row.getColumnIndex("name"))).append(';');
        }
        assertEquals("Bend Stout;Fitzroy Lager;River Pale Ale;", names.toString());
    }

    @Test
    public void breweryWithoutItsOwnArtGetsTheDefaults() {
        BreweryInfoActivity activity = open("Ashwood Brewing");

        ImageView banner = (ImageView) activity.findViewById(R.id.bannerImage);
        // getCreatedFromResId tells which resource the drawable was loaded from, which proves the
        // fallback banner was used.
        assertEquals(R.drawable.banner1, shadowOf(banner.getDrawable()).getCreatedFromResId());
        // The home icon belongs to the action bar, not the activity's own layout, so it is found
        // through the decor view.
        ImageView icon = (ImageView) activity.getWindow().getDecorView().findViewById(android.R.id.home);
        assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void directionsCallAndReportStartNothingWhenNoAppCanTakeThem() {
        BreweryInfoActivity activity = open("Yarra Bend Ales");

        activity.findViewById(R.id.navButton).performClick();
        activity.findViewById(R.id.callButton).performClick();
        activity.findViewById(R.id.reportButton).performClick();
        // A started intent would be recorded on the shadow. A null here shows that none of the
        // three clicks started anything while no app could take them.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void directionsCallAndReportStartTheirIntents() {
        BreweryInfoActivity activity = open("Yarra Bend Ales");
        // Each registration uses the same action and data or type the matching button builds, so
        // that button's resolve check finds a handler. The geo query carries this brewery's
        // coordinates.
        MainActivityTest.installAppFor(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("geo:0,0?q=-37.7985,144.9780")));
        MainActivityTest.installAppFor(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:03 9000 0001")));
        MainActivityTest.installAppFor(new Intent(Intent.ACTION_SEND).setType("*/*"));

        activity.findViewById(R.id.navButton).performClick();
        assertEquals("geo:0,0?q=-37.7985,144.9780", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.callButton).performClick();
        assertEquals("tel:03 9000 0001", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.reportButton).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report reuses the feedback address, and its subject names both the app and the
        // brewery.
        assertEquals("feedback@brewapp.example", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("App: " + activity.getString(R.string.app_name) + ": Problem report: Yarra Bend Ales",
                report.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareOpensAChooserOverTheBreweryText() {
        BreweryInfoActivity activity = open("Yarra Bend Ales");

        activity.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT. Only the start of its text is
        // checked: name, a blank line, phone, then the full address.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Yarra Bend Ales\n\n03 9000 0001\n12 Smith St, Fitzroy VIC 3065\n"));
    }
}
