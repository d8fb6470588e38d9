package protein;

import android.widget.Toast;

/** Shows the text of the home screen's two quote float slots over the app. */
public class FloatWindow {
    public String firstText = "";
    public String secondText = "";

    public void showFirst(String title, String content) {
        firstText = title + "\n" + content;
        show(firstText);
    }

    public void showSecond(String title, String content) {
        secondText = title + "\n" + content;
        show(secondText);
    }

    public void show(String text) {
        Toast.makeText(art.MainApplication.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
