// Stands in for Kotlin's kotlin.jvm.functions.Function2.
package functions;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2 {
}
