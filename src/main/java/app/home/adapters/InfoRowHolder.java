/*
 * Holds one info row for ToolsAdapter and keeps its binding and adapter. Clicks on the whole row
 * go to an ItemClickHandler with id 3.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import views.ConstraintRowBinding;

public final class InfoRowHolder extends RecyclerView.ViewHolder {
    public final ConstraintRowBinding binding;

    public InfoRowHolder(ToolsAdapter adapter, @NonNull ConstraintRowBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // The row gets a single listener on its root, unlike the per-button listeners in the other
        // ToolsAdapter holders.
        itemView.setOnClickListener(new ItemClickHandler(3, this, adapter));
    }
    public final ToolsAdapter adapter;
}
