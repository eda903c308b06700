/*
 * Checks that ItemDiffCallback chooses how to match items from the integer it is built with, so
 * the same two objects can count as one item under one number and as two under another.
 */
package app.home.adapters

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ItemDiffCallbackTest {
    @Test
    fun diffCallbackKeysEachTypeByItsOwnField() {
        val card = MainItemsModel("gps", 1, "#E3FFF6")
        val home = ItemDiffCallback<Any>(9)
        // Under 9, a card whose only change is bg is still the same item, but its contents differ,
        // so the row is rebound rather than replaced.
        assertTrue(home.areItemsTheSame(card, card.copy(bg = "#000000")))
        assertFalse(home.areContentsTheSame(card, card.copy(bg = "#000000")))

        val area = AreaModel(areaId = 1, areaName = "Park")
        // Under 0, an area with a new areaId still counts as the same item, while 7 tells the two
        // apart.
        assertTrue(ItemDiffCallback<Any>(0).areItemsTheSame(area, area.copy(areaId = 2)))
        assertFalse(ItemDiffCallback<Any>(7).areItemsTheSame(area, area.copy(areaId = 2)))

        val language = TranslatorModel(name = "English", id = 1)
        assertTrue(ItemDiffCallback<Any>(8).areItemsTheSame(language, language.copy(id = 2)))
        assertFalse(ItemDiffCallback<Any>(12).areItemsTheSame(language, language.copy(id = 2)))

        // Under 11, pairs match on their first value alone, and an Int 3 matches a Long 3.
        assertTrue(ItemDiffCallback<Any>(11).areItemsTheSame(3 to 10, 3L to 20))
        assertFalse(ItemDiffCallback<Any>(11).areItemsTheSame(3 to 10, 4 to 10))
    }
}
