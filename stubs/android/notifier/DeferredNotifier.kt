// Stand-in for the listener that forgets a finished task in the call runners' result holder.
package notifier

import app.api.call.ResultHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class DeferredNotifier(
    private val holder: ResultHolder,
    private val source: TaskCompletionSource<*>,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        holder.taskSources.remove(source)
    }
}
