package app.grid

/** The grid cells (hour tile, built-in icon tile) are IndexedItemContent's variants 1 and 2. */
typealias GridItemContent = app.browse.ui.IndexedItemContent
