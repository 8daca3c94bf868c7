// Stand-in for FlexibleAdapter (the served 5.1.0 is Java 21 bytecode, unusable here): only the members this app calls.
package eu.davidea.flexibleadapter.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * One row of a {@link FlexibleAdapter}: it names its layout, makes its view holder and binds it.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    /**
     * A hidden row is one the adapter has taken out of its list.
     */
    boolean isHidden();

    void setHidden(boolean hidden);

    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter);

    void bindViewHolder(FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter, VH holder, int position,
            List<Object> payloads);
}
