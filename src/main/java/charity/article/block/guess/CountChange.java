package charity.article.block.guess;

import java.io.Serializable;

/** A count that the engine fills for a key (east.JetSelf.nous); hula() writes it to the log. */
public class CountChange implements Serializable {
    public int count;

    public void hula() {
        shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + count);
    }
}
