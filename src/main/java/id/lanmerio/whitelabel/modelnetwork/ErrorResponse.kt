package id.lanmerio.whitelabel.modelnetwork

/** The body of a non-2xx reply: its message and, for a form, the errors of each field. */
data class ErrorResponse(val message: String? = null, val errors: FieldErrors? = null)

/** A form's errors: each field's messages. Shown as text, the messages one a line. */
class FieldErrors : LinkedHashMap<String, List<String>>() {
    override fun toString() = values.flatten().joinToString("\n")
}
