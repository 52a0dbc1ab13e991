/*
 * Wraps one age string, set through the setter and read back unchanged; the empty constructor
 * leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class AgeList {

    private String age;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public AgeList() {}
}
