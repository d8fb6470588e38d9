package frequent;

public class ImagePicker {
}
