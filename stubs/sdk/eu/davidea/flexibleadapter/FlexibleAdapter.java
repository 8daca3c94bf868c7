// Stand-in for FlexibleAdapter (the served 5.1.0 is Java 21 bytecode, unusable here): only the members this app calls.
package eu.davidea.flexibleadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists its items as RecyclerView rows. Each row's view type is its item's layout; an expanded
 * {@link IExpandable} is followed by its sub items that are not hidden, and collapsing it takes
 * them out again.
 */
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> items = new ArrayList<>();
    /** For each layout in use, an item that makes its view holders. */
    private final SparseArray<T> itemsByLayout = new SparseArray<>();

    public FlexibleAdapter(List<T> items) {
        if (items != null) {
            for (T item : items) {
                this.items.add(item);
                if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                    this.items.addAll(visibleSubItemsOf((IExpandable) item));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * @return the position of the item in the list shown, or -1 when it is not shown
     */
    public int getGlobalPositionOf(IFlexible item) {
        return item == null ? -1 : items.indexOf(item);
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        int layout = item.getLayoutRes();
        itemsByLayout.put(layout, item);
        return layout;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return itemsByLayout.get(viewType).createViewHolder(view, (FlexibleAdapter) this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        items.get(position).bindViewHolder((FlexibleAdapter) this, holder, position, payloads);
    }

    /**
     * Takes the item at the position (and its shown sub items) out of the list and marks it
     * hidden. A position outside the list does nothing.
     */
    public void removeItem(int position) {
        T item = getItem(position);
        if (item == null) {
            return;
        }
        collapse(position);
        items.remove(position);
        item.setHidden(true);
        notifyItemRemoved(position);
    }

    /**
     * Adds the item under the expandable at parentPosition: into its sub items unless already
     * there, and, while the parent is expanded (or expandParent asks for it), into the list shown
     * at subPosition among the parent's shown sub items.
     *
     * @return false when parentPosition holds no expandable item
     */
    @SuppressWarnings("unchecked")
    public boolean addSubItem(int parentPosition, int subPosition, T item, boolean expandParent, Object payload) {
        T parent = getItem(parentPosition);
        if (!(parent instanceof IExpandable) || item == null) {
            return false;
        }
        IExpandable expandable = (IExpandable) parent;
        List<T> subItems = expandable.getSubItems();
        if (subItems != null && !subItems.contains(item)) {
            subItems.add(Math.max(0, Math.min(subPosition, subItems.size())), item);
        }
        item.setHidden(false);
        if (!expandable.isExpanded()) {
            if (expandParent) {
                expand(parentPosition);
            }
            return true;
        }
        if (!items.contains(item)) {
            int end = parentPosition + 1 + shownDescendantCount(expandable);
            int position = Math.max(parentPosition + 1, Math.min(parentPosition + 1 + subPosition, end));
            items.add(position, item);
            notifyItemInserted(position);
        }
        if (payload != null) {
            notifyItemChanged(parentPosition, payload);
        }
        return true;
    }

    /**
     * Shows the sub items of the expandable at the position that are not hidden.
     */
    public void expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) {
            return;
        }
        IExpandable expandable = (IExpandable) item;
        expandable.setExpanded(true);
        List<T> shown = visibleSubItemsOf(expandable);
        items.addAll(position + 1, shown);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, shown.size());
    }

    /**
     * Takes the shown sub items of the expandable at the position out of the list.
     */
    public void collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) {
            return;
        }
        IExpandable expandable = (IExpandable) item;
        int count = shownDescendantCount(expandable);
        items.subList(position + 1, position + 1 + count).clear();
        expandable.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
    }

    /**
     * Expands, from the top down, every shown expandable whose expansion level is at most the
     * given level; sub items that open up are visited too.
     */
    public void expandAll(int level) {
        for (int position = 0; position < items.size(); position++) {
            T item = items.get(position);
            if (item instanceof IExpandable && ((IExpandable) item).getExpansionLevel() <= level) {
                expand(position);
            }
        }
    }

    /**
     * Collapses, from the bottom up, every shown expandable whose expansion level is at most the
     * given level, so sub items close before their parents.
     */
    public void collapseAll(int level) {
        for (int position = items.size() - 1; position >= 0; position--) {
            T item = items.get(position);
            if (item instanceof IExpandable && ((IExpandable) item).getExpansionLevel() <= level) {
                collapse(position);
            }
        }
    }

    /**
     * The sub items not hidden, each followed in turn by its own when it is expanded.
     */
    @SuppressWarnings("unchecked")
    private List<T> visibleSubItemsOf(IExpandable expandable) {
        List<T> subItems = expandable.getSubItems();
        if (subItems == null) {
            return Collections.emptyList();
        }
        List<T> shown = new ArrayList<>();
        for (T subItem : subItems) {
            if (subItem.isHidden()) {
                continue;
            }
            shown.add(subItem);
            if (subItem instanceof IExpandable && ((IExpandable) subItem).isExpanded()) {
                shown.addAll(visibleSubItemsOf((IExpandable) subItem));
            }
        }
        return shown;
    }

    /**
     * How many rows below the expandable belong to it now: its sub items in the list, and theirs.
     */
    @SuppressWarnings("unchecked")
    private int shownDescendantCount(IExpandable expandable) {
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || !expandable.isExpanded()) {
            return 0;
        }
        int count = 0;
        for (T subItem : subItems) {
            if (items.contains(subItem)) {
                count++;
                if (subItem instanceof IExpandable) {
                    count += shownDescendantCount((IExpandable) subItem);
                }
            }
        }
        return count;
    }
}
