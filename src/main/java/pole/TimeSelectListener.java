package pole;

import java.util.Date;

/** Hears the date that a picker dialog's wheel was turned to. */
public interface TimeSelectListener {
    void onTimeSelect(Date date);
}
