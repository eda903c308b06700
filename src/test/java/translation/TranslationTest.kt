/*
 * Tests the translation code against LocalServer, a ServerHit whose fetch answers with fixed
 * bodies and records every URL. The tests cover request URLs, the primary and fallback reply
 * shapes, failures and the chunking of long text. The last test opens TranslatorActivity and hands
 * its scan fragment crop results that hold no readable picture.
 */
package translation

import android.net.Uri
import android.os.Looper
import android.view.View
import app.handlers.ActivityCallbackDispatcher
import app.translate.TextScanFragment
import com.canhub.cropper.CropImageView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.translator.TranslatorActivity
import kotlinx.coroutines.runBlocking
import network.ServerHit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    /** Answers each endpoint with a fixed body and records the URLs asked for. */
    private class LocalServer(val primary: (String) -> String, val fallback: String = "") : ServerHit() {
        val urls = mutableListOf<String>()
        /**
         * URLs on the translate.google.com host get primary(url), so a reply can depend on the
         * request; all other URLs get fallback.
         */
        override suspend fun fetch(url: String): String {
            urls += url
            return if (url.startsWith("https://translate.google.com/")) primary(url) else fallback
        }
    }

    @Test
    fun translatesThroughThePrimaryEndpointAndStripsHtml() = runBlocking {
        val server = LocalServer({ """[[["Buenos días &amp; ","Good morning & ",null,null,10],["gente","people",null,null,10]],null,"en"]""" })
        // Each inner array of the reply holds a translation and its source text. The translations
        // are joined and "&amp;" is unescaped, giving "Buenos días & gente".
        val result = TranslationRepository(server).translate("Good morning & people", "en", "es", true)
        assertEquals("Buenos días & gente", result)
        // The query is form-encoded, with spaces as + and & as %26, and exactly one request is
        // made.
        assertEquals(
            "https://translate.google.com/translate_a/single?&client=gtx&sl=en&tl=es&q=Good+morning+%26+people&dt=t",
            server.urls.single()
        )
    }

    @Test
    fun fallsBackToTheSecondEndpointWhenThePrimaryGivesNoText() = runBlocking {
        val sentences = LocalServer({ "" }, """{"sentences":[{"trans":"Bonjour "},{"orig":"x"},{"trans":"le monde"}]}""")
        // The empty primary reply makes the code ask the second endpoint, which appears at
        // urls[1]. Only the "trans" fields of the sentences are joined, so the {"orig":"x"} entry
        // adds nothing.
        assertEquals("Bonjour le monde", fetchTranslationCoroutine("fr", "en", "Hello world", sentences))
        assertTrue(sentences.urls[1].startsWith("https://clients4.google.com/translate_a/t?client=dict-chrome-ex&sl=en&tl=fr&q=Hello+world"))

        // The other fallback shape is a plain array of strings, joined as they stand.
        val strings = LocalServer({ "not json" }, """["Hallo ","Welt"]""")
        assertEquals("Hallo Welt", fetchTranslationCoroutine("de", "en", "Hello world", strings))
    }

    @Test
    fun failedChunksAddNothing() = runBlocking {
        val failing = object : ServerHit() {
            override suspend fun fetch(url: String): String = throw java.net.UnknownHostException("translate.google.com")
        }
        // A fetch that throws ends in an empty result instead of an exception.
        assertEquals("", TranslationRepository(failing).translate("Hello", "en", "es", true))
    }

    @Test
    fun longTextIsCutAtSpacesIntoChunksThatRejoinToTheText() = runBlocking {
        // 1000 copies of "word " plus "end." is 5004 characters, cut at spaces into two chunks
        // with the first at least 4500 long. The trimEnd allows for trailing whitespace after
        // rejoining.
        val text = "word ".repeat(1000) + "end."
        val chunks = splitTextCoroutine(text)
        assertEquals(2, chunks.size)
        assertTrue(chunks[0].length >= 4500)
        assertEquals(text, chunks.joinToString("").trimEnd())
        assertEquals(listOf("short text"), splitTextCoroutine("short text"))

        // Each chunk is translated by its own request and the replies are joined in order.
        val server = LocalServer({ url -> """[[["${if (url.contains("end.")) "B" else "A"}","x"]]]""" })
        assertEquals("AB", TranslationRepository(server).translate(text, "en", "es", false))
        assertEquals(2, server.urls.size)
    }

    @Test
    fun theTranslatorOpensQuietlyAndEachFailedScanEndsItsSpinnerWithAToast() {
        val activity = Robolectric.buildActivity(TranslatorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())

        val scan = activity.supportFragmentManager.fragments.filterIsInstance<TextScanFragment>().single()
        repeat(2) { round ->
            // a picked picture that can't be read holds no text
            ActivityCallbackDispatcher<CropImageView.CropResult>(scan, 9).onActivityResult(
                CropImageView.CropResult(null, null, null, Uri.parse("content://scans/$round"), null, floatArrayOf(), null, null, 0, 1)
            )
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, scan.binding.progressBar.visibility)
            // The count must rise to round + 1, so the second failure has to end its spinner and
            // show a toast of its own just as the first did.
            assertEquals(round + 1, ShadowToast.shownToastCount())
        }
    }
}
