/*
 * Inflates the nearby places screen and gathers its views. The search bar's action row is wrapped
 * in its own nested binding, so the cancel button, voice label and voice layout are reached
 * through searchActions.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the nearby places screen (layout activity_near_by). */
class ActivityNearByBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backIcon: ImageView,
    @JvmField val searchInput: EditText,
    @JvmField val micIcon: ImageView,
    @JvmField val searchActions: NearBySearchActionsBinding,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val adContainer: LinearLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNearByBinding {
            // The cast passes only while activity_near_by's root is a LinearLayout.
            val r = inflater.inflate(R.layout.activity_near_by, null, false) as LinearLayout
            // The action row is found first so that cancelBtn, tvVoice and voiceLayout are
            // resolved only within that row, not anywhere in the screen.
            val a = r.findViewById<View>(R.id.searchActions)
            // The arguments follow the constructor's order. If a found view has another type than
            // its parameter, for example cancelBtn not being a Button, a ClassCastException is
            // thrown while binding.
            return ActivityNearByBinding(
                r, r.findViewById(R.id.backIcon), r.findViewById(R.id.searchInput), r.findViewById(R.id.micIcon),
                NearBySearchActionsBinding(a, a.findViewById(R.id.cancelBtn), a.findViewById(R.id.tvVoice), a.findViewById(R.id.voiceLayout)),
                r.findViewById(R.id.recyclerView), r.findViewById(R.id.adContainer)
            )
        }
    }
}

/** The search bar's cancel button and voice label (layout near_by_search_actions). */
class NearBySearchActionsBinding(
    @JvmField val root: View,
    @JvmField val cancelBtn: Button,
    @JvmField val tvVoice: TextView,
    @JvmField val voiceLayout: LinearLayout,
)
