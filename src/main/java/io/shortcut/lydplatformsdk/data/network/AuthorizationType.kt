package io.shortcut.lydplatformsdk.data.network

/**
 * The authenticator retries only requests tagged with ACCESS_TOKEN.
 */
enum class AuthorizationType {
    /**
     * These endpoints require the user passes X-Access-Token header.
     */
    ACCESS_TOKEN,
}
