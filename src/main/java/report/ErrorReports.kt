package report

import reporting.ErrorReporter

/** This failure as the error report of the request [endpoint], as ErrorReporter writes it. */
fun Throwable.toErrorReport(endpoint: String): String = ErrorReporter.exception(this, endpoint)
