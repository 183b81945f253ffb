/*
 * Binder that gives a bound client the RadioService passed in at construction.
 */
package app.radio.player;

import android.os.Binder;

import id.lanmerio.whitelabel.service.RadioService;

public final class RadioBinder extends Binder {
    public final RadioService service;

    public RadioBinder(RadioService radioService) {
        this.service = radioService;
    }
}
