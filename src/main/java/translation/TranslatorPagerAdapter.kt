/*
 * Supplies the translator pager's three pages; FragmentStateAdapter creates each fragment when its
 * page is needed and keeps page state through the given manager and lifecycle.
 */
package translation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.translate.TranslationHistoryFragment
import app.translate.TranslatorFragment
import app.translate.TextScanFragment

/** The translator's pages: 0 translate, 1 scan a text from a picture, 2 the history. */
class TranslatorPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = 3

    /**
     * Every position other than 0 and 1 gives the history page, so getItemCount must stay at 3.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TranslatorFragment()
        1 -> TextScanFragment()
        else -> TranslationHistoryFragment()
    }
}
