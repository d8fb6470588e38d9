package labor;

/** The base that the photo picker {@link frequent.MediaPicker} stands on; the picker keeps its own state. */
public class PickerBase {
}
