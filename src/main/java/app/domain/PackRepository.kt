package app.domain

/** Icon and sound packs from the server: the lists, and download and apply of one pack. */
interface PackRepository {
    /** Fetches both pack lists into the local tables. */
    suspend fun refreshPacks(): Result<Unit>

    /** Downloads the pack's icon files. */
    suspend fun downloadIconPack(id: Long): Result<Unit>

    /** Puts the pack's icons into the numeral slots (downloading them first when missing). */
    suspend fun applyIconPack(id: Long): Result<Unit>

    /** Downloads the pack's sound files. */
    suspend fun downloadSoundPack(id: Long): Result<Unit>

    /** Sets the pack's sounds as the quarter sounds (downloading them first when missing). */
    suspend fun applySoundPack(id: Long): Result<Unit>
}
