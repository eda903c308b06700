/*
 * Makes the whole row clickable through ItemClickHandler kind 8, running an ActionRunner built for
 * this holder and adapter.
 */
package app.home.adapters

import androidx.recyclerview.widget.RecyclerView
import app.tasks.ActionRunner
import bindings.ImageTextBinding

class ListItemHolder(p: HomeAdapter, val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        with(itemView) {
            val action = ActionRunner(3, this@ListItemHolder, p)
            setOnClickListener(ItemClickHandler(8, this, action))
        }
    }
}
