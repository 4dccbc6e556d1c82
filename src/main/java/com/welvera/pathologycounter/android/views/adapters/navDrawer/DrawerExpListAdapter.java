/*
 * Supplies group and child views for an expandable menu. Group labels come from the category list,
 * and each group's children are the list stored under that label in the map. Both must be set
 * before the list asks for counts, because getGroupCount and getChildrenCount read them directly.
 * Group rows show or hide the expand arrow by position and show or hide the buy-now link from the
 * two purchase flags. Child rows highlight the one child matching catPosition and subCatPosition.
 * Views are recycled through convertView, with each row's holder kept in the view's tag.
 */
package com.welvera.pathologycounter.android.views.adapters.navDrawer;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter that provides customized views for the Expandable List's Children and Groups.
 */
public class DrawerExpListAdapter extends BaseExpandableListAdapter {

    /**
     * Group labels in display order; an index into this list is the group position.
     */
    private List<String> category;

    /**
     * Keyed by group label. Every label in category needs an entry here, or the child lookups call
     * size or get on null.
     */
    private HashMap<String, List<String>> categoriesSubcategories;

    /**
     * Group of the highlighted child; -1 matches no group, so nothing is highlighted until it is
     * set.
     */
    private int catPosition = -1;

    /**
     * Index of the highlighted child within catPosition's group; compared only when the group
     * matches.
     */
    private int subCatPosition = -1;

    /**
     * When true, group 3 hides its buy-now link.
     */
    private boolean inAppPurchaseFirst;

    /**
     * When true, group 4 hides its buy-now link.
     */
    private boolean inAppPurchaseSecond;

    public DrawerExpListAdapter() {
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setCategoriesSubcategories(HashMap<String, List<String>> categoriesSubcategories) {
        this.categoriesSubcategories = categoriesSubcategories;
    }

    public void setInAppPurchaseFirst(boolean inAppPurchaseFirst) {
        this.inAppPurchaseFirst = inAppPurchaseFirst;
    }

    public void setInAppPurchaseSecond(boolean inAppPurchaseSecond) {
        this.inAppPurchaseSecond = inAppPurchaseSecond;
    }

    @Override
    public int getGroupCount() {
        return category.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Resolves the group position to its label, then returns the size of that label's child
        // list.
        return categoriesSubcategories.get(category.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return category.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categoriesSubcategories.get(category.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change if the lists are reordered, so hasStableIds returns
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String menuName = (String) getGroup(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflating with a null root means any layout params declared on the layout's root
            // view are not applied.
            convertView = inflater.inflate(R.layout.category_list_item, null);
            holder = new GroupViewHolder(convertView);
            // The holder is kept in the tag so a recycled convertView reuses its bound views
            // instead of inflating again. A recycled view must come from this method, because the
            // tag is cast to GroupViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Groups 3 to 6 show no expand arrow
        if (groupPosition == 3 || groupPosition == 4 || groupPosition == 5 || groupPosition == 6) {
            holder.ivArrow.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }

        // The arrow image is set even when the arrow is hidden, so it is right if this view is
        // later reused for a group that shows the arrow.
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.drawable.arrow_up);
        } else {
            holder.ivArrow.setImageResource(R.drawable.arrow_down);
        }

        // Link text in blue, rebuilt on every bind.
        holder.tvBuyNow.setText(AppUtils.setUnderLineEmailWebsite(convertView.getResources().getString(R.string.buy_now), Color.BLUE));
        // Each branch sets visibility explicitly, because a recycled view may still hold another
        // group's state. For example, group 3 with inAppPurchaseFirst false shows the link, while
        // group 0 always hides it.
        if (groupPosition == 3) {
            if (inAppPurchaseFirst) {
                holder.tvBuyNow.setVisibility(View.GONE);
            } else {
                holder.tvBuyNow.setVisibility(View.VISIBLE);
            }
        } else if (groupPosition == 4) {
            if (inAppPurchaseSecond) {
                holder.tvBuyNow.setVisibility(View.GONE);
            } else {
                holder.tvBuyNow.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvBuyNow.setVisibility(View.GONE);
        }

        holder.tvMenu.setText(menuName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String menuName = (String) getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.sub_category_list_item, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.tvMenu.setText(menuName);
        // A highlight needs both positions to match. For example, catPosition 1 and subCatPosition
        // 2 colour only child 2 of group 1 white on blue. Every other row is reset to black on
        // white, so recycled rows lose any old highlight.
        if (catPosition == groupPosition) {
            if (subCatPosition == childPosition) {
                holder.tvMenu.setTextColor(convertView.getResources().getColor(R.color.colorWhite));
                convertView.setBackgroundColor(convertView.getResources().getColor(R.color.colorBlue));
            } else {
                holder.tvMenu.setTextColor(convertView.getResources().getColor(R.color.colorBlack));
                convertView.setBackgroundColor(convertView.getResources().getColor(R.color.colorWhite));
            }
        } else {
            holder.tvMenu.setTextColor(convertView.getResources().getColor(R.color.colorBlack));
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.colorWhite));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Only delegates to the base class.
        super.registerDataSetObserver(observer);
    }

    /**
     * Holds the three views of one group row; ButterKnife.bind fills the fields from the ids in
     * the annotations.
     */
    public class GroupViewHolder {
        @BindView(R.id.tvMenu)
        TextView tvMenu;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        @BindView(R.id.tvBuyNow)
        TextView tvBuyNow;

        GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the text view of one child row, filled by ButterKnife.bind from its annotated id.
     */
    public class ChildViewHolder {
        @BindView(R.id.tvMenu)
        TextView tvMenu;

        ChildViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set together with setSubCatPosition to move the highlight. Neither setter redraws, so the
     * new state appears only when the views are rebuilt.
     */
    public void setCatPosition(int catPosition) {
        this.catPosition = catPosition;
    }

    public void setSubCatPosition(int subCatPosition) {
        this.subCatPosition = subCatPosition;
    }
}
