package io.shortcut.audioanalytics.model.api

import kotlinx.serialization.Serializable

/**
 * The environment of the API
 */
@Serializable
enum class Environment {
    /**
     * The production environment
     */
    PRODUCTION,

    /**
     * The test environment
     */
    TEST
}
