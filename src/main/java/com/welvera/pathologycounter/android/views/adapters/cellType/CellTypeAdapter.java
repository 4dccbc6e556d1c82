/*
 * Feeds a RecyclerView with cell-type tiles. Each tile is built from a shared layout and filled
 * from a CellType list. The two size flags are read only in onCreateViewHolder, so set them before
 * the first layout; changing them later affects only holders created afterwards. setCellTypeList
 * keeps the caller's list by reference and calls no notify method, so new data appears only when
 * the RecyclerView next rebinds.
 */
package com.welvera.pathologycounter.android.views.adapters.cellType;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.listeners.CellTypeItemClickListener;
import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.views.adapters.cellType.viewHolder.CellTypeHolder;

import java.util.List;

public class CellTypeAdapter extends RecyclerView.Adapter<CellTypeHolder> {

    private CellTypeItemClickListener listener;
    private List<CellType> cellTypeList;
    private boolean isExtended, isnRBCExtended;

    public CellTypeAdapter() {
    }

    public void setCellTypeList(List<CellType> cellTypeList) {
        this.cellTypeList = cellTypeList;
    }

    public void setListener(CellTypeItemClickListener listener) {
        this.listener = listener;
    }

    public void setExtended(boolean extended) {
        isExtended = extended;
    }

    public void setIsnRBCExtended(boolean extended) {
        isnRBCExtended = extended;
    }

    @Override
    public CellTypeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.cell_type_list_item, viewGroup, false);
        return new CellTypeHolder(view, isExtended, isnRBCExtended);
    }

    @Override
    public void onBindViewHolder(CellTypeHolder cellTypeHolder, int position) {
        // The listener is handed over on every bind, so a reused holder always reports clicks to
        // the current listener.
        cellTypeHolder.setCellType(cellTypeList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // With no list set the adapter reports zero rows, so onBindViewHolder is never reached
        // with a null list.
        return (cellTypeList != null) ? cellTypeList.size() : 0;
    }
}
