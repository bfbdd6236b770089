/*
 * Bundles many unrelated two-argument callbacks behind one Function2, with the kind fixed at
 * construction deciding which branch every call runs. Each branch casts a and b to the types it
 * needs, often as one step of a fold, so the same instance can be called many times with an
 * accumulator. The branches cover merging sections, drawing a section divider, building the login
 * UI state, reading characters, folding coroutine context elements and looking up serializers.
 */
package dk.eb.android.app.podcast.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import dk.eb.android.app.podcast.overview.ui.sectionDivider
import dk.eb.android.app.settings.LoginUiState
import dk.eb.android.authentication.ISessionManager
import io.ktor.http.HttpMethod
import io.shortcut.lydplatformsdk.domain.programs.Section
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer

// Several unrelated two-argument callbacks in one class; [kind] picks the behaviour.
// [marker] only sets this constructor apart from the one below.
class OverviewSessionCombiner(marker: Byte, private val kind: Int) : Function2<Any?, Any?, Any?> {

    // Always selects kind 1; the argument is ignored.
    constructor(ignored: Int) : this(0, 1)

    /**
     * A or b of the wrong type for the chosen kind throws ClassCastException. The result type also
     * depends on kind.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            0 -> {
                val current = a as Section
                val new = b as Section
                return current.combineSections(new)
            }
            1 -> {
                // Kind 1 draws sectionDivider into the Composer passed as a. The caller gets Unit
                // back, not a value.
                val divider: @Composable () -> Unit = { sectionDivider() }
                (divider as ComposableLambda).invoke(a as Composer, 1)
                return Unit
            }
            2 -> {
                // Callback for (LydClip, Boolean) that does nothing.
                return Unit
            }
            3 -> {
                val state = a as ISessionManager.SessionState
                val loggedIn = b as Boolean
                // The third LoginUiState value is true only when a profile exists and is
                // activated. For example, a null profile gives false.
                val authorized = state.authState.isAuthorized
                val profile = state.profile
                return LoginUiState(
                    loggedIn,
                    authorized,
                    profile != null && profile.activated,
                )
            }
            4 -> {
                val keyword = a as Pair<*, *>
                val index = b as Int
                // An index outside the pair's first string throws StringIndexOutOfBoundsException.
                return (keyword.first as String)[index]
            }
            5 -> {
                val char = a as Char
                // Only a plain space matches. Tabs and other whitespace give false.
                return char == ' '
            }
            6 -> {
                val char = a as Char
                return char == ' '
            }
            7 -> {
                return (a as CharSequence)[b as Int]
            }
            8 -> {
                // This reads one character of the method name. For example, HttpMethod.Get has
                // value "GET", so index 1 gives 'E'.
                return (a as HttpMethod).value[b as Int]
            }
            9 -> {
                val prefix = a as String
                val arg = b as CoroutineContext.Element
                // Run as a fold over context elements starting from an empty string: elements A
                // then B give "A", then "A, B", so no separator comes before the first element.
                return if (prefix.length == 0) arg.toString() else prefix + ", " + arg
            }
            10 -> {
                val left = a as CoroutineContext
                val element = b as CoroutineContext.Element
                // Any element with the same key is replaced, and a ContinuationInterceptor is kept
                // last, as CoroutineContext.plus does for one element.
                return left + element
            }
            11 -> {
                val zero = a as Boolean
                val element = b as CoroutineContext.Element
                // Once the accumulator is true it stays true. The fold therefore reports whether
                // any element is copyable.
                return zero || element is CopyableThreadContextElement<*>
            }
            12 -> {
                val merged = a as CoroutineContext
                val element = b as CoroutineContext.Element
                // Copyable elements are added as their copyForChild result, so the merged context
                // never shares those instances. All other elements are added as they are.
                return if (element !is CopyableThreadContextElement<*>) {
                    merged.plus(element)
                } else {
                    merged.plus(element.copyForChild())
                }
            }
            // Equality goes through equals, so two nulls compare as equal.
            13 -> return a == b
            14 -> {
                val next = a as Int
                return next + 1
            }
            15 -> {
                val kClass = a as KClass<*>
                val typeArguments = b as List<*>
                // A class or type argument without a serializer throws.
                val serializers = typeArguments.map { serializer(it as KType) }
                // No contextual or polymorphic serializers are registered in the empty module. The
                // serializer must come from the class itself.
                return EmptySerializersModule().serializer(kClass, serializers, false)
            }
            else -> {
                val kClass = a as KClass<*>
                val typeArguments = b as List<*>
                val serializers = typeArguments.map { serializer(it as KType) }
                // The same lookup as kind 15, wrapped so that it also encodes and decodes null.
                return (EmptySerializersModule().serializer(kClass, serializers, false) as KSerializer<Any>).nullable
            }
        }
    }
}

/**
 * Programs of other follow those of this section, duplicates are kept, and only this section's
 * display name is used.
 */
fun Section.combineSections(other: Section) = Section(displayName, programs + other.programs)
