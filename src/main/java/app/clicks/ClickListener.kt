package app.clicks

/** The prepaid page's product list listener (kind 2): a product row opens [fragment]'s purchase sheet. */
class ClickListener(@JvmField val kind: Int, @JvmField val fragment: Any?)
