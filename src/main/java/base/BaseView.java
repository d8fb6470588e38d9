package base;

/** A view a chart presenter draws to, as the stick-data view names it. */
public interface BaseView {
}
