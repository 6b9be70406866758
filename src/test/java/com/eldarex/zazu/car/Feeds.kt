package com.eldarex.zazu.car

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.eldarex.zazu.car.common.PreferenceManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Serves RSS from this machine: each path answers with its feed, or with a 500 where it has none.
 */
class Feeds(vararg feeds: Pair<String, String>) : Dispatcher() {
    val server = MockWebServer()
    private val responses = feeds.associate { it.first to MockResponse().setBody(it.second) }.toMutableMap()

    init {
        server.setDispatcher(this)
    }

    override fun dispatch(request: RecordedRequest): MockResponse =
            responses[request.path] ?: MockResponse().setResponseCode(500)

    /** Saves these paths of the server as the app's sources. */
    fun save(vararg paths: String) =
            PreferenceManager.getInstance().setSources(paths.map { server.url(it).toString() }.toSet())

    fun serve(path: String, body: String) = serveResponse(path, MockResponse().setBody(body))

    fun serveResponse(path: String, response: MockResponse) {
        responses[path] = response
    }

    /** Serves a PNG of that size and gives its address. */
    fun image(width: Int, height: Int): String {
        val png = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png)
        val path = "/${width}x$height.png"
        serveResponse(path, MockResponse().setBody(Buffer().write(png.toByteArray())))
        return server.url(path).toString()
    }
}

fun rss(vararg items: String) = "<rss version=\"2.0\"><channel><title>Feed</title>${items.joinToString("")}</channel></rss>"

fun item(title: String, pubDate: String, description: String = "") =
        "<item><title>$title</title><link>http://news.test/$title</link><description>$description</description><pubDate>$pubDate</pubDate></item>"

/** Runs the main looper until the condition holds, for at most ten seconds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Gives the app an active, connected network, or none. */
fun setOnline(online: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
}
