/*
 * Shows one manual-count row: the current field name and the manual count text from a
 * ManualCounter. ButterKnife binds the two text views in the constructor before setPlateletCount
 * can use them. The stored context is not read by the code shown.
 */
package com.welvera.pathologycounter.android.views.adapters.absoluteCount.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.models.ManualCounter;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class ManualVH extends RecyclerView.ViewHolder {
    private Context ctx;
    @BindView(R.id.tvCellType)
    TypeFaceTextView tvCellType;
    @BindView(R.id.tvCount)
    TypeFaceTextView tvCount;

    public ManualVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ctx = itemView.getContext();
    }


    /**
     * A null counter, or a null field or count, leaves that view's text unchanged. A recycled
     * holder can therefore still show the previous item's value.
     */
    public void setPlateletCount(ManualCounter mc) {
        if(mc !=null){
            if(mc.getCurrentField() !=null){
                tvCellType.setText(mc.getCurrentField());
            }
            if(mc.getManualCount() !=null){
                tvCount.setText(mc.getManualCount());
            }
        }

    }
}
