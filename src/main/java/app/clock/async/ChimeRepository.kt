package app.clock.async

/** Chime settings (only the member the pack code calls; the chime side adds the rest). */
interface ChimeRepository {
    /** The sound of quarter [minute] (0, 15, 30, 45). */
    suspend fun setSlotValue(minute: Int, value: String)
}
