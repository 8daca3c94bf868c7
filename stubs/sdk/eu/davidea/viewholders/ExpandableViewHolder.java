// Stand-in for FlexibleAdapter (the served 5.1.0 is Java 21 bytecode, unusable here): only the members this app calls.
package eu.davidea.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IExpandable;

/**
 * Holds the row of an expandable item; a click on it expands or collapses the item unless
 * {@link #isViewExpandableOnClick()} says no.
 */
public class ExpandableViewHolder extends FlexibleViewHolder {

    public ExpandableViewHolder(@NonNull View view, FlexibleAdapter<?> adapter) {
        super(view, adapter);
    }

    public ExpandableViewHolder(@NonNull View view, FlexibleAdapter<?> adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }

    protected boolean isViewExpandableOnClick() {
        return true;
    }

    protected void expandView(int position) {
        mAdapter.expand(position);
    }

    protected void collapseView(int position) {
        mAdapter.collapse(position);
    }

    @Override
    public void onClick(View view) {
        int position = getFlexibleAdapterPosition();
        Object item = mAdapter.getItem(position);
        if (isViewExpandableOnClick() && item instanceof IExpandable) {
            if (((IExpandable) item).isExpanded()) {
                collapseView(position);
            } else {
                expandView(position);
            }
        }
        super.onClick(view);
    }
}
