package selection

/**
 * A pick list's answer: kind 20 the security question's (its view, then its page), any other the
 * report's (its page, then its view).
 */
class DetailSelectLambda(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val payload: Any?)
