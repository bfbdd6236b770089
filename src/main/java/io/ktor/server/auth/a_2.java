package io.ktor.server.auth;

import kotlin.jvm.functions.Function1;

/**
 * Abstract one-argument Kotlin function; subclasses supply invoke for Function1.
 */
public abstract class a_2 implements Function1 {
}
