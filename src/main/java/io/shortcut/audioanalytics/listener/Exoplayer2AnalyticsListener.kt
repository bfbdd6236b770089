/*
 * Declares an ExoPlayer 2 analytics listener that overrides no callbacks.
 */
package io.shortcut.audioanalytics.listener

import com.google.android.exoplayer2.analytics.AnalyticsListener

internal class Exoplayer2AnalyticsListener : AnalyticsListener
