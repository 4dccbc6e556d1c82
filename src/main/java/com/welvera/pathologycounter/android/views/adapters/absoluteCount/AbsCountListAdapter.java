/*
 * Feeds a RecyclerView with one of two row kinds chosen by the platelet flag: platelet rows built
 * from ManualCounter items, or count rows built from CellType items together with the shared total
 * and WBC counts. Callers fill the lists and counts through setters before rows are shown; the
 * setters do not notify the view, so a caller that changes data afterwards must trigger the
 * refresh itself.
 */
package com.welvera.pathologycounter.android.views.adapters.absoluteCount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.models.ManualCounter;
import com.welvera.pathologycounter.android.views.adapters.absoluteCount.viewHolder.AbsCountHolder;
import com.welvera.pathologycounter.android.views.adapters.absoluteCount.viewHolder.ManualVH;

import java.util.ArrayList;
import java.util.List;

public class AbsCountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CellType> cellTypeList;
    private ArrayList<ManualCounter> manualCounterArrayList;
    /**
     * Both counts default to 0 when their setters are never called, and the same values go to
     * every non-platelet row.
     */
    private int totalCount;
    private int wbcCount;
    private boolean platelet;

    public AbsCountListAdapter() {
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setWbcCount(int wbcCount) {
        this.wbcCount = wbcCount;
    }

    public void setCellTypeList(List<CellType> cellTypeList) {
        this.cellTypeList = cellTypeList;
    }

    public void setPlatelet(boolean platelet) {
        this.platelet = platelet;
    }

    public void setManualCounterArrayList(ArrayList<ManualCounter> manualCounterArrayList) {
        this.manualCounterArrayList = manualCounterArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The flag, not viewType, picks the layout, so every holder the list creates matches the
        // current mode.
        if (platelet) {
            View view = inflater.inflate(R.layout.manual_platelet_item, parent, false);
            return  new ManualVH(view);
        } else {
            View view = inflater.inflate(R.layout.abs_count_item, parent, false);
            return new AbsCountHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are cast according to the current flag, so the flag must match the one in force
        // when the holder was created.
        if (platelet) {
            ((ManualVH) holder).setPlateletCount(manualCounterArrayList.get(position));
        } else {
            ((AbsCountHolder)holder).setAbsCountItem(cellTypeList.get(position), totalCount, wbcCount);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the binding code never reads from it.
        if (platelet) {
            return manualCounterArrayList != null ? manualCounterArrayList.size() : 0;
        } else {
            return cellTypeList != null ? cellTypeList.size() : 0;
        }
    }
}
