/*
 * Retrofit read endpoints for program and clip metadata under a fixed organisation path. None of
 * them carries an AuthorizationType tag, so the token authenticator never retries them.
 */
package io.shortcut.lydplatformsdk.data.network

import io.shortcut.lydplatformsdk.data.programs.ClipDTO
import io.shortcut.lydplatformsdk.data.programs.LatestClipsDTO
import io.shortcut.lydplatformsdk.data.programs.ProgramClipsDTO
import io.shortcut.lydplatformsdk.data.programs.ProgramsDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProgramsApi {

    /**
     * @return Programs metadata for an organisation.
     */
    @GET("v1/content/orgId/programs")
    suspend fun getPrograms(): ProgramsDTO

    /**
     * includeClips is sent as a query flag, and the declared response type is the same either way.
     */
    @GET("v1/content/orgId/programs/{programId}")
    suspend fun getProgramClips(
        @Path("programId") programId: String,
        @Query("includeClips") includeClips: Boolean,
    ): ProgramClipsDTO

    /**
     * @return Metadata for a specific clip.
     */
    @GET("v1/content/orgId/clips/{clipId}")
    suspend fun getClip(@Path("clipId") clipId: String): ClipDTO

    /**
     * @return Metadata for latest clips.
     */
    @GET("v1/content/orgId/clips")
    suspend fun getLatestClips(@Query("max") maxClipsReturned: Int): LatestClipsDTO
}
