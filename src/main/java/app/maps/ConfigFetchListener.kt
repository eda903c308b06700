/*
 * Receives Remote Config callbacks for a RemoteConfigLoader, serving as fetch-completion,
 * fetch-failure and real-time update listener at once. Successful fetches and pushed updates copy
 * values into AdState through RemoteConfigLoader.applyRemoteConfig, and fetch outcomes then call
 * showFallback on the loader's listener, which is read at call time.
 */
package app.maps

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class ConfigFetchListener(
    private val loader: RemoteConfigLoader
) : OnFailureListener, OnCompleteListener<Boolean>, ConfigUpdateListener {
    override fun onComplete(task: Task<Boolean>) {
        // A failed task does nothing here; the same class, registered as the failure listener,
        // covers that case.
        if (task.isSuccessful) {
            val config = FirebaseRemoteConfig.getInstance()
            RemoteConfigLoader.applyRemoteConfig(config)
            loader.listener?.showFallback()
        }
    }

    override fun onFailure(error: Exception) {
        loader.listener?.showFallback()
    }

    /** Values pushed while the app runs replace the ones applied at start. */
    override fun onUpdate(configUpdate: ConfigUpdate) {
        RemoteConfigLoader.applyRemoteConfig(FirebaseRemoteConfig.getInstance())
    }

    override fun onError(error: FirebaseRemoteConfigException) {}
}
