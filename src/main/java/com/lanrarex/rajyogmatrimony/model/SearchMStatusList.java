/*
 * Pairs an m_status string with a checkuncheck string, with three ways to build it.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SearchMStatusList {


    private String m_status;
    private String checkuncheck;

    public SearchMStatusList(String m_status, String checkuncheck) {
        this.m_status = m_status;
        this.checkuncheck = checkuncheck;
    }

    /**
     * Sets only checkuncheck and leaves m_status null until setM_status is called. A call with a
     * single String argument picks this overload, not the two-argument one.
     */
    public SearchMStatusList(String checkuncheck) {
        this.checkuncheck = checkuncheck;
    }

    public String getM_status() {
        return m_status;
    }

    public void setM_status(String m_status) {
        this.m_status = m_status;
    }

    public String getCheckuncheck() {
        return checkuncheck;
    }

    public void setCheckuncheck(String checkuncheck) {
        this.checkuncheck = checkuncheck;
    }

    public SearchMStatusList() {
    }
}
