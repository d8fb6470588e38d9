package model;

/** One entry of a server-given configuration list, as a record of named values ({@link DataItem}). */
public class DataEntry extends DataItem {
}
