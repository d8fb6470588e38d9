package common;

public class Navigator {
}
