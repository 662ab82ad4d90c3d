package com.allafen.beermate;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.allafen.beerlibrary.BeerMateApplication;
import com.allafen.beerlibrary.Brewery;

import java.util.Iterator;
import java.util.Map;

/**
 * Map screen that plots one marker per enabled brewery and opens BreweryInfoActivity when a
 * marker's info window is tapped.
 */
public class MainActivity extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * When true, a banner ad is appended after the existing children of mainLinearLayout.
     */
    private static final Boolean FREE_APP = true;


    GoogleMap googleMap;
    LocationManager locationManager;

    private AdView adView;
    private AdRequest adRequest;


    //default settings
    String defaultZoom = "10.0";
    String locationProvider = (LocationManager.NETWORK_PROVIDER);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //check if the users device has a version of Google Play Services inside it.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

        // Showing status
        if (status != ConnectionResult.SUCCESS) { // Google Play Services are not available

            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);
            dialog.show();

        } else { // Google Play Services are available
            //if we are building the app in "FREE" mode then load the ads in.
            if (FREE_APP) {
                // Create an ad and get pointer to layout
                adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AD_UNIT_ID);
                LinearLayout layout = (LinearLayout) findViewById(R.id.mainLinearLayout);
                layout.addView(adView);

                //add ads
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            //Load the google map fragment
            // Getting reference to the SupportMapFragment
            SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);// Getting GoogleMap object from the fragment
            googleMap = fm.getMap();// Enabling MyLocation Layer of Google Map
            googleMap.setMyLocationEnabled(true);

            // Getting LocationManager object from System Service LOCATION_SERVICE
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            // Getting the last known location of the provider
            Location location = locationManager.getLastKnownLocation(locationProvider);
            // Showing the current location in Google Map
            if (location != null) {
                // Only the network provider's cached fix is used, and no updates are requested.
                // Without a cached fix the camera keeps its default position but is still zoomed
                // to defaultZoom.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            // Zooming in to the default map level
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(Float.parseFloat(defaultZoom)));

            ((BeerMateApplication) getApplication()).loadDatabase(this);
            ((BeerMateApplication) getApplication()).loadBreweries();

            // draw a marker for each brewery, removing it from the loaded breweries
            Iterator it = ((BeerMateApplication) getApplication()).getBreweries().entrySet().iterator();
            // After this loop the application's brewery map is empty. getBreweryMarkers then
            // becomes the only way to get from a marker to its brewery, which is why
            // onInfoWindowClick goes through getBreweryFromMarker.
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                drawBreweryMarker(((BeerMateApplication) getApplication()).getBreweries().get(pairs.getKey()));
                it.remove();
            }

        }

        //Register the method that is called when you click the information about a map marker - i.e. click for more..
        if (googleMap != null) {
            // googleMap is assigned only when Play Services is available, so this null check skips
            // registration on the error-dialog branch.
            googleMap.setOnInfoWindowClickListener(this);
        }
    }

    /*
        Method is called when you click the information about a map marker - i.e. click for more..
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // The extra key "selectedBrewery" must match the key BreweryInfoActivity reads back.
        Intent intent = new Intent(this, BreweryInfoActivity.class);
        intent.putExtra("selectedBrewery", ((BeerMateApplication) getApplication()).getBreweryFromMarker(marker));
        startActivity(intent);

    }

    // Perform the actual method of plotting a breweryMarker on the googleMap
    private void drawBreweryMarker(Brewery breweryMarker) {
        MarkerOptions markerOptions = new MarkerOptions();

        // Latitude and longitude are stored as text and parsed here. A non-numeric value throws
        // NumberFormatException and aborts onCreate partway through the markers.
        markerOptions.position(new LatLng(Double.parseDouble(breweryMarker.getLatitude()), Double.parseDouble(breweryMarker.getLongitude())));

        // This file name must exist in the app's assets folder.
        markerOptions.icon(BitmapDescriptorFactory.fromAsset("beermarker96.png"));
        markerOptions.title(breweryMarker.getName());
        markerOptions.snippet("Click for more...");

        // Adding a marker and adding the new marker (key) into the breweryMarkers hashmap, with
        // the relevant  breweryObject (value) created.in (BeerMateApplication).
        ((BeerMateApplication) getApplication()).getBreweryMarkers().put(googleMap.addMarker(markerOptions), breweryMarker);
    }

    //creates the menu from main.xml
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean choice_handled = false;
        switch (item.getItemId()) {
            case R.id.action_favourites:
                choice_handled = true;
                break;

            case R.id.action_az_breweries:
                //the list of breweries sorted from A to Z goes through the premium gate.
                Intent intent = new Intent(this, SortedBreweriesListActivity.class);
                ((BeerMateApplication) getApplication()).premiumGate(this);
                choice_handled = true;
                break;

            case R.id.action_contact_dev:
                ((BeerMateApplication) getApplication()).menuContactDevClick(this, getResources().getString(R.string.app_name));
                choice_handled = true;
                break;

            case R.id.action_suggest_brewery:
                ((BeerMateApplication) getApplication()).menuSuggestBreweryClick(this);
                choice_handled = true;
                break;

            default:
                // Unknown items fall through to the superclass, which decides whether they count
                // as handled.
                choice_handled = super.onOptionsItemSelected(item);
        }
        return choice_handled;
    }
}
