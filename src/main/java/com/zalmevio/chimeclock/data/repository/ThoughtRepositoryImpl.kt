/*
 * Caches quotes from the API through the Room DAO and maps stored rows to domain objects. Both
 * refresh methods follow one pattern: a single API call, then DTO fields copied into
 * ThoughtEntity, then a DAO write. The Result is a failure for a non-success HTTP status, and any
 * Exception thrown along the way is returned as a failure rather than rethrown.
 */
package com.zalmevio.chimeclock.data.repository

import app.clock.async.ThoughtRepository
import com.zalmevio.chimeclock.data.local.room.dao.ThoughtDao
import com.zalmevio.chimeclock.data.local.room.entity.ThoughtEntity
import com.zalmevio.chimeclock.data.remote.api.ClockApiService
import model.Thought

class ThoughtRepositoryImpl(
    internal val thoughtDao: ThoughtDao,
    private val clockApiService: ClockApiService,
) : ThoughtRepository {

    /**
     * Загружает массив цитат и кэширует их.
     */
    override suspend fun refreshThoughts(language: String): Result<Unit> {
        return try {
            // This makes one request for up to 50 quotes in the given language, and no further
            // pages are requested.
            val response = clockApiService.getThoughts(
                perPage = 50,
                lang = language
            )

            if (response.isSuccessful) {
                // A missing body or data field becomes an empty list, which skips the insert but
                // still reports success.
                val dtoList = response.body()?.data ?: emptyList()
                val entityList = dtoList.map { dto ->
                    ThoughtEntity(
                        id = dto.id,
                        text = dto.text,
                        author = dto.author,
                        language = dto.language,
                        publishDate = dto.publishDate,
                        isActive = dto.isActive,
                    )
                }

                if (entityList.isNotEmpty()) thoughtDao.insertAll(entityList)

                return Result.success(Unit)
            } else {
                // For example, a 503 response yields a failure whose message is "HTTP error: 503".
                return Result.failure(Exception("HTTP error: ${response.code()}"))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    override suspend fun refreshTodayThought(language: String): Result<Unit> {
        try {
            val response = clockApiService.getTodayThought(language)
            if (response.isSuccessful) {
                val dto = response.body()?.data

                // A null or inactive quote is not stored, but the call still returns success.
                if (dto?.isActive == true) {
                    thoughtDao.insert(
                        ThoughtEntity(
                            id = dto.id,
                            text = dto.text,
                            author = dto.author,
                            language = dto.language,
                            publishDate = dto.publishDate,
                            isActive = dto.isActive,
                        )
                    )
                }

                return Result.success(Unit)
            } else {
                return Result.failure(Exception("HTTP error: ${response.code()}"))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Convert from Entity to Domain models
     */
    internal fun toDomain(entity: ThoughtEntity): Thought = with(entity) {
        // The entity's isActive flag is dropped, and Thought is built from the other five fields.
        Thought(
            id = id,
            text = text,
            author = author,
            language = language,
            publishDate = publishDate
        )
    }
}
