package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds (replies come in on other threads), running [each] first each round; the caller asserts on. */
fun waitFor(each: () -> Unit = {}, done: () -> Boolean) {
    repeat(1500) {
        each()
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(5)
    }
}
