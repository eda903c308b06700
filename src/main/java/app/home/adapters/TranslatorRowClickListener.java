/*
 * Handles clicks on the controls of a translation row for ToolsAdapter. The action id chooses the
 * outcome. Ids 0 and 1 copy the item's source or target text to the clipboard through the
 * adapter's context. Ids 2 to 6 and any other id send a named action, with the row's position and
 * the TranslatorModel at that position, to the adapter's listener as an AreaActionHandler. Each
 * branch first reads the holder's current position and does nothing when it is negative.
 */
package app.home.adapters;

import android.view.View;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel;

import app.maps.AndroidUtilsKt;
import listeners.AreaActionHandler;

public final class TranslatorRowClickListener implements View.OnClickListener {
    public final int actionId;
    public final TranslatorActionHolder holder;

    public TranslatorRowClickListener(TranslatorActionHolder holder, ToolsAdapter adapter, int i) {
        this.actionId = i;
        this.holder = holder;
        this.adapter = adapter;
    }
    public final ToolsAdapter adapter;

    @Override
    public final void onClick(View view) {
        // The ids map as follows: 0 copies the source text and 1 copies the target text. Then 2 is
        // "ShareTo", 3 is "Share", 4 is "Delete", 5 is "Speak" and 6 is "SpeakTo". Any other id, 7
        // from the row root among them, becomes "ItemClick".
        switch (this.actionId) {
            case 0:
                // getAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or its
                // item is waiting on a pending change, so such a click is ignored instead of
                // indexing the adapter.
                int position = holder.getAdapterPosition();
                if (position >= 0) {
                    // The cast throws ClassCastException if the adapter's item at this position is
                    // not a TranslatorModel.
                    TranslatorModel item = (TranslatorModel) adapter.getItem(position);
                    // Copying is handled here, so clipboard actions work even when no listener
                    // is set.
                    AndroidUtilsKt.copyToClipboard(adapter.context, item.getFromText());
                    return;
                }
                return;
            case 1:
                int position2 = holder.getAdapterPosition();
                if (position2 >= 0) {
                    TranslatorModel item2 = (TranslatorModel) adapter.getItem(position2);
                    // This works like the case above but copies getToText instead of getFromText.
                    AndroidUtilsKt.copyToClipboard(adapter.context, item2.getToText());
                    return;
                }
                return;
            case 2:
                int position3 = holder.getAdapterPosition();
                if (position3 >= 0) {
                    // adapter.listener must be null or an AreaActionHandler, or this cast
                    // throws. When it is null, the click is dropped.
                    AreaActionHandler fragment = (AreaActionHandler) adapter.listener;
                    if (fragment != null) {
                        // The item is fetched from the position that is passed, so the handler
                        // sees an index and model that match at the time of the click.
                        fragment.onItemAction(position3, (TranslatorModel) adapter.getItem(position3), "ShareTo", null);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                int position4 = holder.getAdapterPosition();
                if (position4 >= 0) {
                    AreaActionHandler fragment2 = (AreaActionHandler) adapter.listener;
                    if (fragment2 != null) {
                        fragment2.onItemAction(position4, (TranslatorModel) adapter.getItem(position4), "Share", null);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                int position5 = holder.getAdapterPosition();
                if (position5 >= 0) {
                    AreaActionHandler fragment3 = (AreaActionHandler) adapter.listener;
                    if (fragment3 != null) {
                        // The handler only gets "Delete" here. Removing the item and notifying the
                        // adapter is up to the handler.
                        fragment3.onItemAction(position5, (TranslatorModel) adapter.getItem(position5), "Delete", null);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                int position6 = holder.getAdapterPosition();
                if (position6 >= 0) {
                    AreaActionHandler fragment4 = (AreaActionHandler) adapter.listener;
                    if (fragment4 != null) {
                        fragment4.onItemAction(position6, (TranslatorModel) adapter.getItem(position6), "Speak", null);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                int position7 = holder.getAdapterPosition();
                if (position7 >= 0) {
                    AreaActionHandler fragment5 = (AreaActionHandler) adapter.listener;
                    if (fragment5 != null) {
                        fragment5.onItemAction(position7, (TranslatorModel) adapter.getItem(position7), "SpeakTo", null);
                        return;
                    }
                    return;
                }
                return;
            // Default catches id 7 from the row root, and it also catches any id above 6. An id
            // that is not wired up would therefore also show up as "ItemClick".
            default:
                int position8 = holder.getAdapterPosition();
                if (position8 >= 0) {
                    AreaActionHandler fragment6 = (AreaActionHandler) adapter.listener;
                    if (fragment6 != null) {
                        fragment6.onItemAction(position8, (TranslatorModel) adapter.getItem(position8), "ItemClick", null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
