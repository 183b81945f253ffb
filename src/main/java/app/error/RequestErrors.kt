package app.error

import reporting.ErrorReporter

/** The error text of a failed call to [endpoint], e.g. "GET:/transaction/prabayar". */
fun Exception.toRequestError(endpoint: String): String = ErrorReporter.exception(this, endpoint)
