/*
 * Holds the views of one alarm row. The constructor looks up a title, a subtitle and a checkbox in
 * the row view once, and keeps them together with the owning adapter for later binding.
 */
package app.clicks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;

public final class AlarmViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CheckBox checkBox;
    public final AlarmAdapter adapter;
    public final TextView subtitleView;
    public final TextView titleView;

    public AlarmViewHolder(AlarmAdapter alarmAdapter, View view) {
        super(view);
        this.adapter = alarmAdapter;
        View title = view.findViewById(R.id.tvTitle);
        // Each lookup is null-checked before its cast, so a row layout lacking one of these ids
        // fails here with a NullPointerException instead of later, during binding.
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (TextView) title;
        View subtitle = view.findViewById(R.id.tvSubtitle);
        Intrinsics.checkNotNullExpressionValue(subtitle, "findViewById(...)");
        this.subtitleView = (TextView) subtitle;
        View checkbox = view.findViewById(R.id.checkboxAlarm);
        Intrinsics.checkNotNullExpressionValue(checkbox, "findViewById(...)");
        this.checkBox = (CheckBox) checkbox;
        // The progress view is only looked up, never kept.
        view.findViewById(R.id.lottieProgress);
    }
}
