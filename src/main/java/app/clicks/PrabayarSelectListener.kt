package app.clicks

/** The prepaid page's product choice; [target] is that page. */
class PrabayarSelectListener(@JvmField val target: Any?)
