/*
 * Feeds a RecyclerView navigation drawer. Position 0 is a header row, and position n shows
 * itemList entry n - 1. selectedPosition, counted in adapter positions, picks the one item row
 * drawn as selected. On every bind both holders receive the listener, and item holders also
 * receive this adapter. onItemClicked and setDefaultPosition store a new selection and rebind
 * every row.
 */
package com.welvera.pathologycounter.android.views.adapters.navDrawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.listeners.NavDrawerItemClickListener;
import com.welvera.pathologycounter.android.models.NavDrawerItem;
import com.welvera.pathologycounter.android.views.adapters.navDrawer.viewHolder.NavDrawerHeaderHolder;
import com.welvera.pathologycounter.android.views.adapters.navDrawer.viewHolder.NavDrawerItemHolder;

import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    /**
     * May be null, in which case only the header row is shown.
     */
    private List<NavDrawerItem> itemList;

    private NavDrawerItemClickListener listener;

    /**
     * An adapter position, not a list index: the default 1 is the first item after the header.
     */
    private int selectedPosition = 1;

    public void setItemList(List<NavDrawerItem> itemList) {
        this.itemList = itemList;
    }

    public void setListener(NavDrawerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.nav_drawer_header, parent, false);
                holder = new NavDrawerHeaderHolder(view);
                break;

            case TYPE_ITEM:
                view = inflater.inflate(R.layout.nav_drawer_list_item, parent, false);
                holder = new NavDrawerItemHolder(view);
                break;

            default:
                // Reached only for a view type other than the two constants, which getItemViewType
                // never returns.
                throw new RuntimeException("Wrong view type");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                NavDrawerHeaderHolder headerHolder = (NavDrawerHeaderHolder) holder;
                headerHolder.setHeader(listener);
                break;

            case TYPE_ITEM:
                // Offset by one for the header, so position 1 binds itemList index 0.
                NavDrawerItem item = itemList.get(position - 1);
                NavDrawerItemHolder itemHolder = (NavDrawerItemHolder) holder;
                itemHolder.setItem(item, listener, this);
                // Runs on every item bind, selected or not, so a recycled holder drops a stale
                // highlight.
                changeBackgroundColor(itemHolder, position);
                break;

            default:
                throw new RuntimeException("Wrong view type");
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus the items; a null list still shows the header.
        return 1 + (itemList != null ? itemList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        boolean isHeader = position == 0;
        return isHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    private void changeBackgroundColor(NavDrawerItemHolder itemHolder, int position) {
        if (selectedPosition == position) {
            itemHolder.changeBackgroundColor(true);
        } else {
            itemHolder.changeBackgroundColor(false);
        }
    }

    public void onItemClicked(int position) {
        this.selectedPosition = position;
        // Rebinding all rows clears the old highlight and draws the new one, since
        // changeBackgroundColor runs on each bind.
        notifyDataSetChanged();
    }

    public void setDefaultPosition() {
        // Resets to position 1, the first item row; with an empty list no row matches and nothing
        // is highlighted.
        this.selectedPosition = 1;
        notifyDataSetChanged();
    }
}
