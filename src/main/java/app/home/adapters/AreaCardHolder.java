package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.databinding.ActivityNearByBinding;

/**
 * An area card. The delete, share and navigate controls are wired once when the holder is created.
 */
public final class AreaCardHolder extends RecyclerView.ViewHolder {
    public final ActivityNearByBinding binding;

    public AreaCardHolder(ToolsAdapter adapter, @NonNull ActivityNearByBinding binding) {
        super((MaterialCardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // Ids 0, 1 and 2 must stay in step with the switch in AreaClickListener.
        AreaClickListener clickListener = new AreaClickListener(this, adapter, 0);
        ((ShapeableImageView) binding.deleteImage).setOnClickListener(clickListener);
        AreaClickListener clickListener2 = new AreaClickListener(this, adapter, 1);
        ((MaterialButton) binding.shareButton).setOnClickListener(clickListener2);
        // Id 2 reaches the default branch, which sends "Navigate".
        AreaClickListener clickListener3 = new AreaClickListener(this, adapter, 2);
        ((MaterialButton) binding.navigateButton).setOnClickListener(clickListener3);
    }
    public final ToolsAdapter adapter;
}
