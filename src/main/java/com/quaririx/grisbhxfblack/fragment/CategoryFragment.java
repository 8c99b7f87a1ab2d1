/*
 * Shows the saved servers in a grid, and when there are none, shows an add-server prompt and asks
 * the host activity to open its add dialog. onCreateView inflates the layout, hides the spinner
 * and sets up the grid. It then loads the list from ServerPrefs and binds it to a new
 * ServerAdapter in one pass.
 */
package com.quaririx.grisbhxfblack.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quaririx.grisbhxfblack.R;
import com.quaririx.grisbhxfblack.TVGridView;
import com.quaririx.grisbhxfblack.a.ServersActivity;
import com.quaririx.grisbhxfblack.adapter.ServerAdapter;
import com.quaririx.grisbhxfblack.db.ServerPrefs;
import com.quaririx.grisbhxfblack.item.ItemServer;
import com.quaririx.grisbhxfblack.util.ItemOffsetDecoration;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

    ArrayList<ItemServer> mListItem;
    public TVGridView recyclerView;
    ServerAdapter adapter;
    private LinearLayout lyt_not_found;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.row_recyclerview, container, false);

        // A fresh list on each view creation keeps a recreated view from holding the items twice.
        mListItem = new ArrayList<>();

        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        lyt_not_found = view.findViewById(R.id.lyt_not_found);
        TextView not_foundText = view.findViewById(R.id.addServertext);
        ImageView search_Image = view.findViewById(R.id.searchImage);
        ImageView addServer_Image = view.findViewById(R.id.addServerimage);

        not_foundText.setText(R.string.addServer);
        search_Image.setVisibility(View.GONE);
        addServer_Image.setVisibility(View.VISIBLE);


        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(requireActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        getCategory();

        return view;

    }


    private void getCategory() {

        ServerPrefs serverPrefs = new ServerPrefs(getActivity());

        // The stored list is read twice: once for the null check, where null means nothing has
        // been saved, and again to copy it. Inserting at index 0 of the empty list keeps the
        // stored order.
        if (serverPrefs.getDataFromSharedPreferences() != null) {
            mListItem.addAll(0, serverPrefs.getDataFromSharedPreferences());
        }

        displayData();

    }


    private void displayData() {

        adapter = new ServerAdapter(getActivity(), mListItem, R.layout.row_item, recyclerView);
        recyclerView.setAdapter(adapter);
        // When the list is empty, the host activity is cast to ServersActivity to open its add
        // dialog, so this fragment must live in that activity or the cast throws.
        if (adapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
           ((ServersActivity)getActivity()).displayAddDialog();
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }

}
