package io.shortcut.audioanalytics.model.api
