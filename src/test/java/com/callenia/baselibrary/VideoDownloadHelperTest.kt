/*
 * Drives VideoDownloadHelper against a local HttpServer whose handler answers each path with a
 * body naming that path, a 404 for paths under /missing, or a body cut off partway for paths under
 * /broken. The helper's listener puts each downloaded File, or the string "fail", into a blocking
 * queue; tests take from it with timeouts, so the ordering and number of reports can be checked.
 * The hits map counts requests per path to show retries and cache hits, and beforeAnswer lets a
 * test act on the server thread after a request arrives but before it is answered. The server is
 * started in setUp and stopped after each test.
 */
package com.callenia.baselibrary

import com.callenia.baselibrary.helper.IDownloadListener
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.utils.KBaseAgent
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class VideoDownloadHelperTest {
    /**
     * Port 0 makes the system choose a free port; url reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Written by server handler threads while the test thread reads it, hence a concurrent map and
     * atomic counters.
     */
    private val hits = ConcurrentHashMap<String, AtomicInteger>()
    /**
     * Set on the test thread and read on the server thread, so it is volatile.
     */
    @Volatile private var beforeAnswer: (String) -> Unit = {}
    private val events = LinkedBlockingQueue<Any>() // each success's File, or "fail"
    private val helper = VideoDownloadHelper("video")

    @Before
    fun setUp() {
        KBaseAgent.init(RuntimeEnvironment.getApplication())
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Counted before any answer is sent, so failed and retried attempts are included:
            // three attempts at /missing give 3.
            hits.getOrPut(path) { AtomicInteger() }.incrementAndGet()
            beforeAnswer(path)
            val body = "data of $path".toByteArray()
            if (path.startsWith("/missing")) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1)
            } else if (path.startsWith("/broken")) { // the connection drops after the first bytes
                // Length 0 means a chunked body of unknown size; the exception before close leaves
                // it unterminated, so the client's read fails partway.
                exchange.sendResponseHeaders(200, 0)
                exchange.responseBody.write(body)
                exchange.responseBody.flush()
                throw IOException("cut off")
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        server.start()
        helper.setOnDownloadListener(object : IDownloadListener {
            override fun onDownloadSuccess(file: File) { events.add(file) }
            override fun onDownloadFail() { events.add("fail") }
        })
    }

    @After
    fun tearDown() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"
    private fun hitsOf(path: String) = hits[path]?.get() ?: 0
    /**
     * Waits up to ten seconds and gives null on timeout, which makes the casts in the tests fail.
     */
    private fun next() = events.poll(10, TimeUnit.SECONDS)
    /**
     * Half a second with nothing in the queue is taken as no further report.
     */
    private fun nothingMore() = assertNull(events.poll(500, TimeUnit.MILLISECONDS))

    @Test
    fun downloadIsQueuedAndCachedThenReportedFromCacheAtOnce() {
        val url = url("/v/a.mp4")
        helper.addTask(url)
        val file = next() as File
        assertEquals("data of /v/a.mp4", file.readText())
        assertEquals(file, helper.getCacheFile(url))
        assertTrue(helper.getCacheVideoPath(url).startsWith("file://"))

        helper.addTask(url)
        // poll without a timeout: a cached URL must be reported inside addTask itself, before it
        // returns.
        assertEquals(file, events.poll()) // synchronous, no wait
        nothingMore()
        // One hit in total proves the second addTask did not fetch again.
        assertEquals(1, hitsOf("/v/a.mp4"))

        // Once the folder is deleted, the next download makes it again; a path with no extension
        // is stored under its hashed name.
        helper.delete()
        // The folder removed by delete has to be made again, and a path with no extension must
        // still be stored and read back.
        helper.addTask(url("/gift/abc"))
        assertEquals("data of /gift/abc", (next() as? File)?.readText())
    }

    @Test
    fun taskAddedJustAsTheWorkerStopsIsStillDownloaded() {
        // Each URL is added as soon as the one before is reported, while the worker winds down.
        repeat(100) { i ->
            helper.addTask(url("/seq/$i.mp4"))
            // Each URL is added only after the previous file is reported, 100 times, so a task can
            // arrive just as the worker finishes; a lost task times out here.
            assertEquals("data of /seq/$i.mp4", (next() as? File)?.readText())
        }
    }

    @Test
    fun missingUrlIsTriedThreeTimesWithoutAReport() {
        helper.addTask(url("/missing.mp4"))
        // A 404 is retried to three attempts without reporting a success or a failure.
        nothingMore()
        assertEquals(3, hitsOf("/missing.mp4"))
    }

    @Test
    fun brokenOrUnreachableDownloadIsReportedOnEachAttemptAndNotKept() {
        val broken = url("/broken.mp4")
        helper.addTask(broken)
        // A cut-off body reports "fail" once per attempt, three in all.
        repeat(3) { assertEquals("fail", next()) }
        nothingMore()
        // The partial data from the failed attempts is not left as a cached file.
        assertNull(helper.getCacheFile(broken))
        assertEquals(3, hitsOf("/broken.mp4"))

        // The socket is bound and then closed, so connecting to that port is refused and each of
        // the three attempts fails.
        val closedPort = ServerSocket(0).use { it.localPort } // nothing listens there any more
        helper.addTask("http://127.0.0.1:$closedPort/v/b.mp4")
        repeat(3) { assertEquals("fail", next()) }
        nothingMore()
    }

    @Test
    fun fileCachedMeanwhileIsReportedOnceAndNotFetchedAgain() {
        // Another helper on the same folder (one is made per animation play) finishes it first.
        val url = url("/race.mp4")
        // The file is written at the helper's own cache path while the request is in flight; the
        // expected report is that earlier file, with the server hit once.
        beforeAnswer = { File(helper.fileDirPath, helper.createFileName(url)).writeText("earlier") }
        helper.addTask(url)
        assertEquals("earlier", (next() as File).readText())
        nothingMore()
        assertEquals(1, hitsOf("/race.mp4"))
    }
}
