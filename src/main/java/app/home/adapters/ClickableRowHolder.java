/*
 * Holds one history-style row for NearByAdapter and sends clicks on the whole row to an
 * ItemClickHandler with id 5.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryBinding;

public final class ClickableRowHolder extends RecyclerView.ViewHolder {
    public final HistoryBinding binding;

    public ClickableRowHolder(NearByAdapter adapter, @NonNull HistoryBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        // The adapter is not stored in a field, so after construction this handler holds the only
        // reference to it from this holder.
        itemView.setOnClickListener(new ItemClickHandler(5, this, adapter));
    }
}
