package app.account.tasks

/** What a list row's action does with its item and the account it is for. */
fun interface AccountTask {
    fun invoke(item: Any?, account: Any?): Any?
}
