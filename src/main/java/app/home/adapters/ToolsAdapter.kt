/*
 * Fills RecyclerView rows of four kinds, one kind per adapter instance, chosen by the viewType
 * passed at construction. The constructor derives the DiffUtil key from that mode.
 * onCreateViewHolder builds the matching binding after checking every required child view, and
 * onBindViewHolder casts each item to the mode's model and writes its fields into that binding.
 * Both methods branch on the stored mode, never on the per-row view type, so every row of one
 * adapter shares one layout. Area rows and translation history rows turn stored times into
 * weekday, date and time text.
 */
package app.home.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.ImageTextBinding
import bindings.TranslationItemBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.maps.consumeString
import app.maps.getDrawableId
import app.maps.getFlagForAbbr
import views.ConstraintRowBinding
import widgets.NearByBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The mode is fixed at construction: 0 binds AreaModel cards, 1 binds TranslatorModel language
 * rows, 2 binds Pair text/icon rows, and 3 or more binds TranslatorModel history rows. The key
 * passed to ItemDiffCallback has to match the item class of that mode.
 */
class ToolsAdapter(@JvmField val context: Context, val viewType: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        ItemDiffCallback(
            when (viewType) {
                /**
                 * Every mode above 2, and any negative mode, gets key 12, matching the else branch
                 * of both binding methods.
                 */
                1 -> 8 //TranslatorModel
                2 -> 11 //text and icon resource pairs
                0 -> 7 //AreaModel
                else -> 12 //TranslatorModel
            }
        )
    ) {

    /** Told of row taps; an AreaActionHandler (area history, languages, speed units, translations). */
    @JvmField
    var listener: Any? = null

    // Widens ListAdapter's protected getItem to public so code outside the adapter can read the
    // item at a position.
    public override fun getItem(position: Int): Any = super.getItem(position)

    @SuppressLint("SimpleDateFormat", "SetTextI18n", "ServiceCast")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts below assume onCreateViewHolder picked the class by the same mode; a
        // mismatch throws ClassCastException.
        when (viewType) {
            0 -> {
                val holder = holder as AreaCardHolder
                val item = getItem(position) as AreaModel?
                item?.let {
                    // A TextView runs marquee scrolling only while selected, so the three lines
                    // are marked selected on every bind.
                    holder.binding.tvTitle.isSelected = true
                    holder.binding.tvArea.isSelected = true
                    holder.binding.tvDateTime.isSelected = true
                    // Parking rows show coordinates unless a name was saved. With areaName empty,
                    // tvArea reads something like "12.5, 45.25" and the title falls back to
                    // parking_location. With a name, tvArea is overwritten by that name and the
                    // title is areaTitle.
                    val text = if (it.isParking) {
                        holder.binding.tvArea.text = "${it.parkingLat}, ${it.parkingLng}"
                        if (it.areaName.isEmpty()) holder.adapter.context.getString(R.string.parking_location)
                        else {
                            holder.binding.tvArea.text = it.areaName
                            it.areaTitle
                        }
                    } else {
                        // Strips the stored "Area :" prefix and adds "Area: ". For example, "Area
                        // : 120 m²" becomes "Area:  120 m²", keeping the space that followed the
                        // colon. An empty areaTitle falls back to the area_calculator string.
                        holder.binding.tvArea.text =
                            "Area: " + it.totalArea.replace("Area :", "")
                        if (it.areaTitle.isEmpty()) holder.adapter.context.getString(R.string.area_calculator)
                        else it.areaTitle
                    }
                    holder.binding.tvTitle.text = text

                    // Only area rows relabel the two buttons, to the clear and reset strings.
                    if (!it.isParking) {
                        holder.binding.btnShare.text = holder.adapter.context.getString(R.string.clear)
                        holder.binding.btnNavigate.text = holder.adapter.context.getString(R.string.reset)
                    }
                    // A stored dateTime string is shown unchanged; otherwise the text is built
                    // from timeStamp, where -1 means the time is unknown.
                    if (it.dateTime.isEmpty()) {
                        // EEEE gives the full weekday name in the device locale; the time below
                        // uses hh, a 12-hour hour from 01 to 12, with the AM/PM marker a.
                        val date =
                            if (it.timeStamp != -1L)
                                SimpleDateFormat(
                                    "EEEE dd-MM-yyyy",
                                    Locale.getDefault()
                                ).format(
                                    Date(
                                        it.timeStamp
                                    )
                                ) else ""
                        val time =
                            if (it.timeStamp != -1L) SimpleDateFormat(
                                "hh:mm a",
                                Locale.getDefault()
                            ).format(
                                Date(
                                    it.timeStamp
                                )
                            )
                            else ""
                        // Joins the date, three spaces, "Time " and the time. With timeStamp -1
                        // both parts are empty, so the row shows only spaces followed by "Time ".
                        holder.binding.tvDateTime.text = "$date " + "  " + "Time $time"
                    } else holder.binding.tvDateTime.text = it.dateTime
                }
            }

            1 -> {
                val holder = holder as InfoRowHolder
                val item = getItem(position) as TranslatorModel?
                item?.let {
                    holder.binding.tvName.text = item.name
                    // Looks up a drawable named by the flag's string form in this app's package.
                    // getIdentifier returns 0 when no drawable has that name, and any exception
                    // also yields 0.
                    val flagId = try {
                        context.resources.getIdentifier(
                            it.flag + "", "drawable",
                            holder.adapter.context.packageName
                        )
                    } catch (_: Exception) {
                        0
                    }
                    holder.binding.ivFlag.setImageResource(flagId)
                    // A language row is selected when its translationAbbr equals
                    // LanguageConfig.languageCode. Both background branches always run, so a
                    // recycled row loses an earlier highlight.
                    val res = it.translationAbbr == LanguageConfig.languageCode
                    holder.binding.rbSelected.isChecked = res
                    if (holder.binding.rbSelected.isChecked)
                        holder.binding.root.setBackgroundColor( ContextCompat.getColor(holder.adapter.context,R.color.text_selected))
                    else holder.binding.root.setBackgroundColor( ContextCompat.getColor(holder.adapter.context,R.color.background))
                }
            }

            2 -> {
                val holder = holder as TranslatorRowHolder
                // The Pair cast does not check its elements. The Number casts below throw
                // ClassCastException for a non-numeric element, and going through Number accepts
                // either Int or Long.
                val item = getItem(position) as Pair<*, *>?
                item?.let {
                    // first must be a string resource id. second is a drawable id, or -1 for no icon. With
                    // -1 the previous image is not replaced, only hidden.
                    holder.binding.name.text = holder.adapter.context.getString((it.first as Number).toInt())
                    if ((it.second as Number).toInt() != -1)
                        holder.binding.icon.setImageResource((it.second as Number).toInt())
                    // Visibility is set on every bind, so a recycled row shows its icon again
                    // after it was used for an iconless item.
                    holder.binding.icon.visibility =
                        if ((it.second as Number).toInt() != -1) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val holder = holder as TranslatorActionHolder
                val item = getItem(position) as TranslatorModel?
                item?.let {
                    // tools is the holder's adapter, whose context resolves the flag drawable ids.
                    val tools = holder.adapter
                    holder.binding.let {
                        // Both flags share one try block: if the from-flag lookup throws, the
                        // to-flag is not updated either. The exception message goes to
                        // consumeString with a "TranslationAdapter: " prefix, and binding
                        // continues with the texts.
                        try {
                            it.ivFlagFrom.setImageResource(
                                tools.context.getDrawableId(getFlagForAbbr(item.fromCode))
                            )
                            it.ivFlagTo.setImageResource(
                                tools.context.getDrawableId(getFlagForAbbr(item.toCode))
                            )
                        } catch (ex: Exception) {
                            consumeString("TranslationAdapter: " + ex.message)
                        }
                        it.tvFromText.text = item.fromText
                        it.tvToText.text = item.toText

                        // A non-blank dateTime overrides timeStamp. It is parsed as day-month-year
                        // plus a 12-hour time with AM/PM, and the result is written back into the
                        // model, or -1 if parsing fails. A blank dateTime keeps the timeStamp
                        // already stored.
                        if (item.dateTime.isNotBlank()) {
                            val dateString = item.dateTime
                            val format = "dd-MM-yyyy hh:mm a"
                            item.timeStamp = try {
                                val dateFormat =
                                    SimpleDateFormat(format, Locale.getDefault())
                                val date = dateFormat.parse(dateString)
                                date?.time ?: -1L
                            } catch (e: Exception) {
                                -1L
                            }
                        }

                        // Same patterns as the area rows, but an unknown time gives "Date unknown"
                        // and "Time unknown" instead of empty text.
                        val date =
                            if (item.timeStamp != -1L)
                                SimpleDateFormat(
                                    "EEEE dd-MM-yyyy",
                                    Locale.getDefault()
                                ).format(Date(item.timeStamp))
                            else ""
                        it.tvDate.text = date.ifBlank { "Date unknown" }

                        val time =
                            if (item.timeStamp != -1L) SimpleDateFormat(
                                "hh:mm a",
                                Locale.getDefault()
                            ).format(
                                Date(
                                    item.timeStamp
                                )
                            )
                            else ""
                        it.tvTime.text = time.ifBlank { "Time unknown" }
                    }
                }
            }
        }
    }

    // Picks the holder from this.viewType and ignores the per-row viewType parameter, because each
    // mode has a single layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // Inflated without attaching to parent, since RecyclerView attaches holder views
                // itself.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.near_by, parent, false
                )
                // id reported when a required child view is missing
                var missingId = 2131361992
                // missingId is set to each id just before its lookup. If, say, the image lookup
                // returns null, the exception names the third id and not either button's.
                val firstButton = view.findViewById<View>(2131361992) as MaterialButton?
                if (firstButton != null) {
                    missingId = 2131362001
                    val secondButton = view.findViewById<View>(2131362001) as MaterialButton?
                    if (secondButton != null) {
                        missingId = 2131362240
                        val image = view.findViewById<View>(2131362240) as ShapeableImageView?
                        if (image != null) {
                            missingId = 2131362822
                            val firstText = view.findViewById<View>(2131362822) as MaterialTextView?
                            if (firstText != null) {
                                missingId = 2131362859
                                val secondText = view.findViewById<View>(2131362859) as MaterialTextView?
                                if (secondText != null) {
                                    missingId = 2131362933
                                    val thirdText = view.findViewById<View>(2131362933) as MaterialTextView?
                                    if (thirdText != null) {
                                        // Views enter NearByBinding in lookup order: two buttons,
                                        // the image, then three texts. The root must be a
                                        // MaterialCardView, or the cast throws ClassCastException.
                                        return AreaCardHolder(
                                            this, NearByBinding(
                                                view as MaterialCardView,
                                                firstButton,
                                                secondButton,
                                                image,
                                                firstText,
                                                secondText,
                                                thirdText,
                                                2
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a lookup returned null; getResourceName renders missingId as
                // package:type/name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                // Mode 1 builds its row through ConstraintRowBinding.inflate instead of looking up
                // child views one by one here.
                InfoRowHolder(
                    this, ConstraintRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.image_text, parent, false
                )
                // Same first-missing reporting as mode 0, for one icon and one title.
                var missingId = 2131362252
                val icon = view.findViewById<View>(2131362252) as ShapeableImageView?
                if (icon != null) {
                    missingId = 2131362886
                    val title = view.findViewById<View>(2131362886) as MaterialTextView?
                    if (title != null) {
                        return TranslatorRowHolder(
                            this, ImageTextBinding(view as ConstraintLayout, icon, title, 4)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }


            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.translation_item, parent, false
                )
                // Fourteen required children: nine images, four texts and one view of any type.
                // Each nested check moves missingId forward, so the message names the earliest
                // absent view.
                var missingId = 2131362235
                val image1 = view.findViewById<View>(2131362235) as ShapeableImageView?
                if (image1 != null) {
                    missingId = 2131362236
                    val image2 = view.findViewById<View>(2131362236) as ShapeableImageView?
                    if (image2 != null) {
                        missingId = 2131362240
                        val image3 = view.findViewById<View>(2131362240) as ShapeableImageView?
                        if (image3 != null) {
                            missingId = 2131362246
                            val image4 = view.findViewById<View>(2131362246) as ShapeableImageView?
                            if (image4 != null) {
                                missingId = 2131362247
                                val image5 = view.findViewById<View>(2131362247) as ShapeableImageView?
                                if (image5 != null) {
                                    missingId = 2131362274
                                    val image6 = view.findViewById<View>(2131362274) as ShapeableImageView?
                                    if (image6 != null) {
                                        missingId = 2131362275
                                        val image7 = view.findViewById<View>(2131362275) as ShapeableImageView?
                                        if (image7 != null) {
                                            missingId = 2131362276
                                            val image8 = view.findViewById<View>(2131362276) as ShapeableImageView?
                                            if (image8 != null) {
                                                missingId = 2131362277
                                                val image9 = view.findViewById<View>(2131362277) as ShapeableImageView?
                                                if (image9 != null) {
                                                    missingId = 2131362858
                                                    val text1 = view.findViewById<View>(2131362858) as MaterialTextView?
                                                    if (text1 != null) {
                                                        missingId = 2131362869
                                                        val text2 = view.findViewById<View>(2131362869) as MaterialTextView?
                                                        if (text2 != null) {
                                                            missingId = 2131362928
                                                            val text3 = view.findViewById<View>(2131362928) as MaterialTextView?
                                                            if (text3 != null) {
                                                                missingId = 2131362935
                                                                val text4 = view.findViewById<View>(2131362935) as MaterialTextView?
                                                                if (text4 != null) {
                                                                    missingId = 2131362973
                                                                    // Not cast, so this child may be any View subclass.
                                                                    val extraView = view.findViewById<View>(2131362973)
                                                                    if (extraView != null) {
                                                                        // The root must be a ConstraintLayout; the views
                                                                        // enter TranslationItemBinding in lookup order.
                                                                        return TranslatorActionHolder(
                                                                            this, TranslationItemBinding(
                                                                                view as ConstraintLayout,
                                                                                image1, image2, image3,
                                                                                image4, image5, image6,
                                                                                image7, image8, image9,
                                                                                text1, text2, text3, text4,
                                                                                extraView
                                                                            )
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown with the id of the first lookup that returned null, rendered as its
                // resource name.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
