package conclusion;

/** What formats a styled data set's values (dramatically.BaseStyle.getEffect). */
public interface Effect {
}
