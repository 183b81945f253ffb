// Stand-in for kotlinx.coroutines.CoroutineScope under the name (scopes.CoroutineScope) that some
// coroutine bodies cast their scope to.
package scopes;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
