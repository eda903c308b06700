package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.app.Activity
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.Button
import app.di.InjectedActivity
import app.maps.openMapsNavigation
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/**
 * Voice navigation's speech page (started by its Lottie button): asks for a destination by voice
 * and opens driving directions to what was said.
 */
class VoiceDirectionsActivity : InjectedActivity() {

    init {
        registerSpeechLauncher { result ->
            val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (result.resultCode == Activity.RESULT_OK && !spoken.isNullOrBlank()) {
                openMapsNavigation(this, spoken)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_directions)
        findViewById<Button>(R.id.micButton).setOnClickListener { startSpeechRecognition() }
        if (savedInstanceState == null) startSpeechRecognition()
    }
}
