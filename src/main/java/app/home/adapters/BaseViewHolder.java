/*
 * Abstract base for view holders that only pass a root view up to RecyclerView.ViewHolder. It adds
 * no state of its own.
 */
package app.home.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
