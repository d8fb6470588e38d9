package databinding;

public class KtListItemRecordBinding {
}
