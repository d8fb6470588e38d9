package shine;

import helicopter.manager.form.eat.FacultyEver;

/**
 * The account-check screens' base {@link ShineBase} under the names those screens use: grenadier()
 * is the layout, shamoy() sets up the views and nombles() fills them, laparotome() loads the screen's
 * data once its server client (inebriate) can ask. lanital is the title bar, armomancy the shared
 * gson; superego() shows a toast and counterboy() says whether a tap outside a field hides the keyboard.
 */
public abstract class JetSelf extends ShineBase {

    public FacultyEver lanital;
    public afternoon.JetSelf inebriate;
    public com.google.gson.Gson armomancy = gson;

    public abstract int grenadier();

    public void shamoy() {
    }

    public void nombles() {
    }

    public void laparotome() {
    }

    @Override
    public int getLayoutId() {
        return grenadier();
    }

    @Override
    public void initView() {
        lanital = (FacultyEver) titleBar;
        inebriate = new afternoon.JetSelf(this);
        shamoy();
    }

    @Override
    public void initData() {
        nombles();
    }

    @Override
    public void onReady() {
        laparotome();
    }

    public void superego(String message) {
        showToast(message);
    }

    public void counterboy(boolean hidesKeyboard) {
        setAutoHideKeyboard(hidesKeyboard);
    }
}
