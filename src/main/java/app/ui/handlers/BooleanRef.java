package app.ui.handlers;

/** A flag that the selector's layout listener and the page's observers share. */
public class BooleanRef {
    public boolean element;
}
