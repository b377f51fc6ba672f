package app.lists

/** The content-type lambda of the lazy lists: the same reader as app.ui.ListItemAccessor. */
typealias ListIndexLambda = app.ui.ListItemAccessor
