/*
 * Gives read-only access to a brewery database that ships as a packaged SQLite asset through
 * SQLiteAssetHelper. The constructor deletes any local copy before opening, so each new handler
 * starts from the packaged file, and it keeps one readable handle that every query shares. Each
 * query builds a SQLiteQueryBuilder with bound "?" arguments. getBrewery and loadBreweries copy
 * rows into Brewery objects by column position and close their cursors. The other query methods
 * return open cursors that the caller must close.
 */
package com.allafen.beerlibrary;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.HashMap;

public class DatabaseHandler extends SQLiteAssetHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "beermate.sqlite";
    // Database table names
    private static final String BREWERY_TABLE_NAME = "brewery";
    /**
     * Table names passed to qb.setTables; each query reads exactly one of these tables, with no
     * joins.
     */
    private static final String BEER_TABLE_NAME = "beer";
    //hold the open reference to the underlying db, so its fast to access once and globally
    private SQLiteDatabase db;

    //setup helper used by some of the commands.
    private DatabaseUtils dbUtil;

    // TABLE columns
    private static final String[] ALL_BREWERY_HEADINGS = {"_id",
            "enabled",
            "name",
            "latitude",
            "longitude",
            "story",
            "brewer",
            "streetAddress",
            "suburb",
            "postcode",
            "phone",
            "email",
            "website",
            "businessHours",
            "state"};

    /**
     * Projection used by getBeers; its order is what the BEER_*_INDEX positions below refer to.
     */
    private static final String[] ALL_BEER_HEADINGS = {"_id",
            "brewery_id",
            "name",
            "description"};

    //brewery column indices
    private static final int _ID_INDEX = 0;
    /**
     * Positions into a brewery row, in the order of the brewery projections below. If a column is
     * added or reordered, these values and every projection array must change together, or getters
     * would read the wrong fields.
     */
    private static final int ENABLED_INDEX = 1;
    private static final int NAME_INDEX = 2;
    private static final int LATITUDE_INDEX = 3;
    private static final int LONGITUDE_INDEX = 4;
    private static final int STORY_INDEX = 5;
    private static final int BREWER_INDEX = 6;
    private static final int STREETADDRESS_INDEX = 7;
    private static final int SUBURB_INDEX = 8;
    private static final int POSTCODE_INDEX = 9;
    private static final int PHONE_INDEX = 10;
    private static final int EMAIL_INDEX = 11;
    private static final int WEBSITE_INDEX = 12;
    private static final int BUSINESSHOURS_INDEX = 13;
    private static final int STATE_INDEX = 14;

    //beer column indices
    private static final int BEER_ID_INDEX = 0;
    /**
     * Positions follow ALL_BEER_HEADINGS, e.g. the name is element 2 and the description element
     * 3.
     */
    private static final int BEER_BREWERY_ID_INDEX = 1;
    private static final int BEER_NAME_INDEX = 2;
    private static final int BEER_DESCRIPTION_INDEX = 3;


    public DatabaseHandler(Context context) {

        // A null cursor factory gives default cursors; version 1 is the schema version handed to
        // the helper.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        //delete and recreate database with every startup
        context.deleteDatabase(DATABASE_NAME);

        // Opened once here and shared by every query method, so callers never open or close the
        // database themselves.
        db = this.getReadableDatabase();
    }


    //Get a single brewery from the brewery table of the beermate DB
    public Brewery getBrewery(int pref_breweryId) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // Order must match the brewery index constants, because the reads below go by position,
        // not by name.
        String[] projectionIn = new String[]{"_id",
                "enabled",
                "name",
                "latitude",
                "longitude",
                "story",
                "brewer",
                "streetAddress",
                "suburb",
                "postcode",
                "phone",
                "email",
                "website",
                "businessHours",
                "state"};


        String selection = "_id=?";

        // The id is bound as text, e.g. id 7 runs "_id=?" with "7", so no SQL is built from the
        // value.
        String[] selectionArgs = new String[]{Integer.toString(pref_breweryId)};

        String groupBy = null;
        String having = null;
        String sortOrder = null;
        String limit = null;
        qb.setTables(BREWERY_TABLE_NAME);


        // Precondition: a row with this id must exist. The getString reads below assume
        // moveToFirst has placed the cursor on a row.
        Cursor c = qb.query(db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, limit);
        if (c != null) {
            c.moveToFirst();
        }
        Brewery retrievedBrewery = new Brewery();
        // _id is read as a string and parsed, so a stored value that is not a whole number would
        // throw NumberFormatException.
        retrievedBrewery.setBreweryId(Integer.parseInt(c.getString(_ID_INDEX)));
        retrievedBrewery.setEnabled(c.getString(ENABLED_INDEX));
        retrievedBrewery.setName(c.getString(NAME_INDEX));
        retrievedBrewery.setLatitude(c.getString(LATITUDE_INDEX));
        retrievedBrewery.setLongitude(c.getString(LONGITUDE_INDEX));
        retrievedBrewery.setStory(c.getString(STORY_INDEX));
        retrievedBrewery.setBrewer(c.getString(BREWER_INDEX));
        retrievedBrewery.setStreetAddress(c.getString(STREETADDRESS_INDEX));
        retrievedBrewery.setSuburb(c.getString(SUBURB_INDEX));
        retrievedBrewery.setPostcode(c.getString(POSTCODE_INDEX));
        retrievedBrewery.setPhone(c.getString(PHONE_INDEX));
        retrievedBrewery.setEmail(c.getString(EMAIL_INDEX));
        retrievedBrewery.setWebsite(c.getString(WEBSITE_INDEX));
        retrievedBrewery.setBusinessHours(c.getString(BUSINESSHOURS_INDEX));
        retrievedBrewery.setState(c.getString(STATE_INDEX));
        // The Brewery already holds the copied field values, so the cursor can be closed before
        // returning.
        c.close();


        return retrievedBrewery;
    }

    //load the enabled breweries from the brewery table of the beermate DB
    public HashMap<Integer, Brewery> loadBreweries() {

        HashMap<Integer, Brewery> breweries = new HashMap<Integer, Brewery>();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // A null projection selects every column in the table's own order, so the index constants
        // here depend on that order matching ALL_BREWERY_HEADINGS.
        String[] projectionIn = null;
        String selection = "enabled=?";
        // enabled is matched against the text "true". Rows holding any other value, including
        // NULL, are left out of the map.
        String[] selectionArgs = new String[]{"true"};
        String groupBy = null;
        String having = null;
        String sortOrder = null;
        String limit = null;
        qb.setTables(BREWERY_TABLE_NAME);


        Cursor c = qb.query(db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, limit);

        // moveToFirst returns false on an empty result, so the loop is skipped and an empty map is
        // returned.
        if (c.moveToFirst()) {
            do {

                Brewery retrievedBrewery = new Brewery();
                retrievedBrewery.setBreweryId(Integer.parseInt(c.getString(_ID_INDEX)));
                retrievedBrewery.setEnabled(c.getString(ENABLED_INDEX));
                retrievedBrewery.setName(c.getString(NAME_INDEX));
                retrievedBrewery.setLatitude(c.getString(LATITUDE_INDEX));
                retrievedBrewery.setLongitude(c.getString(LONGITUDE_INDEX));
                retrievedBrewery.setStory(c.getString(STORY_INDEX));
                retrievedBrewery.setBrewer(c.getString(BREWER_INDEX));
                retrievedBrewery.setStreetAddress(c.getString(STREETADDRESS_INDEX));
                retrievedBrewery.setSuburb(c.getString(SUBURB_INDEX));
                retrievedBrewery.setPostcode(c.getString(POSTCODE_INDEX));
                retrievedBrewery.setPhone(c.getString(PHONE_INDEX));
                retrievedBrewery.setEmail(c.getString(EMAIL_INDEX));
                retrievedBrewery.setWebsite(c.getString(WEBSITE_INDEX));
                retrievedBrewery.setBusinessHours(c.getString(BUSINESSHOURS_INDEX));
                retrievedBrewery.setState(c.getString(STATE_INDEX));

                // Keyed by the same parsed _id that was set on the Brewery, so looking up a
                // brewery by its id returns this object.
                breweries.put(Integer.parseInt(c.getString(_ID_INDEX)), retrievedBrewery);

            } while (c.moveToNext());
        }
        // The cursor is closed after the loop, whether it ran or not.
        c.close();

        return breweries;
    }

    //retrieve a cursor that stores all columns of the enabled breweries in the brewery table of the beermate DB
    public Cursor getAllEnabledBreweriesCursor() {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] projectionIn = new String[]{"_id",
                "enabled",
                "name",
                "latitude",
                "longitude",
                "story",
                "brewer",
                "streetAddress",
                "suburb",
                "postcode",
                "phone",
                "email",
                "website",
                "businessHours",
                "state"};

        String selection = "enabled=?";
        String[] selectionArgs = new String[]{"true"};
        String groupBy = null;
        String having = null;
        String sortOrder = null;
        String limit = null;
        qb.setTables(BREWERY_TABLE_NAME);


        // The cursor is returned open. The caller owns it and must close it, since the database
        // handle itself stays open.
        Cursor c = qb.query(db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, limit);
        return c;

    }

    //retrieve a cursor that stores all columns of the enabled breweries in the brewery table of the beermate DB
    // and returns the cursor sorted from A-Z by brewery name
    public Cursor getAllEnabledBreweriesSortedCursor() {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] projectionIn = new String[]{"_id",
                "enabled",
                "name",
                "latitude",
                "longitude",
                "story",
                "brewer",
                "streetAddress",
                "suburb",
                "postcode",
                "phone",
                "email",
                "website",
                "businessHours",
                "state"};

        String selection = "enabled=?";
        String[] selectionArgs = new String[]{"true"};
        String groupBy = null;
        String having = null;
        // Passed as ORDER BY name, which SQLite sorts ascending by default, giving the A to Z
        // order.
        String sortOrder = "name";
        String limit = null;
        qb.setTables(BREWERY_TABLE_NAME);


        Cursor c = qb.query(db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, limit);
        return c;

    }

    /**
     * Returns the beers of one brewery, ordered by name, as an open cursor. BreweryInfoActivity
     * gives it to a SimpleCursorAdapter and closes it in onDestroy. The adapter's cursor needs an
     * "_id" column, which ALL_BEER_HEADINGS supplies.
     */
    public Cursor getBeers(int brewery_id){
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();


        String[] projectionIn = ALL_BEER_HEADINGS;


        String selection = "brewery_id=?";

        // Bound as text, in the same way as getBrewery's id. A brewery with no beers yields an
        // empty cursor, not null.
        String[] selectionArgs = new String[]{Integer.toString(brewery_id)};

        String groupBy = null;
        String having = null;
        String sortOrder = "name";
        String limit = null;
        qb.setTables(BEER_TABLE_NAME);


        Cursor c = qb.query(db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, limit);
        // dumpCursor writes every row to standard output and then restores the cursor's position,
        // so the caller still starts before the first row.
        DatabaseUtils.dumpCursor(c);
        return c;
    }


}
