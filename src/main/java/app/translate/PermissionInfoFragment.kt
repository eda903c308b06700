/*
 * Shows one of three permission explanation pages, picked by the integer stored under "Flag" in
 * the fragment arguments. The binding is inflated lazily once and returned as the view, and
 * onViewCreated then reads the mode and fills in the title, description and image.
 */
package app.translate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.InjectedFragment
import app.viewbinding.PermissionInfoBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

class PermissionInfoFragment : InjectedFragment() {

    private val viewBinding by lazy { PermissionInfoBinding.inflate(layoutInflater) }
    /**
     * Stays -1 when there are no arguments or no "Flag" key, which falls into the else branch.
     */
    private var mode: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mode =
                it.getInt("Flag", -1)
        }

        viewBinding.apply {
            // Values 0, 1 and 2 each set their own text and image resources; any other value
            // leaves the layout's own content as it is.
            when (mode) {
                0 -> {
                    title.text = getString(R.string.title_1)
                    description.text = getString(R.string.description_1)
                    image.setImageResource(R.drawable.ic_permission_1)
                }

                1 -> {
                    title.text = getString(R.string.title_2)
                    description.text = getString(R.string.description_2)
                    image.setImageResource(R.drawable.ic_permission_2)
                }

                2 -> {
                    title.text = getString(R.string.title_3)
                    description.text = getString(R.string.description_3)
                    image.setImageResource(R.drawable.ic_permission_3)
                }

                else -> return@apply
            }
        }
    }
}
