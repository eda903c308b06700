/*
 * Holds one history row bound from a HistoryBinding. It keeps only the binding and sets no
 * listeners.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryBinding;

public final class SimpleRowHolder extends RecyclerView.ViewHolder {
    public final HistoryBinding binding;

    public SimpleRowHolder(@NonNull HistoryBinding historyBinding) {
        // The cast to ConstraintLayout throws if the layout's root is of another type.
        super((ConstraintLayout) historyBinding.root);
        this.binding = historyBinding;
    }
}
