/*
 * Plain data holder made of public integer fields and one name string, with no behaviour.
 */
package target.reservation.communicate.chemical;

public class EastHunting {

    public int CodeId;
    public String Name;
    public int Object;
    public int Direction;
    public int Id;
    public int CreateTime;
    public int ModiTime;
    public int PipsRatio;
}
