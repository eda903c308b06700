package countries

import a2.b_2
import a2.g_2
import a2.s_2
import a2.t_2
import a2.y_2
import android.content.Context
import android.content.res.Resources
import java.io.InputStream

/**
 * Glide's raw-resource loader factory (DirectResourceLoader's opener and factory), which the first
 * commit merged into CountryApiClient. Glide keeps those types package-private and registers the
 * loader itself, so this copy stays out of the build.
 */
class RawResourceLoaderFactory(
    private val context: Context,
    private val mode: Int) : t_2<Int, InputStream>,
    g_2<InputStream> {

    /**
     * The theme is ignored. The stream comes straight from the raw resource id given as model and
     * is released in d.
     */
    override fun c(
        model: Int,
        theme: Resources.Theme?,
        resources: Resources
    ): InputStream = resources.openRawResource(model)

    /**
     * Tells the caller that this opener produces InputStream data.
     */
    override fun a(): Class<InputStream> = InputStream::class.java

    /**
     * Closes the stream that c opened.
     */
    override fun d(data: InputStream) {
        data.close()
    }

    /**
     * Defaults mode to 1, so s always takes the else branch and wraps the loader from
     * multiFactory.
     */
    constructor(mContext: Context) : this(mContext, 1)

    override fun s(multiFactory: y_2): s_2<Int, InputStream> {
        // Mode 2 opens raw resources through this opener; other modes wrap the registered Integer loader
        return when (mode) {
            2 -> {
                b_2(context, this)
            }

            else -> {
                val big: s_2<Int, InputStream> =
                    multiFactory.b(Int::class.javaObjectType, InputStream::class.java)
                b_2(
                    context,
                    big
                )
            }
        }


    }
}
