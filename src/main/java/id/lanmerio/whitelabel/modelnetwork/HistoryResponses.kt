package id.lanmerio.whitelabel.modelnetwork

import app.transactionhistory.Deposit
import app.transactionhistory.PascaBayar
import app.transactionhistory.Pulsa

/** A page of a paged list: its rows and the next page's URL, null on the last page. */
data class Page<T>(val data: ArrayList<T> = ArrayList(), val next_page_url: String? = null)

data class ResponseHistoryDeposit(val status: Boolean = false, val data: Page<Deposit> = Page())

data class ResponseListHistoryPascabayar(val status: Boolean = false, val data: Page<PascaBayar> = Page())

data class ResponseListHistoryPrabayar(val status: Boolean = false, val data: Page<Pulsa> = Page())
