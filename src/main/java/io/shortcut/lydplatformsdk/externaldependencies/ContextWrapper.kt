/*
 * Declares an empty marker interface with no members to implement.
 */
package io.shortcut.lydplatformsdk.externaldependencies

interface ContextWrapper
