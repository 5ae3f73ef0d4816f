/*
 * Shared by the lookup coroutines and the UI: log appends and lines copies, both under a lock on
 * the list.
 */
package app.splash

/**
 * Collects the lookup errors, in the order they were logged, for the splash to show.
 */
class Logger {
    private val entries = mutableListOf<String>()

    /** A copy, safe to read while lookups still log. */
    val lines: List<String>
        get() = synchronized(entries) { entries.toList() }

    fun log(text: String) {
        synchronized(entries) { entries.add(text) }
    }
}
