package dk.eb.android.app.core.module
