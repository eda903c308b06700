/*
 * Holds one currency list row and keeps its binding and its owning CurrencyListAdapter. Clicks on
 * the whole row go to an ItemClickHandler tagged with id 2.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.CurrencyItemBinding;

public final class ButtonRowHolder extends RecyclerView.ViewHolder {
    public final CurrencyItemBinding binding;

    public ButtonRowHolder(CurrencyListAdapter owner, @NonNull CurrencyItemBinding binding) {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
        // The listener is set on itemView, the root, so a tap anywhere in the row that a child
        // view does not take counts as a click.
        itemView.setOnClickListener(new ItemClickHandler(2, this, owner));
    }
    public final CurrencyListAdapter owner;
}
