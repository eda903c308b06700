package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class AreaRulesTest {
    @Test
    fun polygonAreaInSquareMetres() {
        val square = listOf(LatLng(0.0, 0.0), LatLng(0.0, 0.001), LatLng(0.001, 0.001), LatLng(0.001, 0.0))
        // 0.001° sides at the equator on a 6371009 m sphere: about 111.195 m each
        assertEquals(12364.35, AreaCalculatorActivity.computeArea(square), 0.5)
        // the same ring in the other direction gives the same area
        assertEquals(AreaCalculatorActivity.computeArea(square), AreaCalculatorActivity.computeArea(square.reversed()), 1e-6)
        // a triangle is half the square; fewer than three points enclose nothing
        assertEquals(6182.2, AreaCalculatorActivity.computeArea(square.take(3)), 0.5)
        assertEquals(0.0, AreaCalculatorActivity.computeArea(square.take(2)), 0.0)
        assertEquals("1234.50", AreaCalculatorActivity.formatArea(1234.5))
    }
}
