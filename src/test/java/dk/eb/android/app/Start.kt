package dk.eb.android.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): the replacement server on stubs/data (or -Dstart.data),
 * then the app as Android starts it, under Robolectric. Writes what the screen shows to target/start/screen.png and
 * screen.txt, and prints the texts.
 */
@RunWith(HostTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val activity = Host.start()
        val out = File("target/start")
        Host.screenshot(activity, File(out, "screen.png"))
        val texts = Host.texts(activity)
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("Server: ${Host.server.url()}\nOn screen:\n" + texts.joinToString("\n") { "  $it" })
    }
}
