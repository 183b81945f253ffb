// Stand-in: the navigation library's back-stack entry under its shrunk name.
package T0

class g
