/*
 * Adapts one list of items for a RecyclerView in a mode fixed at construction and held in
 * viewType. onCreateViewHolder inflates that mode's layout, checks each required child view and
 * wraps them in a binding and holder. onBindViewHolder then casts the item at the position to the
 * mode's model and fills those views. Only mode 2 splits rows further, through getItemViewType, so
 * all three methods have to agree on how a mode maps to holders.
 */
package app.home.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.CardItemBinding
import bindings.ImageTextBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.GpsTimeModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import layouts.HistoryBinding
import listeners.AreaActionHandler
import models.FamousPlacesModel

/**
 * One adapter serves several lists; the viewType fixed at construction picks the item class and
 * layouts. Mode 1 binds GpsTimeModel rows, mode 0 binds FamousPlacesModel rows, and any other mode
 * binds MainItemsModel cards.
 */
class HomeAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    /**
     * The list mode, never changed after construction. It is not the per-row view type, which
     * onCreateViewHolder receives as its own viewType parameter.
     */
    val viewType: Int

    /**
     * The caller's DiffUtil callback will compare this mode's items, so it has to accept that
     * mode's model class.
     */
    constructor(diff: DiffUtil.ItemCallback<Any>, i: Int) : super(diff) {
        viewType = i
    }

    /**
     * Assigned only by the Context constructor; reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /** Told of taps on the home cards (mode 2). */
    var listener: AreaActionHandler? = null

    /**
     * ListAdapter.getItem is protected, so this opens it to outside callers; a position outside
     * the current list throws IndexOutOfBoundsException.
     */
    fun getItemAt(position: Int): Any = getItem(position)

    /**
     * Fixes mode 1 and compares items with ItemDiffCallback built with key 6.
     */
    constructor(context: Context) : super(ItemDiffCallback(6)) {
        viewType = 1
        this@HomeAdapter.context = context
    }

    /**
     * In mode 2, a type of exactly "vertical" gives 0 and any other string gives 1, so
     * "horizontal" gives 1. Other modes use the base value, which RecyclerView.Adapter returns as
     * 0. A mode other than 0, 1 or 2 therefore builds CountryRowHolder for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> {
                val item = getItem(position)
                // Throws ClassCastException if the item is not a MainItemsModel, and the string
                // match is case-sensitive.
                if ((item as MainItemsModel).type == "vertical") 0 else 1
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }



    @SuppressLint("SetTextI18n", "ServiceCast")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class onCreateViewHolder built for the same mode; if
        // the two methods disagree, the cast throws ClassCastException.
        when (viewType) {
            1 -> {
                val holder = holder as ItemRowHolder
                val item = getItem(position) as GpsTimeModel?
                item?.let {
                    holder.binding.tvZone.text = it.timeZoneId.uppercase()
                    holder.binding.tvCountry.text = it.countryName
                    holder.binding.tvTime.text = it.time
                    // first() throws NoSuchElementException on an empty countryName, so every row
                    // needs a name; "Japan" shows "J".
                    holder.binding.tvInitial.text =
                        it.countryName.first().toString()
                    // Stripes rows by adapter position: positions 0, 2 and 4 get text_primary and
                    // odd ones get transparent. A holder with no position reports -1, and -1 % 2
                    // is -1, so it counts as odd. Both branches set a colour, so a recycled holder
                    // drops its old shade.
                    if (holder.adapterPosition % 2 == 0) holder.binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.owner.context,
                            R.color.text_primary
                        )
                    )
                    else holder.binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.owner.context,
                            android.R.color.transparent
                        )
                    )
                }
            }
            0 -> {
                val item = getItem(position) as FamousPlacesModel?
                val holder = holder as ListItemHolder
                item?.let {
                    holder.binding.name.text = item.name
                    holder.binding.icon.setImageResource(item.iconRes)
                }
            }
            else -> {
                val currentItem = getItem(position) as MainItemsModel?
                when {
                    // itemViewType is the value getItemViewType returned for this row, so it
                    // selects the same holder class that onCreateViewHolder made.
                    holder.itemViewType == 0 -> {
                        val holder1 = holder as CountryRowHolder
                        if (currentItem != null) {
                            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB"
                            // and throws IllegalArgumentException on anything it cannot read.
                            holder1.binding.root.setCardBackgroundColor(Color.parseColor(currentItem.bg))
                            holder1.binding.tvTitle.text = currentItem.name
                            holder1.binding.ivIcon.setImageResource(currentItem.icon)

                        }
                    }

                    else -> {
                        val holder1 = holder as HorizontalCardHolder
                        if (currentItem != null) {

                            holder1.binding.root.setCardBackgroundColor(Color.parseColor(currentItem.bg))
                            holder1.binding.tvTitle.text = currentItem.name
                            holder1.binding.ivIcon.setImageResource(currentItem.icon)

                        }

                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branches on this.viewType, the list mode; the parameter viewType, the per-row type, is
        // read only in the else branch.
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558634, parent, false)
                // id reported when a required child view is missing
                var missingId = 2131362243
                // missingId always holds the id of the lookup about to run, so a failed check
                // names that view. A missing title reports the second id, not the icon's.
                val icon = view.findViewById<View>(2131362243) as ShapeableImageView?
                if (icon != null) {
                    missingId = 2131362868
                    val title = view.findViewById<View>(2131362868) as MaterialTextView?
                    if (title != null) {
                        return ListItemHolder(
                            this,
                            ImageTextBinding(view as ConstraintLayout, icon, title, 3)
                        )
                    }
                }
                // getResourceName renders missingId as package:type/name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.history, parent, false
                )
                var missingId = 2131362887
                val firstText = view.findViewById<View>(2131362887) as MaterialTextView?
                if (firstText != null) {
                    missingId = 2131362922
                    val secondText = view.findViewById<View>(2131362922) as MaterialTextView?
                    if (secondText != null) {
                        missingId = 2131362923
                        val thirdText = view.findViewById<View>(2131362923) as MaterialTextView?
                        if (thirdText != null) {
                            missingId = 2131362928
                            val fourthText = view.findViewById<View>(2131362928) as MaterialTextView?
                            if (fourthText != null) {
                                return ItemRowHolder(
                                    this, HistoryBinding(
                                        view as ConstraintLayout,
                                        firstText,
                                        secondText,
                                        thirdText,
                                        fourthText,
                                        8
                                    )
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Starts at the title's id and switches to the icon's id only when the icon is
                // absent. Otherwise a failure here can only be the title.
                var missingId = 2131362933
                // Per-row type 0, a "vertical" item in mode 2, gets the vertical card; any other
                // value falls through to the horizontal card.
                if (viewType == 0) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558639, parent, false)
                    val icon = view.findViewById<View>(2131362252) as ShapeableImageView?
                    if (icon != null) {
                        val title = view.findViewById<View>(2131362933) as MaterialTextView?
                        if (title != null) {
                            return CountryRowHolder(
                                this,
                                CardItemBinding(view as MaterialCardView, icon, title, 0)
                            )
                        }
                    } else {
                        missingId = 2131362252
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                val view = LayoutInflater.from(parent.context).inflate(2131558638, parent, false)
                val icon = view.findViewById<View>(2131362252) as ShapeableImageView?
                if (icon != null) {
                    val title = view.findViewById<View>(2131362933) as MaterialTextView?
                    if (title != null) {
                        return HorizontalCardHolder(
                            this,
                            CardItemBinding(view as MaterialCardView, icon, title, 1)
                        )
                    }
                } else {
                    missingId = 2131362252
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

}
