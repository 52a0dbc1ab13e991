/*
 * Wraps a single marital-status text value so it can be handled as an object, set either through
 * the constructor or the setter.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MStatusList {
    private String m_status;

    public MStatusList(String m_status) {
        this.m_status = m_status;
    }

    public String getM_status() {
        return m_status;
    }

    public void setM_status(String m_status) {
        this.m_status = m_status;
    }

    /**
     * Leaves the status null until setM_status is called.
     */
    public MStatusList() {
    }
}
