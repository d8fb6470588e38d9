package base;

public class BaseActivity {
}
