package app.catalog

import icons.BuiltInIcon
import icons.BuiltInIcons

/** The icons offered in the numeral slot's built-in icon grid. */
val gridOptions: List<BuiltInIcon> = BuiltInIcons.all
