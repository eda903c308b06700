/*
 * Holds the binding of a non-vertical home card and, when created, sends taps on the whole card to
 * an ItemClickHandler wrapping an ActionRunner tied to this holder and its adapter.
 */
package app.home.adapters

import androidx.recyclerview.widget.RecyclerView
import app.tasks.ActionRunner
import bindings.CardItemBinding

class HorizontalCardHolder(adapter: HomeAdapter, val binding: CardItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener(ItemClickHandler(8, itemView, ActionRunner(4, this, adapter)))
    }
}
