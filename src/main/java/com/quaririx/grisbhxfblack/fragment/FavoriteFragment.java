/*
 * Lists the saved favourites in a grid, newest first, with a search box in the toolbar that
 * filters them. onCreateView sets up the views, enables the options menu and loads the list from
 * FavoritePrefs into a new FavoriteAdapter. The menu's search text is then passed to that
 * adapter's filter. When there are no favourites, a not-found notice is shown instead.
 */
package com.quaririx.grisbhxfblack.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.quaririx.grisbhxfblack.R;
import com.quaririx.grisbhxfblack.TVGridView;
import com.quaririx.grisbhxfblack.adapter.FavoriteAdapter;
import com.quaririx.grisbhxfblack.db.FavoritePrefs;
import com.quaririx.grisbhxfblack.item.ItemFavorite;
import com.quaririx.grisbhxfblack.util.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.Collections;

public class FavoriteFragment extends Fragment {

    ArrayList<ItemFavorite> mListItem;
    public TVGridView recyclerView;
    public FavoriteAdapter adapter;
    private LinearLayout lyt_not_found;


    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // Clearing first drops items that the activity or other fragments put in, so only the main
        // menu's items show, with the add action hidden here.
        menu.clear();
        menuInflater.inflate(R.menu.menu_main, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.search);
        MenuItem addItem = menu.findItem(R.id.add);
        addItem.setVisible(false);

        SearchView searchView = (SearchView) myActionMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the adapter built in onCreateView, and returning false
                // leaves SearchView's own handling in place. Submitting does nothing extra.
                adapter.getFilter().filter(newText);
                return false;
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.row_recyclerview_fav, container, false);

        // The list is recreated on each view creation, so reloading does not add the favourites
        // again.
        mListItem = new ArrayList<>();

        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        lyt_not_found = view.findViewById(R.id.lyt_not_found);

        // Without this call, onCreateOptionsMenu is not called and no search box appears.
        setHasOptionsMenu(true);

        TextView not_foundText = view.findViewById(R.id.addServertext);
        ImageView search_Image = view.findViewById(R.id.searchImage);
        ImageView addServer_Image = view.findViewById(R.id.addServerimage);

        not_foundText.setText(R.string.no_item_found);
        search_Image.setVisibility(View.GONE);
        addServer_Image.setVisibility(View.VISIBLE);

        // This layout's grid has the id recyclerView1, unlike the servers screen.
        recyclerView = view.findViewById(R.id.recyclerView1);
        recyclerView.setHasFixedSize(true);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(requireActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        getFavorites();

        return view;

    }


    private void getFavorites() {

        FavoritePrefs favoritePrefs = new FavoritePrefs(getActivity());

        if (favoritePrefs.getDataFromSharedPreferences() != null) {
            mListItem.addAll(favoritePrefs.getDataFromSharedPreferences());
        }

        // FavoritePrefs appends new favourites to the end of the stored array, so reversing puts
        // the most recently added first. An empty list passes through unchanged.
        Collections.reverse(mListItem);
        displayData();

    }


    private void displayData() {
        adapter = new FavoriteAdapter(getActivity(), mListItem, R.layout.row_item_favorite, recyclerView);
        recyclerView.setAdapter(adapter);
        // The count is taken straight after binding, before any filter runs, so it reflects every
        // stored favourite.
        if (adapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }

    }

}
