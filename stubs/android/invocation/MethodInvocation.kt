// Stand-in for the description of a Play services method call that FeatureCallRunner runs: what it
// carries (the features or the call), whether missing features resolve themselves, and the call it wraps.
package invocation

class MethodInvocation(@JvmField val payload: Any?, @JvmField val autoResolve: Boolean, @JvmField val nested: Any?)
