/*
 * Holds one card row for HomeAdapter and sends clicks on the whole row to an ItemClickHandler with
 * id 4.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bindings.CardItemBinding;

public final class CountryRowHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public CountryRowHolder(HomeAdapter adapter, @NonNull CardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        // The adapter is reached only through this handler, because the holder keeps no field for
        // it.
        itemView.setOnClickListener(new ItemClickHandler(4, this, adapter));
    }
}
