/*
 * Holds one row bound from a ConstraintRowBinding. It is a BaseViewHolder that keeps only the
 * binding and sets no listeners.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ConstraintRowBinding;

public final class ConstraintViewHolder extends BaseViewHolder {
    public final ConstraintRowBinding binding;

    public ConstraintViewHolder(@NonNull ConstraintRowBinding constraintRowBinding) {
        // The cast throws unless the layout's root is a ConstraintLayout.
        super((ConstraintLayout) constraintRowBinding.root);
        this.binding = constraintRowBinding;
    }
}
