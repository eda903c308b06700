package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.StandInServer

/**
 * The start as a user makes it: the Application from the manifest, the launcher activity from the launcher
 * intent, then every screen the app itself starts, each printed with its visible texts. The local stand-in of
 * the outside services (stubs/standin) runs meanwhile.
 * README: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Before fun startStandIn() = StandInServer.start()
    @After fun stopStandIn() = StandInServer.stop()

    @Test
    fun startsFromTheLauncherAndFollowsTheScreens() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val reached = mutableListOf<String>()
        while (reached.size < 5) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            reached += screen.simpleName
            println("screen: ${screen.simpleName}")
            texts(activity.window.decorView).forEach { println("  $it") }
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
            if (intent.component == null || intent.component!!.packageName != app.packageName) break
        }
        assertNotEquals(listOf(reached.first()), reached)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
