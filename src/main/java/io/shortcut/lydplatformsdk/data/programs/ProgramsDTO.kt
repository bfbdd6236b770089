/*
 * Wraps the JSON "programs" array; the list is null when that key is absent.
 */
package io.shortcut.lydplatformsdk.data.programs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProgramsDTO(@SerializedName("programs" ) val programs    : List<ProgramDTO>?)
