// Stand-in for the state holder behind a navigator's transition state.
package flow

class StateValue(@JvmField var value: Any?) {
    fun current(): Any? = value
}
