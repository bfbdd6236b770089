package dk.eb.android.app.news

/**
 * Holds the data saver strategy last read from remote config; NewsActivity refreshes it on resume.
 */
object NetworkUtils {
    var saverStrategy: String = ""
}
