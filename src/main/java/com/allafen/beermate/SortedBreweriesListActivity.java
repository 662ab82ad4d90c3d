package com.allafen.beermate;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ListView;

import com.allafen.beerlibrary.BeerMateApplication;

/**
 * The list of enabled breweries sorted from A to Z; tapping one opens its BreweryInfoActivity.
 */
public class SortedBreweriesListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //list the brewery names from the sorted cursor
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                ((BeerMateApplication) getApplication()).getBeerMateDB().getAllEnabledBreweriesSortedCursor(),
                new String[]{"name"},
                new int[]{android.R.id.text1}));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //release the sorted cursor held by the adapter
        ((SimpleCursorAdapter) getListAdapter()).getCursor().close();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The extra key "selectedBrewery" must match the key BreweryInfoActivity reads back.
        Intent intent = new Intent(this, BreweryInfoActivity.class);
        intent.putExtra("selectedBrewery", ((BeerMateApplication) getApplication()).getBeerMateDB().getBrewery((int) id));
        startActivity(intent);
    }
}
