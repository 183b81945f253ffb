package app.clicks;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;

/**
 * Binds the title, subtitle and checkbox views of one alarm row. The casts throw
 * ClassCastException if the layout gives these ids another view type.
 */
public final class AlarmViewHolder extends Y0.i0_2 {
    public final CheckBox checkBox;
    public final AlarmAdapter adapter;
    public final TextView subtitleView;
    public final TextView titleView;

    public AlarmViewHolder(AlarmAdapter alarmAdapter, View view) {
        super(view);
        this.adapter = alarmAdapter;
        View title = view.findViewById(R.id.tvTitle);
        Z5.i_2.e("findViewById(...)", title);
        this.titleView = (TextView) title;
        View subtitle = view.findViewById(R.id.tvSubtitle);
        Z5.i_2.e("findViewById(...)", subtitle);
        this.subtitleView = (TextView) subtitle;
        View checkbox = view.findViewById(R.id.checkboxAlarm);
        Z5.i_2.e("findViewById(...)", checkbox);
        this.checkBox = (CheckBox) checkbox;
        // The progress view is only looked up, never kept.
        view.findViewById(R.id.lottieProgress);
    }
}
