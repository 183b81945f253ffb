package app.sign

import base.BaseFragment

/** The sign-up form's base: a BaseFragment, with the session and view-model parts that it gives. */
abstract class BaseSignFragment : BaseFragment()
