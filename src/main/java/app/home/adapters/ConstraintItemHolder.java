/*
 * Holds one row for StringListAdapter and keeps the binding and its owner. No listeners are set
 * here.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ActiveDeactiveItemBinding;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
    public final ActiveDeactiveItemBinding binding;
    public final StringListAdapter owner;

    public ConstraintItemHolder(StringListAdapter owner, @NonNull ActiveDeactiveItemBinding binding) {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
