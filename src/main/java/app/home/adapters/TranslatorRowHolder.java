/*
 * Holds one image and text row for ToolsAdapter and sends clicks on the whole row to an
 * ItemClickHandler with id 6.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ImageTextBinding;

public final class TranslatorRowHolder extends RecyclerView.ViewHolder {
    public final ToolsAdapter adapter;
    public final ImageTextBinding binding;

    public TranslatorRowHolder(ToolsAdapter adapter, @NonNull ImageTextBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // The adapter is kept both in a field and in the handler, so the holder and the handler
        // point to the same owner.
        itemView.setOnClickListener(new ItemClickHandler(6, this, adapter));
    }
}
