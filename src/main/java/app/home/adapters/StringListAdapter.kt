/*
 * Shows a list of strings in which the row at selectedPosition is drawn in the selected colour
 * with a visible indicator bar. Selection starts at index 0, so the first row is highlighted until
 * a click. ItemClickHandler kind 0 moves it, redraws the old and new rows and passes the chosen
 * string to onItemSelected. Both colours are resolved once from the activity when the adapter is
 * built.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.di.InjectedActivity as ActivityHelper
import app.handlers.CountryInfoHandler
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ActiveDeactiveItemBinding

class StringListAdapter(
    activity: ActivityHelper,
    val onItemSelected: CountryInfoHandler,
) : ListAdapter<String, RecyclerView.ViewHolder>(LanguageConfig.config) {

    /**
     * An index rather than an item, so after the list is replaced the highlight stays at the same
     * index.
     */
    var selectedPosition: Int = 0
    var selectedColor: Int = ContextCompat.getColor(activity, R.color.colorto)
    var defaultColor: Int = ContextCompat.getColor(activity, R.color.text_color)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.active_deactive_item, parent, false)
        val binding = ActiveDeactiveItemBinding.bind(view)
        return ConstraintItemHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ConstraintItemHolder
        val country = getItem(position)
        val binding = holder.binding


        val textView = binding.title
        textView.text = country
        val isSelected = position == selectedPosition
        val color = if (isSelected) selectedColor else defaultColor

        // The colour is set only when it differs, avoiding a needless text redraw.
        if (textView.currentTextColor != color) textView.setTextColor(color)
        val indicator = binding.indicator

        if (isSelected) {
            indicator.visibility = View.VISIBLE
            indicator.setBackgroundColor(color)
        } else {
            // GONE hides the indicator without leaving space for it.
            indicator.visibility = View.GONE
            indicator.setBackgroundColor(color)
        }
        // The handler reads the holder's position at click time, not the position of this bind.
        binding.root.setOnClickListener(ItemClickHandler(0, holder, this))

    }
}
