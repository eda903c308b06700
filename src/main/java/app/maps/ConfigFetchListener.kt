package app.maps

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ConfigFetchListener(
    private val loader: RemoteConfigLoader
) : OnFailureListener, OnCompleteListener<Any> {
    /**
     * Only a successful task applies values; a failure is handled by onFailure, which shows the
     * fallback if one is set.
     */
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            val config = FirebaseRemoteConfig.getInstance()
            RemoteConfigLoader.applyRemoteConfig(config)
        }
    }

    override fun onFailure(error: Exception) {
        loader.fallback?.showFallback()
    }
}
