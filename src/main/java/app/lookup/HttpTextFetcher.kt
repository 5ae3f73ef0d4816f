/*
 * Downloads the text of a URL with one GET, following redirects and skipping caches. A 200 reply
 * gives the body, which is unzipped when it is gzip-encoded. Any other status gives its code as
 * text, and a thrown error gives its message. Callers therefore always get a string and must tell
 * these cases apart by its content.
 */
package app.lookup

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream

class HttpTextFetcher(
    private val baseUrl: String
) {
    suspend operator fun invoke(): String {
        Log.d("Test", "baseUrl -> $baseUrl")
        val url = URL(baseUrl)
        val connection = url.openConnection() as HttpURLConnection
        return try {
            connection.run {
                // Connecting and reading may each take up to 5000 ms before the error reaches the
                // catch below.
                connectTimeout = 5000
                readTimeout = 5000
                requestMethod = "GET"
                instanceFollowRedirects = true
                setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 13; Pixel 7 Pro) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Mobile Safari/537.36")
                defaultUseCaches = false
                useCaches = false
                connect()

                when (responseCode) {
                    HttpURLConnection.HTTP_OK -> {
                        // A gzip Content-Encoding is unzipped; any other is read as it comes.
                        val responseString = contentEncoding
                            ?.takeIf { it.equals("gzip", ignoreCase = true) }
                            ?.let { GZIPInputStream(inputStream).bufferedReader().readText() }
                            ?: run { inputStream.bufferedReader().readText() }
                        responseString
                    }

                    else -> {
                        // For example, a 404 reply returns "404".
                        responseCode.toString()
                    }
                }
            }
        } catch (e: Exception) {
            e.message ?: ""
        } finally {
            // Runs on every path, so the connection is released after success, another status or
            // an error.
            connection.disconnect()
        }
    }
}
