// Stand-in for FlexibleAdapter (the served 5.1.0 is Java 21 bytecode, unusable here): only the members this app calls.
package eu.davidea.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Holds one row of a {@link FlexibleAdapter} and hears clicks on it.
 */
public class FlexibleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected final FlexibleAdapter<?> mAdapter;
    private final boolean stickyHeader;

    public FlexibleViewHolder(@NonNull View view, FlexibleAdapter<?> adapter) {
        this(view, adapter, false);
    }

    public FlexibleViewHolder(@NonNull View view, FlexibleAdapter<?> adapter, boolean stickyHeader) {
        super(view);
        this.mAdapter = adapter;
        this.stickyHeader = stickyHeader;
        view.setOnClickListener(this);
    }

    /**
     * @return this row's position in the adapter's list, or -1 when it is in none
     */
    public int getFlexibleAdapterPosition() {
        return getBindingAdapterPosition();
    }

    @Override
    public void onClick(View view) {
    }
}
