package base;

/**
 * A page of AccountActivity. Its requests read the session through {@link #getSession()}, and the
 * dismiss handler of its result sheet tells the pages apart by this type.
 */
public abstract class BaseAccountFragment extends BaseFragment {
}
