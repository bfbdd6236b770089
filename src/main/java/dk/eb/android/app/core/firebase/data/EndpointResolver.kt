package dk.eb.android.app.core.firebase.data

import io.shortcut.lydplatformsdk.utils.LazyValueProvider

/**
 * Endpoint values, each resolved lazily on first access.
 */
public class EndpointResolver {
  /**
   * Each Lazy uses the default synchronized mode, so its provider runs at most once, even when
   * first accessed concurrently.
   */
  @Suppress("UNCHECKED_CAST")
  public companion object {
    @JvmField
    public val trackingEndpoint: Lazy<String> = lazy(LazyValueProvider(3) as () -> String)

    @JvmField
    public val newsEndpoint: Lazy<String> = lazy(LazyValueProvider(4) as () -> String)

    @JvmField
    public val webBaseUrl: Lazy<String> = lazy(LazyValueProvider(5) as () -> String)

    @JvmField
    public val playbackProgressEndpoint: Lazy<String> = lazy(LazyValueProvider(6) as () -> String)

    @JvmField
    public val userProfileEndpoint: Lazy<String> = lazy(LazyValueProvider(7) as () -> String)

    /**
     * The one setting for the outside hosts: when the system property `app.server` holds a base URL (this
     * machine's replacement server), each outside URL keeps its path and goes to that server instead.
     */
    @JvmStatic
    public fun onServer(url: String): String =
      System.getProperty("app.server")?.let { url.replaceFirst(Regex("^https?://[^/]+"), it) } ?: url
  }
}
