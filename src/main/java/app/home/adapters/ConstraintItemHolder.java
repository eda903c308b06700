package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.request.ConfiguredRequest;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
    public final ConfiguredRequest binding;
    public final StringListAdapter owner;

    public ConstraintItemHolder(StringListAdapter owner, @NonNull ConfiguredRequest binding) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException when the
        // holder is created.
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
