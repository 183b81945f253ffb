package app.event

/** A value that is handled once: the first reader takes [content] and marks it handled. */
class ConsumableEvent(@JvmField val content: Any?) {
    @JvmField var hasBeenHandled: Boolean = false
}
