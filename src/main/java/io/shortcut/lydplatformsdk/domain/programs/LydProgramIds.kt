package io.shortcut.lydplatformsdk.domain.programs

/**
 * The class and its properties are open so subclasses can override both ids. programSlug may be null.
 */
open class LydProgramIds(
    open val programId: String,
    open val programSlug: String?
)
