package app.area.history

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AreaGeometryTest {
    @Test
    fun sideLengthsAndSegmentLines() {
        // One degree along a meridian on a 6371009 m sphere
        assertEquals(111195.08, AreaUtils.distanceBetween(LatLng(0.0, 0.0), LatLng(1.0, 0.0)), 0.01)
        assertEquals(0.0, AreaUtils.distanceBetween(LatLng(10.0, 20.0), LatLng(10.0, 20.0)), 0.0)

        assertNull(AreaUtils.formatSegments(null))
        assertEquals("", AreaUtils.formatSegments(listOf(LatLng(0.0, 0.0))).toString())
        val lines = AreaUtils.formatSegments(listOf(LatLng(0.0, 0.0), LatLng(1.0, 0.0), LatLng(1.0, 1.0))).toString().lines()
        assertEquals(3, lines.size) // two segments and the trailing newline
        assert(lines[0].startsWith("1 --> 2 ") && lines[0].endsWith(" (m)")) { lines[0] }
        assert(lines[1].startsWith("2 --> 1 ")) { lines[1] } // the last line closes back to point 1
        assertEquals(111195.08, lines[0].substringAfter("2").trim().removeSuffix(" (m)").toDouble(), 0.01)
    }
}
