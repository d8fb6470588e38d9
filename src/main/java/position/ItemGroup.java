package position;

/** The rows of one block of a settings list, in their order: a {@link MenuGroup} of {@link for_.SettingItem}s. */
public class ItemGroup extends MenuGroup {

    public void addItem(for_.SettingItem item) {
        add(item);
    }
}
