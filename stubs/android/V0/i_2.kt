// Stand-in: the navigator's pop-entry callback (navigator, kind, entry) under its shrunk name.
package V0

import T0.g

class i_2(@JvmField val navigator: f_2, @JvmField val kind: Int, @JvmField val entry: g)
