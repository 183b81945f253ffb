// Stand-in for kotlin.Pair under the name (tuples.Pair) that the purchase pages build bundles from.
package tuples

class Pair(@JvmField val first: String, @JvmField val second: Any?)
