package effective.key.introduce;

public class EnsureActivist {
}
