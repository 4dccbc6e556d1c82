/*
 * Shows one row of the absolute-count list: a label and a count text worked out from the cell's
 * tally, the total number of cells counted and the WBC count passed in. ButterKnife fills the two
 * text views in the constructor, so setAbsCountItem can be called only after the holder is built.
 * The row view's context is kept to read the format string for absolute labels. Each bind sets
 * both views in every branch, so a recycled row never keeps text from its last item.
 */
package com.welvera.pathologycounter.android.views.adapters.absoluteCount.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

import java.text.DecimalFormat;

public class AbsCountHolder extends RecyclerView.ViewHolder {
    private Context ctx;
    @BindView(R.id.tvCellType)
    TypeFaceTextView tvCellType;
    @BindView(R.id.tvCount)
    TypeFaceTextView tvCount;

    public AbsCountHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ctx = itemView.getContext();
    }


    /**
     * Rows named "Others" (any case) show empty text. "Total WBC Count" shows its raw count,
     * "Nucleated RBC" is scaled per 100 WBCs, and every other name shows an absolute count.
     */
    public void setAbsCountItem(CellType cellType, int totalCount, int wbcCount) {
        String cellTypeName = cellType.getCellTypeName();
        int count = cellType.getCount();

        int otherAbsCount;
        if (!cellTypeName.equalsIgnoreCase("Others")) {
            if (cellTypeName.equalsIgnoreCase("Total WBC Count")) {
                tvCellType.setText(cellTypeName);
                tvCount.setText(count + " cells/cu.mm");
            } else if (cellTypeName.equalsIgnoreCase("Nucleated RBC")) {
                tvCellType.setText(cellTypeName);
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                // The tally is scaled to a count per 100 WBCs. With 200 cells counted and a tally
                // of 7, 7 / 2 gives "3.5 /100 WBCs". A total of 500 divides by 5. Any other total
                // shows the tally unscaled with one decimal.
                if (totalCount == 200) {
                    tvCount.setText(decimalFormat.format((double) count / 2) + " /100 WBCs");
                } else if (totalCount == 500) {
                    tvCount.setText(decimalFormat.format((double) count / 5) + " /100 WBCs");
                } else {
                    tvCount.setText(decimalFormat.format(count) + " /100 WBCs");
                }
            } else {
                // Only the first character is lowercased, so the name must not be empty.
                // "Neutrophils" becomes "neutrophils" before it goes into the string-resource
                // format.
                String lowerCasedName = cellTypeName.substring(0, 1).toLowerCase() + cellTypeName.substring(1);
                tvCellType.setText(String.format(ctx.getString(R.string.absolute), lowerCasedName));
                // Integer math truncates. A tally of 30, a WBC count of 8000 and a total of 100
                // give 240000 / 100 = 2400. A zero total shows 0 instead of dividing by zero.
                if (totalCount != 0) {
                    otherAbsCount = (count * wbcCount) / totalCount;
                } else {
                    otherAbsCount = 0;
                }
                tvCount.setText(otherAbsCount + " cells/cu.mm");
            }
        } else {
            tvCellType.setText("");
            tvCount.setText("");
        }
    }
}
