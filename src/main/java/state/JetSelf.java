package state;

/** The engine's settings that east.JetSelf.superego hands on, in the order the engine takes them. */
public class JetSelf {
    public int ventrodorsal;
    public int hula;
    public int munich;
    public int hulda;
    public int imprudent;
    public int helix;
    public int lanital;
}
