// Stand-in: SwipeRefreshLayout's refresh listener under the shrunk name the web home implements.
package g1

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface RefreshListener : SwipeRefreshLayout.OnRefreshListener
