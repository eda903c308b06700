/*
 * Shows weather entries as cards, each with an icon, a temperature and a time label. The icon is
 * loaded through the Glide RequestManager passed in. The owner's showDateTime flag chooses the
 * formatted date-time over the plain time for weekly entries. Diffing uses ItemDiffCallback(13),
 * which falls into its WeatherModel branch.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardRowBinding
import com.bumptech.glide.RequestManager
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class WeatherAdapter(val requestManager: RequestManager) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(13)) {
    /**
     * Read only at bind time, so changing it affects a row only when that row is next bound.
     */
    var showDateTime: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(2131558643, parent, false)
        // missingId follows the current lookup so the exception names the first missing view.
        var missingId = 2131362252
        val iconView = view.findViewById<View>(2131362252) as ShapeableImageView?
        if (iconView != null) {
            missingId = 2131362927
            val tempText = view.findViewById<View>(2131362927) as MaterialTextView?
            if (tempText != null) {
                missingId = 2131362928
                val timeText = view.findViewById<View>(2131362928) as MaterialTextView?
                if (timeText != null) {
                    // Slot order is first icon, second temperature, third time, matching the reads
                    // in onBindViewHolder.
                    return CardItemHolder(
                        this,
                        CardRowBinding(view as MaterialCardView, iconView, tempText, timeText, 8)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holderOne: RecyclerView.ViewHolder, position: Int) {
        val holder = holderOne as CardItemHolder
        // A null item skips the bind, leaving the card's earlier content.
        val item = getItem(position) as WeatherModel?
        item?.let {
            (holder.binding.third as MaterialTextView).text = if (it.isWeekly && holder.owner.showDateTime) {
                it.dateTimeFormatted
            } else {
                it.time
            }
            (holder.binding.second as MaterialTextView).text = it.temp
            // Loading into the same target cancels any earlier Glide request for that recycled
            // view.
            holder.owner.requestManager.load(it.icon).into(holder.binding.first as ShapeableImageView)
        }
    }
}
