/*
 * Holds one history row for HomeAdapter and keeps its binding and owner, with no click handling
 * set here.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import layouts.HistoryBinding;

public final class ItemRowHolder extends RecyclerView.ViewHolder {
    public final HistoryBinding binding;

    public ItemRowHolder(HomeAdapter owner, @NonNull HistoryBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
    public final HomeAdapter owner;
}
