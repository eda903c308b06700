// Parts of MultiTypeHolder that copy library internals through names no served package has: Gson
// ConstructorConstructor, Firebase Messaging store prefs, Crashlytics settings parser, Play Billing
// alternative-billing result, Glide Uri fetcher/loader factories, DataStore corruption handler,
// analytics "clx" event, routing removeRoute, ContentInfo compat, a CardView root, plus the media
// player host callbacks (PlayerHost, which no file has; nothing constructs them). Left out of the
// build (see README).
package app.support.helpers

import ads.AdShowListener
import analytics.AnalyticsEventReceiver
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.datastore.core.CorruptionException
import binding.ViewBindingContainer
import clip.ContentInfoLegacy
import com.android.billingclient.api.ProxyBillingActivityV2
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.a_2
import com.google.gson.internal.b_2
import com.google.gson.internal.c_2
import com.google.gson.internal.g_2
import compat.ContextCompatHelper
import connector.EventConnector
import containers.ContainerFactory
import content.ContentInfoApi25
import core.ContextHelper
import core.ContextHolder
import fallback.FallbackTransform
import inputs.TransformContext
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.UriContentLoader
import loaders.UriFetcherFactory
import mapevents.MapEventListener
import media.MediaPlaybackListener
import org.json.JSONException
import org.json.JSONObject
import platform.Api24Impl
import providers.InstanceProvider
import reflection.ReflectionSupport
import reflective.ReflectiveFactory
import result.ResultCallback
import result.ResultData
import routing.RouteEntry
import screens.PlayerHost
import settings.SettingsData
import settings.SettingsTransform
import shared.SharedImpl
import storage.CorruptionRecovery
import streams.Source
import streams.SourceOption
import typing.TypeKey
import widgets.ToggleListener


/**
 * Puts many unrelated callbacks and factories into one class. Each constructor fixes mode and
 * stores in delegate the one object its kind works on. Every interface method casts delegate to
 * the type it expects, so a method works only on an instance built by the matching constructor,
 * and any other pairing throws ClassCastException. The integer constructor picks delegate from
 * mode, while the other constructors set mode themselves (14, 0, 28, 9, 5).
 * createObjectConstructor builds its result from its arguments alone; parseSettings also reads
 * delegate as the transform context.
 */
internal open class MultiTypeHolderLibraryKinds : InstanceProvider, ResultCallback<ResultData>, AnalyticsEventReceiver,
    ViewBindingContainer, CorruptionRecovery, LoaderFactory, UriFetcherFactory, MediaPlaybackListener {

    /**
     * Records which constructor made this instance; only the integer constructor lets the caller
     * choose the value.
     */
    val mode: Int
    /**
     * Holds the object this instance's methods cast and act on, and its type follows from mode:
     * mode 23 gives the LinkedHashSet that removeRoute edits, and mode 28 gives the
     * SharedPreferences that clearPreferences empties.
     */
    var delegate: Any? = null

    constructor(mode: Int) {
        this.mode = mode
        when(mode) {
            // The device's SDK level picks the delegate, not the caller: Api24Impl on API 24 and
            // up, SharedImpl(2) below it.
            3 -> delegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Api24Impl() else SharedImpl(2)
            15 -> delegate = LoaderCache(500L)
            // Mode 17 shares the immutable empty list, so adding to it throws
            // UnsupportedOperationException.
            17 -> delegate = Collections.EMPTY_LIST
            // Mode 23 gets an insertion-ordered set, the one removeRoute removes from; every
            // unlisted mode gets a plain HashSet.
            23 -> delegate = LinkedHashSet<Any>()
            else -> delegate = HashSet<Any>()
        }
    }

    /**
     * Mode 14: handleCorruption passes each CorruptionException to this function and returns
     * whatever it gives back.
     */
    constructor(delegate: (CorruptionException) -> Any?) {
        this.mode = 14
        this.delegate = delegate
    }

    /**
     * Each entry's value is written under its own key; an empty set gives an empty map.
     */
    constructor(delegate: Set<KeyedEntry>) {
        // Keys are classes, so two entries with an equal key keep only the value the set yields
        // last.
        this.mode = 0
        this.delegate = HashMap<Class<*>, Any?>().also {
            delegate.map { c -> it[c.key] = c.value }
        }
    }

    constructor(delegate: Context) {
        this.mode = 28
        // Mode 28 keeps the private prefs file that clearPreferences empties.
        val sharedPrefs = delegate.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        this.delegate = sharedPrefs
        // The marker sits in the no-backup directory, so a missing marker next to non-empty prefs
        // means the prefs came from a restore, not from this install.
        val firebaseBackupExclusionFile =
            File(ContextCompatHelper.getNoBackupFilesDir(delegate), "com.google.android.gms.appid-no-backup")
        // createNewFile returns false when the file appeared in between, and then nothing is
        // cleared. The check is done only while the marker is absent.
        if (!firebaseBackupExclusionFile.exists()) {
            try {
                if (firebaseBackupExclusionFile.createNewFile()) {
                    val isPrefsEmpty =
                        synchronized(this) { sharedPrefs.getAll().isEmpty() }
                    if (!isPrefsEmpty) {
                        Log.i(
                            "FirebaseMessaging",
                            "App restored, clearing state"
                        )
                        // clearPreferences casts delegate, so delegate has to be assigned above
                        // before this call.
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // A failed marker creation is only logged at debug level. The prefs stay
                // untouched, and the check runs again on the next construction because the file
                // still doesn't exist.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d(
                        "FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.message
                    )
                }
            }
        }
    }

    constructor(
        delegate: Uri,
        description: ClipDescription,
        linkUri: Uri,
    ) {
        // Mode 9: Android 7.1 (API 25) and later get ContentInfoApi25, and older versions get
        // ContentInfoLegacy with the same three values.
        this.mode = 9
        this.delegate =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
                ContentInfoApi25(delegate, description, linkUri)
            else ContentInfoLegacy(delegate, description, linkUri, 11)
    }

    /**
     * Mode 5 keeps only the source; the SourceOption argument is ignored.
     */
    constructor(delegate: Source, ignored: SourceOption) {
        this.mode = 5
        this.delegate = delegate
    }

    /**
     * Locks this instance, and delegate must be the mode-23 LinkedHashSet. Removing a route that
     * isn't there changes nothing.
     */
    @Synchronized
    fun removeRoute(route: RouteEntry) {
        (delegate as LinkedHashSet<RouteEntry>).run { remove(route) }
    }

    /**
     * Reads the response code out of the result's intent. When proxyActivity.c is non-null, that
     * code and the intent's extras are sent through it.
     */
    override fun onAlternativeBillingFinished(result: ResultData) {
        val proxyActivity = delegate as ProxyBillingActivityV2
        val data = result.data
        val responseCodeAlternativeBilling = zzb.zze(data, "ProxyBillingActivityV2").responseCode
        proxyActivity.c?.send(responseCodeAlternativeBilling, data?.extras)
        val resultCodeAlternativeBillingReturned = result.resultCode
        // Any outcome other than resultCode -1 (RESULT_OK) with responseCode 0 takes this branch.
        // For example, a dialog cancelled with resultCode 0 gets here even if the response code is
        // 0.
        if (resultCodeAlternativeBillingReturned != -1 || responseCodeAlternativeBilling != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode $resultCodeAlternativeBillingReturned and billing's responseCode: $responseCodeAlternativeBilling"
            )
        }
        // Runs on every path, so the proxy activity closes whatever the outcome.
        proxyActivity.finish()
    }

    /**
     * commit writes synchronously, so the caller blocks until the emptied prefs are saved.
     */
    @Synchronized
    fun clearPreferences() {
        (delegate as SharedPreferences).edit().clear().commit()
    }

    /**
     * Chooses how an empty instance of type is made, in this order: EnumSet or EnumMap, then an
     * accessible no-arg constructor, then a known collection or map implementation, then an
     * instantiation error. After that, excludeConstructor decides: false returns an error message,
     * true returns ReflectiveFactory on the raw type.
     */
    fun createObjectConstructor(
        type: TypeKey<*>,
        excludeConstructor: Boolean,
    ): ObjectConstructor<*> {
        val genericType = type.type
        // No instance creators are registered, so these lookups never match
        val instanceCreators: Map<Any?, Any?> = Collections.EMPTY_MAP
        if (instanceCreators[genericType] != null) {
            throw ClassCastException()
        }
        val rawType = type.rawType
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }
        val specialCollectionFactory: ObjectConstructor<*>? =
            if (EnumSet::class.java.isAssignableFrom(rawType)) {
                c_2(genericType, 0)
            } else if (rawType == EnumMap::class.java) {
                c_2(genericType, 1)
            } else {
                null
            }
        if (specialCollectionFactory != null) {
            return specialCollectionFactory
        }
        g_2.f()

        var defaultConstructor: ObjectConstructor<*>? = null
        // Abstract classes and interfaces both carry the abstract modifier, so they skip the
        // no-arg constructor path.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // If the constructor can't be made accessible, nothing is thrown here; the message
                // is kept and passed to a_2 instead.
                val accessError: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionSupport.describeConstructor(declaredConstructor) +
                            "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                            e.message + ReflectionSupport.troubleshootingSuffix(e)
                }
                defaultConstructor = if (accessError != null) {
                    a_2(accessError, 1)
                } else {
                    ReflectiveFactory(declaredConstructor, 25)
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }

        var collectionFactory: ObjectConstructor<*>? = null
        // Each check asks whether the requested type can hold the concrete class. So List and
        // Collection get ContainerFactory(27), Set gets 28, SortedSet gets 29 and Queue gets
        // b_2(0), while a collection type no listed class fits gets no factory.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList::class.java)) {
                collectionFactory = ContainerFactory(27)
            } else if (rawType.isAssignableFrom(LinkedHashSet::class.java)) {
                collectionFactory = ContainerFactory(28)
            } else if (rawType.isAssignableFrom(TreeSet::class.java)) {
                collectionFactory = ContainerFactory(29)
            } else if (rawType.isAssignableFrom(ArrayDeque::class.java)) {
                collectionFactory = b_2(0)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // The tree map is only used when the key type is String or unknown
            if (rawType.isAssignableFrom(LinkedTreeMap::class.java) &&
                (genericType !is ParameterizedType || genericType.actualTypeArguments.let {
                    // A raw Map, with no ParameterizedType, also gets the tree map. Map<Int, V>
                    // falls through to LinkedHashMap (23), SortedMap to TreeMap (24),
                    // ConcurrentMap to 25 and ConcurrentNavigableMap to 26.
                    it.isNotEmpty() && g_2.h(it[0]) == String::class.java
                })
            ) {
                collectionFactory = b_2(1)
            } else if (rawType.isAssignableFrom(LinkedHashMap::class.java)) {
                collectionFactory = ContainerFactory(23)
            } else if (rawType.isAssignableFrom(TreeMap::class.java)) {
                collectionFactory = ContainerFactory(24)
            } else if (rawType.isAssignableFrom(ConcurrentHashMap::class.java)) {
                collectionFactory = ContainerFactory(25)
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap::class.java)) {
                collectionFactory = ContainerFactory(26)
            }
        }
        if (collectionFactory != null) {
            return collectionFactory
        }
        // A non-null message from getInstantiationError takes precedence over both remaining
        // outcomes.
        val error = getInstantiationError(rawType)
        if (error != null) {
            return a_2(error, 0)
        }
        if (!excludeConstructor) {
            val message = "Unable to create instance of " + rawType +
                    "; Register an InstanceCreator or a TypeAdapter for this type."
            return a_2(message, 2)
        }
        return ReflectiveFactory(rawType, 26)
    }

    /**
     * A missing or non-integer settings_version throws JSONException before any transform is
     * chosen.
     */
    @Throws(JSONException::class)
    fun parseSettings(requestData: JSONObject): SettingsData {
        val settingsVersion = requestData.getInt("settings_version")
        val settingsJsonTransform: SettingsTransform = when (settingsVersion) {
            // Only version 3 gets SharedImpl(18). Any other version, e.g. 2, logs an error and
            // falls back to FallbackTransform(18).
            3 -> SharedImpl(18)
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version ${settingsVersion}. Using default settings values.",
                    null
                )
                FallbackTransform(18)
            }
        }
        // delegate must be a TransformContext, or the cast throws.
        return settingsJsonTransform.parse((delegate as TransformContext), requestData)
    }

    /**
     * Valid only when delegate is a CardView.
     */
    override fun getRoot(): View = (delegate as CardView)

    /**
     * Every event goes out with origin clx and name _ae; the extras are passed on as given, null
     * included.
     */
    override fun logAppEvent(extras: Bundle?) {
        (delegate as EventConnector).logEvent("clx", "_ae", extras)
    }

    /**
     * Works only on the mode-14 instance, whose delegate is the function.
     */
    override fun handleCorruption(ex: CorruptionException): Any? =
        (delegate as (CorruptionException) -> Any?).invoke(ex)

    /**
     * delegate must be a PlayerHost; a prepared player only clears the loading state here.
     */
    override fun onPrepared() {
        (delegate as PlayerHost).setLoading(false)
    }

    override fun createContextHelper(): Any {
        // Unwraps twice: delegate must be a ValueHolder whose value is a ContextHolder.
        val context = ((delegate as ValueHolder).value as ContextHolder).context
        return ContextHelper(context)
    }

    /**
     * Clears loading and raises trackIndex by one before calling playNext.
     */
    override fun onCompletion() {
        (delegate as PlayerHost).run {
            setLoading(false)
            trackIndex = ++trackIndex
            playNext()
        }
    }

    override fun createDataFetcher(parameter: Uri): com.bumptech.glide.load.data.e_2 {
        // delegate must be a ContentResolver; the uri is passed on unchanged, together with 0.
        return com.bumptech.glide.load.data.a_2(delegate as ContentResolver, parameter, 0)
    }

    /**
     * The error text is ignored. The player controller is reset first, then loading is cleared.
     */
    override fun onError(error: String) {
        (delegate as PlayerHost).run {
            mediaPlayerController.reset()
            setLoading(false)
        }
    }

    /**
     * The registry argument is ignored; the returned loader is built around this instance.
     */
    override fun createTransformer(input: LoaderRegistry): Loader {
        val transformer: Loader
        UriContentLoader(this).let {
            transformer = it
        }
        return transformer
    }
}
