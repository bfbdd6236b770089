/*
 * Abstract base that implements Kotlin's single-argument Function1 interface and adds no members.
 */
package io.ktor.server.auth;

import kotlin.jvm.functions.Function1;

public abstract class AbstractFunction1 implements Function1 {
}
