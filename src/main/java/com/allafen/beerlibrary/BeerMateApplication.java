package com.allafen.beerlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

/**
 * Holds the app-wide state: the open database, the enabled breweries waiting to be drawn and the
 * markers already drawn with their breweries. Also serves the menu actions of the map screen.
 */
public class BeerMateApplication extends Application {

    private DatabaseHandler beerMateDB;
    private HashMap<Integer, Brewery> breweries = new HashMap<Integer, Brewery>();
    private HashMap<Marker, Brewery> breweryMarkers = new HashMap<Marker, Brewery>();

    // opening the handler copies a fresh database from the assets
    public void loadDatabase(Context context) {
        beerMateDB = new DatabaseHandler(context);
    }

    public DatabaseHandler getBeerMateDB() {
        return beerMateDB;
    }

    //load the enabled breweries from the database
    public void loadBreweries() {
        breweries = beerMateDB.loadBreweries();
    }

    public HashMap<Integer, Brewery> getBreweries() {
        return breweries;
    }

    public HashMap<Marker, Brewery> getBreweryMarkers() {
        return breweryMarkers;
    }

    public Brewery getBreweryFromMarker(Marker marker) {
        return breweryMarkers.get(marker);
    }

    // The A-Z brewery list is a premium feature, and this is the free app: say so and open nothing.
    public void premiumGate(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Premium feature")
                .setMessage("The A-Z list of breweries is only in the premium version of the app.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // Email the developer.
    public void menuContactDevClick(Activity activity, String appName) {
        sendFeedbackEmail(activity, "App: " + appName + ": Contact the developer");
    }

    // Email the developer a brewery to add.
    public void menuSuggestBreweryClick(Activity activity) {
        sendFeedbackEmail(activity, "Brewery suggestion");
    }

    private void sendFeedbackEmail(Activity activity, String subject) {
        String[] emails = {"feedback@brewapp.example"};// Recipients

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("*/*");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        //Check its not null and then start a new activity of the email intent.
        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
        }
    }
}
