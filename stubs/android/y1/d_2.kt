// Stand-in for a shrunk library class (y1.d_2) that AnimationUpdateListener's unused kind 1 redraws:
// the owner of an overlay, whose L holds the overlay.
package y1

class d_2(@JvmField val L: Any?)
