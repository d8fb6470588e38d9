/*
 * Sets the session id and array name inherited from HarvestableArrayBundle to fixed strings from
 * JetSelf.ventrodorsal.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.data.bundle.HarvestableArrayBundle;

import resemble.JetSelf;

public class ActionDefaults extends HarvestableArrayBundle {

    public ActionDefaults() {
        this.sessionId = JetSelf.ventrodorsal("", "");
        this.arrayName = JetSelf.ventrodorsal("", "");
    }
}
