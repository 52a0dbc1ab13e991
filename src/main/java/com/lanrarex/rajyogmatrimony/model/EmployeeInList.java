/*
 * Wraps one employee_in string, supplied through the constructor or setter and returned unchanged;
 * the no-argument constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class EmployeeInList {

    private String employee_in;

    public EmployeeInList(String employee_in) {
        this.employee_in = employee_in;
    }

    public String getEmployee_in() {
        return employee_in;
    }

    public void setEmployee_in(String employee_in) {
        this.employee_in = employee_in;
    }

    public EmployeeInList() {}
}
