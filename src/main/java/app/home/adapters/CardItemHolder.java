/*
 * Holds one weather card row and keeps its binding and its owning WeatherAdapter. The constructor
 * sets no click listeners.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.cards.CardRowBinding;

public final class CardItemHolder extends RecyclerView.ViewHolder {
    public final CardRowBinding binding;

    public CardItemHolder(WeatherAdapter owner, @NonNull CardRowBinding binding) {
        // The cast throws ClassCastException unless the layout's root is a MaterialCardView.
        super((MaterialCardView) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
    public final WeatherAdapter owner;
}
