package app.account.tasks

/** The choice list's name for the callback that a chosen amount row hands its value to. */
typealias TaskListener = actions.ActionLambda
