/*
 * Flattens groups into one list of rows by walking the groups on every call. getItemCount sums
 * each group's header, children and footer, and locate turns a flat position into {type, group,
 * child} by subtracting whole groups until the position falls inside one. Nothing is cached, so
 * the subclass's counts and flags are read fresh each time and must agree between getItemCount and
 * the bind that follows. View types are layout ids; header and child clicks go to the optional
 * listeners, and footer clicks go nowhere.
 */
package com.tuya.apartment.apartmentmerchantbase.widget.groupedrecyclerviewadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.RecyclerViewHolder;

/**
 * A list of groups, each laid out as an optional header, its children and an optional footer.
 * Subclasses give the counts, layouts and bindings; the rows are worked out anew from them on
 * every change, so a group collapses by reporting no children and calling a notify method.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_CHILD = 2;

    /**
     * Protected so that subclasses can use it to inflate views or read resources.
     */
    protected Context context;
    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /** Number of groups. */
    public abstract int getGroupCount();

    /** Number of children in the group. */
    public abstract int getChildrenCount(int groupPosition);

    /** Whether the group has a header row. */
    public abstract boolean hasHeader(int groupPosition);

    /** Whether the group has a footer row. */
    public abstract boolean hasFooter(int groupPosition);

    /** Header layout of the group. */
    public abstract int getHeaderLayout(int groupPosition);

    /** Footer layout of the group. */
    public abstract int getFooterLayout(int groupPosition);

    /** Child layout of the group. */
    public abstract int getChildLayout(int groupPosition);

    /** Binds a header. */
    public abstract void onBindHeaderViewHolder(RecyclerViewHolder holder, int groupPosition);

    /** Binds a footer. */
    public abstract void onBindFooterViewHolder(RecyclerViewHolder holder, int groupPosition);

    /** Binds a child. */
    public abstract void onBindChildViewHolder(RecyclerViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    /**
     * Each call walks every group, so the cost grows with the group count.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupRowCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the view type, so rows of one layout share holders.
        int[] row = locate(position);
        if (row[0] == TYPE_HEADER) {
            return getHeaderLayout(row[1]);
        }
        // A header and a child that use the same layout id share a view type and may reuse each
        // other's holders.
        return row[0] == TYPE_FOOTER ? getFooterLayout(row[1]) : getChildLayout(row[1]);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it is inflated directly.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, row[1]);
        } else if (row[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, row[1]);
        } else {
            onBindChildViewHolder(holder, row[1], row[2]);
        }
        // A new listener is set on each bind. When clicked, it finds the row again from the
        // holder's current adapter position, because the position bound here can go stale after
        // inserts or removals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to a row of the data, so the
                // click is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] clicked = locate(adapterPosition);
                if (clicked[0] == TYPE_HEADER && onHeaderClickListener != null) {
                    onHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, clicked[1]);
                } else if (clicked[0] == TYPE_CHILD && onChildClickListener != null) {
                    onChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, clicked[1], clicked[2]);
                }
            }
        });
    }

    /**
     * For example, a header, 3 children and no footer give 4 rows.
     */
    private int groupRowCount(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** Returns {type, group, child} of a list position. */
    private int[] locate(int position) {
        // Example: with groups of 4 rows (header and 3 children) and 3 rows (header, 1 child,
        // footer), position 6 leaves 2 after group 0; past group 1's header it becomes 1, which is
        // not below 1 child, so it is group 1's footer.
        for (int group = 0; group < getGroupCount(); group++) {
            int rows = groupRowCount(group);
            if (position < rows) {
                if (hasHeader(group)) {
                    if (position == 0) {
                        return new int[]{TYPE_HEADER, group, -1};
                    }
                    position--;
                }
                if (position < getChildrenCount(group)) {
                    return new int[]{TYPE_CHILD, group, position};
                }
                return new int[]{TYPE_FOOTER, group, -1};
            }
            position -= rows;
        }
        // Reached when the position is not below the total row count; the message shows what is
        // left after every group was subtracted.
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, RecyclerViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, RecyclerViewHolder holder, int groupPosition, int childPosition);
    }
}
