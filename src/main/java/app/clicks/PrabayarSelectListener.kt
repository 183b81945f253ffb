package app.clicks

/** The prepaid page's product choice; [target] is that page. */
class PrabayarSelectListener(@JvmField var target: Any?) : (Any?) -> Any? {
    /** A product row goes through ClickDispatcher, which reads [target]; the row hands nothing here. */
    override fun invoke(value: Any?): Any? = Unit
}
