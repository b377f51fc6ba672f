package app.clock.async

/** Thoughts of the day from the server into the local cache; failures come back as Result. */
interface ThoughtRepository {
    suspend fun refreshThoughts(language: String): Result<Unit>

    suspend fun refreshTodayThought(language: String): Result<Unit>
}
