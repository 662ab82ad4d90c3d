/*
 * Checks the handler against its bundled data. A lookup by id returns a disabled brewery that the
 * enabled-only cursor and the loaded map both leave out. A new handler also undoes what an earlier
 * one wrote.
 */
package com.allafen.beerlibrary;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getBreweryReadsAnyRowByIdWhileTheEnabledQueriesSkipDisabledOnes() {
        DatabaseHandler handler = new DatabaseHandler(context);

        // Id 4 is the disabled brewery in the bundled data; getBrewery still returns it.
        Brewery disabled = handler.getBrewery(4);
        assertEquals("Old Tram Brewhouse", disabled.getName());
        assertEquals("1 Depot St, Adelaide SA 5000", disabled.getFullAddress());

        assertEquals(3, handler.getAllEnabledBreweriesCursor().getCount());
        assertEquals(false, handler.loadBreweries().containsKey(4));
    }

    @Test
    public void eachNewHandlerStartsFromAFreshCopyOfTheAssetDatabase() {
        // Empties the table through one handler. The next handler still counts three breweries,
        // which holds only if construction replaces the file.
        new DatabaseHandler(context).getWritableDatabase().execSQL("DELETE FROM brewery");

        assertEquals(3, new DatabaseHandler(context).loadBreweries().size());
    }
}
