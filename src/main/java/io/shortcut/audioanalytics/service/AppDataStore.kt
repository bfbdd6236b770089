package io.shortcut.audioanalytics.service

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate, so there is one DataStore for this file name per process.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "jppolaudioanalytics")
