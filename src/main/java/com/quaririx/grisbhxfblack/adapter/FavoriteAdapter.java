/*
 * Binds a list of ItemFavorite to single-TextView grid items, reusing ServerAdapter.ItemRowHolder
 * as its view holder. The list passed in is both shown and changed in place, while a copy taken in
 * the constructor serves as the unfiltered source that each query is run against. The copy is
 * taken once, so filtering always works from the favorites present at construction.
 */
package com.quaririx.grisbhxfblack.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaririx.grisbhxfblack.TVGridView;
import com.quaririx.grisbhxfblack.item.ItemFavorite;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows each favorite as one grid item with its channel name. The filter keeps those whose
 * channel name contains the query, ignoring case, in the order of the list first given.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<ServerAdapter.ItemRowHolder> implements Filterable {

    private final Context mContext;
    /**
     * The list shown on screen; it is the caller's own list object, cleared and refilled by
     * publishResults.
     */
    private final ArrayList<ItemFavorite> dataList;
    /**
     * Filtering never changes this snapshot, so an empty query restores every item in its original
     * order.
     */
    private final ArrayList<ItemFavorite> fullList;
    private final int layout;

    public FavoriteAdapter(Context context, ArrayList<ItemFavorite> dataList, int layout, TVGridView recyclerView) {
        this.mContext = context;
        this.dataList = dataList;
        this.fullList = new ArrayList<>(dataList);
        this.layout = layout;
    }

    @NonNull
    @Override
    public ServerAdapter.ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, because ItemRowHolder casts the item view to one.
        return new ServerAdapter.ItemRowHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServerAdapter.ItemRowHolder holder, int position) {
        holder.text.setText(dataList.get(position).getChannelName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // One filter for the adapter, so that each new query replaces the one still running.
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Locale.ROOT keeps case folding independent of the device language; "NEWS" becomes
            // "news" and matches "News One" and "news two" but not "Sports", while an empty query
            // is contained in every name and keeps all items.
            String query = constraint.toString().toLowerCase(Locale.ROOT);
            ArrayList<ItemFavorite> filtered = new ArrayList<>();
            for (ItemFavorite item : fullList) {
                if (item.getChannelName().toLowerCase(Locale.ROOT).contains(query)) {
                    filtered.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered;
            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after performFiltering; refilling the same list object keeps
            // the caller's reference in step with what is shown.
            dataList.clear();
            dataList.addAll((ArrayList<ItemFavorite>) results.values);
            // Any row may have changed, so a full refresh is used instead of item-level
            // notifications.
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }
}
