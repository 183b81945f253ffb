/*
 * A Function0 singleton that, when invoked, builds a new PlayedSongAdapter with an empty ArrayList
 * as its songs. Each call returns a separate adapter and list.
 */
package app.radio.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ItemListFactory extends Lambda implements Function0 {
    public static final ItemListFactory INSTANCE = new ItemListFactory(0);

    public ItemListFactory(int n) {
        super(n);
    }

    @Override
    public final Object invoke() {
        PlayedSongAdapter playedSongAdapter = new PlayedSongAdapter();
        playedSongAdapter.songs = new ArrayList<>();
        return playedSongAdapter;
    }
}
