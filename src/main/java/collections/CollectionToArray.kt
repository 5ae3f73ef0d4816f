/*
 * Copies a collection into an array without trusting its reported size. The array starts at
 * size(), grows by about half when the iterator yields more, and is cut when it yields fewer, as
 * happens when the collection changes during the copy. The first form returns Object[]; the second
 * reuses the caller's array when it is big enough.
 */
@file:JvmName("CollectionToArray")

package collections

/**
 * One shared zero-length array, returned for every empty input.
 */
@JvmField
val EMPTY: Array<Any?> = emptyArray()

/**
 * Returns the shared EMPTY array for an empty collection; otherwise a new array sized to what the
 * iterator actually yields.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY

    val it = collection.iterator()
    // The size said the collection was non-empty, but the iterator has nothing.
    if (!it.hasNext()) return EMPTY

    var array: Array<Any?> = arrayOfNulls(size)
    var i = 0

    while (true) {
        var j = i + 1
        array[i] = it.next()
        if (j >= array.size) {
            if (!it.hasNext()) break
            // The collection holds more elements than its size reported: grow by about half
            var newSize = (j * 3 + 1) ushr 1
            // Example: j = 10 grows to 15. If j*3+1 overflows, the size caps at 2147483645.
            if (newSize <= j) {
                if (j >= 2147483645) {
                    throw OutOfMemoryError()
                }
                newSize = 2147483645
            }
            array = array.copyOf(newSize)
        } else if (!it.hasNext()) {
            // The iterator ended early: if size reported 5 but only 3 elements came, the array is
            // cut to 3.
            array = array.copyOf(j)
            break
        }
        i = j
    }

    return array
}

/**
 * Fills destination when it fits, else a new array of its component type; a null marks the end when room
 * remains.
 */
fun <T> toArray(collection: Collection<T>, destination: Array<T?>): Array<T?> {
    val size = collection.size
    var result: Array<T?> = destination
    if (size == 0) {
        // Empty input still nulls slot 0 of destination.
        if (result.size > 0) result[0] = null
        return result
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (result.size > 0) result[0] = null
        return result
    }

    var array = if (size <= result.size) {
        result
    } else {
        // A new array of destination's own component type, so the caller's array type is kept.
        @Suppress("UNCHECKED_CAST")
        (java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<T?>)
    }

    var i = 0
    while (true) {
        var j = i + 1
        array[i] = it.next()

        if (j >= array.size) {
            if (!it.hasNext()) return array
            var newSize = (j * 3 + 1) ushr 1
            if (newSize <= j) {
                if (j >= 2147483645) {
                    throw OutOfMemoryError()
                }
                newSize = 2147483645
            }
            array = array.copyOf(newSize)
        } else if (!it.hasNext()) {
            if (array === result) {
                result[j] = null
            } else {
                // A new or grown array is cut to the count actually read.
                result = array.copyOf(j)
            }
            break
        }
        i = j
    }

    return result
}
