/*
 * Callback that reports a tapped cell type row by its list position.
 */
package com.welvera.pathologycounter.android.listeners;

public interface CellTypeItemClickListener {
    void onCellTypeItemClicked(int position);
}
