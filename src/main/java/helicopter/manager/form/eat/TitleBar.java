package helicopter.manager.form.eat;

public class TitleBar {
}
