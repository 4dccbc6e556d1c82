/*
 * Holds the header row of the differential list. On each bind it makes the total label, the count
 * and the third label visible, then writes the count into the count view as text.
 */
package com.welvera.pathologycounter.android.views.adapters.differentialCount.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class DiffCountHeaderHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTotal)
    TypeFaceTextView tvTotal;
    @BindView(R.id.tvTotalCount)
    TypeFaceTextView tvTotalCount;
    @BindView(R.id.tvHundred)
    TypeFaceTextView tvHundred;

    public DiffCountHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setHeader(int count, boolean isBoneMarrow) {
        tvTotal.setVisibility(View.VISIBLE);
        tvHundred.setVisibility(View.VISIBLE);
        tvTotalCount.setVisibility(View.VISIBLE);
        // Concatenating with "" turns the int into its decimal text, so 500 is shown as "500".
        tvTotalCount.setText(count + "");
    }
}
