package app.purchase

/** What a sheet's buy button hands its answer (true) to. */
abstract class ConfirmCallback : (Any?) -> Any?
