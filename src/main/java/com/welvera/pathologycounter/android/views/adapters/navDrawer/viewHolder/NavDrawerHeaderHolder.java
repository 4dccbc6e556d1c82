/*
 * Holds the navigation drawer's header row and forwards a tap on it to the listener given to
 * setHeader, passing the row's adapter position so the listener can tell the header apart from
 * item rows.
 */
package com.welvera.pathologycounter.android.views.adapters.navDrawer.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.listeners.NavDrawerItemClickListener;

public class NavDrawerHeaderHolder extends RecyclerView.ViewHolder {

    private NavDrawerItemClickListener listener;

    public NavDrawerHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setHeader(NavDrawerItemClickListener listener){
        this.listener = listener;
    }

    @OnClick(R.id.llHeader)
    public void onClick() {
        // The position is read when the tap happens, so it reflects any moves since the row was
        // bound; until setHeader has run, the tap is ignored.
        int position = getAdapterPosition();
        if(listener != null){
            listener.onNavDrawerItemClicked(position);
        }
    }
}
