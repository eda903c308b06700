/*
 * Top-level Android helpers for the app's screens, covering clipboard copying, view enabling and
 * visibility, weather icon selection, keyboard hiding, text sharing, map navigation, resource and
 * translator lookups, timestamp formatting, analytics events and URL opening. Map navigation
 * builds a Google Maps URL and hands it to the Maps app when it is installed and resolvable, or
 * else to openCustomTab, which falls back to a plain ACTION_VIEW intent if the custom tab fails.
 * Most launchers catch every exception and do nothing, so a failed launch shows no error to the
 * user. The JvmName annotation gives Java callers the class name AndroidUtilsKt.
 */
@file:JvmName("AndroidUtilsKt")

package app.maps

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.children
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date

/** Copy text to clipboard */
fun copyToClipboard(context: Context, text: String) {
    // Blank or whitespace-only text is ignored, so no empty clip is set and no toast appears.
    if (text.isNotBlank()) {
        try {
            // Any exception from the service lookup or the clip write is swallowed, and the toast
            // only shows when setPrimaryClip returned normally.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "Copy Address" is the clip's label; the copied content is text.
            val clip = ClipData.newPlainText("Copy Address", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }
    }
}

/** Recursively enable/disable all views in a ViewGroup */
fun setViewAndChildrenEnabled(view: View, enabled: Boolean) {
    // The view itself is set before its children, so the whole subtree is walked depth-first and
    // every descendant ends up with the same flag.
    view.isEnabled = enabled
    if (view is ViewGroup && view.childCount > 0) {
        view.children.forEach { child ->
            setViewAndChildrenEnabled(child, enabled)
        }
    }
}

/** Return drawable resource ID for a weather code */
fun getWeatherIconRes(iconDayNight: String, code: Double): Int {
    // The ranges do not overlap, so branch order does not change the result; for example 502.0
    // with "10d" gives the rain day icon, 511.0 gives sleet, and 804.0 or any code outside the
    // listed ranges gives scattered clouds.
    return when {
        code in 200.0..232.0 -> R.drawable.icon_weather_thunderstorm
        code in 300.0..321.0 -> R.drawable.icon_weather_shower_rain
        code in 500.0..504.0 -> {
            // Day or night is a plain substring test, so any "d" anywhere in iconDayNight selects
            // the day icon.
            if (iconDayNight.contains("d")) R.drawable.icon_weather_rain_day
            else R.drawable.icon_weather_rain_night
        }
        code == 511.0 -> R.drawable.icon_weather_sleet
        code in 520.0..531.0 -> R.drawable.icon_weather_shower_rain
        code in 600.0..622.0 -> R.drawable.icon_weather_sleet
        code in 701.0..781.0 -> R.drawable.icon_weather_mist
        code == 800.0 -> {
            if (iconDayNight.contains("d")) R.drawable.icon_weather_clear_sky_day
            else R.drawable.icon_weather_clear_sky_night
        }
        code == 801.0 -> {
            if (iconDayNight.contains("d")) R.drawable.icon_weather_few_clouds_day
            else R.drawable.icon_weather_few_clouds_night
        }
        else -> R.drawable.icon_weather_scattered_clouds
    }
}

/** Hide keyboard from AppCompatEditText */
fun hideKeyboard(activity: Activity, editText: AppCompatEditText) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is dismissed for the window the edit text is attached to; flag 0 passes no
    // extra hide options.
    imm.hideSoftInputFromWindow(editText.windowToken, 0)
}

/** Debug log hook; does nothing with the given text */
fun logData(text: String) {
}


/** Set view visibility based on boolean */
fun setVisibleOrGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Set visibility of multiple views at once: 0 visible, 1 gone, 2 invisible */
fun setVisibilityAll(views: Array<View>, visibility: Int) {
    // Every view in the array gets the same visibility, and a code other than 0, 1 or 2 leaves
    // each view unchanged.
    for (view in views) {
        when (visibility) {
            0 -> view.visibility = View.VISIBLE
            1 -> view.visibility = View.GONE
            2 -> view.visibility = View.INVISIBLE
        }
    }
}


/**
 * Opens url in a Chrome Custom Tab with the toolbar tinted to the theme's colorPrimary. If
 * building or launching the tab throws, it tries an ACTION_VIEW intent instead, and silently does
 * nothing when no activity can handle the URL or that launch also fails.
 */
fun openCustomTab(context: Context, url: String) {
    try {
        val customTabsIntent = CustomTabsIntent.Builder()

        // With resolveRefs true, a colorPrimary that points to a color resource is followed to its
        // final value, so data holds the packed ARGB color.
        val typedValue = TypedValue()
        // The resolved colorPrimary data is then passed on as the toolbar color.
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)

        val colorPrimary= typedValue.data
        val colorScheme = CustomTabColorSchemeParams.Builder().setToolbarColor(colorPrimary).build()
        // Applies the theme's primary color to the tab toolbar
        customTabsIntent.setDefaultColorSchemeParams(colorScheme)
        // Launch the Uri
        customTabsIntent.build().launchUrl(context, Uri.parse(url))
    } catch (e: Exception) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(context.packageManager) != null) {
                // NEW_TASK lets a non-Activity context start the viewer, and CLEAR_TASK clears any
                // existing task of the launched activity first.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        } catch (e1: Exception) {
        }
    }
}
/** Set OnClickListener using a Kotlin lambda */
fun View.setOnClick(onClick: () -> Unit) {
    // Wraps the lambda in a listener that ignores the clicked View argument.
    setOnClickListener { onClick() }
}

// ---------- ACTION FUNCTIONS ----------

/** Share text via any app */
fun shareText(context: Context, shareMessage: String, subject: String?) {
    // Blank messages are skipped. A null subject is still put as the subject extra, and the system
    // chooser lists the apps that accept plain text.
    if (shareMessage.isNotBlank()) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, shareMessage)
            }
            context.startActivity(Intent.createChooser(sendIntent, "Share Via"))
        } catch (e: Exception) {
            // A failed launch is only logged under the ShareError tag.
            Log.d("ShareError", "onCreate: ${e.message}")
        }
    }
}

/** Open Google Maps */
fun openMapsNavigation(
    context: Context,
    startAddress: String,
    endAddress: String = "",
    travelType: String = "",
    isStartGeoLocation: Boolean = false
) {
    // Without a start address there is nothing to navigate to, so the call returns before any URL
    // or intent is built.
    if (startAddress.isBlank()) return

    try {
        // Three URL shapes: a geolocation start inserts startAddress unencoded after loc:; a blank
        // endAddress treats startAddress as the driving destination with immediate navigation;
        // otherwise both ends are lowercased and encoded, e.g. "Main St", "Park" and "Walking"
        // give origin=main%20st&destination=park&travelmode=walking.
        val mapRequestUrl = if (isStartGeoLocation) {
            "https://maps.google.com/maps?q=loc:$startAddress"
        } else {
            if (endAddress.isBlank()) {
                "https://www.google.com/maps/dir/?api=1&destination=${
                    try {
                        Uri.encode(startAddress)
                    } catch (e: Exception) {
                        startAddress
                    }
                }&travelmode=driving&dir_action=navigate"
            } else {
                "https://www.google.com/maps/dir/?api=1&origin=${
                    try {
                        Uri.encode(startAddress.lowercase())
                    } catch (e: Exception) {
                        startAddress.lowercase()
                    }
                }&destination=${
                    try {
                        Uri.encode(endAddress.lowercase())
                    } catch (e: Exception) {
                        endAddress.lowercase()
                    }
                }&travelmode=${travelType.lowercase()}"
            }
        }

        // On API 33 and above the ApplicationInfoFlags overload is required. A missing package
        // reads as not installed, and an installed but disabled Maps app also yields false.
        val isMapsInstalled = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    "com.google.android.apps.maps",
                    PackageManager.ApplicationInfoFlags.of(0)
                ).enabled
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getApplicationInfo(
                    "com.google.android.apps.maps",
                    0
                ).enabled
            }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        if (isMapsInstalled) {
            val gmmIntentUri = Uri.parse(mapRequestUrl)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }
            // Even with Maps installed, the intent may not resolve, so the custom tab serves as
            // the fallback.
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(mapIntent)
            } else {
                openCustomTab(context,mapRequestUrl)
            }
        } else {
            openCustomTab(context,mapRequestUrl)
        }
    } catch (e: Exception) {
    }
}
// ---------- UTILITY FUNCTIONS ----------

fun Context.getDrawableId(resName: String): Int {
    // getIdentifier returns 0 when no drawable has that name, and any exception is mapped to the
    // same 0.
    return try {
        resources.getIdentifier(resName, "drawable", packageName)
    } catch (e: Exception) {
        0
    }
}

/**
 * indexOfFirst gives the first translator whose translationAbbr matches, so duplicates resolve to
 * the earliest entry; no match gives -1, which falls through to "flag_english".
 */
fun getFlagForAbbr(abbr: String): String {
    @Suppress("UNCHECKED_CAST")
    val translators = CurrencyTranslatorCatalog.getTranslatorsOrCreate() as ArrayList<TranslatorModel>
    val index = translators.indexOfFirst { it.translationAbbr == abbr }
    return if (index in 0..translators.size) translators[index].flag else "flag_english"
}

/**
 * Same lookup as getFlagForAbbr but returns the display name, with "English" when no translator
 * has the abbreviation.
 */
fun getLanguageName(abbr: String): String {
    @Suppress("UNCHECKED_CAST")
    val translators = CurrencyTranslatorCatalog.getTranslatorsOrCreate() as ArrayList<TranslatorModel>
    val index = translators.indexOfFirst { it.translationAbbr == abbr }
    return if (index in 0..translators.size) translators[index].name else "English"
}

fun formatTimestamp(timestamp: Long, format: String): String {
    // The timestamp is taken in seconds and multiplied by 1000 for Date's milliseconds, e.g.
    // 1700000000 becomes 1700000000000 ms, then formatted with the given DateFormat pattern in the
    // device's time zone.
    return "${DateFormat.format(format, Date(timestamp * 1000))}"
}

fun logAnalyticsEvent(context: Context, event: String) {
    try {
        event.trim()
        var analyticsEvent = event
        // Spaces become underscores, so "open map" is logged as "open_map".
        analyticsEvent = if (analyticsEvent.contains(" ")) {
            analyticsEvent.replace(" ", "_")
        } else analyticsEvent

        // The event is logged with an empty parameter Bundle, and any failure, including an
        // invalid event name, is swallowed.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(analyticsEvent.trim(), Bundle())
    } catch (e: Exception) {
    }
}

fun openUrlInBrowser(context: Context, url: String) {
    try {
        // BROWSABLE restricts handlers to activities that accept links from a browser, and
        // NEW_TASK allows starting from a non-Activity context.
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        // If no app can open the URL, nothing happens and no error is shown.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    } catch (e: Exception) {
    }
}
