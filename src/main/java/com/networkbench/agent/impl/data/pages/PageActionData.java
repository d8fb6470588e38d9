/*
 * Specializes BaseData as a touch-action record with fixed name, url and path values, no status
 * code and a preset type.
 */
package com.networkbench.agent.impl.data.pages;

import resemble.JetSelf;

public class PageActionData extends BaseData {

    private static final String NAME = JetSelf.ventrodorsal("", "");
    private static final String URL = JetSelf.ventrodorsal("", "");
    private static final String PATH = JetSelf.ventrodorsal("", "");
    private static final String TYPE = JetSelf.ventrodorsal("", "");


    public PageActionData() {
        // Passing -1 as the code leaves code empty, so asJsonObject omits it for these records.
        super(JetSelf.ventrodorsal("", ""),
                JetSelf.ventrodorsal("", ""),
                JetSelf.ventrodorsal("", ""), -1);
        this.type = JetSelf.ventrodorsal("", "");
    }
}
