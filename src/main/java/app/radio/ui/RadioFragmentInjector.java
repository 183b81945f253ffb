package app.radio.ui;

/** The entry point that the radio screen's fragment component answers to when it is attached. */
public interface RadioFragmentInjector {
}
