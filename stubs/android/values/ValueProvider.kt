// Stand-in for a value source that SwitchLambda asks.
package values

fun interface ValueProvider {
    fun provide(): Any?
}
