package app.clicks;

/** The entry point that the prayer schedule screen's fragment component answers to when it is attached. */
public interface JadwalSholatComponent {
}
