/*
 * Feeds a RecyclerView with a differential-count table. Position 0 is a header row showing the
 * total count, and each later position n shows the cell type at list index n - 1. getItemViewType
 * picks header or item, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * passes totalCount to both kinds of holder. The setters only store values and do not notify the
 * RecyclerView, so the caller must trigger a refresh after changing them.
 */
package com.welvera.pathologycounter.android.views.adapters.differentialCount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.views.adapters.differentialCount.viewHolder.DiffCountHeaderHolder;
import com.welvera.pathologycounter.android.views.adapters.differentialCount.viewHolder.DiffCountItemHolder;

import java.util.List;

public class DiffCountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    /**
     * Rows shown after the header; may be null, in which case only the header row appears.
     */
    private List<CellType> cellTypeList;

    /**
     * Denominator each item holder uses for its percentage; the header also shows it as text.
     */
    private int totalCount;

    /**
     * Handed to the header holder on every bind.
     */
    private boolean isBoneMarrow;

    public void setCellTypeList(List<CellType> cellTypeList) {
        this.cellTypeList = cellTypeList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setBoneMarrow(boolean boneMarrow) {
        isBoneMarrow = boneMarrow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.diff_count_header, parent, false);
                holder = new DiffCountHeaderHolder(view);
                break;

            case TYPE_ITEM:
                view = inflater.inflate(R.layout.diff_count_item, parent, false);
                holder = new DiffCountItemHolder(view);
                break;

            default:
                // Reached only if a view type other than the two constants arrives;
                // getItemViewType never returns one.
                throw new RuntimeException("Wrong view type");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                DiffCountHeaderHolder headerHolder = (DiffCountHeaderHolder) holder;
                headerHolder.setHeader(totalCount, isBoneMarrow);
                break;

            case TYPE_ITEM:
                // Position 0 is the header, so item rows are offset by one: position 1 binds list
                // index 0.
                CellType cellType = cellTypeList.get(position - 1);
                DiffCountItemHolder itemHolder = (DiffCountItemHolder) holder;
                itemHolder.setDiffCountItem(cellType, totalCount);
                break;

            default:
                throw new RuntimeException("Wrong view type");
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so 5 cell types give 6 rows and a null list gives the
        // header alone.
        return cellTypeList != null ? cellTypeList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isHeader = position == 0;
        return isHeader ? TYPE_HEADER : TYPE_ITEM;
    }
}
