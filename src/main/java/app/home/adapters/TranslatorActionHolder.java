/*
 * Holds one translation row for ToolsAdapter and connects its eight click targets to
 * TranslatorRowClickListener instances with action ids 0 to 7. Each listener shares this holder
 * and the adapter, and it reads the row's position when it is clicked. Ids 0 and 1 copy text to
 * the clipboard, and the others send a named action to the adapter's listener.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bindings.TranslationItemBinding;

public final class TranslatorActionHolder extends RecyclerView.ViewHolder {
    public final TranslationItemBinding binding;

    public TranslatorActionHolder(ToolsAdapter toolsAdapter, @NonNull TranslationItemBinding binding) {
        super(binding.root);
        this.adapter = toolsAdapter;
        this.binding = binding;
        // Ids 0 and 1 go to the copy buttons for the source and target text. In the listener these
        // two only copy text and never reach the adapter's listener.
        TranslatorRowClickListener clickListener = new TranslatorRowClickListener(this, toolsAdapter, 0);
        binding.ivCopyFrom.setOnClickListener(clickListener);
        TranslatorRowClickListener clickListener2 = new TranslatorRowClickListener(this, toolsAdapter, 1);
        binding.ivCopyTo.setOnClickListener(clickListener2);
        // Ids 2 to 6, in order, go to the buttons for share-to, share, delete, speak and speak-to.
        TranslatorRowClickListener clickListener3 = new TranslatorRowClickListener(this, toolsAdapter, 2);
        binding.ivShareTo.setOnClickListener(clickListener3);
        TranslatorRowClickListener clickListener4 = new TranslatorRowClickListener(this, toolsAdapter, 3);
        binding.ivShare.setOnClickListener(clickListener4);
        TranslatorRowClickListener clickListener5 = new TranslatorRowClickListener(this, toolsAdapter, 4);
        binding.ivDelete.setOnClickListener(clickListener5);
        TranslatorRowClickListener clickListener6 = new TranslatorRowClickListener(this, toolsAdapter, 5);
        binding.ivSpeak.setOnClickListener(clickListener6);
        TranslatorRowClickListener clickListener7 = new TranslatorRowClickListener(this, toolsAdapter, 6);
        binding.ivSpeakTo.setOnClickListener(clickListener7);
        // Id 7 goes on the root view. A tap that no child button takes becomes an "ItemClick"
        // through the listener's default branch.
        TranslatorRowClickListener clickListener8 = new TranslatorRowClickListener(this, toolsAdapter, 7);
        itemView.setOnClickListener(clickListener8);
    }
    public final ToolsAdapter adapter;
}
