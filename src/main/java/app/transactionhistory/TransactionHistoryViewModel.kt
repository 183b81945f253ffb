package app.transactionhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountViewModel
import app.error.toRequestError
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ResponseHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.ResponseListHistoryPascabayar
import id.lanmerio.whitelabel.modelnetwork.ResponseListHistoryPrabayar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds paged transaction history for three kinds (prabayar, pascabayar, deposit). Every LiveData
 * here is written with the value setter, so the fetch and add methods must be called on the main
 * thread.
 */
class TransactionHistoryViewModel : ViewModel() {

    // Last requested page per history type; a repeated request for the same page is skipped
    var prabayarCache: Int? = null
    var pascabayarCache: Int? = null
    var depositCache: Int? = null

    var pascabayarKeyword : String = ""
    var prabayarKeyword : String = ""
    var depositKeyword : String = ""

    /**
     * Each list grows page by page through the matching add method. Observers get the whole
     * accumulated list, not only the newest page.
     */
    val prabayarList = MutableLiveData<ArrayList<Pulsa>>()
    val pascabayarList = MutableLiveData<ArrayList<PascaBayar>>()
    val depositList = MutableLiveData<ArrayList<Deposit>>()

    /**
     * All three fetch methods share this flag. Each sets it true when it starts and false when it
     * finishes, whether it succeeds or fails.
     */
    val isLoading = MutableLiveData(false)

    /** Whether the history's first pages came; false after a failed one. */
    val loaded = MutableLiveData<Boolean>()
    val prabayarLoading = MutableLiveData(false)
    val pascabayarLoading = MutableLiveData(false)
    val depositLoading = MutableLiveData(false)

    /**
     * True only when the last parsed response carried a non-null next_page_url. Each fetch resets
     * it to false before requesting.
     */
    val prabayarHasMore = MutableLiveData(false)
    val pascabayarHasMore = MutableLiveData(false)
    val depositHasMore = MutableLiveData(false)

    /**
     * Appends only when both the current list and the new page are non-empty; otherwise the list
     * is replaced. For example, [a,b] plus [c] gives [a,b,c], but [a,b] plus [] gives an empty
     * list. In the replace branch the list becomes the newData object itself, so later appends
     * mutate that object.
     */
    fun addDeposits(newData: List<Deposit>) {
        if (depositList.value?.isNotEmpty() == true && newData.isNotEmpty()) {
            depositList.value?.addAll(newData)
            // addAll changes the list in place without notifying observers. Assigning the value
            // back to itself is what makes observers see the appended page.
            depositList.value = depositList.value
        } else {
            depositList.value = newData as ArrayList<Deposit>?
        }
    }

    /**
     * Same append-or-replace rule as addDeposits, applied to pascabayar entries.
     */
    fun addPascabayar(newData: List<PascaBayar>) {
        if (pascabayarList.value?.isNotEmpty() == true && newData.isNotEmpty()) {
            pascabayarList.value?.addAll(newData)
            pascabayarList.value = pascabayarList.value
        } else {
            pascabayarList.value = newData as ArrayList<PascaBayar>?
        }
    }

    /**
     * Same append-or-replace rule as addDeposits, applied to prabayar entries.
     */
    fun addPrabayar(newData: List<Pulsa>) {
        if (prabayarList.value?.isNotEmpty() == true && newData.isNotEmpty()) {
            prabayarList.value?.addAll(newData)
            prabayarList.value = prabayarList.value
        } else {
            prabayarList.value = newData as ArrayList<Pulsa>?
        }
    }

    /**
     * Returns true only when the HTTP response is successful, even if the body was not parsed. It
     * returns false for a skipped repeat page or when any exception is caught.
     */
    suspend fun fetchDeposit(vm: AccountViewModel, page: Int?) : Boolean {
        // A null page counts as 1 but only skips when the cache already holds null, so it never
        // skips. For example, cache 2 with page 2 returns false, while cache 1 with page null
        // proceeds.
        if (depositCache != null && depositCache == page) return false
        // The page is recorded before the request starts. A second call for the same page made
        // while the first is still running therefore returns false at once.
        depositCache = page ?: 1
        depositHasMore.value = false

        try {

            isLoading.value = true
            depositLoading.value = true

            val bearer = vm.authorization()
            // Only the network call runs on the IO dispatcher. Parsing and every LiveData write
            // happen back on the caller's dispatcher.
            val response = withContext(Dispatchers.IO) {
                depositRequest(vm, bearer, this@TransactionHistoryViewModel)
            }

            val json = response.data as? JsonObject

            val status = json?.get("status")
            // The body is parsed when either status is true or data is a JSON object. A body
            // lacking both leaves the list untouched but can still return true.
            if (status?.asBoolean == true || json?.get("data")?.isJsonObject == true) {
                val gson = Gson()
                val data = gson.fromJson(json?.toString(), ResponseHistoryDeposit::class.java)
                addDeposits(data.data.data)

                // next_page_url is read from the raw JSON rather than the parsed model. A missing
                // key or a JSON null both leave hasMore false.
                val nextUrl = json?.get("data")?.asJsonObject?.get("next_page_url")
                if (nextUrl != null && !nextUrl.isJsonNull) {
                    depositHasMore.value = true
                }
            }

            isLoading.value = false
            depositLoading.value = false

            return response.rawResponse.isSuccessful
        } catch (e: Exception) {
            isLoading.value = false
            depositLoading.value = false
            vm.reportError(e.toRequestError("GET:/v2/transaction/deposit"))
        }

        return false
    }

    /**
     * Follows fetchDeposit step for step, but uses the pascabayar cache, flags, response model and
     * error label.
     */
    suspend fun fetchPascabayar(vm: AccountViewModel, page: Int?) : Boolean {
        if (pascabayarCache != null && pascabayarCache == page) return false
        pascabayarCache = page ?: 1
        pascabayarHasMore.value = false

        try {

            isLoading.value = true
            pascabayarLoading.value = true

            val bearer = vm.authorization()
            val response = withContext(Dispatchers.IO) {
                pascabayarRequest(vm, bearer, this@TransactionHistoryViewModel)
            }

            val json = response.data as? JsonObject

            val status = json?.get("status")
            if (status?.asBoolean == true || json?.get("data")?.isJsonObject == true) {
                val gson = Gson()
                val data = gson.fromJson(json?.toString(), ResponseListHistoryPascabayar::class.java)
                addPascabayar(data.data.data)

                val nextUrl = json?.get("data")?.asJsonObject?.get("next_page_url")
                if (nextUrl != null && !nextUrl.isJsonNull) {
                    pascabayarHasMore.value = true
                }
            }

            isLoading.value = false
            pascabayarLoading.value = false

            return response.rawResponse.isSuccessful
        } catch (e: Exception) {
            isLoading.value = false
            pascabayarLoading.value = false
            vm.reportError(e.toRequestError("GET:/transaction/pascabayar"))
        }

        return false
    }

    /**
     * Follows fetchDeposit step for step, but uses the prabayar cache, flags, response model and
     * error label.
     */
    suspend fun fetchPrabayar(vm: AccountViewModel, page: Int?) : Boolean {
        if (prabayarCache != null && prabayarCache == page) return false
        prabayarCache = page ?: 1
        prabayarHasMore.value = false

        try {

            isLoading.value = true
            prabayarLoading.value = true

            val bearer = vm.authorization()
            val response = withContext(Dispatchers.IO) {
                prabayarRequest(vm, bearer, this@TransactionHistoryViewModel)
            }

            val json = response.data as? JsonObject

            val status = json?.get("status")
            if (status?.asBoolean == true || json?.get("data")?.isJsonObject == true) {
                val gson = Gson()
                val data = gson.fromJson(json?.toString(), ResponseListHistoryPrabayar::class.java)
                addPrabayar(data.data.data)

                val nextUrl = json?.get("data")?.asJsonObject?.get("next_page_url")
                if (nextUrl != null && !nextUrl.isJsonNull) {
                    prabayarHasMore.value = true
                }
            }

            isLoading.value = false
            prabayarLoading.value = false

            return response.rawResponse.isSuccessful
        } catch (e: Exception) {
            isLoading.value = false
            prabayarLoading.value = false
            vm.reportError(e.toRequestError("GET:/transaction/prabayar"))
        }

        return false
    }

}
