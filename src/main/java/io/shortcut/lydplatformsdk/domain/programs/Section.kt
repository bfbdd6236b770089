/*
 * A named group of programs, equal to another Section only when the display name and the program
 * list match, in the same order.
 */
package io.shortcut.lydplatformsdk.domain.programs

class Section(
    val displayName: String,
    val programs: List<LydProgram>

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Section) return false

        if (displayName != other.displayName) return false
        if (programs != other.programs) return false

        return true
    }

    /**
     * Combines both fields just as equals compares them, so equal sections hash alike.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + programs.hashCode()
        return result
    }

    override fun toString(): String {
        return "Section(displayName=$displayName, programs=$programs)"
    }
}
