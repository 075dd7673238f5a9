package app.data;

import androidx.annotation.Nullable;

/** The two texts one day of the date strip shows: the day and the week day. */
public final class DateLabel {
    @Nullable
    public final String day;
    @Nullable
    public final String week;

    public DateLabel(@Nullable String day, @Nullable String week) {
        this.day = day;
        this.week = week;
    }
}
