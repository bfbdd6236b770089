/*
 * Formats instants as day, abbreviated month and four-digit year in Copenhagen local time.
 */
@file:JvmName("Date_formattersKt")

package dk.eb.android.app.common

import java.time.ZoneId
import java.time.format.DateTimeFormatter

val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd. MMM yyyy")
  .withZone(ZoneId.of("Europe/Copenhagen"))
