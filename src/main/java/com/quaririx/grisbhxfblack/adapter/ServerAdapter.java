package com.quaririx.grisbhxfblack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaririx.grisbhxfblack.TVGridView;
import com.quaririx.grisbhxfblack.item.ItemServer;

import java.util.ArrayList;

/**
 * Shows each saved server as one grid item with its name, in the order of the list it is given.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ItemRowHolder> {

    private final Context mContext;
    private final ArrayList<ItemServer> dataList;
    private final int layout;

    public ServerAdapter(Context context, ArrayList<ItemServer> dataList, int layout, TVGridView recyclerView) {
        this.mContext = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRowHolder holder, int position) {
        holder.text.setText(dataList.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds one item's layout, which is a single TextView; FavoriteAdapter uses it too.
     */
    public static class ItemRowHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ItemRowHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }
}
