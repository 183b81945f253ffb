package id.lanmerio.whitelabel.view.print

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.TransactionApi
import base.BaseActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The receipt's parts as GET api/print/{type}/{id} gives them; the serial number is kept as it is printed. */
data class PrintData(
    val printHead: String = "",
    val printBody: String = "",
    val snLabel: String = "",
    val sn: String = "",
    val footer: String = "",
    val footerResponse: String = "",
)

/** Whether the receipt is loading, and the message of a failed load. */
data class LoaderState(val state: Boolean, val message: String? = null)

/** The printer page's receipt and its load. */
class PrintViewModel : ViewModel() {
    private val loader = MutableLiveData<LoaderState>()
    private val dataPrint = MutableLiveData<PrintData>()

    fun getLoader(): LiveData<LoaderState> = loader

    fun getDataPrint(): LiveData<PrintData> = dataPrint

    /** Loads the receipt of the transaction [id] of [type] with the session [token]. */
    fun getDataPrint(activity: BaseActivity, token: String, type: String, id: String) {
        val api = activity.session().service(TransactionApi::class.java, "Bearer $token")
        loader.value = LoaderState(true)
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { api.getPrintReceipt(type, id).execute() }
                val data = (response.body() as JsonObject?)?.get("data")
                if (response.isSuccessful && data != null && data.isJsonObject) {
                    dataPrint.value = Gson().fromJson(data, PrintData::class.java)
                    loader.value = LoaderState(false)
                } else {
                    val error = Gson().fromJson(response.errorBody()?.string(), DefaultResponse::class.java)
                    loader.value = LoaderState(false, error?.message ?: "Struk tidak ditemukan")
                }
            } catch (e: Exception) {
                loader.value = LoaderState(false, e.message ?: "Gagal memuat struk")
            }
        }
    }
}
