package app.radio.ui;

import Z5.j_2;

import java.util.ArrayList;

public final class ItemListFactory extends j_2 implements Y5.a_2 {
    public static final ItemListFactory INSTANCE = new ItemListFactory(0);

    public ItemListFactory(int n) {
        super(n);
    }

    /**
     * Each call returns a new adapter with its own empty, mutable song list.
     */
    @Override
    public final Object invoke() {
        PlayedSongAdapter playedSongAdapter = new PlayedSongAdapter();
        playedSongAdapter.songs = new ArrayList<>();
        return playedSongAdapter;
    }
}
