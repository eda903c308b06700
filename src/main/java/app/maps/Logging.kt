package app.maps

import android.util.Log

/** Debug log of network responses and lookup failures. */
fun consumeString(text: String) {
    Log.d("AppLogs", text)
}
