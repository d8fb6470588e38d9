package pole;

import java.util.Date;

/** Hears each date that a picker's wheels come to rest on. */
public interface ChangeListener {
    void onDateSelected(Date date);
}
