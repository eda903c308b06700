/*
 * Shows a full-screen promotional page built entirely from the launching intent's extras: icon,
 * headline, body, rating and install count. Its buttons either close the screen or pass the "url"
 * extra to AppUtils.openUrl. The close icon is made visible one second after the screen is set up.
 * With no extras, the layout is shown unfilled and no click listeners are attached.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import m.AppUtils
import n.BaseActivity

class AdShowActivity: BaseActivity() {
    /**
     * The back action only closes this screen.
     */
    override fun onBackAction() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.native_play99)

        val icon:ImageView = findViewById(R.id.img_app)
        val mainImage:TextView = findViewById(R.id.ad_headline)
        val body:TextView = findViewById(R.id.ad_body)
        val rating:TextView = findViewById(R.id.ad_stars)
        val installsTV:TextView = findViewById(R.id.ad_installs)

        val close:ImageView = findViewById(R.id.ad_close)

        val extra = intent.extras
        // All population, listeners and the delayed reveal sit inside this check, so a launch
        // without extras leaves every control inert.
        if (extra != null) {
            val iconUrl = extra.getString("icon", "")
            icon.setImageURI(Uri.parse(iconUrl))
            mainImage.text = extra.getString("title", "")
            body.text = extra.getString("desc", "")
            // An empty or absent "rating" extra hides the field rather than showing blank text;
            // for example, "" gives GONE and "4.5" is shown as is.
            if (extra.getString("rating", "").length > 0)
                rating.text = extra.getString("rating", "")
            else
                rating.visibility = View.GONE

            if (extra.getString("download", "").length > 0)
                installsTV.text = extra.getString("download", "")
            else
                installsTV.visibility = View.GONE

            findViewById<Button>(R.id.btn_dismiss).setOnClickListener {
                finish()
            }

            findViewById<ImageView>(R.id.ad_close).setOnClickListener {
                finish()
            }

            // The URL is read when the button is tapped, and defaults to an empty string.
            findViewById<Button>(R.id.ad_call_to_action).setOnClickListener {
                AppUtils.openUrl(appContext, extra.getString("url", ""))
            }

            // Reveal the close button after a short delay
            handler.postDelayed(
                {
                    close.visibility = View.VISIBLE
                }, 1000
            )
        }

    }
}
