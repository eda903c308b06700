/*
 * Holds one area card row and gives its delete, share and navigate buttons their own
 * AreaClickListener, built with action ids 0, 1 and 2. Each listener shares this holder and the
 * adapter, and it turns its id into the action name it sends to the adapter's listener.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import widgets.NearByBinding;

public final class AreaCardHolder extends RecyclerView.ViewHolder {
    public final NearByBinding binding;

    public AreaCardHolder(ToolsAdapter adapter, @NonNull NearByBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // The listeners are made once per holder, not on each bind, so on a click each one reads
        // the holder's current adapter position instead of a position fixed here.
        AreaClickListener clickListener = new AreaClickListener(this, adapter, 0);
        binding.ivDelete.setOnClickListener(clickListener);
        AreaClickListener clickListener2 = new AreaClickListener(this, adapter, 1);
        binding.btnShare.setOnClickListener(clickListener2);
        AreaClickListener clickListener3 = new AreaClickListener(this, adapter, 2);
        binding.btnNavigate.setOnClickListener(clickListener3);
    }
    public final ToolsAdapter adapter;
}
