/*
 * Maps an access label to a requirement by matching its alias, ignoring case. A null label becomes
 * FREE and an unmatched label becomes UNKNOWN; create only calls parse.
 */
package io.shortcut.lydplatformsdk.domain.programs

enum class LydAccessRequirement(val alias: String) {
  POLITIKEN_PREMIUM("Politiken Premium"),
  EKSTRA_BLADET_PLUS("Ekstra Bladet Plus"),
  BOLD_PLUS("Bold Plus"),

  FREE("Free"),
  UNKNOWN("Unknown");

  companion object {
    @JvmStatic
    fun create(name: String?): LydAccessRequirement = parse(name)

    fun parse(name: String?): LydAccessRequirement {
      if (name == null) return FREE

      return entries.firstOrNull { it.alias.equals(name, ignoreCase = true) }
          ?: UNKNOWN
    }
  }
}
