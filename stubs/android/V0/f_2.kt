// Stand-in: a navigator of the navigation library under its shrunk name.
package V0

open class f_2
