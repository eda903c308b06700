package app.translate

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the translator screen (layout activity_translator): top bar, tabs and pages. */
class TranslatorScreenBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
) {
    class Toolbar(@JvmField val backButton: ImageView, @JvmField val titleText: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TranslatorScreenBinding {
            val v = inflater.inflate(R.layout.activity_translator, null, false)
            return TranslatorScreenBinding(
                v as LinearLayout, Toolbar(v.findViewById(R.id.backButton), v.findViewById(R.id.titleText)),
                v.findViewById(R.id.tabLayout), v.findViewById(R.id.viewPager),
            )
        }
    }
}
