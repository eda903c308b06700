/*
 * Drives the language picker the way a first launch from the splash would, selects a language by
 * its code, saves, and then builds whatever screen the save started to check its title text and
 * window layout direction. Both tests share pickAndSave. It has to lay out the picker's list
 * before a row can be tapped, and it reads the started intent's component to build the next
 * activity.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app language picked on the first-launch picker: the next screen speaks it, mirrored for Arabic. */
@RunWith(RobolectricTestRunner::class)
class AppLanguageTest {

    /** Taps the row of [code] on the picker opened from the splash, saves, and opens the screen it starts. */
    @Suppress("UNCHECKED_CAST")
    private fun pickAndSave(code: String): Activity {
        // The two extras match what the splash sends on first launch, as SplashStartTest asserts,
        // so the picker runs in that entry state.
        val picker = Robolectric.buildActivity(LanguagesActivity::class.java,
            Intent().putExtra("isFromSplash", true).putExtra("fromScreen", "fromLocalization")).setup().get()
        // Drains work the picker posted to the main looper during setup before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = picker.findViewById<RecyclerView>(R.id.languagesRecyclerView)
        // Measuring at 1080 px wide and at most 4000 px tall, then laying out, makes the
        // RecyclerView bind its view holders. A row that was never bound gives null from
        // findViewHolderForAdapterPosition, and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The row is found by matching translationAbbr in the activity's shared languageList, so
        // the adapter position is the list index. An unknown code gives -1, and the tap then fails
        // on a null holder.
        val row = LanguagesActivity.languageList.indexOfFirst { (it as TranslatorModel).translationAbbr == code }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        picker.findViewById<View>(R.id.saveButton).performClick()
        // nextStartedActivity pops the intent the save started. Its class is loaded by name and
        // built with that same intent, so the next screen sees the picker's extras.
        val next = shadowOf(picker).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    @Test
    fun arabicShowsArabicRightToLeft() {
        // Beyond the text, the decor view's RTL direction shows the chosen locale reached the
        // window.
        val next = pickAndSave("ar")
        assertEquals("التالي", next.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, next.window.decorView.layoutDirection)
    }

    @Test
    fun frenchShowsFrenchLeftToRight() {
        // The same path with a left-to-right language expects LTR on the decor view.
        val next = pickAndSave("fr")
        assertEquals("Suivant", next.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_LTR, next.window.decorView.layoutDirection)
    }
}
