package dk.eb.android.app.podcast.utils
