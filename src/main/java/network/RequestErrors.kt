package network

import reporting.ErrorReporter

/** The error report of a failed request to [endpoint], as the session shows it. */
fun Throwable.toRequestError(endpoint: String): String = ErrorReporter.exception(this, endpoint)
