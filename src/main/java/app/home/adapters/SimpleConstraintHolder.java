/*
 * Holds one row whose binding is a ConfiguredRequest. It keeps only that binding and adds no click
 * handling.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.requests.ConfiguredRequest;

public final class SimpleConstraintHolder extends RecyclerView.ViewHolder {
    public final ConfiguredRequest binding;

    public SimpleConstraintHolder(@NonNull ConfiguredRequest binding) {
        // The cast throws ClassCastException unless the binding's root is a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
