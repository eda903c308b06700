/*
 * Holds the STD code screen's views. It has no inflate, so the screen's own code must build it.
 * Its aliases give the list and the search field the names the handlers expect.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import views.TopBarBinding

/** Views of the STD code screen (layout activity_std_code), bound by hand in the screen. */
class StdCodeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val includeTopBar: TopBarBinding,
    @JvmField val advanceNative: LinearLayout,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val imgSort: ShapeableImageView,
    @JvmField val imgChangLocation: ShapeableImageView,
    @JvmField val locationLayout: ConstraintLayout,
    @JvmField val rvStdCodeList: RecyclerView,
    @JvmField val edtSearch: AppCompatEditText,
    @JvmField val searchLayout: LinearLayout,
    @JvmField val kind: Int,
) {
    /** The names the list and search handlers use for these views. */
    val recyclerView: RecyclerView get() = rvStdCodeList
    /**
     * searchInput and searchEditText both return edtSearch, so listeners added through either name
     * land on the same field.
     */
    val searchInput: AppCompatEditText get() = edtSearch
    val searchEditText: AppCompatEditText get() = edtSearch
    /**
     * The voice-search name maps to imgChangLocation, the same view as that field.
     */
    val icVoiceSearch: ShapeableImageView get() = imgChangLocation
    /**
     * These three are not stored: each read searches root's tree by id again and returns whatever
     * view currently has that id.
     */
    val icCancel: ShapeableImageView get() = root.findViewById(R.id.icCancel)
    val errorView: View get() = root.findViewById(R.id.errorView)
    val emptyView: View get() = root.findViewById(R.id.emptyView)
}
