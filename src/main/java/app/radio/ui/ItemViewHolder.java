/*
 * Holds the views of one row for PlayedSongAdapter. The constructor looks up the title, subtitle,
 * icon and detail views once, so binding code can reuse them, and keeps a reference to the owning
 * adapter.
 */
package app.radio.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final PlayedSongAdapter adapter;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemViewHolder(PlayedSongAdapter playedSongAdapter, View view) {
        super(view);
        this.adapter = playedSongAdapter;
        // checkNotNullExpressionValue makes a row layout that lacks any of the four ids fail here
        // with an exception, rather than later during binding.
        View findViewById = view.findViewById(R.id.titleView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.subtitleView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.iconImageView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.iconView = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.detailView);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.detailView = (TextView) findViewById4;
    }
}
