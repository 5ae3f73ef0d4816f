// Stands in for Kotlin's kotlin.jvm.functions.Function1.
package functions;

import kotlin.jvm.functions.Function1;

public interface LambdaFunction extends Function1 {
}
