/*
 * Builds onboarding objects on demand, chosen by mode. Mode 0 inflates the view binding with the
 * activity's layout inflater, and any other value creates a pager adapter bound to its fragment
 * manager and lifecycle.
 */
package app.handlers

import databinding.OnBoardingBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.OnBoardingActivity

class OnBoardingFactory(
    val activity: OnBoardingActivity,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> onBoardingBinding()
        else -> viewPagerAdapter()
    }

    private fun onBoardingBinding(): Any {

        return OnBoardingBinding.inflate(activity.layoutInflater)
    }

    private fun viewPagerAdapter(): Any {
        return OnboardingPagerAdapter(
            activity.supportFragmentManager,
            activity.lifecycle
        )
    }
}
