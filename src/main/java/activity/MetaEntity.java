package activity;

/** A product's meta data as a chart presenter (faith.ChartPresenter) is handed it: info goes on to its chart controller. */
public class MetaEntity {
    public String info;
}
