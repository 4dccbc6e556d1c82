/*
 * Shows one cell-type tile: an image, the cell's abbreviation and its count. Clicking the image
 * reports the tile's adapter position to a listener. The constructor fixes the image size once,
 * from the flags the adapter passes in. setCellType then refreshes the content and listener on
 * each bind, and onCellTypeImageClicked uses the listener from the latest bind.
 */
package com.welvera.pathologycounter.android.views.adapters.cellType.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.listeners.CellTypeItemClickListener;
import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.utils.UIUtils;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class CellTypeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ibCellTypeImg)
    ImageView ibCellTypeImg;
    @BindView(R.id.tvCellName)
    TypeFaceTextView tvCellName;
    @BindView(R.id.tvCellCount)
    TypeFaceTextView tvCellCount;

    private CellTypeItemClickListener listener;

    public CellTypeHolder(View itemView, boolean isExtended, boolean isnRBCExtended) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        Context ctx = itemView.getContext();

        // isExtended takes precedence. Both flags set gives 60dp; only isnRBCExtended gives 55dp;
        // neither keeps the size from the layout. dpToPx converts density-independent pixels so
        // the square looks the same size on any screen.
        if (isExtended) {
            ViewGroup.LayoutParams layoutParams = ibCellTypeImg.getLayoutParams();
            int mDimens = UIUtils.dpToPx(ctx, 60);
            layoutParams.width = layoutParams.height = mDimens;
            ibCellTypeImg.setLayoutParams(layoutParams);
        } else if (isnRBCExtended) {
            ViewGroup.LayoutParams layoutParams = ibCellTypeImg.getLayoutParams();
            int mDimens = UIUtils.dpToPx(ctx, 55);
            layoutParams.width = layoutParams.height = mDimens;
            ibCellTypeImg.setLayoutParams(layoutParams);
        }
    }

    public void setCellType(CellType cell, CellTypeItemClickListener listener) {
        this.listener = listener;

        int imgRes = cell.getImgRes();

        ibCellTypeImg.setBackgroundResource(imgRes);

        tvCellName.setText(cell.getAbbr());
        int count = cell.getCount();
        // The int is turned into a String first, because TextView.setText(int) would treat the
        // count as a string resource id.
        tvCellCount.setText("" + count);
    }

    @OnClick(R.id.ibCellTypeImg)
    public void onCellTypeImageClicked() {
        // The position can be RecyclerView.NO_POSITION (-1) while the row is being removed or laid
        // out; it is passed on unchanged. Without a listener the click is ignored.
        int pos = getAdapterPosition();
        if (listener != null)
            listener.onCellTypeItemClicked(pos);
    }
}
