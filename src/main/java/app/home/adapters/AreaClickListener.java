/*
 * Turns a click on one of an area card's buttons into a call on the adapter's AreaActionHandler.
 * It passes the row's position, the AreaModel at that position and an action name chosen from the
 * id the holder gave. A click is dropped when the row has no valid position or no handler is set.
 */
package app.home.adapters;

import android.view.View;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel;

import listeners.AreaActionHandler;

public final class AreaClickListener implements View.OnClickListener {
    public final int actionId;
    public final AreaCardHolder holder;

    public AreaClickListener(AreaCardHolder holder, ToolsAdapter adapter, int i) {
        this.actionId = i;
        this.holder = holder;
        this.adapter = adapter;
    }
    public final ToolsAdapter adapter;

    @Override
    public final void onClick(View view) {
        // Id 0 sends "Delete" and id 1 sends "Share". Any other id falls to default and sends
        // "Navigate", so id 2 from btnNavigate and also any unexpected id end there.
        switch (this.actionId) {
            case 0:
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // bound or its item is waiting on a pending change, so a negative value means the
                // click is ignored.
                int position = holder.getAdapterPosition();
                if (position >= 0) {
                    // adapter.listener must be null or an AreaActionHandler, or this cast throws.
                    // When it is null, nothing happens.
                    AreaActionHandler handler = (AreaActionHandler) adapter.listener;
                    if (handler != null) {
                        // The item is read from the adapter at the same position that is passed
                        // along, so the handler gets a matching pair. The cast throws if that slot
                        // holds something other than an AreaModel.
                        handler.onItemAction(position, (AreaModel) adapter.getItem(position), "Delete", null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int position2 = holder.getAdapterPosition();
                if (position2 >= 0) {
                    AreaActionHandler handler2 = (AreaActionHandler) adapter.listener;
                    if (handler2 != null) {
                        handler2.onItemAction(position2, (AreaModel) adapter.getItem(position2), "Share", null);
                        return;
                    }
                    return;
                }
                return;
            // The branch matches the last button wired in AreaCardHolder, with id 2.
            default:
                int position3 = holder.getAdapterPosition();
                if (position3 >= 0) {
                    AreaActionHandler handler3 = (AreaActionHandler) adapter.listener;
                    if (handler3 != null) {
                        handler3.onItemAction(position3, (AreaModel) adapter.getItem(position3), "Navigate", null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
