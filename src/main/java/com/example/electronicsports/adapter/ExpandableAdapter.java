package com.example.electronicsports.adapter;

import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two-level list on a flat RecyclerView: every group row is followed by its child rows while the
 * group is expanded. Groups start collapsed. Subclasses work with group and child indexes only;
 * the flat adapter positions are computed here.
 * <p>
 * Group and child view types share one int space: a group type t is stored as 2t and a child
 * type t as 2t+1, so both levels may use the same numbers.
 */
public abstract class ExpandableAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by group index, so it is kept when the data behind the indexes changes.
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    public long getGroupItemId(int groupPosition) {
        return RecyclerView.NO_ID;
    }

    public long getChildItemId(int groupPosition) {
        return RecyclerView.NO_ID;
    }

    public boolean isExpanded(int groupPosition) {
        return expandedGroups.get(groupPosition, false);
    }

    /**
     * Inserts the group's child rows right under its row. Does nothing when already expanded.
     */
    public void expandGroup(int groupPosition) {
        if (isExpanded(groupPosition)) {
            return;
        }
        expandedGroups.put(groupPosition, true);
        int childCount = getChildCount(groupPosition);
        if (childCount > 0) {
            notifyItemRangeInserted(getGroupAdapterPosition(groupPosition) + 1, childCount);
        }
    }

    /**
     * Removes the group's child rows. Does nothing when already collapsed.
     */
    public void collapseGroup(int groupPosition) {
        if (!isExpanded(groupPosition)) {
            return;
        }
        int childCount = getChildCount(groupPosition);
        int start = getGroupAdapterPosition(groupPosition) + 1;
        expandedGroups.delete(groupPosition);
        if (childCount > 0) {
            notifyItemRangeRemoved(start, childCount);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            count += 1 + (isExpanded(i) ? getChildCount(i) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            return getGroupItemViewType(location[0]) * 2;
        }
        return getChildItemViewType(location[0], location[1]) * 2 + 1;
    }

    /**
     * A child row's id is its group's child id shifted up, plus the child index, with the sign bit
     * set: each child of a group gets its own id, and none equals a group's non-negative id.
     */
    @Override
    public long getItemId(int position) {
        int[] location = locate(position);
        return location[1] < 0 ? getGroupItemId(location[0])
                : Long.MIN_VALUE | (getChildItemId(location[0]) << 16) | location[1];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The arithmetic shift undoes the encoding in getItemViewType, negative types included.
        if ((viewType & 1) == 0) {
            return onCreateGroupViewHolder(parent, viewType >> 1);
        }
        return onCreateChildViewHolder(parent, viewType >> 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            onBindGroupViewHolder((GVH) holder, location[0]);
        } else {
            onBindChildViewHolder((CVH) holder, location[0], location[1]);
        }
    }

    /**
     * Flat position of a group's own row.
     */
    private int getGroupAdapterPosition(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += 1 + (isExpanded(i) ? getChildCount(i) : 0);
        }
        return position;
    }

    /**
     * Maps a flat position to {group, child}; child is -1 for the group's own row.
     */
    private int[] locate(int position) {
        int groupCount = getGroupCount();
        int remaining = position;
        for (int i = 0; i < groupCount; i++) {
            if (remaining == 0) {
                return new int[]{i, -1};
            }
            remaining--;
            int childCount = isExpanded(i) ? getChildCount(i) : 0;
            if (remaining < childCount) {
                return new int[]{i, remaining};
            }
            remaining -= childCount;
        }
        throw new IndexOutOfBoundsException("position " + position + " outside the expandable list");
    }
}
