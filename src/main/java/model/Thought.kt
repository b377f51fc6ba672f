package model

/** A thought of the day as the app shows it (ThoughtEntity without its cache fields). */
data class Thought(
    val id: Long,
    val text: String,
    val author: String?,
    val language: String,
    val publishDate: String?,
)
