package com.allafen.beermate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allafen.beerlibrary.BeerMateApplication;
import com.allafen.beerlibrary.Brewery;

/**
 * Shows one brewery and its beers. The Brewery arrives as the Serializable extra "selectedBrewery"
 * and is read without a null check, so callers must always supply it.
 */
public class BreweryInfoActivity extends Activity {


    SimpleCursorAdapter beersListAdapter;
    ListView beersListView;
    ImageView bannerImage;
    TextView openingHoursText;
    TextView addressText;
    TextView brewerText;
    TextView storyText;
    TextView websiteText;
    TextView phoneText;
    TextView contactText;
    private Brewery selectedBrewery;
    private ImageButton navButton;
    private ImageButton phoneButton;
    private ImageButton shareButton;
    private Button reportButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brewery_info);

        // setup the brewery we want to be focused on when the activity launches.
        selectedBrewery = (Brewery) getIntent().getSerializableExtra("selectedBrewery");

        //find the UI element
        beersListView = (ListView) findViewById(R.id.beers_list_view);

        openingHoursText = (TextView) findViewById(R.id.openingHoursText);
        addressText = (TextView) findViewById(R.id.addressText);
        brewerText = (TextView) findViewById(R.id.brewerText);
        storyText = (TextView) findViewById(R.id.storyText);
        websiteText = (TextView) findViewById(R.id.websiteText);
        phoneText = (TextView) findViewById(R.id.phoneText);
        contactText = (TextView) findViewById(R.id.contactText);

        //Add brewery name to the action bar
        getActionBar().setTitle(selectedBrewery.getName());

        //set the brewery icon in the action bar based on brewery ID. If no match then set to beermate icon.
        String breweryIconString = "icon" + selectedBrewery.getBreweryId();
        // getIdentifier returns 0 when no drawable with that name exists. For brewery id 7 it
        // looks up "icon7", and only a 0 result falls back to the launcher icon.
        int breweryIconStringResId = getResources().getIdentifier(breweryIconString, "drawable", getPackageName());
        if (breweryIconStringResId != 0) {
            getActionBar().setIcon(breweryIconStringResId);
        } else {
            getActionBar().setIcon(R.drawable.ic_launcher);
        }


        //setup the banner image based on the breweryID, if no match set to default image.
        bannerImage = (ImageView) findViewById(R.id.bannerImage);
        // Same lookup for the banner: id 7 looks for "banner7", and a 0 result uses banner1.
        String bannerImageString = "banner" + selectedBrewery.getBreweryId();
        int bannerImageResId = getResources().getIdentifier(bannerImageString, "drawable", getPackageName());
        if (bannerImageResId != 0) {
            bannerImage.setImageResource(bannerImageResId);
        } else {
            bannerImage.setImageResource(R.drawable.banner1);
        }


        //create cursor adapter from the beers of the selected brewery
        //set the adapter to display that data in the name and description views
        beersListAdapter =
                new SimpleCursorAdapter(this, R.layout.beer_list_item,
                        ((BeerMateApplication) getApplication()).getBeerMateDB().getBeers(selectedBrewery.getBreweryId()),
                        new String[]{
                                "name", "description"},
                        new int[]{
                                R.id.beer_list_item_name ,
                                R.id.beer_list_item_description});

        //find the beers list view
        beersListView = (ListView) findViewById(R.id.beers_list_view);

        //attach the adapter to the listView
        beersListView.setAdapter(beersListAdapter);

        //keep touch events in the listview instead of the parent scroll view
        beersListView.setOnTouchListener(new ListView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // The disallow request travels up the view ancestors, so the enclosing
                    // ScrollView stops stealing the gesture and the list can scroll itself.
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // return touch control to ScrollView.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                //Handle listView touch events
                v.onTouchEvent(event);
                // The list already received the event through onTouchEvent above, so returning
                // true marks it consumed and keeps it from being dispatched to the list again.
                return true;
            }
        });

        //add the brewery info to the activity.
        openingHoursText.setText(selectedBrewery.getBusinessHours());
        addressText.setText(selectedBrewery.getFullAddress());
        brewerText.setText(selectedBrewery.getBrewer());
        storyText.setText(selectedBrewery.getStory());
        websiteText.setText(selectedBrewery.getWebsite());
        contactText.setText(selectedBrewery.getEmail());
        phoneText.setText(selectedBrewery.getPhone());


        //define the navButton from the layout and add the click listener method.
        navButton = (ImageButton) findViewById(R.id.navButton);
        // These calls only register click listeners; nothing is launched until a button is tapped.
        onNavButtonClick();

        //define the phoneButton from the layout and add the click listener method.
        phoneButton = (ImageButton) findViewById(R.id.callButton);
        onPhoneButtonClick();

        //define the shareButton from the layout and add the click listener method.
        shareButton = (ImageButton) findViewById(R.id.shareButton);
        onShareButtonClick();

        //define the report problem button from the layout and add the click listener method.
        reportButton = (Button) findViewById(R.id.reportButton);
        onReportButtonClick();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //release the beers cursor held by the adapter
        beersListAdapter.getCursor().close();
    }

    // Show the brewery location in a map app (through the nav button)
    private void onNavButtonClick() {
        // The URI has the form "geo:0,0?q=lat,lng", so coordinates -37.81 and 144.96 produce
        // "geo:0,0?q=-37.81,144.96". The map app then searches for that point.
        navButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Create an intent to show the users nav app
                Intent i = new Intent(Intent.ACTION_VIEW);

                // Query the coordinates of the brewery.
                i.setData(Uri.parse("geo:0,0?q=" + selectedBrewery.getLatitude() + "," + selectedBrewery.getLongitude()));


                // If this intent can be handled, start it.
                if (i.resolveActivity(getPackageManager()) != null) {
                    // Without the resolveActivity check, startActivity would throw
                    // ActivityNotFoundException on a device with no map app.
                    startActivity(i);
                }
            }
        });

    }

    // Inform dialler that a specific number is required (through the Call button)
    private void onPhoneButtonClick() {
        phoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only pre-fills the dialler, so no call permission is needed. The
                // phone string is passed in exactly as stored.
                i.setData(Uri.parse("tel:" + selectedBrewery.getPhone()));
                if (i.resolveActivity(getPackageManager()) != null) {
                    startActivity(i);
                }

            }
        });
    }

    //Share the brewery info, phone, map address and brewery website address
    private void onShareButtonClick() {
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No resolveActivity check here, because the intent is wrapped in createChooser.
                // The system picker opens the share sheet every time, not a remembered default
                // app.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                String shareSubject = "Check out this brewery I found";
                // The separators are added whatever each field holds, so the text layout stays
                // fixed: name, blank line, phone, address, website, blank line, store link.
                String shareBody = selectedBrewery.getName()
                        + "\n" + "\n"
                        + selectedBrewery.getPhone()
                        + "\n"
                        + selectedBrewery.getFullAddress()
                        + "\n"
                        + selectedBrewery.getWebsite()
                        + "\n" + "\n"
                        + "https://play.google.com/store/apps/details?id=com.allafen.beermate";
                i.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                i.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(i, "Share via"));
            }
        });
    }

    // Email the developer to report a brewery problem.
    private void onReportButtonClick() {
        reportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[] emails = {"feedback@brewapp.example"};// Recipients

                //set the intent.
                Intent suggestBreweryIntent = new Intent(android.content.Intent.ACTION_SEND);
                suggestBreweryIntent.setType("*/*");

                //Set the address recipient list and email subject..
                suggestBreweryIntent.putExtra(Intent.EXTRA_EMAIL, emails);
                // With a brewery named Foo, the subject reads "App: <app_name>: Problem report:
                // Foo".
                suggestBreweryIntent.putExtra(Intent.EXTRA_SUBJECT, ("App: "+getResources().getString(R.string.app_name)+": Problem report: "+selectedBrewery.getName()));

                //Check its not null and then start a new activity of the email intent.
                if (suggestBreweryIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(suggestBreweryIntent);
                }
            }
        });
    }
}
