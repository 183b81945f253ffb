package selection

/**
 * A pick list's answer: kind 20 the security question's (its view, then its page), any other the
 * report's (its page, then its view). Its sheet's taps reach ClickDispatcher kind 13, which reads
 * these parts and fills the field; nothing else is left to do when it is called.
 */
class DetailSelectLambda(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val payload: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
