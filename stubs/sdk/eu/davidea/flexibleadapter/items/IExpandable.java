// Stand-in for FlexibleAdapter (the served 5.1.0 is Java 21 bytecode, unusable here): only the members this app calls.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A row whose sub items are shown below it while it is expanded.
 *
 * @param <S> the type of the sub items
 */
public interface IExpandable<VH extends RecyclerView.ViewHolder, S extends IFlexible> extends IFlexible<VH> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    /**
     * The depth the adapter's expandAll and collapseAll compare against.
     */
    int getExpansionLevel();

    List<S> getSubItems();
}
