/*
 * Shows one titled entry of the navigation drawer and reports taps on it. setItem must run before
 * a tap is handled, because it stores the adapter and listener and sets the title text. A tap
 * first tells the adapter, then the listener, and both get the same adapter position.
 * changeBackgroundColor recolours the row for the selected or unselected state, using colours
 * bound along with the views.
 */
package com.welvera.pathologycounter.android.views.adapters.navDrawer.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.listeners.NavDrawerItemClickListener;
import com.welvera.pathologycounter.android.models.NavDrawerItem;
import com.welvera.pathologycounter.android.views.adapters.navDrawer.NavDrawerAdapter;

public class NavDrawerItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.llItem)
    LinearLayout llItem;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindColor(R.color.colorWhite)
    int colorWhite;
    @BindColor(R.color.colorBlack)
    int colorBlack;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    private NavDrawerItemClickListener listener;
    private NavDrawerAdapter adapter;

    public NavDrawerItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setItem(NavDrawerItem item, NavDrawerItemClickListener listener, NavDrawerAdapter adapter) {
        this.adapter = adapter;
        this.listener = listener;
        tvMenu.setText(item.getTitle());
    }

    @OnClick(R.id.llItem)
    public void onItemClicked() {
        // Both callbacks receive this one position, read when the tap happens; a callback that was
        // not set is skipped.
        int position = getAdapterPosition();
        if (adapter != null) {
            adapter.onItemClicked(position);
        }
        if (listener != null) {
            listener.onNavDrawerItemClicked(position);
        }
    }

    /**
     * Selected rows get white text on the primary colour and other rows black text on white. Each
     * branch sets both text and background, so reusing a recycled row fully overwrites the state
     * shown before.
     */
    public void changeBackgroundColor(boolean isSelected) {
        if (isSelected) {
            tvMenu.setTextColor(colorWhite);
            llItem.setBackgroundColor(colorPrimary);
        } else {
            tvMenu.setTextColor(colorBlack);
            llItem.setBackgroundColor(colorWhite);
        }
    }
}
