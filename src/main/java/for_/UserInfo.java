package for_;

/** The sign-up form's answer: the account and code the user entered, handed to the screen as its {@link FormData}. */
public class UserInfo extends FormData {
}
