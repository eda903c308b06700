package state

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel

/** The saved area that a history or parking row's "Navigate" reopens in the area calculator. */
var selectedArea: AreaModel? = null
