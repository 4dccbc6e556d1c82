/*
 * Shows one cell-type row: its name, its raw count and a percentage with two decimals. The base
 * for the percentage depends on the name. The two dyspoietic rows divide by counts stored on the
 * CellType itself, while every other row divides by the total passed in from the list adapter.
 */
package com.welvera.pathologycounter.android.views.adapters.differentialCount.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

import java.text.DecimalFormat;

/**
 * The cell type item holder for the Differential List
 */
public class DiffCountItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvCellType)
    TypeFaceTextView tvCellType;
    @BindView(R.id.tvCount)
    TypeFaceTextView tvCount;
    @BindView(R.id.tvPercent)
    TypeFaceTextView tvPercent;

    public DiffCountItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setDiffCountItem(CellType cellType, int totalCount) {
        String cellTypeName = cellType.getCellTypeName();
        int count = cellType.getCount();

        // The match ignores case but includes the embedded newline, so only a name split across
        // two lines in exactly this way selects this branch.
        if (cellTypeName.equalsIgnoreCase("Dyspoietic\nErythroblasts")) {
            tvCellType.setText(cellTypeName);
            tvCount.setText(count + "");
            // The base is otherCount + count. For example, count 3 and otherCount 97 give 3 / 100
            // = 0.03, shown as 3.00. A base of zero yields 0 instead of dividing by zero.
            double erythroblastFraction = cellType.getOtherCount() + count > 0.0 ?
                    (double) count / (cellType.getOtherCount() + count) : 0D;
            double value = erythroblastFraction * 100;
            // The pattern "0.00" always prints two decimals and at least one integer digit, so 3
            // becomes 3.00 and 0.5 becomes 0.50.
            DecimalFormat df = new DecimalFormat("0.00");
            tvPercent.setText(df.format(value));

        } else if (cellTypeName.equalsIgnoreCase("Dyspoietic\nMyeloid")) {
            tvCellType.setText(cellTypeName);
            tvCount.setText(count + "");
            // Here the base is otherCount alone, unlike the branch above. For example, count 4 and
            // otherCount 50 give 8.00. An otherCount of 0 or less shows 0.00.
            double myeloidFraction = cellType.getOtherCount() > 0 ?
                    (double) count / cellType.getOtherCount() : 0;
            double value = myeloidFraction * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            tvPercent.setText(df.format(value));

        } else {
            tvCellType.setText(cellTypeName);
            tvCount.setText(count + "");
            double factor;

            // For totals of 200 and 500, count is divided by 2 or 5 and then by 100, which equals
            // count / totalCount. For example, 30 of 200 gives 0.15, shown as 15.00.
            if (totalCount == 200) {
                factor = (count / 2.0) / 100;

            } else if (totalCount == 500) {
                factor = (count / 5.0) / 100;

            } else {
                // A totalCount of 0 does not throw here. Double division gives NaN for a count of
                // 0 and Infinity otherwise, and DecimalFormat renders its symbol for that value.
                factor = count / (double) totalCount;
            }
            double value = factor * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            tvPercent.setText(df.format(value));
        }
    }
}
