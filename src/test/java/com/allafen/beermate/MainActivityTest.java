/*
 * Launches the map screen fully before each test. The tests then check the markers drawn for the
 * enabled breweries, the ad placed last in the layout, the info-window tap and every options menu
 * item. Two static helpers are shared with the other screen tests: one registers a handler in the
 * package manager so an intent resolves, and the other finds a drawn marker by brewery name.
 */
package com.allafen.beermate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.LinearLayout;

import com.allafen.beerlibrary.BeerMateApplication;
import com.allafen.beerlibrary.Brewery;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private BeerMateApplication app;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = (BeerMateApplication) activity.getApplication();
    }

    // Lets the package manager find an app for this intent, as a phone with a mail or map app would.
    static void installAppFor(Intent intent) {
        // Any package and class name will do; the app's resolve checks only need some match to
        // exist for the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "com.example.handler.HandlerActivity";
        // Registered on the application's package manager, which the activities also query, so the
        // registration holds for every screen in the same test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    static Marker markerOf(BeerMateApplication app, String breweryName) {
        // A linear search by name. If two breweries shared a name, whichever entry the hash map
        // yields first would win.
        for (Map.Entry<Marker, Brewery> entry : app.getBreweryMarkers().entrySet()) {
            if (entry.getValue().getName().equals(breweryName)) {
                return entry.getKey();
            }
        }
        // Throwing here, rather than returning null, makes a missing brewery fail at the lookup
        // instead of later as a null pointer.
        throw new AssertionError("no marker for " + breweryName);
    }

    @Test
    public void mapScreenDrawsOneMarkerPerEnabledBreweryBelowAnAd() {
        // A TreeSet sorts the names, so the check does not depend on the hash map's iteration
        // order.
        TreeSet<String> names = new TreeSet<String>();
        for (Brewery brewery : app.getBreweryMarkers().values()) {
            names.add(brewery.getName());
        }
        assertEquals("[Ashwood Brewing, Mill Lane Brewery, Yarra Bend Ales]", names.toString());
        // The map of breweries waiting to be drawn is expected empty once the screen is up; the
        // breweries remain only as marker values.
        assertTrue(app.getBreweries().isEmpty());

        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.mainLinearLayout);
        // Checks only that the last child of the main layout is the ad view, not its size or unit.
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void tappingAMarkersInfoWindowOpensThatBrewery() {
        activity.onInfoWindowClick(markerOf(app, "Mill Lane Brewery"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BreweryInfoActivity.class.getName(), started.getComponent().getClassName());
        // Mill Lane Brewery is expected to carry id 3 in the bundled data.
        assertEquals(3, ((Brewery) started.getSerializableExtra("selectedBrewery")).getBreweryId());
    }

    @Test
    public void menuHasItsFourItemsAndFavouritesDoesNothing() {
        // RoboMenu lets the options menu be inflated without a real action bar.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int id : new int[]{R.id.action_favourites, R.id.action_az_breweries, R.id.action_contact_dev, R.id.action_suggest_brewery}) {
            assertNotNull(menu.findItem(id));
        }

        // True means the item was handled, yet favourites starts no activity and shows no dialog.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_favourites));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void azBreweriesMeetsThePremiumGateAndOpensNothing() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_az_breweries));

        // The A-Z item is expected to show the premium dialog instead of opening the list.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void contactAndSuggestSendAnEmailOnlyWhenAnAppCanTakeIt() {
        shadowOf(activity).clickMenuItem(R.id.action_contact_dev);
        shadowOf(activity).clickMenuItem(R.id.action_suggest_brewery);
        // With no handler registered yet, neither item starts anything. After the registration
        // below, each one sends its email.
        assertNull(shadowOf(activity).getNextStartedActivity());

        installAppFor(new Intent(Intent.ACTION_SEND).setType("*/*"));
        shadowOf(activity).clickMenuItem(R.id.action_contact_dev);
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals("feedback@brewapp.example", contact.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Only the prefix is checked, since the rest of the contact subject is fixed text.
        assertTrue(contact.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("App: " + activity.getString(R.string.app_name) + ": "));

        shadowOf(activity).clickMenuItem(R.id.action_suggest_brewery);
        Intent suggest = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, suggest.getAction());
        assertEquals("feedback@brewapp.example", suggest.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
