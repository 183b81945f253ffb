// Stand-in for the named task queues that the merged lambdas in app/clicks post to.
package concurrent

import java.util.concurrent.Executor

object TaskQueues {
    @JvmStatic
    fun execute(queue: Executor, name: String, block: () -> Any?) {
        queue.execute {
            val thread = Thread.currentThread()
            val previous = thread.name
            thread.name = name
            try {
                block()
            } finally {
                thread.name = previous
            }
        }
    }
}
