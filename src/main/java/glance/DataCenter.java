package glance;

public class DataCenter {
}
