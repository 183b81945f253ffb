/*
 * Abstract Android Service base that adds no members of its own.
 */
package app.radio.player;

import android.app.Service;

public abstract class RadioBaseService extends Service {
}
